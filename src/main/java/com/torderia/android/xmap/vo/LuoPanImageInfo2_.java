/*
 * Describes the LuoPanImageInfo2 entity to ObjectBox: one Property per stored field, which of them
 * is the id, the database name, a fixed entity id, and the cursor factory and id getter that the
 * store uses. Every value is static and is built when the class loads. The EntityInfo methods only
 * return those prebuilt values. Queries can use the Property constants directly, and
 * LuoPanImageInfo2Cursor reads its property ids from them.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "LuoPanImageInfo2". Can be used for QueryBuilder and for referencing DB names.
 */
public final class LuoPanImageInfo2_ implements EntityInfo<LuoPanImageInfo2> {

    /**
     * Properties for entity "LuoPanImageInfo2". Can be used for QueryBuilder and for referencing DB names.
     */
    public final static LuoPanImageInfo2_ __INSTANCE = new LuoPanImageInfo2_();

    /**
     * Each Property takes the entity info, its ordinal in __ALL_PROPERTIES, its property id, the
     * Java type and the name. Here the ordinal is always one below the id: isCustom is ordinal 1
     * and id 2, title is ordinal 6 and id 7. The extra true flag marks this as the id property.
     * These fields read __INSTANCE, which is declared above them, so it is already set when they
     * are built.
     */
    public final static Property<LuoPanImageInfo2> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<LuoPanImageInfo2> isCustom = new Property<>(__INSTANCE, 1, 2, boolean.class, "isCustom");

    public final static Property<LuoPanImageInfo2> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public final static Property<LuoPanImageInfo2> imageByte = new Property<>(__INSTANCE, 3, 4, byte[].class, "imageByte");

    public final static Property<LuoPanImageInfo2> imageInt = new Property<>(__INSTANCE, 4, 5, int.class, "imageInt");

    public final static Property<LuoPanImageInfo2> isAdd = new Property<>(__INSTANCE, 5, 6, boolean.class, "isAdd");

    public final static Property<LuoPanImageInfo2> title = new Property<>(__INSTANCE, 6, 7, String.class, "title");

    /**
     * Entries follow the ordinals 0 to 6, so index i holds the property built with ordinal i.
     */
    @SuppressWarnings("unchecked")
    public final static Property<LuoPanImageInfo2>[] __ALL_PROPERTIES = new Property[]{
            id,
            isCustom,
            name,
            imageByte,
            imageInt,
            isAdd,
            title
    };

    /**
     * Same object as id, so getIdProperty and the id constant never differ.
     */
    public final static Property<LuoPanImageInfo2> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Property<LuoPanImageInfo2>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LuoPanImageInfo2> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LuoPanImageInfo2> getIdGetter() {
        // __ID_GETTER is declared at the end of the class, but it is set while the class loads,
        // before any of these methods can be called.
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LuoPanImageInfo2> getCursorFactory() {
        // The factory builds a LuoPanImageInfo2Cursor for each native cursor the store opens
        // within a transaction.
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Returns the same literal as __DB_NAME.
        return "LuoPanImageInfo2";
    }

    @Override
    public Class<LuoPanImageInfo2> getEntityClass() {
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
     * Reads the id through the entity's getter. LuoPanImageInfo2Cursor.getId delegates here
     * through the shared __ID_GETTER.
     */
    static final class LuoPanImageInfo2IdGetter implements IdGetter<LuoPanImageInfo2> {
        @Override
        public long getId(LuoPanImageInfo2 object) {
            return object.getId();
        }
    }

    /** @internal */
    public static final int __ENTITY_ID = 16;

    /** @internal */
    public static final String __ENTITY_NAME = "LuoPanImageInfo2";

    /** @internal */
    public static final String __DB_NAME = "LuoPanImageInfo2";

    /** @internal */
    public static final Class<LuoPanImageInfo2> __ENTITY_CLASS = LuoPanImageInfo2.class;

    /** @internal */
    public static final CursorFactory<LuoPanImageInfo2> __CURSOR_FACTORY = new LuoPanImageInfo2Cursor.Factory();

    /** @internal */
    static final LuoPanImageInfo2IdGetter __ID_GETTER = new LuoPanImageInfo2IdGetter();
}
