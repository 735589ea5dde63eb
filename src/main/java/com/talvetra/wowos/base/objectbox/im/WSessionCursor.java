/*
 * Writes WSession objects into an ObjectBox store. put first stores the owner user object when its
 * relation asks for it, then hands every property to the native cursor in a fixed series of
 * collect calls. It writes the id returned by the last call back onto the entity and attaches the
 * store to it. The __ID_ constants copy each property's id from WSession_, which also supplies the
 * entity info passed to the Cursor superclass and the id getter. The library builds one of these
 * cursors through Factory for each transaction handle it opens.
 */
package com.talvetra.wowos.base.objectbox.im;

import com.talvetra.wowos.base.bean.network.WowoUserBean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;

public final class WSessionCursor extends Cursor<WSession> {
  /**
   * Each __ID_ constant holds the property id the store uses, not the property's position; for
   * example WSession_.lastReadNotifyId has ordinal 18 but id 24, so __ID_lastReadNotifyId is 24.
   */
  public static final int __ID_chatWith = WSession_.chatWith.id;

  public static final int __ID_chatType = WSession_.chatType.id;

  public static final int __ID_ignoreAlert = WSession_.ignoreAlert.id;

  public static final int __ID_sticky = WSession_.sticky.id;

  public static final int __ID_unreadCount = WSession_.unreadCount.id;

  public static final int __ID_lastMsgType = WSession_.lastMsgType.id;

  public static final int __ID_lastMsgId = WSession_.lastMsgId.id;

  public static final int __ID_lastMsgFr = WSession_.lastMsgFr.id;

  public static final int __ID_lastMsgTo = WSession_.lastMsgTo.id;

  public static final int __ID_lastMsgContent = WSession_.lastMsgContent.id;

  public static final int __ID_lastMsgTime = WSession_.lastMsgTime.id;

  public static final int __ID_lastMsgStatus = WSession_.lastMsgStatus.id;

  public static final int __ID_extra = WSession_.extra.id;

  public static final int __ID_orderId = WSession_.orderId.id;

  public static final int __ID_draft = WSession_.draft.id;

  public static final int __ID_lastMsgArg1 = WSession_.lastMsgArg1.id;

  public static final int __ID_lastMsgArg2 = WSession_.lastMsgArg2.id;

  public static final int __ID_lastReadNotifyId = WSession_.lastReadNotifyId.id;

  public static final int __ID_timeStamp = WSession_.timeStamp.id;

  public static final int __ID_itemType = WSession_.itemType.id;

  public static final int __ID_subType = WSession_.subType.id;

  public static final int __ID_lv = WSession_.lv.id;

  public static final int __ID_contentByteArray = WSession_.contentByteArray.id;

  public static final int __ID_lastShowTime = WSession_.lastShowTime.id;

  public static final int __ID_lastNotifyId = WSession_.lastNotifyId.id;

  public static final int __ID_lastFid = WSession_.lastFid.id;

  public static final int __ID_lastFeedId = WSession_.lastFeedId.id;

  public static final int __ID_text = WSession_.text.id;

  public static final int __ID_isReplyFollow = WSession_.isReplyFollow.id;

  public static final int __ID_updateFollowTime = WSession_.updateFollowTime.id;

  public static final int __ID_lastRemindAddFriendTime = WSession_.lastRemindAddFriendTime.id;

  public static final int __ID_ownerId = WSession_.ownerId.id;

  /**
   * WSession_.__CURSOR_FACTORY holds the single instance of this factory, and the library calls
   * createCursor with the native cursor handle for a transaction.
   */
  public static final class Factory implements CursorFactory<WSession> {
    @Override
    public Cursor<WSession> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new WSessionCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  public static final WSession_.WSessionIdGetter ID_GETTER = WSession_.__ID_GETTER;

  /**
   * Passing WSession_.__INSTANCE gives the superclass the entity's property list and relation
   * details.
   */
  public WSessionCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, WSession_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(WSession entity) {
    // Reads the id through the shared getter; the value is 0 until the entity has been put.
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(WSession entity) {
    // Cascade puts
    {
      // The owner target is put first so that owner.getTargetId(), read in the final collect call,
      // already holds the stored user's id.
      ToOne<WowoUserBean> _to = entity.owner;
      if (_to != null && _to.internalRequiresPutTarget()) {
        Cursor<WowoUserBean> targetCursor = this.getRelationTargetCursor(WowoUserBean.class);
        try {
          _to.internalPutTarget(targetCursor);
        } finally {
          // Closing in finally releases the target cursor even when the cascaded put throws.
          targetCursor.close();
        }
      }
    }
    String chatWith = entity.getChatWith();
    // A null string gets property id 0, and the native side skips slots with id 0, so that
    // property is not written for this object.
    int __id1 = chatWith != null ? __ID_chatWith : 0;
    String lastMsgId = entity.getLastMsgId();
    int __id8 = lastMsgId != null ? __ID_lastMsgId : 0;
    String lastMsgFr = entity.getLastMsgFr();
    int __id9 = lastMsgFr != null ? __ID_lastMsgFr : 0;
    String lastMsgTo = entity.getLastMsgTo();
    int __id10 = lastMsgTo != null ? __ID_lastMsgTo : 0;
    byte[] contentByteArray = entity.getContentByteArray();
    int __id23 = contentByteArray != null ? __ID_contentByteArray : 0;

    // Flag 1 starts the property batch for this object; this call fills four string slots and one
    // byte-array slot, and its two spare byte-array slots are passed as 0 and null.
    collect430000(cursor, 0, 1, __id1, chatWith, __id8, lastMsgId, __id9, lastMsgFr, __id10, lastMsgTo, __id23, contentByteArray, 0, null, 0, null);

    String lastMsgContent = entity.getLastMsgContent();
    int __id11 = lastMsgContent != null ? __ID_lastMsgContent : 0;
    String extra = entity.getExtra();
    int __id14 = extra != null ? __ID_extra : 0;
    String draft = entity.getDraft();
    int __id16 = draft != null ? __ID_draft : 0;
    String lastFid = entity.getLastFid();
    int __id30 = lastFid != null ? __ID_lastFid : 0;

    // Flag 0 continues the same batch with four more strings and no id or completion.
    collect400000(cursor, 0, 0, __id11, lastMsgContent, __id14, extra, __id16, draft, __id30, lastFid);

    String text = entity.getText();
    int __id32 = text != null ? __ID_text : 0;

    // Each collect313311 call has three string slots, one byte-array slot, three long slots, three
    // int slots, one float slot and one double slot; here only text plus three longs and three
    // ints are used.
    collect313311(cursor, 0, 0, __id32, text, 0, null, 0, null, 0, null, __ID_lastMsgTime, entity.getLastMsgTime(), __ID_orderId, entity.getOrderId(), __ID_lastReadNotifyId, entity.getLastReadNotifyId(), __ID_chatType, entity.getChatType(), __ID_unreadCount, entity.getUnreadCount(), __ID_lastMsgType, entity.getLastMsgType(), 0, 0, 0, 0);
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_timeStamp, entity.getTimeStamp(), __ID_lastShowTime, entity.getLastShowTime(), __ID_lastNotifyId, entity.getLastNotifyId(), __ID_lastMsgStatus, entity.getLastMsgStatus(), __ID_lastMsgArg1, entity.getLastMsgArg1(), __ID_lastMsgArg2, entity.getLastMsgArg2(), 0, 0, 0, 0);
    // The eighteen numeric properties are spread over three calls because each call takes only
    // three longs and three ints.
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_lastFeedId, entity.getLastFeedId(), __ID_updateFollowTime, entity.getUpdateFollowTime(), __ID_lastRemindAddFriendTime, entity.getLastRemindAddFriendTime(), __ID_itemType, entity.getItemType(), __ID_subType, entity.getSubType(), __ID_lv, entity.getLv(), 0, 0, 0, 0);
    // Flag 2 completes the batch and the entity's id is passed as the key, so the call returns the
    // stored id: a new one when the entity's id is 0, the same one otherwise. Booleans go in as 1
    // or 0, and isReplyFollow, an int, fills a long slot.
    long __assignedId2 = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, __ID_ownerId, entity.owner.getTargetId(), __ID_isReplyFollow, entity.isReplyFollow(), __ID_ignoreAlert, entity.getIgnoreAlert() ? 1L : 0L, __ID_sticky, entity.getSticky() ? 1 : 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // Writing the id back means a later put of this object updates the same record.
    entity.setId(__assignedId2);

    attachEntity(entity);
    return __assignedId2;
  }

  private void attachEntity(WSession entity) {
    // The entity keeps the store so its owner relation can load the target user later.
    entity.__boxStore = boxStoreForEntities;
  }
}
