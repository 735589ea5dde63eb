/*
 * Describes the WSession entity to ObjectBox: its name and entity id, its 33 stored properties,
 * its id property, its to-one relation to WowoUserBean, and its cursor factory and id getter. The
 * library reads these through the EntityInfo getters near the bottom, while WSessionCursor reads
 * the static Property fields directly to get property ids. Queries and relations refer to the
 * entity through the static Property and RelationInfo fields.
 */
package com.talvetra.wowos.base.objectbox.im;

import com.talvetra.wowos.base.bean.network.WowoUserBean;
import com.talvetra.wowos.base.bean.network.WowoUserBean_;

import io.objectbox.relation.ToOne;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;

public final class WSession_ implements EntityInfo<WSession> {
  public static final String __DB_NAME = "WSession";

  /**
   * Entity id 5 identifies this entity type in the store's model; the entity name and the stored
   * name are both "WSession".
   */
  public static final int __ENTITY_ID = 5;

  public static final String __ENTITY_NAME = "WSession";

  public static final Class<WSession> __ENTITY_CLASS = WSession.class;

  /**
   * One factory and one id getter are shared by every cursor and every caller of the getters
   * below.
   */
  public static final CursorFactory<WSession> __CURSOR_FACTORY = new WSessionCursor.Factory();

  public static final WSessionIdGetter __ID_GETTER = new WSessionIdGetter();

  /**
   * __INSTANCE has to be declared before the property fields because static fields initialize in
   * textual order, and a property declared above it would receive null as its entity.
   */
  public static final WSession_ __INSTANCE = new WSession_();

  /**
   * Arguments are entity info, ordinal, property id, Java type and name; for id the extra true
   * marks it as the id property, and its stored name is "id".
   */
  public static final Property<WSession> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<WSession> chatWith = new Property<>(__INSTANCE, 1, 2, String.class, "chatWith");

  public static final Property<WSession> chatType = new Property<>(__INSTANCE, 2, 3, int.class, "chatType");

  public static final Property<WSession> ignoreAlert = new Property<>(__INSTANCE, 3, 4, boolean.class, "ignoreAlert");

  public static final Property<WSession> sticky = new Property<>(__INSTANCE, 4, 5, boolean.class, "sticky");

  public static final Property<WSession> unreadCount = new Property<>(__INSTANCE, 5, 6, int.class, "unreadCount");

  public static final Property<WSession> lastMsgType = new Property<>(__INSTANCE, 6, 7, int.class, "lastMsgType");

  public static final Property<WSession> lastMsgId = new Property<>(__INSTANCE, 7, 8, String.class, "lastMsgId");

  public static final Property<WSession> lastMsgFr = new Property<>(__INSTANCE, 8, 9, String.class, "lastMsgFr");

  public static final Property<WSession> lastMsgTo = new Property<>(__INSTANCE, 9, 10, String.class, "lastMsgTo");

  public static final Property<WSession> lastMsgContent = new Property<>(__INSTANCE, 10, 11, String.class, "lastMsgContent");

  public static final Property<WSession> lastMsgTime = new Property<>(__INSTANCE, 11, 12, long.class, "lastMsgTime");

  public static final Property<WSession> lastMsgStatus = new Property<>(__INSTANCE, 12, 13, int.class, "lastMsgStatus");

  public static final Property<WSession> extra = new Property<>(__INSTANCE, 13, 14, String.class, "extra");

  public static final Property<WSession> orderId = new Property<>(__INSTANCE, 14, 15, long.class, "orderId");

  public static final Property<WSession> draft = new Property<>(__INSTANCE, 15, 16, String.class, "draft");

  public static final Property<WSession> lastMsgArg1 = new Property<>(__INSTANCE, 16, 17, int.class, "lastMsgArg1");

  public static final Property<WSession> lastMsgArg2 = new Property<>(__INSTANCE, 17, 18, int.class, "lastMsgArg2");

  /**
   * The ordinal follows declaration order while the second number is the id used in stored data,
   * so the two differ from here on (18 against 24); WSessionCursor sends the id, not the ordinal.
   */
  public static final Property<WSession> lastReadNotifyId = new Property<>(__INSTANCE, 18, 24, long.class, "lastReadNotifyId");

  public static final Property<WSession> timeStamp = new Property<>(__INSTANCE, 19, 20, long.class, "timeStamp");

  public static final Property<WSession> itemType = new Property<>(__INSTANCE, 20, 21, int.class, "itemType");

  public static final Property<WSession> subType = new Property<>(__INSTANCE, 21, 27, int.class, "subType");

  public static final Property<WSession> lv = new Property<>(__INSTANCE, 22, 28, int.class, "lv");

  public static final Property<WSession> contentByteArray = new Property<>(__INSTANCE, 23, 22, byte[].class, "contentByteArray");

  public static final Property<WSession> lastShowTime = new Property<>(__INSTANCE, 24, 26, long.class, "lastShowTime");

  public static final Property<WSession> lastNotifyId = new Property<>(__INSTANCE, 25, 23, long.class, "lastNotifyId");

  public static final Property<WSession> lastFid = new Property<>(__INSTANCE, 26, 29, String.class, "lastFid");

  public static final Property<WSession> lastFeedId = new Property<>(__INSTANCE, 27, 30, long.class, "lastFeedId");

  public static final Property<WSession> text = new Property<>(__INSTANCE, 28, 31, String.class, "text");

  public static final Property<WSession> isReplyFollow = new Property<>(__INSTANCE, 29, 32, int.class, "isReplyFollow");

  public static final Property<WSession> updateFollowTime = new Property<>(__INSTANCE, 30, 33, long.class, "updateFollowTime");

  public static final Property<WSession> lastRemindAddFriendTime = new Property<>(__INSTANCE, 31, 25, long.class, "lastRemindAddFriendTime");

  /**
   * The owner relation below is keyed on this property, and WSessionCursor.put writes
   * entity.owner.getTargetId() into it.
   */
  public static final Property<WSession> ownerId = new Property<>(__INSTANCE, 32, 19, long.class, "ownerId", true);

  /**
   * Array order must match the ordinals 0 to 32, so each property sits at the index given as its
   * ordinal.
   */
  @SuppressWarnings("unchecked")
  public static final Property<WSession>[] __ALL_PROPERTIES = new Property[] {
    id,
    chatWith,
    chatType,
    ignoreAlert,
    sticky,
    unreadCount,
    lastMsgType,
    lastMsgId,
    lastMsgFr,
    lastMsgTo,
    lastMsgContent,
    lastMsgTime,
    lastMsgStatus,
    extra,
    orderId,
    draft,
    lastMsgArg1,
    lastMsgArg2,
    lastReadNotifyId,
    timeStamp,
    itemType,
    subType,
    lv,
    contentByteArray,
    lastShowTime,
    lastNotifyId,
    lastFid,
    lastFeedId,
    text,
    isReplyFollow,
    updateFollowTime,
    lastRemindAddFriendTime,
    ownerId
  };

  /**
   * getIdProperty returns this field, which is the same object as id.
   */
  public static final Property<WSession> __ID_PROPERTY = id;

  /**
   * Links WSession to WowoUserBean through the ownerId property; the getter gives the library each
   * entity's owner ToOne so it can read and set the target.
   */
  public static final RelationInfo<WSession, WowoUserBean> owner = new RelationInfo<WSession, WowoUserBean>(__INSTANCE,
      WowoUserBean_.__INSTANCE, WSession_.ownerId, new ToOneGetter<WSession>() {
        @Override
        public ToOne<WowoUserBean> getToOne(WSession entity) {
          return entity.owner;
        }
      });

  @Override
  public Property<WSession>[] getAllProperties() {
    // Returns the same shared array on every call rather than a copy.
    return __ALL_PROPERTIES;
  }

  @Override
  public CursorFactory<WSession> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<WSession> getEntityClass() {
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

  @Override
  public IdGetter<WSession> getIdGetter() {
    // WSessionCursor.getId also goes through this same getter instance, by way of its ID_GETTER
    // alias.
    return __ID_GETTER;
  }

  public Property<WSession> getIdProperty() {
    return __ID_PROPERTY;
  }

  /**
   * Reads the id straight from the entity, so it reports 0 for an object that has not yet been
   * put.
   */
  public static final class WSessionIdGetter implements IdGetter<WSession> {
    @Override
    public long getId(WSession object) {
      return object.getId();
    }
  }
}
