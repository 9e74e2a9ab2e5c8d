/*
 * Describes the RealSpacePointInfo entity to ObjectBox: eight Property constants covering text
 * fields and an optional coordinate pair, which of them is the id, the database name, a fixed
 * entity id, and the factory and id getter. All of these are static values built when the class
 * loads, and the EntityInfo methods return them unchanged. RealSpacePointInfoCursor reads each
 * property id from these constants.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "RealSpacePointInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class RealSpacePointInfo_ implements EntityInfo<RealSpacePointInfo> {

    /**
     * Properties for entity "RealSpacePointInfo". Can be used for QueryBuilder and for referencing DB names.
     */
    public final static RealSpacePointInfo_ __INSTANCE = new RealSpacePointInfo_();

    /**
     * The arguments are the entity info, the ordinal, the property id, the type and the name. The
     * final true marks this as the id property. Every ordinal here is one below its id.
     */
    public final static Property<RealSpacePointInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<RealSpacePointInfo> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public final static Property<RealSpacePointInfo> type = new Property<>(__INSTANCE, 2, 3, String.class, "type");

    public final static Property<RealSpacePointInfo> tableName = new Property<>(__INSTANCE, 3, 4, String.class, "tableName");

    public final static Property<RealSpacePointInfo> remark = new Property<>(__INSTANCE, 4, 5, String.class, "remark");

    /**
     * lon and lat are boxed Double, so either may be absent. The cursor writes each one only when
     * it is non-null. lon is ordinal 5 and id 6, lat is ordinal 6 and id 7.
     */
    public final static Property<RealSpacePointInfo> lon = new Property<>(__INSTANCE, 5, 6, Double.class, "lon");

    public final static Property<RealSpacePointInfo> lat = new Property<>(__INSTANCE, 6, 7, Double.class, "lat");

    /**
     * viewUrl has the last ordinal, 7, and id 8, even though the cursor sends it in its middle
     * call. Ids, not call order, decide where each value is stored.
     */
    public final static Property<RealSpacePointInfo> viewUrl = new Property<>(__INSTANCE, 7, 8, String.class, "viewUrl");

    /**
     * Entries follow the ordinals 0 to 7.
     */
    @SuppressWarnings("unchecked")
    public final static Property<RealSpacePointInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            type,
            tableName,
            remark,
            lon,
            lat,
            viewUrl
    };

    public final static Property<RealSpacePointInfo> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Property<RealSpacePointInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<RealSpacePointInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<RealSpacePointInfo> getIdGetter() {
        // Set during class loading, before this method can be called.
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<RealSpacePointInfo> getCursorFactory() {
        // Builds a RealSpacePointInfoCursor for each native cursor the store opens.
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Same literal as __DB_NAME.
        return "RealSpacePointInfo";
    }

    @Override
    public Class<RealSpacePointInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id through the entity's getter. RealSpacePointInfoCursor.getId delegates here.
     */
    static final class RealSpacePointInfoIdGetter implements IdGetter<RealSpacePointInfo> {
        @Override
        public long getId(RealSpacePointInfo object) {
            return object.getId();
        }
    }

    /** @internal */
    public static final int __ENTITY_ID = 14;

    /** @internal */
    public static final String __ENTITY_NAME = "RealSpacePointInfo";

    /** @internal */
    public static final String __DB_NAME = "RealSpacePointInfo";

    /** @internal */
    public static final Class<RealSpacePointInfo> __ENTITY_CLASS = RealSpacePointInfo.class;

    /** @internal */
    public static final CursorFactory<RealSpacePointInfo> __CURSOR_FACTORY = new RealSpacePointInfoCursor.Factory();

    /** @internal */
    static final RealSpacePointInfoIdGetter __ID_GETTER = new RealSpacePointInfoIdGetter();
}
