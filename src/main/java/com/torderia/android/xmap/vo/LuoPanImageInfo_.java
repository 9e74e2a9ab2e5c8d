/*
 * Describes the LuoPanImageInfo entity to ObjectBox: its names, entity id, the Property objects
 * for its seven fields, the id getter and the cursor factory. Every interface method returns one
 * of these static constants. LuoPanImageInfoCursor copies its property ids and id getter from
 * here, while __CURSOR_FACTORY builds that cursor's Factory, so the two classes rely on each
 * other's statics.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * EntityInfo for LuoPanImageInfo.
 */
public final class LuoPanImageInfo_ implements EntityInfo<LuoPanImageInfo> {
    // @formatter:off

    /** The default Box name for this entity. */
    public static final String __DB_NAME = "LuoPanImageInfo";

    /** The ID of this entity as declared in Java model code. */
    public static final int __ENTITY_ID = 6;

    /** The entity name as declared in Java model code. */
    public static final String __ENTITY_NAME = "LuoPanImageInfo";

    public static final Class<LuoPanImageInfo> __ENTITY_CLASS = LuoPanImageInfo.class;

    /**
     * Must stay above the Property fields, which pass __INSTANCE to their constructors; statics
     * initialise in source order, so a later declaration would hand them null.
     */
    @SuppressWarnings("unchecked")
    public static final LuoPanImageInfo_ __INSTANCE = new LuoPanImageInfo_();

    /**
     * Position 0 with id 1, flagged as the id property. Here positions and ids run in step, each
     * id being its position plus one; title, for example, is position 6 with id 7.
     */
    @SuppressWarnings("unchecked")
    public static final Property<LuoPanImageInfo> id = new Property<>(__INSTANCE, 0, 1, long.class,
            "id", true, "id");

    /**
     * isCustom and isAdd are booleans, which LuoPanImageInfoCursor stores as 1 or 0.
     */
    public static final Property<LuoPanImageInfo> isCustom = new Property<>(__INSTANCE, 1, 2, boolean.class, "isCustom");

    /**
     * An Integer, so unlike the primitive imageInt it can be null, and the cursor then skips it.
     */
    public static final Property<LuoPanImageInfo> name = new Property<>(__INSTANCE, 2, 3, Integer.class, "name");

    /**
     * A byte array; when it is null the cursor leaves it out of the write.
     */
    public static final Property<LuoPanImageInfo> imageByte = new Property<>(__INSTANCE, 3, 4, byte[].class, "imageByte");

    public static final Property<LuoPanImageInfo> imageInt = new Property<>(__INSTANCE, 4, 5, int.class, "imageInt");

    public static final Property<LuoPanImageInfo> isAdd = new Property<>(__INSTANCE, 5, 6, boolean.class, "isAdd");

    public static final Property<LuoPanImageInfo> title = new Property<>(__INSTANCE, 6, 7, String.class, "title");

    /**
     * Built after every property so that none is null in it; its order follows the positions 0 to
     * 6.
     */
    @SuppressWarnings("unchecked")
    public static final Property<LuoPanImageInfo>[] __ALL_PROPERTIES = new Property[]{
        id,
        isCustom,
        name,
        imageByte,
        imageInt,
        isAdd,
        title
    };

    public static final Property<LuoPanImageInfo> __ID_PROPERTY = id;

    static final LuoPanImageInfoIdGetter __ID_GETTER = new LuoPanImageInfoIdGetter();

    static final class LuoPanImageInfoIdGetter implements IdGetter<LuoPanImageInfo> {
        @Override
        public long getId(LuoPanImageInfo object) {
            return object.getId();
        }
    }

    /** Cursor factory for this entity. */
    public static final CursorFactory<LuoPanImageInfo> __CURSOR_FACTORY = new LuoPanImageInfoCursor.Factory();

    @Override
    public Class<LuoPanImageInfo> getEntityClass() {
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
    public Property<LuoPanImageInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LuoPanImageInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LuoPanImageInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LuoPanImageInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

}
