package com.talvetra.wowos.base.objectbox.bean;

import l.a.c;
import l.a.h_2;
import l.a.k.a;
import l.a.k.b;

/**
 * Static metadata for the DBUserData entity; every member returns a shared static value, so
 * nothing here changes per call.
 */
public final class DBUserData_ implements c<DBUserData> {

    public static final String __DB_NAME = "DBUserData";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "DBUserData";

    public static final Class<DBUserData> __ENTITY_CLASS = DBUserData.class;

    public static final a<DBUserData> __CURSOR_FACTORY = new DBUserDataCursor.Factory();

    public final static DBUserDataIdGetter __ID_GETTER = new DBUserDataIdGetter();


    /**
     * Must stay above the property fields: static initializers run in textual order, so declaring
     * it later would pass null into each property constructor.
     */
    public final static DBUserData_ __INSTANCE = new DBUserData_();

    /**
     * Only id gets the extra true and "id" arguments, and it is also __ID_PROPERTY. In every
     * property the second number is its position in __ALL_PROPERTIES and the third is one higher,
     * e.g. customWid is 12, 13.
     */
    public final static h_2<DBUserData> id = new h_2<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    public final static h_2<DBUserData> userName = new h_2<>(__INSTANCE, 1, 2, String.class, "userName");

    public final static h_2<DBUserData> headPhoto = new h_2<>(__INSTANCE, 2, 3, String.class, "headPhoto");

    public final static h_2<DBUserData> userId = new h_2<>(__INSTANCE, 3, 4, String.class, "userId");

    public final static h_2<DBUserData> sessionId = new h_2<>(__INSTANCE, 4, 5, String.class, "sessionId");

    public final static h_2<DBUserData> isLogin = new h_2<>(__INSTANCE, 5, 6, boolean.class, "isLogin");

    public final static h_2<DBUserData> lastInputPhoneNum = new h_2<>(__INSTANCE, 6, 7, String.class, "lastInputPhoneNum");

    public final static h_2<DBUserData> userEncryptId = new h_2<>(__INSTANCE, 7, 8, String.class, "userEncryptId");

    public final static h_2<DBUserData> userBeanJson = new h_2<>(__INSTANCE, 8, 9, String.class, "userBeanJson");

    public final static h_2<DBUserData> token = new h_2<>(__INSTANCE, 9, 10, String.class, "token");

    public final static h_2<DBUserData> isSuperAdmin = new h_2<>(__INSTANCE, 10, 11, Boolean.class, "isSuperAdmin");

    public final static h_2<DBUserData> systemWid = new h_2<>(__INSTANCE, 11, 12, String.class, "systemWid");

    public final static h_2<DBUserData> customWid = new h_2<>(__INSTANCE, 12, 13, String.class, "customWid");

    /**
     * Order matches each property's second constructor argument, 0 through 12.
     */
    @SuppressWarnings("unchecked")
    public final static h_2<DBUserData>[] __ALL_PROPERTIES = new h_2[]{
            id,
            userName,
            headPhoto,
            userId,
            sessionId,
            isLogin,
            lastInputPhoneNum,
            userEncryptId,
            userBeanJson,
            token,
            isSuperAdmin,
            systemWid,
            customWid
    };

    public final static h_2<DBUserData> __ID_PROPERTY = id;

    @Override
    public h_2<DBUserData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public h_2<DBUserData> getIdProperty() {
        return __ID_PROPERTY;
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
    public Class<DBUserData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public b<DBUserData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public a<DBUserData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final class DBUserDataIdGetter implements b<DBUserData> {

        @Override
        public long getId(DBUserData object) {
            // Throws NullPointerException when object is null.
            return object.getId();
        }

    }

}
