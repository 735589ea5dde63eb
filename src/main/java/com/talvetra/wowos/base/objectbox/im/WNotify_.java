/*
 * Describes the WNotify entity to ObjectBox: the static fields hold its table name, entity id,
 * cursor factory, id getter and one Property per stored field, and the EntityInfo methods return
 * those same static values. WNotifyCursor reads the id of each Property here as the slot under
 * which put writes that field, so these numbers control where the values land. __INSTANCE must be
 * declared before the properties, because each one is built with it and static fields initialize
 * in text order. The user relation links a notification to a WowoUserBean through the userId
 * column.
 */
package com.talvetra.wowos.base.objectbox.im;

import com.talvetra.wowos.base.bean.network.WowoUserBean;
import com.talvetra.wowos.base.bean.network.WowoUserBean_;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.RelationInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "WNotify". Can be used for QueryBuilder and for referencing DB names.
 */
public final class WNotify_ implements EntityInfo<WNotify> {

    /**
     * Table name returned by getDbName; it is kept apart from __ENTITY_NAME, although here both
     * hold the same text.
     */
    public static final String __DB_NAME = "WNotify";

    /**
     * Model entity id that getEntityId reports to the store to identify this entity.
     */
    public static final int __ENTITY_ID = 8;

    public static final String __ENTITY_NAME = "WNotify";

    public static final Class<WNotify> __ENTITY_CLASS = WNotify.class;

    public static final CursorFactory<WNotify> __CURSOR_FACTORY = new WNotifyCursor.Factory();

    public static final WNotifyIdGetter __ID_GETTER = new WNotifyIdGetter();

    public static final WNotify_ __INSTANCE = new WNotify_();

    /**
     * Arguments are the owning entity info, the ordinal, the model property id, the Java type and
     * the name; true and "id" mark the id column and give its database name.
     */
    public static final Property<WNotify> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The ordinal (1) and the property id (10) are independent; WNotifyCursor writes type under 10
     * through __ID_type, so the second number is the one that matters when storing.
     */
    public static final Property<WNotify> type = new Property<>(__INSTANCE, 1, 10, int.class, "type");

    public static final Property<WNotify> messageId = new Property<>(__INSTANCE, 2, 17, String.class, "messageId");

    public static final Property<WNotify> from = new Property<>(__INSTANCE, 3, 2, String.class, "from");

    public static final Property<WNotify> fid = new Property<>(__INSTANCE, 4, 3, String.class, "fid");

    public static final Property<WNotify> uuid = new Property<>(__INSTANCE, 5, 15, String.class, "uuid");

    public static final Property<WNotify> authorWid = new Property<>(__INSTANCE, 6, 14, String.class, "authorWid");

    public static final Property<WNotify> cover = new Property<>(__INSTANCE, 7, 4, String.class, "cover");

    public static final Property<WNotify> content = new Property<>(__INSTANCE, 8, 12, String.class, "content");

    public static final Property<WNotify> isVideo = new Property<>(__INSTANCE, 9, 5, boolean.class, "isVideo");

    public static final Property<WNotify> likeCount = new Property<>(__INSTANCE, 10, 6, int.class, "likeCount");

    public static final Property<WNotify> updateTime = new Property<>(__INSTANCE, 11, 13, long.class, "updateTime");

    public static final Property<WNotify> timeStamp = new Property<>(__INSTANCE, 12, 11, long.class, "timeStamp");

    public static final Property<WNotify> gotoString = new Property<>(__INSTANCE, 13, 18, String.class, "gotoString");

    public static final Property<WNotify> isRead = new Property<>(__INSTANCE, 14, 16, boolean.class, "isRead");

    /**
     * Key column of the user relation; the sixth argument true sets it apart from plain fields,
     * and WNotifyCursor fills it from entity.user.getTargetId() rather than from a plain field
     * getter.
     */
    public static final Property<WNotify> userId = new Property<>(__INSTANCE, 15, 9, long.class, "userId", true);

    /**
     * Array index equals each property's ordinal, from id at 0 to userId at 15, so a new property
     * is appended with the next ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<WNotify>[] __ALL_PROPERTIES = new Property[] {
            id,
            type,
            messageId,
            from,
            fid,
            uuid,
            authorWid,
            cover,
            content,
            isVideo,
            likeCount,
            updateTime,
            timeStamp,
            gotoString,
            isRead,
            userId
    };

    public static final Property<WNotify> __ID_PROPERTY = id;

    /**
     * To-one link from a notification to a WowoUserBean: this entity's info, the target's info,
     * the userId key column, and a getter that returns the ToOne field of a given notification,
     * the same field WNotifyCursor.put stores first when needed.
     */
    public static final RelationInfo<WNotify, WowoUserBean> user = new RelationInfo<>(__INSTANCE,
            WowoUserBean_.__INSTANCE,
            userId,
            new ToOneGetter<WNotify>() {
                @Override
                public ToOne<WowoUserBean> getToOne(WNotify entity) {
                    return entity.user;
                }
            }
    );

    /**
     * Returns the static array itself, not a copy, so any change a caller makes to it would be
     * seen by every user of this entity info.
     */
    @Override
    public Property<WNotify>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<WNotify> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<WNotify> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<WNotify> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<WNotify> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the id through the entity's own getter; holding no state, it backs both __ID_GETTER
     * and WNotifyCursor.ID_GETTER.
     */
    public static final class WNotifyIdGetter implements IdGetter<WNotify> {
        @Override
        public long getId(WNotify object) {
            return object.getId();
        }
    }


}
