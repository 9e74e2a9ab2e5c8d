/*
 * Describes the DrawListInfo entity to ObjectBox: its names, entity id, the Property objects for
 * its seven fields, the id getter and the cursor factory. Every interface method just returns one
 * of these static constants. DrawListInfoCursor copies its property ids and id getter from here
 * when it loads, while __CURSOR_FACTORY builds that cursor's Factory, so the two classes rely on
 * each other's statics.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * EntityInfo for DrawListInfo.
 */
public final class DrawListInfo_ implements EntityInfo<DrawListInfo> {
    // @formatter:off

    /** The default Box name for this entity. */
    public static final String __DB_NAME = "DrawListInfo";

    /** The ID of this entity as declared in Java model code. */
    public static final int __ENTITY_ID = 12;

    /** The entity name as declared in Java model code. */
    public static final String __ENTITY_NAME = "DrawListInfo";

    public static final Class<DrawListInfo> __ENTITY_CLASS = DrawListInfo.class;

    /**
     * Must stay above the Property fields, since each passes __INSTANCE to its constructor;
     * statics initialise in source order, and a later declaration would hand them null.
     */
    @SuppressWarnings("unchecked")
    public static final DrawListInfo_ __INSTANCE = new DrawListInfo_();

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third the property id; the
     * trailing true and name mark this one as the id property.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DrawListInfo> id = new Property<>(__INSTANCE, 0, 1, long.class,
            "id", true, "id");

    public static final Property<DrawListInfo> account = new Property<>(__INSTANCE, 1, 3, String.class, "account");

    public static final Property<DrawListInfo> saveTitle = new Property<>(__INSTANCE, 2, 4, String.class, "saveTitle");

    /**
     * Positions and ids diverge here: zoom is position 3 with id 5, bearing position 4 with id 8,
     * center position 5 with id 6.
     */
    public static final Property<DrawListInfo> zoom = new Property<>(__INSTANCE, 3, 5, double.class, "zoom");

    public static final Property<DrawListInfo> bearing = new Property<>(__INSTANCE, 4, 8, double.class, "bearing");

    public static final Property<DrawListInfo> center = new Property<>(__INSTANCE, 5, 6, String.class, "center");

    public static final Property<DrawListInfo> drawList = new Property<>(__INSTANCE, 6, 7, String.class, "drawList");

    /**
     * Declared after every property so that none is still null when the array is built; its order
     * follows the positions 0 to 6.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DrawListInfo>[] __ALL_PROPERTIES = new Property[]{
        id,
        account,
        saveTitle,
        zoom,
        bearing,
        center,
        drawList
    };

    public static final Property<DrawListInfo> __ID_PROPERTY = id;

    static final DrawListInfoIdGetter __ID_GETTER = new DrawListInfoIdGetter();

    /**
     * Reads the id through the entity's own getter; DrawListInfoCursor.getId goes through this.
     */
    static final class DrawListInfoIdGetter implements IdGetter<DrawListInfo> {
        @Override
        public long getId(DrawListInfo object) {
            return object.getId();
        }
    }

    /** Cursor factory for this entity. */
    public static final CursorFactory<DrawListInfo> __CURSOR_FACTORY = new DrawListInfoCursor.Factory();

    @Override
    public Class<DrawListInfo> getEntityClass() {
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
    public Property<DrawListInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DrawListInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DrawListInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DrawListInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

}
