/*
 * Saves MapSourceInfo entities to ObjectBox in two native collect calls keyed by property ids from
 * MapSourceInfo_. Cursors are created through the nested Factory that MapSourceInfo_ exposes, and
 * put returns the id the store assigned.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MapSourceInfoCursor extends Cursor<MapSourceInfo> {

  private static final MapSourceInfo_.MapSourceInfoIdGetter ID_GETTER = MapSourceInfo_.__ID_GETTER;

  /**
   * These are copied once from MapSourceInfo_ when this class loads, which initializes
   * MapSourceInfo_ first.
   */
  private static final int __ID_name = MapSourceInfo_.name.id;
  private static final int __ID_iconId = MapSourceInfo_.iconId.id;
  private static final int __ID_group = MapSourceInfo_.group.id;
  private static final int __ID_url = MapSourceInfo_.url.id;
  private static final int __ID_remark = MapSourceInfo_.remark.id;
  private static final int __ID_type = MapSourceInfo_.type.id;

  public MapSourceInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, MapSourceInfo_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(MapSourceInfo entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(MapSourceInfo entity) {
    String name = entity.name;
    // A null string is sent with id 0, so the store skips that slot.
    int __id1 = name != null ? __ID_name : 0;
    String group = entity.group;
    int __id6 = group != null ? __ID_group : 0;
    String url = entity.url;
    int __id3 = url != null ? __ID_url : 0;
    String remark = entity.getRemark();
    int __id4 = remark != null ? __ID_remark : 0;

    // The four-string call takes name, group, url and remark, which fills all of its slots.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
        __id1, name,
        __id6, group,
        __id3, url,
        __id4, remark);

    String type = entity.getType();
    int __id5 = type != null ? __ID_type : 0;

    // type spills into the first string slot of this call, and iconId, an int, is widened into the
    // first long slot. Passing the entity id with PUT_FLAG_COMPLETE finishes the record and
    // returns its id.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
        __id5, type,
        0, null,
        0, null,
        0, null,
        __ID_iconId, entity.getIconId(),
        0, 0,
        0, 0,
        0, 0,
        0, 0,
        0, 0,
        0, 0,
        0, 0);
    // With the id stored back on the entity, a later put of the same object updates it.
    entity.setId(__assignedId);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<MapSourceInfo> {
    @Override
    public Cursor<MapSourceInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new MapSourceInfoCursor(tx, cursor, boxStore);
    }
  }
}
