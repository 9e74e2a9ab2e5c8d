/*
 * Writes a LuoPanImageInfo into the ObjectBox store through a native cursor handle. put sends
 * every property in a single collect313311 call flagged both first and complete, then copies the
 * returned id into the entity.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for LuoPanImageInfo.
 */
@SuppressWarnings("unused")
public final class LuoPanImageInfoCursor extends Cursor<LuoPanImageInfo> {
    static final class Factory implements CursorFactory<LuoPanImageInfo> {
        @Override
        public Cursor<LuoPanImageInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new LuoPanImageInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final LuoPanImageInfo_.LuoPanImageInfoIdGetter ID_GETTER = LuoPanImageInfo_.__ID_GETTER;

    /**
     * imageInt, isCustom and isAdd are primitives with no null, so their ids are always sent, even
     * for default values.
     */
    private static final int __ID_isCustom = LuoPanImageInfo_.isCustom.id;
    private static final int __ID_name = LuoPanImageInfo_.name.id;
    private static final int __ID_imageByte = LuoPanImageInfo_.imageByte.id;
    private static final int __ID_imageInt = LuoPanImageInfo_.imageInt.id;
    private static final int __ID_isAdd = LuoPanImageInfo_.isAdd.id;
    private static final int __ID_title = LuoPanImageInfo_.title.id;
    

    public LuoPanImageInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LuoPanImageInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LuoPanImageInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box (its key)
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    public long put(LuoPanImageInfo entity) {
        String title = entity.getTitle();
        // title, imageByte and the Integer name get property id 0 when null, so the store leaves
        // them out.
        int __id6 = title != null ? __ID_title : 0;
        byte[] imageByte = entity.getImageByte();
        int __id4 = imageByte != null ? __ID_imageByte : 0;
        Integer name = entity.getName();
        // name is unboxed only when __id3 is non-zero: a null Integer would throw a
        // NullPointerException on unboxing, so 0 goes in its place. The booleans are sent as 1 or
        // 0.
        int __id3 = name != null ? __ID_name : 0;

        // All properties fit into a single call, so it is both the first and the completing one
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id6, title, 0, null, 0, null, __id4, imageByte, __id3, __id3 != 0 ? name : 0,
                __ID_imageInt, entity.getImageInt(),
                __ID_isCustom, entity.isCustom() ? 1 : 0,
                __ID_isAdd, entity.isAdd() ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0);
        // With the id written back, a later put of this object targets the same record.
        entity.setId(id);
        return id;
    }
}
