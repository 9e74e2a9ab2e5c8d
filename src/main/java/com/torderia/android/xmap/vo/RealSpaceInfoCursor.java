/*
 * Writes RealSpaceInfo objects, which hold an Integer version and a JSON string, into the
 * ObjectBox store. The store creates this cursor through the nested Factory. put passes both
 * fields in one collect call that starts and completes the record, then copies the returned id
 * into the entity. The property ids come from RealSpaceInfo_.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR. Generated code.
 */
public final class RealSpaceInfoCursor extends Cursor<RealSpaceInfo> {
    private final static RealSpaceInfo_.RealSpaceInfoIdGetter ID_GETTER = RealSpaceInfo_.__ID_GETTER;

    private final static int __ID_version = RealSpaceInfo_.version.id;
    private final static int __ID_realSpaceListJsonString = RealSpaceInfo_.realSpaceListJsonString.id;


    public RealSpaceInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RealSpaceInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(RealSpaceInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(RealSpaceInfo entity) {
        String realSpaceListJsonString = entity.getRealSpaceListJsonString();
        // A null JSON string gives id 0, so its slot is left unset. Otherwise the id is 3, from
        // RealSpaceInfo_.
        int __id3 = realSpaceListJsonString != null ? __ID_realSpaceListJsonString : 0;
        Integer version = entity.getVersion();
        // version is a boxed Integer and may be null, in which case its id becomes 0.
        int __id2 = version != null ? __ID_version : 0;

        // The ternary yields version only when it is non-null, so a null is never unboxed. With
        // version null, id 0 and value 0 are passed. Only the first string slot and the first long
        // slot carry data.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id3, realSpaceListJsonString,
                0, null,
                0, null,
                0, null,
                __id2, __id2 != 0 ? version : 0, 0, 0,
                0, 0,
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0);
        // Storing the assigned id back makes a later put of this object update the record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * @internal
     */
    static final class Factory implements CursorFactory<RealSpaceInfo> {
        @Override
        public Cursor<RealSpaceInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RealSpaceInfoCursor(tx, cursor, boxStore);
        }
    }
}
