/*
 * Describes the DBUserData entity to ObjectBox through a fixed entity id and name, one Property
 * per stored field, an id getter and a cursor factory. ObjectBox reads these through the
 * EntityInfo getters, which only return the static constants, while queries use the static
 * Property fields directly. Static initializers run in textual order. Each Property takes
 * __INSTANCE as its owner, so __INSTANCE has to be declared above them, and __ALL_PROPERTIES and
 * __ID_PROPERTY must come after the fields they list.
 */
package com.talvetra.wowos.base.objectbox.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DBUserData_ implements EntityInfo<DBUserData> {

    public static final String __DB_NAME = "DBUserData";

    /**
     * The store identifies this entity by id 2, so the value has to stay in step with the database
     * model.
     */
    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "DBUserData";

    public static final Class<DBUserData> __ENTITY_CLASS = DBUserData.class;

    public static final CursorFactory<DBUserData> __CURSOR_FACTORY = new DBUserDataCursor.Factory();

    public final static DBUserDataIdGetter __ID_GETTER = new DBUserDataIdGetter();


    public final static DBUserData_ __INSTANCE = new DBUserData_();

    /**
     * The arguments are ordinal 0, property id 1, a primitive long type, the name, true to mark
     * the id property, and the database name. Each later property keeps its id one above its
     * ordinal, for example userName at 1 and 2 and customWid at 12 and 13.
     */
    public final static Property<DBUserData> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    public final static Property<DBUserData> userName = new Property<>(__INSTANCE, 1, 2, String.class, "userName");

    public final static Property<DBUserData> headPhoto = new Property<>(__INSTANCE, 2, 3, String.class, "headPhoto");

    public final static Property<DBUserData> userId = new Property<>(__INSTANCE, 3, 4, String.class, "userId");

    public final static Property<DBUserData> sessionId = new Property<>(__INSTANCE, 4, 5, String.class, "sessionId");

    public final static Property<DBUserData> isLogin = new Property<>(__INSTANCE, 5, 6, boolean.class, "isLogin");

    public final static Property<DBUserData> lastInputPhoneNum = new Property<>(__INSTANCE, 6, 7, String.class, "lastInputPhoneNum");

    public final static Property<DBUserData> userEncryptId = new Property<>(__INSTANCE, 7, 8, String.class, "userEncryptId");

    public final static Property<DBUserData> userBeanJson = new Property<>(__INSTANCE, 8, 9, String.class, "userBeanJson");

    public final static Property<DBUserData> token = new Property<>(__INSTANCE, 9, 10, String.class, "token");

    /**
     * Boolean.class rather than boolean.class, as used for isLogin, lets this value be stored as
     * null.
     */
    public final static Property<DBUserData> isSuperAdmin = new Property<>(__INSTANCE, 10, 11, Boolean.class, "isSuperAdmin");

    public final static Property<DBUserData> systemWid = new Property<>(__INSTANCE, 11, 12, String.class, "systemWid");

    public final static Property<DBUserData> customWid = new Property<>(__INSTANCE, 12, 13, String.class, "customWid");

    /**
     * The order follows ordinals 0 to 12, so a property's position in this array equals its
     * ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DBUserData>[] __ALL_PROPERTIES = new Property[]{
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

    public final static Property<DBUserData> __ID_PROPERTY = id;

    @Override
    public Property<DBUserData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<DBUserData> getIdProperty() {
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
    public IdGetter<DBUserData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DBUserData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id straight from the entity, so a null object throws here.
     */
    public static final class DBUserDataIdGetter implements IdGetter<DBUserData> {

        @Override
        public long getId(DBUserData object) {
            return object.getId();
        }

    }

}
