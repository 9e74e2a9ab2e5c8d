/*
 * Describes the RealSpaceInfo entity to ObjectBox: its three Property constants, with id as the id
 * property, the database name, a fixed entity id, and the factory and id getter. All of these are
 * static values built when the class loads. The EntityInfo methods return them unchanged.
 * RealSpaceInfoCursor reads its property ids from the Property constants here, and queries can
 * reference them too.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "RealSpaceInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class RealSpaceInfo_ implements EntityInfo<RealSpaceInfo> {

    /**
     * Properties for entity "RealSpaceInfo". Can be used for QueryBuilder and for referencing DB names.
     */
    public final static RealSpaceInfo_ __INSTANCE = new RealSpaceInfo_();

    /**
     * The arguments are the entity info, the ordinal, the property id, the type and the name. The
     * final true marks id as the id property. The ordinals run 0 to 2 and the ids 1 to 3, so
     * version is ordinal 1 and id 2.
     */
    public final static Property<RealSpaceInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Declared as Integer rather than int, which matches the cursor's null check on version.
     */
    public final static Property<RealSpaceInfo> version = new Property<>(__INSTANCE, 1, 2, Integer.class, "version");

    public final static Property<RealSpaceInfo> realSpaceListJsonString = new Property<>(__INSTANCE, 2, 3, String.class, "realSpaceListJsonString");

    /**
     * Entries follow the ordinals 0 to 2.
     */
    @SuppressWarnings("unchecked")
    public final static Property<RealSpaceInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            version,
            realSpaceListJsonString
    };

    public final static Property<RealSpaceInfo> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Property<RealSpaceInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<RealSpaceInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<RealSpaceInfo> getIdGetter() {
        // Set during class loading, before any caller can reach this method.
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<RealSpaceInfo> getCursorFactory() {
        // Builds a RealSpaceInfoCursor for each native cursor the store opens.
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Same literal as __DB_NAME.
        return "RealSpaceInfo";
    }

    @Override
    public Class<RealSpaceInfo> getEntityClass() {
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
     * Reads the id through the entity's getter. RealSpaceInfoCursor.getId delegates here.
     */
    static final class RealSpaceInfoIdGetter implements IdGetter<RealSpaceInfo> {
        @Override
        public long getId(RealSpaceInfo object) {
            return object.getId();
        }
    }

    /** @internal */
    public static final int __ENTITY_ID = 13;

    /** @internal */
    public static final String __ENTITY_NAME = "RealSpaceInfo";

    /** @internal */
    public static final String __DB_NAME = "RealSpaceInfo";

    /** @internal */
    public static final Class<RealSpaceInfo> __ENTITY_CLASS = RealSpaceInfo.class;

    /** @internal */
    public static final CursorFactory<RealSpaceInfo> __CURSOR_FACTORY = new RealSpaceInfoCursor.Factory();

    /** @internal */
    static final RealSpaceInfoIdGetter __ID_GETTER = new RealSpaceInfoIdGetter();
}
