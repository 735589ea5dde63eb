/*
 * Describes the DBPublishBean entity to ObjectBox: its entity id and name, its class, one Property
 * per stored field, which field is the id, and the cursor factory and id getter the store uses.
 * Each Property records an ordinal, which is its position in __ALL_PROPERTIES, and a separate
 * model id. DBPublishBeanCursor copies the model ids into its __ID_ constants for writing. The two
 * numbers differ for several fields, so code that needs a property id must read .id rather than
 * count positions. All members are static constants, and the overridden getters simply return
 * them.
 */
package com.talvetra.wowos.base.objectbox.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DBPublishBean_ implements EntityInfo<DBPublishBean> {

    public static final String __DB_NAME = "DBPublishBean";

    /**
     * Identifies this entity within the store's model.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "DBPublishBean";

    public static final Class<DBPublishBean> __ENTITY_CLASS = DBPublishBean.class;

    /**
     * Built once here and returned by getCursorFactory.
     */
    public static final CursorFactory<DBPublishBean> __CURSOR_FACTORY = new DBPublishBeanCursor.Factory();

    public static final DBPublishBeanIdGetter __ID_GETTER = new DBPublishBeanIdGetter();

    /**
     * Must stay above the Property fields. Static fields initialize in textual order, and each
     * Property takes __INSTANCE, which would still be null if it were declared later.
     */
    public static final DBPublishBean_ __INSTANCE = new DBPublishBean_();

    /**
     * The arguments are entity info, ordinal 0, property id 1, type and name; the trailing true
     * and "id" mark this as the id property, stored under the name id.
     */
    public static final Property<DBPublishBean> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    /**
     * Integer.TYPE is primitive int, so type always has a value. By contrast, width and height use
     * Integer.class and may be null.
     */
    public static final Property<DBPublishBean> type = new Property<>(__INSTANCE, 1, 2, Integer.TYPE, "type");

    public static final Property<DBPublishBean> guids = new Property<>(__INSTANCE, 2, 3, String.class, "guids");

    public static final Property<DBPublishBean> localPath = new Property<>(__INSTANCE, 3, 4, String.class, "localPath");

    public static final Property<DBPublishBean> feedContents = new Property<>(__INSTANCE, 4, 5, String.class, "feedContents");

    public static final Property<DBPublishBean> changeLocalPath = new Property<>(__INSTANCE, 5, 6, Boolean.TYPE, "changeLocalPath");

    /**
     * Ordinal 6 but id 8. From here on ordinals and ids diverge: from is ordinal 7 with id 13, and
     * state is ordinal 14 with id 7.
     */
    public static final Property<DBPublishBean> location = new Property<>(__INSTANCE, 6, 8, String.class, "location");

    public static final Property<DBPublishBean> from = new Property<>(__INSTANCE, 7, 13, String.class, "from");

    public static final Property<DBPublishBean> sid = new Property<>(__INSTANCE, 8, 9, String.class, "sid");

    public static final Property<DBPublishBean> siteInfo = new Property<>(__INSTANCE, 9, 10, String.class, "siteInfo");

    /**
     * Integer.class makes width a nullable field; when it is null, the cursor writes id 0 and
     * stores nothing.
     */
    public static final Property<DBPublishBean> width = new Property<>(__INSTANCE, 10, 11, Integer.class, "width");

    public static final Property<DBPublishBean> height = new Property<>(__INSTANCE, 11, 12, Integer.class, "height");

    public static final Property<DBPublishBean> actId = new Property<>(__INSTANCE, 12, 14, String.class, "actId");

    public static final Property<DBPublishBean> musicId = new Property<>(__INSTANCE, 13, 15, Integer.TYPE, "musicId");

    /**
     * The low id 7 with a high ordinal is why the cursor relies on .id for slot ids.
     */
    public static final Property<DBPublishBean> state = new Property<>(__INSTANCE, 14, 7, Integer.TYPE, "state");

    public static final Property<DBPublishBean> isBlur = new Property<>(__INSTANCE, 15, 16, Boolean.TYPE, "isBlur");

    public static final Property<DBPublishBean> url = new Property<>(__INSTANCE, 16, 17, String.class, "url");

    public static final Property<DBPublishBean> localMusicPath = new Property<>(__INSTANCE, 17, 18, String.class, "localMusicPath");

    public static final Property<DBPublishBean> startTime = new Property<>(__INSTANCE, 18, 19, Integer.TYPE, "startTime");

    public static final Property<DBPublishBean> endTime = new Property<>(__INSTANCE, 19, 20, Integer.TYPE, "endTime");

    public static final Property<DBPublishBean> duration = new Property<>(__INSTANCE, 20, 21, Integer.TYPE, "duration");

    public static final Property<DBPublishBean> author = new Property<>(__INSTANCE, 21, 22, String.class, "author");

    public static final Property<DBPublishBean> name = new Property<>(__INSTANCE, 22, 23, String.class, "name");

    public static final Property<DBPublishBean> osPercent = new Property<>(__INSTANCE, 23, 24, Integer.TYPE, "osPercent");

    public static final Property<DBPublishBean> psPercent = new Property<>(__INSTANCE, 24, 25, Integer.TYPE, "psPercent");

    public static final Property<DBPublishBean> isChosenFromLocal = new Property<>(__INSTANCE, 25, 26, Boolean.TYPE, "isChosenFromLocal");

    /**
     * Listed in ordinal order, so each property's ordinal equals its index in this array.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DBPublishBean>[] __ALL_PROPERTIES = new Property[] {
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
     * Same object as id; getIdProperty returns it.
     */
    public static final Property<DBPublishBean> __ID_PROPERTY = id;

    @Override
    public Property<DBPublishBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<DBPublishBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<DBPublishBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<DBPublishBean> getIdGetter() {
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
     * Reads the id straight from the entity; DBPublishBeanCursor.getId delegates here through
     * ID_GETTER.
     */
    public static final class DBPublishBeanIdGetter implements IdGetter<DBPublishBean> {
        @Override
        public long getId(DBPublishBean object) {
            return object.getId();
        }
    }

}
