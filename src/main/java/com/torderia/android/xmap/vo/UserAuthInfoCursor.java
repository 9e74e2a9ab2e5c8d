/*
 * Writes UserAuthInfo objects into the ObjectBox store in two chained collect calls. The first
 * call starts the record with four strings. The second passes the remaining three strings, the two
 * counts and isVip, completes the record with the entity id, and returns the assigned id, which is
 * then set on the entity. Property ids are read from UserAuthInfo_ when the class loads. The store
 * obtains the cursor through Factory.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR. Generated code.
 */
public final class UserAuthInfoCursor extends Cursor<UserAuthInfo> {
    /**
     * Shared id getter, so getId reads ids the same way as the entity-info class.
     */
    private final static UserAuthInfo_.UserAuthInfoIdGetter ID_GETTER = UserAuthInfo_.__ID_GETTER;

    private final static int __ID_account = UserAuthInfo_.account.id;
    private final static int __ID_memberExpireTime = UserAuthInfo_.memberExpireTime.id;
    private final static int __ID_isVip = UserAuthInfo_.isVip.id;
    private final static int __ID_activeCode = UserAuthInfo_.activeCode.id;
    private final static int __ID_activeCodeDays = UserAuthInfo_.activeCodeDays.id;
    private final static int __ID_activeCodeStart = UserAuthInfo_.activeCodeStart.id;
    private final static int __ID_activeCodeEnd = UserAuthInfo_.activeCodeEnd.id;
    private final static int __ID_token = UserAuthInfo_.token.id;
    private final static int __ID_markCount = UserAuthInfo_.markCount.id;
    private final static int __ID_historyMapCount = UserAuthInfo_.historyMapCount.id;

    public UserAuthInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserAuthInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(UserAuthInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(UserAuthInfo entity) {
        String account = entity.getAccount();
        // Each string that is null gets id 0 and is left unwritten.
        int __id2 = account != null ? __ID_account : 0;
        String memberExpireTime = entity.getMemberExpireTime();
        int __id3 = memberExpireTime != null ? __ID_memberExpireTime : 0;
        String activeCode = entity.getActiveCode();
        int __id4 = activeCode != null ? __ID_activeCode : 0;
        String activeCodeDays = entity.getActiveCodeDays();
        int __id5 = activeCodeDays != null ? __ID_activeCodeDays : 0;

        // Starts the record with key 0. The entity id is supplied only in the completing call, and
        // the return value here is ignored.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, account, __id3, memberExpireTime,
                __id4, activeCode, __id5, activeCodeDays);

        String activeCodeStart = entity.getActiveCodeStart();
        int __id6 = activeCodeStart != null ? __ID_activeCodeStart : 0;
        String activeCodeEnd = entity.getActiveCodeEnd();
        int __id7 = activeCodeEnd != null ? __ID_activeCodeEnd : 0;
        String token = entity.getToken();
        int __id8 = token != null ? __ID_token : 0;
        Boolean isVip = entity.isVip();
        // isVip is a boxed Boolean and may be null, which gives id 0.
        int __id10 = isVip != null ? __ID_isVip : 0;

        // Completes the record. markCount and historyMapCount are always sent with their ids. The
        // && short-circuits, so a null isVip is never unboxed and goes out as value 0 with id 0. A
        // true isVip is stored as 1 in a long slot.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id6, activeCodeStart,
                __id7, activeCodeEnd,
                __id8, token,
                0, null,
                __ID_markCount, entity.getMarkCount(),
                __ID_historyMapCount, entity.getHistoryMapCount(),
                __id10, __id10 != 0 && isVip ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0);
        // Storing the assigned id back lets a later put update this record instead of inserting
        // another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * @internal
     */
    static final class Factory implements CursorFactory<UserAuthInfo> {
        @Override
        public Cursor<UserAuthInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserAuthInfoCursor(tx, cursor, boxStore);
        }
    }
}
