package com.talvetra.wowos.base.objectbox.bean;

import l.a.c;
import l.a.h_2;
import l.a.k.a;
import l.a.k.b;

/**
 * Static description of DBPublishBean: names, entity id, cursor factory, id getter and the
 * property list.
 */
public final class DBPublishBean_ implements c<DBPublishBean> {

    public static final String __DB_NAME = "DBPublishBean";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "DBPublishBean";

    public static final Class<DBPublishBean> __ENTITY_CLASS = DBPublishBean.class;

    public static final a<DBPublishBean> __CURSOR_FACTORY = new DBPublishBeanCursor.Factory();

    public static final DBPublishBeanIdGetter __ID_GETTER = new DBPublishBeanIdGetter();

    /**
     * Must be initialized before the property fields below, because each one receives it. Static
     * fields initialize top to bottom, so moving this lower would hand them null.
     */
    public static final DBPublishBean_ __INSTANCE = new DBPublishBean_();

    /**
     * The second argument runs 0 to 25 in declaration order, matching the position in
     * __ALL_PROPERTIES. The third does not follow that order: state is 7, location 8, from 13. The
     * cursor's __ID_ constants are read from these objects. Only this property passes the extra
     * true flag and a second name.
     */
    public static final h_2<DBPublishBean> id = new h_2<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    public static final h_2<DBPublishBean> type = new h_2<>(__INSTANCE, 1, 2, Integer.TYPE, "type");

    public static final h_2<DBPublishBean> guids = new h_2<>(__INSTANCE, 2, 3, String.class, "guids");

    public static final h_2<DBPublishBean> localPath = new h_2<>(__INSTANCE, 3, 4, String.class, "localPath");

    public static final h_2<DBPublishBean> feedContents = new h_2<>(__INSTANCE, 4, 5, String.class, "feedContents");

    public static final h_2<DBPublishBean> changeLocalPath = new h_2<>(__INSTANCE, 5, 6, Boolean.TYPE, "changeLocalPath");

    public static final h_2<DBPublishBean> location = new h_2<>(__INSTANCE, 6, 8, String.class, "location");

    public static final h_2<DBPublishBean> from = new h_2<>(__INSTANCE, 7, 13, String.class, "from");

    public static final h_2<DBPublishBean> sid = new h_2<>(__INSTANCE, 8, 9, String.class, "sid");

    public static final h_2<DBPublishBean> siteInfo = new h_2<>(__INSTANCE, 9, 10, String.class, "siteInfo");

    public static final h_2<DBPublishBean> width = new h_2<>(__INSTANCE, 10, 11, Integer.class, "width");

    public static final h_2<DBPublishBean> height = new h_2<>(__INSTANCE, 11, 12, Integer.class, "height");

    public static final h_2<DBPublishBean> actId = new h_2<>(__INSTANCE, 12, 14, String.class, "actId");

    public static final h_2<DBPublishBean> musicId = new h_2<>(__INSTANCE, 13, 15, Integer.TYPE, "musicId");

    /**
     * State's third argument is 7, lower than its neighbours. It is not a typo to renumber.
     */
    public static final h_2<DBPublishBean> state = new h_2<>(__INSTANCE, 14, 7, Integer.TYPE, "state");

    public static final h_2<DBPublishBean> isBlur = new h_2<>(__INSTANCE, 15, 16, Boolean.TYPE, "isBlur");

    public static final h_2<DBPublishBean> url = new h_2<>(__INSTANCE, 16, 17, String.class, "url");

    public static final h_2<DBPublishBean> localMusicPath = new h_2<>(__INSTANCE, 17, 18, String.class, "localMusicPath");

    public static final h_2<DBPublishBean> startTime = new h_2<>(__INSTANCE, 18, 19, Integer.TYPE, "startTime");

    public static final h_2<DBPublishBean> endTime = new h_2<>(__INSTANCE, 19, 20, Integer.TYPE, "endTime");

    public static final h_2<DBPublishBean> duration = new h_2<>(__INSTANCE, 20, 21, Integer.TYPE, "duration");

    public static final h_2<DBPublishBean> author = new h_2<>(__INSTANCE, 21, 22, String.class, "author");

    public static final h_2<DBPublishBean> name = new h_2<>(__INSTANCE, 22, 23, String.class, "name");

    public static final h_2<DBPublishBean> osPercent = new h_2<>(__INSTANCE, 23, 24, Integer.TYPE, "osPercent");

    public static final h_2<DBPublishBean> psPercent = new h_2<>(__INSTANCE, 24, 25, Integer.TYPE, "psPercent");

    public static final h_2<DBPublishBean> isChosenFromLocal = new h_2<>(__INSTANCE, 25, 26, Boolean.TYPE, "isChosenFromLocal");

    /**
     * Declared after every property it lists, because placed earlier it would capture nulls. Keep
     * the order in step with each property's second argument.
     */
    @SuppressWarnings("unchecked")
    public static final h_2<DBPublishBean>[] __ALL_PROPERTIES = new h_2[] {
            id,
            type,
            guids,
            localPath,
            feedContents,
            changeLocalPath,
            location,
            from,
            sid,
            siteInfo,
            width,
            height,
            actId,
            musicId,
            state,
            isBlur,
            url,
            localMusicPath,
            startTime,
            endTime,
            duration,
            author,
            name,
            osPercent,
            psPercent,
            isChosenFromLocal
    };

    /**
     * Same object as id, the one built with the extra flag.
     */
    public static final h_2<DBPublishBean> __ID_PROPERTY = id;

    @Override
    public h_2<DBPublishBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public h_2<DBPublishBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public a<DBPublishBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public b<DBPublishBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<DBPublishBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Used through ID_GETTER by the cursor's getId. It returns whatever the entity's id field
     * holds, including 0 for an unsaved entity.
     */
    public static final class DBPublishBeanIdGetter implements b<DBPublishBean> {
        @Override
        public long getId(DBPublishBean object) {
            return object.getId();
        }
    }

}
