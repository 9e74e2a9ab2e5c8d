/*
 * Describes the FavorInfo entity to ObjectBox: its names, entity id, the Property objects for its
 * six fields, the id getter and the cursor factory. Every interface method returns one of these
 * static constants. FavorInfoCursor copies its property ids and id getter from here, while
 * __CURSOR_FACTORY builds that cursor's Factory, so the two classes rely on each other's statics.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * EntityInfo for FavorInfo.
 */
public final class FavorInfo_ implements EntityInfo<FavorInfo> {
    // @formatter:off

    /** The default Box name for this entity. */
    public static final String __DB_NAME = "FavorInfo";

    /** The ID of this entity as declared in Java model code. */
    public static final int __ENTITY_ID = 1;

    /** The entity name as declared in Java model code. */
    public static final String __ENTITY_NAME = "FavorInfo";

    public static final Class<FavorInfo> __ENTITY_CLASS = FavorInfo.class;

    /**
     * Must stay above the Property fields, which pass __INSTANCE to their constructors; statics
     * initialise in source order, so a later declaration would hand them null.
     */
    @SuppressWarnings("unchecked")
    public static final FavorInfo_ __INSTANCE = new FavorInfo_();

    /**
     * Position 0 with property id 1; the trailing true and name mark it as the id property.
     */
    @SuppressWarnings("unchecked")
    public static final Property<FavorInfo> id = new Property<>(__INSTANCE, 0, 1, long.class,
            "id", true, "id");

    /**
     * Ids follow neither declaration nor position order: name is position 1 with id 2, type
     * position 2 with id 4, detail position 4 with id 3, and FavorInfoCursor looks each up by its
     * id.
     */
    public static final Property<FavorInfo> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public static final Property<FavorInfo> type = new Property<>(__INSTANCE, 2, 4, String.class, "type");

    public static final Property<FavorInfo> tableName = new Property<>(__INSTANCE, 3, 6, String.class, "tableName");

    public static final Property<FavorInfo> detail = new Property<>(__INSTANCE, 4, 3, String.class, "detail");

    public static final Property<FavorInfo> remark = new Property<>(__INSTANCE, 5, 5, String.class, "remark");

    /**
     * Built after all six properties so it holds none of them as null.
     */
    @SuppressWarnings("unchecked")
    public static final Property<FavorInfo>[] __ALL_PROPERTIES = new Property[]{
        id,
        name,
        type,
        tableName,
        detail,
        remark
    };

    public static final Property<FavorInfo> __ID_PROPERTY = id;

    static final FavorInfoIdGetter __ID_GETTER = new FavorInfoIdGetter();

    /**
     * Used by FavorInfoCursor.getId and returned from getIdGetter.
     */
    static final class FavorInfoIdGetter implements IdGetter<FavorInfo> {
        @Override
        public long getId(FavorInfo object) {
            return object.getId();
        }
    }

    /** Cursor factory for this entity. */
    public static final CursorFactory<FavorInfo> __CURSOR_FACTORY = new FavorInfoCursor.Factory();

    @Override
    public Class<FavorInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<FavorInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FavorInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<FavorInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FavorInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

}
