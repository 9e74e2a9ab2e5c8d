/*
 * Describes the MeasureInfo entity to ObjectBox: its names, entity id 4, a Property per field, and
 * the cursor factory and id getter used by MeasureInfoCursor. The interface getters only return
 * these static values. The static block binds each Property to __INSTANCE, and the cursor copies
 * their ids, so queries and writes agree on which id means which field.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "MeasureInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class MeasureInfo_ implements EntityInfo<MeasureInfo> {

  public static final String __DB_NAME = "MeasureInfo";

  /**
   * Must equal this entity's id in the ObjectBox model. getEntityId() returns it.
   */
  public static final int __ENTITY_ID = 4;

  public static final String __ENTITY_NAME = "MeasureInfo";

  public static final Property<MeasureInfo> id;

  public static final Property<MeasureInfo> name;

  public static final Property<MeasureInfo> type;

  public static final Property<MeasureInfo> tableName;

  public static final Property<MeasureInfo> detail;

  public static final Property<MeasureInfo> remark;

  public static final Property<MeasureInfo> measureValue;

  public static final Property<MeasureInfo> measureValueString;

  public static final Property<MeasureInfo>[] __ALL_PROPERTIES;

  public static final Property<MeasureInfo> __ID_PROPERTY;

  public static final Class<MeasureInfo> __ENTITY_CLASS = MeasureInfo.class;

  public static final CursorFactory<MeasureInfo> __CURSOR_FACTORY = new MeasureInfoCursor.Factory();
  /**
   * MeasureInfoCursor keeps this same instance as its ID_GETTER.
   */
  static final MeasureInfoIdGetter __ID_GETTER = new MeasureInfoIdGetter();

  @Override
  public Class<MeasureInfo> getEntityClass() {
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
  public Property<MeasureInfo>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<MeasureInfo> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<MeasureInfo> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<MeasureInfo> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  /**
   * Reads the id from the entity. After a put it holds the id the store assigned, because put
   * calls setId.
   */
  static final class MeasureInfoIdGetter implements IdGetter<MeasureInfo> {
    @Override
    public long getId(MeasureInfo object) {
      return object.getId();
    }
  }

  /**
   * This must precede the static block. Static fields initialize top to bottom, so placing it
   * later would leave each Property bound to null.
   */
  public static final MeasureInfo_ __INSTANCE = new MeasureInfo_();

  static {
    // The arguments are the position in __ALL_PROPERTIES, the model property id, the type and the
    // name; only id passes true, marking the id property. Ids cannot be derived from positions:
    // tableName sits at position 3 with id 8, while detail at position 4 has id 4.
    id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    type = new Property<>(__INSTANCE, 2, 3, String.class, "type");
    tableName = new Property<>(__INSTANCE, 3, 8, String.class, "tableName");
    detail = new Property<>(__INSTANCE, 4, 4, String.class, "detail");
    remark = new Property<>(__INSTANCE, 5, 5, String.class, "remark");
    measureValue = new Property<>(__INSTANCE, 6, 6, double.class, "measureValue");
    measureValueString = new Property<>(__INSTANCE, 7, 7, String.class, "measureValueString");
    // This order must match each Property's first argument, 0 through 7.
    __ALL_PROPERTIES = new Property[]{
        id,
        name,
        type,
        tableName,
        detail,
        remark,
        measureValue,
        measureValueString
    };
    __ID_PROPERTY = id;
  }
}
