/*
 * Saves MeasureInfo entities to ObjectBox, packing six string fields and one double into two
 * native collect calls keyed by ids from MeasureInfo_. The store builds cursors through the nested
 * Factory. put sends the PUT_FLAG_FIRST batch first, and only the later PUT_FLAG_COMPLETE call
 * returns the stored id.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MeasureInfoCursor extends Cursor<MeasureInfo> {

  private static final MeasureInfo_.MeasureInfoIdGetter ID_GETTER = MeasureInfo_.__ID_GETTER;

  /**
   * These are copied from MeasureInfo_ once, at class load, which initializes MeasureInfo_ first.
   */
  private static final int __ID_name = MeasureInfo_.name.id;
  private static final int __ID_type = MeasureInfo_.type.id;
  private static final int __ID_tableName = MeasureInfo_.tableName.id;
  private static final int __ID_detail = MeasureInfo_.detail.id;
  private static final int __ID_remark = MeasureInfo_.remark.id;
  private static final int __ID_measureValue = MeasureInfo_.measureValue.id;
  private static final int __ID_measureValueString = MeasureInfo_.measureValueString.id;

  public MeasureInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, MeasureInfo_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(MeasureInfo entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(MeasureInfo entity) {
    String name = entity.getName();
    // A null string is paired with id 0, so its slot is skipped and the property is not written.
    int __id1 = name != null ? __ID_name : 0;
    String type = entity.type;
    int __id2 = type != null ? __ID_type : 0;
    String tableName = entity.tableName;
    int __id8 = tableName != null ? __ID_tableName : 0;
    String detail = entity.getDetail();
    int __id4 = detail != null ? __ID_detail : 0;

    // The four-string call takes name, type, tableName and detail; the other two strings have to
    // wait for the second call.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
        __id1, name,
        __id2, type,
        __id8, tableName,
        __id4, detail);

    String remark = entity.getRemark();
    int __id5 = remark != null ? __ID_remark : 0;
    String measureValueString = entity.getMeasureValueString();
    int __id7 = measureValueString != null ? __ID_measureValueString : 0;

    // remark and measureValueString fill two of the three string slots. Every other slot carries
    // id 0 except the last one, the double slot, which holds measureValue.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
        __id5, remark,
        __id7, measureValueString,
        0, null,
        0, null,
        0, 0,
        0, 0,
        0, 0,
        0, 0,
        0, 0,
        0, 0,
        0, 0,
        __ID_measureValue, entity.getMeasureValue());
    // Storing the returned id on the entity makes a later put of the same object update that
    // record.
    entity.setId(__assignedId);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<MeasureInfo> {
    @Override
    public Cursor<MeasureInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new MeasureInfoCursor(tx, cursor, boxStore);
    }
  }
}
