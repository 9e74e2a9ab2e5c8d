/*
 * Writes LuoPanImageInfo2 objects into an ObjectBox store. The store creates this cursor through
 * the nested Factory, which LuoPanImageInfo2_ exposes. put reads every field from the entity and
 * passes them all in one collect call that both starts and completes the record. It then copies
 * the id that comes back into the entity. The property ids used here are read from
 * LuoPanImageInfo2_ when the class loads, so both classes always agree on them.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR. Generated code.
 */
public final class LuoPanImageInfo2Cursor extends Cursor<LuoPanImageInfo2> {
    /**
     * Shared id getter from LuoPanImageInfo2_, so this cursor and the entity-info class read ids
     * in the same way.
     */
    private final static LuoPanImageInfo2_.LuoPanImageInfo2IdGetter ID_GETTER = LuoPanImageInfo2_.__ID_GETTER;

    private final static int __ID_isCustom = LuoPanImageInfo2_.isCustom.id;
    private final static int __ID_name = LuoPanImageInfo2_.name.id;
    private final static int __ID_imageByte = LuoPanImageInfo2_.imageByte.id;
    private final static int __ID_imageInt = LuoPanImageInfo2_.imageInt.id;
    private final static int __ID_isAdd = LuoPanImageInfo2_.isAdd.id;
    private final static int __ID_title = LuoPanImageInfo2_.title.id;

    public LuoPanImageInfo2Cursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Passing __INSTANCE gives the base cursor the entity's property list and names.
        super(tx, cursor, LuoPanImageInfo2_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LuoPanImageInfo2 entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(LuoPanImageInfo2 entity) {
        String name = entity.getName();
        // A null field gets property id 0, which marks its slot as unused so nothing is written
        // for it. For example, a non-null name gives 3, the id declared for name in
        // LuoPanImageInfo2_, and a null name gives 0.
        int __id2 = name != null ? __ID_name : 0;
        String title = entity.getTitle();
        int __id6 = title != null ? __ID_title : 0;
        byte[] imageByte = entity.getImageByte();
        int __id4 = imageByte != null ? __ID_imageByte : 0;
        int imageInt = entity.getImageInt();
        boolean isCustom = entity.isCustom();
        boolean isAdd = entity.isAdd();

        // PUT_FLAG_FIRST together with PUT_FLAG_COMPLETE writes the whole record in this single
        // call. The third string slot is left empty with 0 and null. The two booleans travel as 1
        // or 0 in long slots. An entity id of 0 makes the store assign a new id.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, name, __id6, title,
                0, null, __id4, imageByte,
                __ID_imageInt, imageInt, __ID_isCustom, isCustom ? 1 : 0, __ID_isAdd, isAdd ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0);
        // Writing the assigned id back lets a later put of the same object update this record
        // instead of inserting another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * @internal
     */
    static final class Factory implements CursorFactory<LuoPanImageInfo2> {
        @Override
        public Cursor<LuoPanImageInfo2> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LuoPanImageInfo2Cursor(tx, cursor, boxStore);
        }
    }
}
