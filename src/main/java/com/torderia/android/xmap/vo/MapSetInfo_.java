/*
 * Describes the MapSetInfo entity to ObjectBox: its names, entity id, one Property per field, and
 * the cursor factory and id getter that MapSetInfoCursor relies on. The interface getters only
 * return these static values. The static block builds each Property on __INSTANCE, and the cursor
 * reads the ids of those properties, so queries and writes use the same ids.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "MapSetInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class MapSetInfo_ implements EntityInfo<MapSetInfo> {

  public static final String __DB_NAME = "MapSetInfo";

  /**
   * Must equal this entity's id in the ObjectBox model. getEntityId() returns it.
   */
  public static final int __ENTITY_ID = 7;

  public static final String __ENTITY_NAME = "MapSetInfo";

  public static final Property<MapSetInfo> id;

  public static final Property<MapSetInfo> exaggeration;

  public static final Property<MapSetInfo> mapSourceUrl;

  public static final Property<MapSetInfo> brightness;

  public static final Property<MapSetInfo> contrast;

  public static final Property<MapSetInfo> saturation;

  public static final Property<MapSetInfo> mapSourceNewUrl;

  public static final Property<MapSetInfo> mapSourceRemark;

  public static final Property<MapSetInfo> isLuoPan2D;

  public static final Property<MapSetInfo>[] __ALL_PROPERTIES;

  public static final Property<MapSetInfo> __ID_PROPERTY;

  public static final Class<MapSetInfo> __ENTITY_CLASS = MapSetInfo.class;

  public static final CursorFactory<MapSetInfo> __CURSOR_FACTORY = new MapSetInfoCursor.Factory();
  /**
   * This is the same instance MapSetInfoCursor keeps as ID_GETTER, so both classes read ids the
   * same way.
   */
  static final MapSetInfoIdGetter __ID_GETTER = new MapSetInfoIdGetter();

  @Override
  public Class<MapSetInfo> getEntityClass() {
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
  public Property<MapSetInfo>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<MapSetInfo> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<MapSetInfo> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<MapSetInfo> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  /**
   * Reads the id straight from the entity. Because put stores the assigned id through setId, a
   * saved entity reports its stored id here.
   */
  static final class MapSetInfoIdGetter implements IdGetter<MapSetInfo> {
    @Override
    public long getId(MapSetInfo object) {
      return object.getId();
    }
  }

  /**
   * This has to stay above the static block. Static initializers run top to bottom, so if it moved
   * below, every Property would be built with a null entity.
   */
  public static final MapSetInfo_ __INSTANCE = new MapSetInfo_();

  static {
    // The arguments are the position in __ALL_PROPERTIES, the model property id the cursor writes
    // under, the type and the name. Only id passes true, which marks it as the id property.
    // Positions run 0 to 8 in array order, but ids do not: isLuoPan2D sits at position 8 and has
    // id 5.
    id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    exaggeration = new Property<>(__INSTANCE, 1, 2, double.class, "exaggeration");
    mapSourceUrl = new Property<>(__INSTANCE, 2, 4, String.class, "mapSourceUrl");
    brightness = new Property<>(__INSTANCE, 3, 6, float.class, "brightness");
    contrast = new Property<>(__INSTANCE, 4, 7, float.class, "contrast");
    saturation = new Property<>(__INSTANCE, 5, 8, float.class, "saturation");
    mapSourceNewUrl = new Property<>(__INSTANCE, 6, 9, String.class, "mapSourceNewUrl");
    mapSourceRemark = new Property<>(__INSTANCE, 7, 10, String.class, "mapSourceRemark");
    isLuoPan2D = new Property<>(__INSTANCE, 8, 5, boolean.class, "isLuoPan2D");
    // Keep this order matching each Property's first argument, which runs 0 through 8 in this
    // order.
    __ALL_PROPERTIES = new Property[]{
        id,
        exaggeration,
        mapSourceUrl,
        brightness,
        contrast,
        saturation,
        mapSourceNewUrl,
        mapSourceRemark,
        isLuoPan2D
    };
    __ID_PROPERTY = id;
  }
}
