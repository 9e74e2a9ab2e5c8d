/*
 * Describes the UserAuthInfo entity to ObjectBox: its names, numeric entity id, property list, id
 * property, cursor factory and id getter, all kept in static final fields that the EntityInfo
 * getters return. The Property fields such as account or token can also be used to build queries
 * on UserAuthInfo boxes. Java runs static initializers in textual order, so __INSTANCE must be
 * declared before the Property fields, because each Property receives it as its owning entity.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserAuthInfo_ implements EntityInfo<UserAuthInfo> {

    public static final String __DB_NAME = "UserAuthInfo";

    
    /**
     * Numeric entity id that getEntityId returns to the store, alongside the name returned by
     * getDbName and getEntityName.
     */
    public static final int __ENTITY_ID = 15;

    
    public static final String __ENTITY_NAME = "UserAuthInfo";

    @SuppressWarnings("unchecked")
    public static final Class<UserAuthInfo> __ENTITY_CLASS = UserAuthInfo.class;

    @SuppressWarnings("unchecked")
    public static final CursorFactory<UserAuthInfo> __CURSOR_FACTORY = new UserAuthInfoCursor.Factory();

    @SuppressWarnings("unchecked")
    static final UserAuthInfoIdGetter __ID_GETTER = new UserAuthInfoIdGetter();

    /**
     * Declared above every Property field so that it is already non-null when they are built;
     * placed below them, they would all receive a null owner.
     */
    @SuppressWarnings("unchecked")
    public static final UserAuthInfo_ __INSTANCE = new UserAuthInfo_();

    /**
     * The arguments are owner, ordinal, property id, Java type, field name, the id flag and
     * database name; id has ordinal 0 and property id 1, and it is the only property built with
     * the id flag.
     */
    public static final Property<UserAuthInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<UserAuthInfo> account = new Property<>(__INSTANCE, 1, 2, String.class, "account");

    public static final Property<UserAuthInfo> memberExpireTime = new Property<>(__INSTANCE, 2, 3, String.class, "memberExpireTime");

    /**
     * Declared with the boxed Boolean type, while markCount and historyMapCount use primitive int.
     */
    public static final Property<UserAuthInfo> isVip = new Property<>(__INSTANCE, 3, 4, Boolean.class, "isVip");

    public static final Property<UserAuthInfo> activeCode = new Property<>(__INSTANCE, 4, 5, String.class, "activeCode");

    public static final Property<UserAuthInfo> activeCodeDays = new Property<>(__INSTANCE, 5, 6, String.class, "activeCodeDays");

    public static final Property<UserAuthInfo> activeCodeStart = new Property<>(__INSTANCE, 6, 7, String.class, "activeCodeStart");

    public static final Property<UserAuthInfo> activeCodeEnd = new Property<>(__INSTANCE, 7, 8, String.class, "activeCodeEnd");

    public static final Property<UserAuthInfo> token = new Property<>(__INSTANCE, 8, 9, String.class, "token");

    public static final Property<UserAuthInfo> markCount = new Property<>(__INSTANCE, 9, 10, int.class, "markCount");

    public static final Property<UserAuthInfo> historyMapCount = new Property<>(__INSTANCE, 10, 11, int.class, "historyMapCount");

    /**
     * The order must match each property's ordinal, so element i has ordinal i; for example, token
     * is at index 8 with ordinal 8.
     */
    @SuppressWarnings("unchecked")
    public static final Property<UserAuthInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            account,
            memberExpireTime,
            isVip,
            activeCode,
            activeCodeDays,
            activeCodeStart,
            activeCodeEnd,
            token,
            markCount,
            historyMapCount
    };

    @SuppressWarnings("unchecked")
    public static final Property<UserAuthInfo> __ID_PROPERTY = id;

    @Override
    public Class<UserAuthInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<UserAuthInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserAuthInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserAuthInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserAuthInfo> getCursorFactory() {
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

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /** Internal helper to get the ID of the object. */
    static final class UserAuthInfoIdGetter implements IdGetter<UserAuthInfo> {
        /**
         * Reads the id through the entity's getter, and the object is dereferenced directly, so
         * passing null throws NullPointerException.
         */
        @Override
        public long getId(UserAuthInfo object) {
            return object.getId();
        }
    }
}
