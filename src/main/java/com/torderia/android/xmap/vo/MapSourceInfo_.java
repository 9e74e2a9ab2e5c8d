/*
 * Describes the MapSourceInfo entity to ObjectBox: its names, entity id 3, a Property for each
 * field, and the cursor factory and id getter. MapSourceInfoCursor reads its property ids and id
 * getter from here, and the store reads the same static values through the interface getters.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "MapSourceInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class MapSourceInfo_ implements EntityInfo<MapSourceInfo> {

  public static final String __DB_NAME = "MapSourceInfo";

  /**
   * Must equal this entity's id in the ObjectBox model. getEntityId() returns it.
   */
  public static final int __ENTITY_ID = 3;

  public static final String __ENTITY_NAME = "MapSourceInfo";

  public static final Property<MapSourceInfo> id;

  public static final Property<MapSourceInfo> name;

  public static final Property<MapSourceInfo> iconId;

  public static final Property<MapSourceInfo> group;

  public static final Property<MapSourceInfo> url;

  public static final Property<MapSourceInfo> remark;

  public static final Property<MapSourceInfo> type;

  public static final Property<MapSourceInfo>[] __ALL_PROPERTIES;

  public static final Property<MapSourceInfo> __ID_PROPERTY;

  public static final Class<MapSourceInfo> __ENTITY_CLASS = MapSourceInfo.class;

  public static final CursorFactory<MapSourceInfo> __CURSOR_FACTORY = new MapSourceInfoCursor.Factory();
  /**
   * MapSourceInfoCursor.getId delegates to this shared instance.
   */
  static final MapSourceInfoIdGetter __ID_GETTER = new MapSourceInfoIdGetter();

  @Override
  public Class<MapSourceInfo> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<MapSourceInfo>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<MapSourceInfo> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<MapSourceInfo> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<MapSourceInfo> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  /**
   * Returns the entity's own id, which put keeps current by calling setId with the assigned id.
   */
  static final class MapSourceInfoIdGetter implements IdGetter<MapSourceInfo> {
    @Override
    public long getId(MapSourceInfo object) {
      return object.getId();
    }
  }

  /**
   * This must come before the static block, because static initializers run in text order and
   * every Property below captures this instance.
   */
  public static final MapSourceInfo_ __INSTANCE = new MapSourceInfo_();

  static {
    // The first number is the position in __ALL_PROPERTIES and the second is the model property id
    // the cursor writes under. For example, name is at position 1 with id 2, and iconId is at
    // position 2 with id 7. Only id passes true, which marks it as the id property.
    id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    iconId = new Property<>(__INSTANCE, 2, 7, int.class, "iconId");
    group = new Property<>(__INSTANCE, 3, 6, String.class, "group");
    url = new Property<>(__INSTANCE, 4, 3, String.class, "url");
    remark = new Property<>(__INSTANCE, 5, 4, String.class, "remark");
    type = new Property<>(__INSTANCE, 6, 5, String.class, "type");
    // Keep this order equal to each Property's first argument.
    __ALL_PROPERTIES = new Property[]{
        id,
        name,
        iconId,
        group,
        url,
        remark,
        type
    };
    __ID_PROPERTY = id;
  }
}
