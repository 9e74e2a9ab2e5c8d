/*
 * Writes a FavorInfo into the ObjectBox store through a native cursor handle. put sends the first
 * four strings under PUT_FLAG_FIRST, then remark together with the entity's id under
 * PUT_FLAG_COMPLETE, and copies the id the store returns into the entity.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for FavorInfo.
 */
@SuppressWarnings("unused")
public final class FavorInfoCursor extends Cursor<FavorInfo> {
    static final class Factory implements CursorFactory<FavorInfo> {
        @Override
        public Cursor<FavorInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new FavorInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final FavorInfo_.FavorInfoIdGetter ID_GETTER = FavorInfo_.__ID_GETTER;

    private static final int __ID_name = FavorInfo_.name.id;
    private static final int __ID_type = FavorInfo_.type.id;
    private static final int __ID_tableName = FavorInfo_.tableName.id;
    private static final int __ID_detail = FavorInfo_.detail.id;
    private static final int __ID_remark = FavorInfo_.remark.id;
    

    public FavorInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FavorInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(FavorInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box (its key)
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    public long put(FavorInfo entity) {
        String name = entity.getName();
        // A null string is sent with property id 0, matching the zeros of the unused slots, so it
        // is not written.
        int __id1 = name != null ? __ID_name : 0;
        // type and tableName are read straight from the entity's fields, while the other strings
        // go through getters.
        String type = entity.type;
        int __id2 = type != null ? __ID_type : 0;
        String tableName = entity.tableName;
        int __id3 = tableName != null ? __ID_tableName : 0;
        String detail = entity.getDetail();
        int __id4 = detail != null ? __ID_detail : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, name, __id2, type, __id3, tableName,
                __id4, detail);

        String remark = entity.getRemark();
        int __id5 = remark != null ? __ID_remark : 0;

        // Only the first string slot is used, for remark; every other string and numeric slot is
        // zero or null.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id5, remark, 0, null, 0, null, 0, null, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // From here the entity carries the id under which it is stored.
        entity.setId(id);
        return id;
    }
}
