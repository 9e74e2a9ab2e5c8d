/*
 * Writes a DrawListInfo into the ObjectBox store through a native cursor handle. The store builds
 * this cursor for a transaction through Factory. put reads the entity's fields and sends them in
 * two collect calls keyed by the property ids held in DrawListInfo_, then copies the id the store
 * returns into the entity.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DrawListInfo.
 */
@SuppressWarnings("unused")
public final class DrawListInfoCursor extends Cursor<DrawListInfo> {
    static final class Factory implements CursorFactory<DrawListInfo> {
        @Override
        public Cursor<DrawListInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DrawListInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final DrawListInfo_.DrawListInfoIdGetter ID_GETTER = DrawListInfo_.__ID_GETTER;

    /**
     * The collect calls take these property ids, not positions in __ALL_PROPERTIES; bearing, for
     * one, has id 8 while sitting at position 4.
     */
    private static final int __ID_account = DrawListInfo_.account.id;
    private static final int __ID_saveTitle = DrawListInfo_.saveTitle.id;
    private static final int __ID_zoom = DrawListInfo_.zoom.id;
    private static final int __ID_bearing = DrawListInfo_.bearing.id;
    private static final int __ID_center = DrawListInfo_.center.id;
    private static final int __ID_drawList = DrawListInfo_.drawList.id;
    

    public DrawListInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DrawListInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DrawListInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box (its key)
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    public long put(DrawListInfo entity) {
        String account = entity.getAccount();
        // A null string is sent with property id 0, the same 0 that fills the unused slots below,
        // so nothing is written for that property.
        int __id1 = account != null ? __ID_account : 0;
        String saveTitle = entity.getSaveTitle();
        int __id2 = saveTitle != null ? __ID_saveTitle : 0;
        String center = entity.getCenter();
        int __id6 = center != null ? __ID_center : 0;
        String drawList = entity.getDrawList();
        int __id7 = drawList != null ? __ID_drawList : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, account, __id2, saveTitle, __id6, center,
                __id7, drawList);

        // Second and last call: it carries the entity's current id and PUT_FLAG_COMPLETE, adds the
        // doubles zoom and bearing to the strings sent under PUT_FLAG_FIRST, and returns the
        // stored id.
        long id = collect002033(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                __ID_zoom, entity.getZoom(),
                __ID_bearing, entity.getBearing(),
                0, 0);
        // With the id written back, a later put of the same object targets this record instead of
        // adding another.
        entity.setId(id);
        return id;
    }
}
