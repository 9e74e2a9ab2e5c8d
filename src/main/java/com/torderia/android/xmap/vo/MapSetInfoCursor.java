/*
 * Saves MapSetInfo entities to ObjectBox by packing their fields into two native collect calls,
 * keyed by property ids taken from MapSetInfo_. MapSetInfo_ hands out the nested Factory, which
 * creates each cursor for a transaction and a native cursor handle. put must send its
 * PUT_FLAG_FIRST batch before the PUT_FLAG_COMPLETE one, and only the completing call returns the
 * stored id.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MapSetInfoCursor extends Cursor<MapSetInfo> {

  private static final MapSetInfo_.MapSetInfoIdGetter ID_GETTER = MapSetInfo_.__ID_GETTER;

  /**
   * These ids are copied from MapSetInfo_ once, at class load; reading them initializes
   * MapSetInfo_ first, so its static block has already built every Property.
   */
  private static final int __ID_exaggeration = MapSetInfo_.exaggeration.id;
  private static final int __ID_mapSourceUrl = MapSetInfo_.mapSourceUrl.id;
  private static final int __ID_brightness = MapSetInfo_.brightness.id;
  private static final int __ID_contrast = MapSetInfo_.contrast.id;
  private static final int __ID_saturation = MapSetInfo_.saturation.id;
  private static final int __ID_mapSourceNewUrl = MapSetInfo_.mapSourceNewUrl.id;
  private static final int __ID_mapSourceRemark = MapSetInfo_.mapSourceRemark.id;
  private static final int __ID_isLuoPan2D = MapSetInfo_.isLuoPan2D.id;

  public MapSetInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, MapSetInfo_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(MapSetInfo entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(MapSetInfo entity) {
    String mapSourceUrl = entity.getMapSourceUrl();
    // A null string goes out with id 0, so its slot is skipped and that property is not written.
    int __id2 = mapSourceUrl != null ? __ID_mapSourceUrl : 0;
    String mapSourceNewUrl = entity.getMapSourceNewUrl();
    int __id6 = mapSourceNewUrl != null ? __ID_mapSourceNewUrl : 0;
    String mapSourceRemark = entity.getMapSourceRemark();
    int __id7 = mapSourceRemark != null ? __ID_mapSourceRemark : 0;

    // Slots are typed by position: three strings, a byte array, three longs, three ints, a float
    // and a double. The boolean fills a long slot as 1 or 0, brightness the float slot,
    // exaggeration the double slot, and every unused slot carries id 0.
    collect313311(cursor, 0, PUT_FLAG_FIRST,
        __id2, mapSourceUrl,
        __id6, mapSourceNewUrl,
        __id7, mapSourceRemark,
        0, null,
        __ID_isLuoPan2D, entity.isLuoPan2D() ? 1 : 0,
        0, 0,
        0, 0,
        0, 0,
        0, 0,
        0, 0,
        __ID_brightness, entity.getBrightness(),
        __ID_exaggeration, entity.getExaggeration());

    // The entity id is passed only here; a zero id asks the store for a new one, and the id the
    // call returns is the one the store used.
    long __assignedId = collect002033(cursor, entity.getId(), PUT_FLAG_COMPLETE,
        0, 0,
        0, 0,
        __ID_contrast, entity.getContrast(),
        __ID_saturation, entity.getSaturation(),
        0, 0,
        0, 0,
        0, 0,
        0, 0);
    // Writing the id back lets a later put of the same object update its record instead of adding
    // another.
    entity.setId(__assignedId);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<MapSetInfo> {
    @Override
    public Cursor<MapSetInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new MapSetInfoCursor(tx, cursor, boxStore);
    }
  }
}
