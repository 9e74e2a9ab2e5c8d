/*
 * Holds static metadata for SearchHistoryInfo, entity id 10, which ObjectBox reads through the
 * EntityInfo getters. It provides one Property per field, the full property array, the id
 * property, an id getter and the factory for SearchHistoryInfoCursor. Queries use the Property
 * objects, and their ids feed the cursor's __ID_ constants. An id changed here must also change in
 * buildEntitySearchHistoryInfo in MyObjectBox.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.converter.FlexObjectConverter;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SearchHistoryInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SearchHistoryInfo_ implements EntityInfo<SearchHistoryInfo> {

    public static final String __DB_NAME = "SearchHistoryInfo";

    public static final int __ENTITY_ID = 10;

    @SuppressWarnings("unchecked")
    public static final Class<SearchHistoryInfo> __ENTITY_CLASS = SearchHistoryInfo.class;

    public static final String __ENTITY_NAME = "SearchHistoryInfo";

    /**
     * The factory creates a SearchHistoryInfoCursor for each transaction; the cursor then looks up
     * its property ids from the Property fields below.
     */
    public static final CursorFactory<SearchHistoryInfo> __CURSOR_FACTORY = new SearchHistoryInfoCursor.Factory();
    static final SearchHistoryInfoIdGetter __ID_GETTER = new SearchHistoryInfoIdGetter();
    /**
     * Declared above the Property fields, which pass it as their owning entity.
     */
    public final static SearchHistoryInfo_ __INSTANCE = new SearchHistoryInfo_();
    public final static Property<SearchHistoryInfo> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<SearchHistoryInfo> name =
            new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public final static Property<SearchHistoryInfo> address =
            new Property<>(__INSTANCE, 2, 3, String.class, "address");
    /**
     * Uses Double.class rather than double.class, matching the NON_PRIMITIVE_TYPE flag in the
     * model and the null checks in the cursor; lng below does the same.
     */
    public final static Property<SearchHistoryInfo> lat =
            new Property<>(__INSTANCE, 3, 4, Double.class, "lat");
    public final static Property<SearchHistoryInfo> lng =
            new Property<>(__INSTANCE, 4, 5, Double.class, "lng");
    public final static Property<SearchHistoryInfo> city =
            new Property<>(__INSTANCE, 5, 6, String.class, "city");
    public final static Property<SearchHistoryInfo> type =
            new Property<>(__INSTANCE, 6, 7, String.class, "type");
    /**
     * Stored as byte[] but handled as Object. The trailing arguments name FlexObjectConverter and
     * the Object type it converts to, the same converter SearchHistoryInfoCursor applies in put,
     * and false marks this as not the id property.
     */
    public final static Property<SearchHistoryInfo> payload =
            new Property<>(__INSTANCE, 7, 8, byte[].class, "payload",
                    false, "payload", FlexObjectConverter.class,Object.class);

    /**
     * Listed in ordinal order 0 to 7. Each ordinal is one less than its property id, for example
     * payload has ordinal 7 and id 8.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SearchHistoryInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            address,
            lat,
            lng,
            city,
            type,
            payload
    };
    public final static Property<SearchHistoryInfo> __ID_PROPERTY = id;


    @Override
    public Class<SearchHistoryInfo> getEntityClass() {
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
    public Property<SearchHistoryInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SearchHistoryInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SearchHistoryInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SearchHistoryInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }


    /**
     * Returns the object's own id. SearchHistoryInfoCursor.getId calls this through its ID_GETTER
     * field.
     */
    static final class SearchHistoryInfoIdGetter implements IdGetter<SearchHistoryInfo> {
        @Override
        public long getId(SearchHistoryInfo object) {
            return object.getId();
        }
    }

}
