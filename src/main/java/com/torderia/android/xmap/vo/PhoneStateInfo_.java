/*
 * Holds static metadata for the PhoneStateInfo entity that the store and queries read: its name,
 * entity id 11, the Property objects for id and deviceId, the id getter and the cursor factory.
 * Each EntityInfo getter just returns one of these constants, and the numbers must match the model
 * built in MyObjectBox.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PhoneStateInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PhoneStateInfo_ implements EntityInfo<PhoneStateInfo> {

    public static final String __DB_NAME = "PhoneStateInfo";

    public static final int __ENTITY_ID = 11;

    @SuppressWarnings("unchecked")
    public static final Class<PhoneStateInfo> __ENTITY_CLASS = PhoneStateInfo.class;

    public static final String __ENTITY_NAME = "PhoneStateInfo";

    public static final CursorFactory<PhoneStateInfo> __CURSOR_FACTORY = new PhoneStateInfoCursor.Factory();
    static final PhoneStateInfoIdGetter __ID_GETTER = new PhoneStateInfoIdGetter();
    /**
     * Declared above the Property fields, which pass it as their owning entity.
     */
    public final static PhoneStateInfo_ __INSTANCE = new PhoneStateInfo_();
    /**
     * The arguments are the owning entity, ordinal 0 in __ALL_PROPERTIES, model property id 1, the
     * Java type, the name, true for the id property, and the database name.
     */
    public final static Property<PhoneStateInfo> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Has ordinal 1 and property id 2. The 2 must equal the id given to deviceId in MyObjectBox,
     * and PhoneStateInfoCursor reads it as __ID_deviceId to label the value it writes.
     */
    public final static Property<PhoneStateInfo> deviceId =
            new Property<>(__INSTANCE, 1, 2, String.class, "deviceId");

    /**
     * Listed in ordinal order, id then deviceId.
     */
    @SuppressWarnings("unchecked")
    public final static Property<PhoneStateInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            deviceId
    };
    public final static Property<PhoneStateInfo> __ID_PROPERTY = id;


    @Override
    public Class<PhoneStateInfo> getEntityClass() {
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

    @Override
    public Property<PhoneStateInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PhoneStateInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PhoneStateInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PhoneStateInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }


    /**
     * Returns the object's own id. PhoneStateInfoCursor.getId delegates here through its ID_GETTER
     * field.
     */
    static final class PhoneStateInfoIdGetter implements IdGetter<PhoneStateInfo> {
        @Override
        public long getId(PhoneStateInfo object) {
            return object.getId();
        }
    }

}
