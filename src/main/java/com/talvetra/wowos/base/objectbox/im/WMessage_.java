/*
 * Describes the WMessage entity to ObjectBox: the static fields hold its database name, entity id,
 * cursor factory, id getter and one Property per stored field, and the instance methods return
 * those same static values through EntityInfo. Each Property also serves as a query handle, for
 * example WMessage_.chatWith in a QueryBuilder condition. Every Property is built with the
 * singleton __INSTANCE, and Java runs static initializers in text order, so __INSTANCE must stay
 * declared above the properties or they would receive null. The feedItem relation links each
 * message to a FeedBean through the feedItemId column.
 */
package com.talvetra.wowos.base.objectbox.im;

import com.talvetra.wowos.base.bean.network.FeedBean;
import com.talvetra.wowos.base.bean.network.FeedBean_;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.RelationInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "WMessage". Can be used for QueryBuilder and for referencing DB names.
 */
public final class WMessage_ implements EntityInfo<WMessage> {

    /**
     * Table name returned by getDbName; it is kept apart from __ENTITY_NAME, although here both
     * hold the same text.
     */
    public static final String __DB_NAME = "WMessage";

    /**
     * Model entity id that getEntityId reports to the store to identify this entity.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "WMessage";

    public static final Class<WMessage> __ENTITY_CLASS = WMessage.class;

    /**
     * The store asks this factory for a WMessageCursor whenever it opens a cursor on WMessage;
     * getCursorFactory hands out this one shared instance.
     */
    public static final CursorFactory<WMessage> __CURSOR_FACTORY = new WMessageCursor.Factory();

    /**
     * Stateless, so this single instance is shared by every caller of getIdGetter.
     */
    public static final WMessageIdGetter __ID_GETTER = new WMessageIdGetter();

    public static final WMessage_ __INSTANCE = new WMessage_();

    /**
     * Arguments are the owning entity info, the ordinal (position in __ALL_PROPERTIES), the model
     * property id, the Java type and the name; the trailing true and "id" mark this as the id
     * column and give its database name.
     */
    public static final Property<WMessage> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<WMessage> messageId = new Property<>(__INSTANCE, 1, 2, String.class, "messageId");

    public static final Property<WMessage> chatWith = new Property<>(__INSTANCE, 2, 3, String.class, "chatWith");

    public static final Property<WMessage> from = new Property<>(__INSTANCE, 3, 4, String.class, "from");

    public static final Property<WMessage> to = new Property<>(__INSTANCE, 4, 5, String.class, "to");

    public static final Property<WMessage> time = new Property<>(__INSTANCE, 5, 6, long.class, "time");

    public static final Property<WMessage> messageType = new Property<>(__INSTANCE, 6, 7, int.class, "messageType");

    public static final Property<WMessage> status = new Property<>(__INSTANCE, 7, 8, int.class, "status");

    public static final Property<WMessage> chatType = new Property<>(__INSTANCE, 8, 9, int.class, "chatType");

    public static final Property<WMessage> content = new Property<>(__INSTANCE, 9, 10, String.class, "content");

    public static final Property<WMessage> notic = new Property<>(__INSTANCE, 10, 11, String.class, "notic");

    public static final Property<WMessage> mediaTime = new Property<>(__INSTANCE, 11, 12, long.class, "mediaTime");

    public static final Property<WMessage> whRatio = new Property<>(__INSTANCE, 12, 13, double.class, "whRatio");

    public static final Property<WMessage> fileUrl = new Property<>(__INSTANCE, 13, 14, String.class, "fileUrl");

    public static final Property<WMessage> thumbUrl = new Property<>(__INSTANCE, 14, 15, String.class, "thumbUrl");

    public static final Property<WMessage> localFile = new Property<>(__INSTANCE, 15, 16, String.class, "localFile");

    public static final Property<WMessage> localMediaPlayed = new Property<>(__INSTANCE, 16, 17, boolean.class, "localMediaPlayed");

    public static final Property<WMessage> extra = new Property<>(__INSTANCE, 17, 18, String.class, "extra");

    public static final Property<WMessage> customArg1 = new Property<>(__INSTANCE, 18, 19, int.class, "customArg1");

    public static final Property<WMessage> customArg2 = new Property<>(__INSTANCE, 19, 20, int.class, "customArg2");

    public static final Property<WMessage> customDataString = new Property<>(__INSTANCE, 20, 21, String.class, "customDataString");

    /**
     * Stored as a raw byte array; the store does not interpret its contents.
     */
    public static final Property<WMessage> customData = new Property<>(__INSTANCE, 21, 22, byte[].class, "customData");

    public static final Property<WMessage> msgId = new Property<>(__INSTANCE, 22, 23, String.class, "msgId");

    public static final Property<WMessage> saveMessageOnServer = new Property<>(__INSTANCE, 23, 24, boolean.class, "saveMessageOnServer");

    public static final Property<WMessage> needSendPush = new Property<>(__INSTANCE, 24, 25, boolean.class, "needSendPush");

    public static final Property<WMessage> remainHistory = new Property<>(__INSTANCE, 25, 26, boolean.class, "remainHistory");

    public static final Property<WMessage> msgAtList = new Property<>(__INSTANCE, 26, 27, String.class, "msgAtList");

    /**
     * Declared with the boxed Integer type, unlike the other int fields, so this value can be
     * null.
     */
    public static final Property<WMessage> atInfo = new Property<>(__INSTANCE, 27, 28, Integer.class, "atInfo");

    /**
     * From here on the ordinal and the property id differ (28 against 31): the ordinal follows
     * declaration order, while the property id is a separate model number, so the two must not be
     * assumed equal.
     */
    public static final Property<WMessage> timeStamp = new Property<>(__INSTANCE, 28, 31, long.class, "timeStamp");

    public static final Property<WMessage> feedId = new Property<>(__INSTANCE, 29, 29, String.class, "feedId");

    public static final Property<WMessage> isMine = new Property<>(__INSTANCE, 30, 30, boolean.class, "isMine");

    public static final Property<WMessage> showTime = new Property<>(__INSTANCE, 31, 34, boolean.class, "showTime");

    public static final Property<WMessage> isFeedFakeMessage = new Property<>(__INSTANCE, 32, 33, boolean.class, "isFeedFakeMessage");

    public static final Property<WMessage> isRead = new Property<>(__INSTANCE, 33, 35, boolean.class, "isRead");

    public static final Property<WMessage> messagdFrom = new Property<>(__INSTANCE, 34, 36, String.class, "messagdFrom");

    public static final Property<WMessage> isVirtual = new Property<>(__INSTANCE, 35, 37, int.class, "isVirtual");

    public static final Property<WMessage> unread = new Property<>(__INSTANCE, 36, 38, boolean.class, "unread");

    public static final Property<WMessage> isShowHead = new Property<>(__INSTANCE, 37, 41, boolean.class, "isShowHead");

    public static final Property<WMessage> actTitle = new Property<>(__INSTANCE, 38, 42, String.class, "actTitle");

    public static final Property<WMessage> flag = new Property<>(__INSTANCE, 39, 43, String.class, "flag");

    public static final Property<WMessage> flagColor = new Property<>(__INSTANCE, 40, 44, String.class, "flagColor");

    public static final Property<WMessage> flagBackgroundColor = new Property<>(__INSTANCE, 41, 45, String.class, "flagBackgroundColor");

    public static final Property<WMessage> fileSizeLong = new Property<>(__INSTANCE, 42, 50, long.class, "fileSizeLong");

    public static final Property<WMessage> isGif = new Property<>(__INSTANCE, 43, 47, boolean.class, "isGif");

    public static final Property<WMessage> isOrigin = new Property<>(__INSTANCE, 44, 48, boolean.class, "isOrigin");

    public static final Property<WMessage> isOriginLoaded = new Property<>(__INSTANCE, 45, 49, boolean.class, "isOriginLoaded");

    /**
     * Holds the target id of the feedItem relation; the sixth argument true, given with no
     * database name, sets this key column apart from plain fields, and feedItem below passes it as
     * its key property.
     */
    public static final Property<WMessage> feedItemId = new Property<>(__INSTANCE, 46, 32, long.class, "feedItemId", true);

    /**
     * Array index equals each property's ordinal, from id at 0 to feedItemId at 46, so a new
     * property is appended with the next ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<WMessage>[] __ALL_PROPERTIES = new Property[] {
        id,
        messageId,
        chatWith,
        from,
        to,
        time,
        messageType,
        status,
        chatType,
        content,
        notic,
        mediaTime,
        whRatio,
        fileUrl,
        thumbUrl,
        localFile,
        localMediaPlayed,
        extra,
        customArg1,
        customArg2,
        customDataString,
        customData,
        msgId,
        saveMessageOnServer,
        needSendPush,
        remainHistory,
        msgAtList,
        atInfo,
        timeStamp,
        feedId,
        isMine,
        showTime,
        isFeedFakeMessage,
        isRead,
        messagdFrom,
        isVirtual,
        unread,
        isShowHead,
        actTitle,
        flag,
        flagColor,
        flagBackgroundColor,
        fileSizeLong,
        isGif,
        isOrigin,
        isOriginLoaded,
        feedItemId
    };

    public static final Property<WMessage> __ID_PROPERTY = id;

    /**
     * To-one link from a message to a FeedBean: this entity's info, the target's info, the
     * feedItemId column that stores the target id, and a getter that returns the ToOne field of a
     * given message so ObjectBox can reach it.
     */
    public static final RelationInfo<WMessage, FeedBean> feedItem = new RelationInfo<WMessage, FeedBean>(__INSTANCE,
        FeedBean_.__INSTANCE,
        feedItemId,
        new ToOneGetter<WMessage>() {
            @Override
            public ToOne<FeedBean> getToOne(WMessage entity) {
                return entity.feedItem;
            }
        }
    );

    /**
     * Returns the static array itself, not a copy, so any change a caller makes to it would be
     * seen by every user of this entity info.
     */
    @Override
    public Property<WMessage>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<WMessage> getIdProperty() {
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
    public Class<WMessage> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<WMessage> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<WMessage> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the id through the entity's own getter; holding no state, it can safely back the
     * shared __ID_GETTER.
     */
    public static final class WMessageIdGetter implements IdGetter<WMessage> {
        @Override
        public long getId(WMessage object) {
            return object.getId();
        }
    }

}
