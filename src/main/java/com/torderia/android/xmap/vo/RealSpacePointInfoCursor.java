/*
 * Writes RealSpacePointInfo objects into the ObjectBox store by splitting one record across three
 * collect calls on the same native cursor. The first call carries four strings and starts the
 * record with PUT_FLAG_FIRST. The second carries viewUrl and lon with no flags. The third carries
 * lat with PUT_FLAG_COMPLETE and the entity id, and only it returns the assigned id. The calls
 * must run in this order. Property ids come from RealSpacePointInfo_, and the store gets this
 * cursor through Factory.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR. Generated code.
 */
public final class RealSpacePointInfoCursor extends Cursor<RealSpacePointInfo> {
    private final static RealSpacePointInfo_.RealSpacePointInfoIdGetter ID_GETTER = RealSpacePointInfo_.__ID_GETTER;

    private final static int __ID_name = RealSpacePointInfo_.name.id;
    private final static int __ID_type = RealSpacePointInfo_.type.id;
    private final static int __ID_tableName = RealSpacePointInfo_.tableName.id;
    private final static int __ID_remark = RealSpacePointInfo_.remark.id;
    private final static int __ID_lon = RealSpacePointInfo_.lon.id;
    private final static int __ID_lat = RealSpacePointInfo_.lat.id;
    private final static int __ID_viewUrl = RealSpacePointInfo_.viewUrl.id;

    public RealSpacePointInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RealSpacePointInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(RealSpacePointInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(RealSpacePointInfo entity) {
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        // type and tableName are read straight from the entity's fields rather than through
        // getters.
        String type = entity.type;
        int __id3 = type != null ? __ID_type : 0;
        String tableName = entity.tableName;
        int __id4 = tableName != null ? __ID_tableName : 0;
        String remark = entity.getRemark();
        int __id5 = remark != null ? __ID_remark : 0;

        // Starts the record. The key passed here is 0 because the entity id is given only in the
        // completing call. The return value is ignored.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, name, __id3, type,
                __id4, tableName, __id5, remark);

        String viewUrl = entity.getViewUrl();
        int __id8 = viewUrl != null ? __ID_viewUrl : 0;
        Double lon = entity.getLon();
        int __id6 = lon != null ? __ID_lon : 0;

        // Flags 0 add to the record already started without finishing it. Here the last id/value
        // pair carries a Double, and the ternary unboxes lon only when it is non-null.
        collect313311(cursor, 0, 0,
                __id8, viewUrl,
                0, null,
                0, null,
                0, null,
                0, 0, 0, 0,
                0, 0,
                0, 0, 0, 0, 0, 0, 0, 0,
                __id6, __id6 != 0 ? lon : 0);

        Double lat = entity.getLat();
        int __id7 = lat != null ? __ID_lat : 0;

        // Adds lat and completes the record. The return value is the id actually stored, which is
        // a newly assigned one when the entity id is 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null,
                0, null,
                0, null,
                0, null,
                0, 0, 0, 0,
                0, 0,
                0, 0, 0, 0, 0, 0, 0, 0,
                __id7, __id7 != 0 ? lat : 0);
        // Writing the id back makes a later put of this object update the same record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * @internal
     */
    static final class Factory implements CursorFactory<RealSpacePointInfo> {
        @Override
        public Cursor<RealSpacePointInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RealSpacePointInfoCursor(tx, cursor, boxStore);
        }
    }
}
