/*
 * Writes DBUserData objects through an ObjectBox native cursor, using property ids read from
 * DBUserData_. put() sends two batches of four strings, the first with flag 1 to open the put. A
 * final collect with flag 2 and the entity id sends the remaining strings and flags and returns
 * the stored id, which is then set on the entity. Null strings and a null isSuperAdmin are passed
 * with id 0 so nothing is written for them. The Factory builds this cursor for a transaction.
 */
package com.talvetra.wowos.base.objectbox.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class DBUserDataCursor extends Cursor<DBUserData> {

    public static final DBUserData_.DBUserDataIdGetter ID_GETTER = DBUserData_.__ID_GETTER;

    /**
     * Property ids from DBUserData_, used as slot ids in the collect calls of put.
     */
    public static final int __ID_userName = DBUserData_.userName.id;
    public static final int __ID_headPhoto = DBUserData_.headPhoto.id;
    public static final int __ID_userId = DBUserData_.userId.id;
    public static final int __ID_sessionId = DBUserData_.sessionId.id;
    public static final int __ID_isLogin = DBUserData_.isLogin.id;
    public static final int __ID_lastInputPhoneNum = DBUserData_.lastInputPhoneNum.id;
    public static final int __ID_userEncryptId = DBUserData_.userEncryptId.id;
    public static final int __ID_userBeanJson = DBUserData_.userBeanJson.id;
    public static final int __ID_token = DBUserData_.token.id;
    public static final int __ID_isSuperAdmin = DBUserData_.isSuperAdmin.id;
    public static final int __ID_systemWid = DBUserData_.systemWid.id;
    public static final int __ID_customWid = DBUserData_.customWid.id;

    public DBUserDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DBUserData_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DBUserData entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DBUserData entity) {
        String userName = entity.getUserName();
        int __id1 = userName != null ? __ID_userName : 0;
        String headPhoto = entity.getHeadPhoto();
        int __id2 = headPhoto != null ? __ID_headPhoto : 0;
        String userId = entity.getUserId();
        int __id3 = userId != null ? __ID_userId : 0;
        String sessionId = entity.getSessionId();
        int __id4 = sessionId != null ? __ID_sessionId : 0;

        // Flag 1 starts the put. Null strings keep id 0, so their slots are skipped.
        collect400000(this.cursor, 0, 1, __id1, userName, __id2, headPhoto, __id3, userId, __id4, sessionId);

        String lastInputPhoneNum = entity.getLastInputPhoneNum();
        int __id5 = lastInputPhoneNum != null ? __ID_lastInputPhoneNum : 0;
        String userEncryptId = entity.getUserEncryptId();
        int __id6 = userEncryptId != null ? __ID_userEncryptId : 0;
        String userBeanJson = entity.getUserBeanJson();
        int __id7 = userBeanJson != null ? __ID_userBeanJson : 0;
        String token = entity.getToken();
        int __id8 = token != null ? __ID_token : 0;

        // Flag 0 continues the same put with the next four strings.
        collect400000(this.cursor, 0, 0, __id5, lastInputPhoneNum, __id6, userEncryptId, __id7, userBeanJson, __id8, token);

        String systemWid = entity.getSystemWid();
        int __id9 = systemWid != null ? __ID_systemWid : 0;
        String customWid = entity.getCustomWid();
        int __id10 = customWid != null ? __ID_customWid : 0;
        Boolean isSuperAdmin = entity.isSuperAdmin();
        int __id11 = isSuperAdmin != null ? __ID_isSuperAdmin : 0;
        // The last call carries flag 2 and the entity id, so it finishes the put and returns the
        // id. Only two strings remain, so the third string slot and the byte array slot are empty.
        // isLogin becomes 1 or 0. isSuperAdmin becomes 1 for true, 0 for false, and 0 with id 0
        // for null; the id check runs before booleanValue(), so null is never unboxed.
        long __id = collect313311(this.cursor, entity.getId(), 2, __id9, systemWid, __id10, customWid, 0, null, 0, null, __ID_isLogin, entity.isLogin() ? 1 : 0, __id11, (__id11 == 0 || !isSuperAdmin.booleanValue()) ? 0 : 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0d);
        // Stores the returned id on the entity so that it matches the saved record.
        entity.setId(__id);
        return __id;
    }

    @SuppressWarnings("unused")
    public static final class Factory implements CursorFactory<DBUserData> {
        @Override
        public Cursor<DBUserData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DBUserDataCursor(tx, cursor, boxStore);
        }
    }
}
