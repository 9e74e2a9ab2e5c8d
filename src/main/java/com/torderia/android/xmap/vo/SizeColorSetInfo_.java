/*
 * Describes the SizeColorSetInfo entity to ObjectBox: its database and entity names, entity id,
 * cursor factory, id getter and one Property descriptor per stored field, all handed out through
 * the EntityInfo getters. Each Property takes the shared __INSTANCE as its owner, so that instance
 * has to exist before the Property fields initialise. The Property constants can also serve as
 * query keys for this entity.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SizeColorSetInfo_ implements EntityInfo<SizeColorSetInfo> {

    public static final String __DB_NAME = "SizeColorSetInfo";

    public static final int __ENTITY_ID = 8;

    public static final String __ENTITY_NAME = "SizeColorSetInfo";

    public static final Class<SizeColorSetInfo> __ENTITY_CLASS = SizeColorSetInfo.class;

    public static final CursorFactory<SizeColorSetInfo> __CURSOR_FACTORY = new SizeColorSetInfoCursor.Factory();

    static final SizeColorSetInfoIdGetter __ID_GETTER = new SizeColorSetInfoIdGetter();

    // Must be initialized before the properties, which reference it
    public static final SizeColorSetInfo_ __INSTANCE = new SizeColorSetInfo_();

    /**
     * The arguments are owner, ordinal, property id, Java type, field name, an id flag and
     * database name; only this property passes true, so it is the one id property, and it uses
     * primitive long.
     */
    public static final Property<SizeColorSetInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The color and size properties use boxed Integer and Double types, so the entity's fields can
     * hold null, unlike the long id.
     */
    public static final Property<SizeColorSetInfo> markLineColor = new Property<>(__INSTANCE, 1, 2, Integer.class, "markLineColor");
    public static final Property<SizeColorSetInfo> markLineSize = new Property<>(__INSTANCE, 2, 3, Double.class, "markLineSize");
    public static final Property<SizeColorSetInfo> markTextColor = new Property<>(__INSTANCE, 3, 4, Integer.class, "markTextColor");
    public static final Property<SizeColorSetInfo> markTextSize = new Property<>(__INSTANCE, 4, 5, Double.class, "markTextSize");
    public static final Property<SizeColorSetInfo> measureLineColor = new Property<>(__INSTANCE, 5, 6, Integer.class, "measureLineColor");
    public static final Property<SizeColorSetInfo> measureLineSize = new Property<>(__INSTANCE, 6, 7, Double.class, "measureLineSize");
    public static final Property<SizeColorSetInfo> measureTextColor = new Property<>(__INSTANCE, 7, 8, Integer.class, "measureTextColor");
    public static final Property<SizeColorSetInfo> measureTextSize = new Property<>(__INSTANCE, 8, 9, Double.class, "measureTextSize");

    /**
     * The array keeps ordinals 0 through 8 in order, so position in the array equals each
     * property's ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<SizeColorSetInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            markLineColor,
            markLineSize,
            markTextColor,
            markTextSize,
            measureLineColor,
            measureLineSize,
            measureTextColor,
            measureTextSize
    };

    public static final Property<SizeColorSetInfo> __ID_PROPERTY = id;

    @Override
    public Class<SizeColorSetInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<SizeColorSetInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SizeColorSetInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SizeColorSetInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SizeColorSetInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    static final class SizeColorSetInfoIdGetter implements IdGetter<SizeColorSetInfo> {
        @Override
        public long getId(SizeColorSetInfo object) {
            return object.getId();
        }
    }
}
