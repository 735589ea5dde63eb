/*
 * Writes WMessage objects into the ObjectBox store. put first stores a pending FeedBean target of
 * the feedItem relation. It then streams the message's properties to the native cursor in a fixed
 * series of collect calls. The first call carries flag 1 to open the record, the middle calls
 * carry flag 0, and the last carries flag 2 with the entity's id to close the record and return
 * the assigned id. That id is written back into the entity, which is then bound to the store, and
 * Factory builds one cursor per transaction.
 */
package com.talvetra.wowos.base.objectbox.im;

import com.talvetra.wowos.base.bean.network.FeedBean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;

public final class WMessageCursor extends Cursor<WMessage> {

    public final static WMessage_.WMessageIdGetter ID_GETTER = WMessage_.__ID_GETTER;

    /**
     * Each constant is a property id cached from WMessage_. Passing it to a collect call writes
     * that property, while passing 0 in its place leaves the slot unused.
     */
    public final static int __ID_messageId = WMessage_.messageId.id;

    public final static int __ID_chatWith = WMessage_.chatWith.id;

    public final static int __ID_from = WMessage_.from.id;

    public final static int __ID_to = WMessage_.to.id;

    public final static int __ID_time = WMessage_.time.id;

    public final static int __ID_messageType = WMessage_.messageType.id;

    public final static int __ID_status = WMessage_.status.id;

    public final static int __ID_chatType = WMessage_.chatType.id;

    public final static int __ID_content = WMessage_.content.id;

    public final static int __ID_notic = WMessage_.notic.id;

    public final static int __ID_mediaTime = WMessage_.mediaTime.id;

    public final static int __ID_whRatio = WMessage_.whRatio.id;

    public final static int __ID_fileUrl = WMessage_.fileUrl.id;

    public final static int __ID_thumbUrl = WMessage_.thumbUrl.id;

    public final static int __ID_localFile = WMessage_.localFile.id;

    public final static int __ID_localMediaPlayed = WMessage_.localMediaPlayed.id;

    public final static int __ID_extra = WMessage_.extra.id;

    public final static int __ID_customArg1 = WMessage_.customArg1.id;

    public final static int __ID_customArg2 = WMessage_.customArg2.id;

    public final static int __ID_customDataString = WMessage_.customDataString.id;

    public final static int __ID_customData = WMessage_.customData.id;

    public final static int __ID_msgId = WMessage_.msgId.id;

    public final static int __ID_saveMessageOnServer = WMessage_.saveMessageOnServer.id;

    public final static int __ID_needSendPush = WMessage_.needSendPush.id;

    public final static int __ID_remainHistory = WMessage_.remainHistory.id;

    public final static int __ID_msgAtList = WMessage_.msgAtList.id;

    public final static int __ID_atInfo = WMessage_.atInfo.id;

    public final static int __ID_timeStamp = WMessage_.timeStamp.id;

    public final static int __ID_feedId = WMessage_.feedId.id;

    public final static int __ID_isMine = WMessage_.isMine.id;

    public final static int __ID_showTime = WMessage_.showTime.id;

    public final static int __ID_isFeedFakeMessage = WMessage_.isFeedFakeMessage.id;

    public final static int __ID_isRead = WMessage_.isRead.id;

    public final static int __ID_messagdFrom = WMessage_.messagdFrom.id;

    public final static int __ID_isVirtual = WMessage_.isVirtual.id;

    public final static int __ID_unread = WMessage_.unread.id;

    public final static int __ID_isShowHead = WMessage_.isShowHead.id;

    public final static int __ID_actTitle = WMessage_.actTitle.id;

    public final static int __ID_flag = WMessage_.flag.id;

    public final static int __ID_flagColor = WMessage_.flagColor.id;

    public final static int __ID_flagBackgroundColor = WMessage_.flagBackgroundColor.id;

    public final static int __ID_fileSizeLong = WMessage_.fileSizeLong.id;

    public final static int __ID_isGif = WMessage_.isGif.id;

    public final static int __ID_isOrigin = WMessage_.isOrigin.id;

    public final static int __ID_isOriginLoaded = WMessage_.isOriginLoaded.id;

    public final static int __ID_feedItemId = WMessage_.feedItemId.id;


    /**
     * Ties the native cursor handle inside tx to the WMessage_ metadata; Factory below creates the
     * instances.
     */
    public WMessageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WMessage_.__INSTANCE, boxStore);
    }

    /**
     * Gives the entity the store this cursor serves, so its relations can reach that store after
     * the put.
     */
    private void attachEntity(WMessage entity) {
        entity.__boxStore = this.boxStoreForEntities;
    }

    @Override
    public final long getId(WMessage entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public final long put(WMessage entity) {
        // A new or changed FeedBean target has to be stored before this record, because the record
        // keeps only the target's id, which feedItem.getTargetId() reads further down.
        ToOne<FeedBean> feedItem = entity.feedItem;
        if (feedItem != null && feedItem.internalRequiresPutTarget()) {
            Cursor<FeedBean> targetCursor = getRelationTargetCursor(FeedBean.class);
            try {
                feedItem.internalPutTarget(targetCursor);
            } finally {
                // Closing in finally releases the target cursor even if putting the target throws.
                targetCursor.close();
            }
        }

        String messageId = entity.getMessageId();
        // A null value maps to property id 0, so the collect call skips that slot and leaves the
        // property unset instead of writing a null string.
        int __id2 = messageId != null ? __ID_messageId : 0;
        String chatWith = entity.getChatWith();
        int __id3 = chatWith != null ? __ID_chatWith : 0;
        String from = entity.getFrom();
        int __id4 = from != null ? __ID_from : 0;
        String to = entity.getTo();
        int __id5 = to != null ? __ID_to : 0;
        byte[] customData = entity.getCustomData();
        int __id15 = customData != null ? __ID_customData : 0;

        // Flag 1 opens the record. The id argument is 0 here because the real id goes only with
        // the closing call. The trailing 0/null pairs fill byte-array slots that have nothing to
        // write.
        Cursor.collect430000(cursor, 0, 1, __id2, messageId, __id3, chatWith, __id4, from, __id5, to, __id15, customData, 0, null, 0, null);

        String content = entity.getContent();
        int __id9 = content != null ? __ID_content : 0;
        String notic = entity.getNotic();
        int __id10 = notic != null ? __ID_notic : 0;
        String fileUrl = entity.getFileUrl();
        int __id12 = fileUrl != null ? __ID_fileUrl : 0;
        String thumbUrl = entity.getThumbUrl();
        int __id13 = thumbUrl != null ? __ID_thumbUrl : 0;
        String localFile = entity.getLocalFile();
        int __id14 = localFile != null ? __ID_localFile : 0;
        String extra = entity.getExtra();
        int __id16 = extra != null ? __ID_extra : 0;
        String customDataString = entity.getCustomDataString();
        int __id17 = customDataString != null ? __ID_customDataString : 0;
        String msgId = entity.getMsgId();
        int __id18 = msgId != null ? __ID_msgId : 0;

        // Flag 0 adds to the open record without starting or finishing it. Strings go four per
        // call, so the eight strings gathered above need two calls.
        Cursor.collect400000(cursor, 0, 0, __id9, content, __id10, notic, __id12, fileUrl, __id13, thumbUrl);
        Cursor.collect400000(cursor, 0, 0, __id14, localFile, __id16, extra, __id17, customDataString, __id18, msgId);

        String msgAtList = entity.getMsgAtList();
        int __id21 = msgAtList != null ? __ID_msgAtList : 0;
        String feedId = entity.getFeedId();
        int __id25 = feedId != null ? __ID_feedId : 0;
        String messagdFrom = entity.getMessagdFrom();
        int __id28 = messagdFrom != null ? __ID_messagdFrom : 0;
        String actTitle = entity.getActTitle();
        int __id37 = actTitle != null ? __ID_actTitle : 0;
        String flag = entity.getFlag();
        int __id38 = flag != null ? __ID_flag : 0;
        String flagColor = entity.getFlagColor();
        int __id39 = flagColor != null ? __ID_flagColor : 0;
        String flagBackgroundColor = entity.getFlagBackgroundColor();
        int __id40 = flagBackgroundColor != null ? __ID_flagBackgroundColor : 0;

        Cursor.collect400000(cursor, 0, 0, __id21, msgAtList, __id25, feedId, __id28, messagdFrom, __id37, actTitle);

        // The three flag strings share this call with the time and type values. The fourth string
        // slot is left empty as 0/null, and whRatio takes the last numeric slot.
        Cursor.collect313311(cursor, 0, 0, __id38, flag, __id39, flagColor, __id40, flagBackgroundColor, 0, null,
                __ID_time, entity.getTime(), __ID_mediaTime, entity.getMediaTime(), __ID_timeStamp, entity.getTimeStamp(), __ID_messageType, entity.getMessageType(), __ID_status, entity.getStatus(), __ID_chatType, entity.getChatType(),
                0, 0, __ID_whRatio, entity.getWhRatio());

        // atInfo is nullable. When it is null, both its id and the value passed become 0, which
        // skips the property and avoids unboxing null.
        Integer atInfo = entity.getAtInfo();
        int __id32 = atInfo != null ? __ID_atInfo : 0;

        // getTargetId() is read after the target put above, so a FeedBean stored just now already
        // carries its assigned id here.
        Cursor.collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __ID_fileSizeLong, entity.getFileSizeLong(), __ID_feedItemId, entity.feedItem.getTargetId(), __ID_customArg1, entity.getCustomArg1(), __ID_customArg2, entity.getCustomArg2(), __id32, __id32 != 0 ? atInfo : 0, __ID_isVirtual, entity.isVirtual(),
                0, 0, 0, 0);
        // Booleans are written as 1 or 0 in numeric slots.
        Cursor.collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __ID_localMediaPlayed, entity.getLocalMediaPlayed() ? 1 : 0, __ID_saveMessageOnServer, entity.getSaveMessageOnServer() ? 1 : 0, __ID_needSendPush, entity.getNeedSendPush() ? 1 : 0, __ID_remainHistory, entity.getRemainHistory() ? 1 : 0, __ID_isMine, entity.isMine() ? 1 : 0, __ID_showTime, entity.getShowTime() ? 1 : 0,
                0, 0, 0, 0);
        Cursor.collect004000(cursor, 0, 0, __ID_isFeedFakeMessage, entity.isFeedFakeMessage() ? 1 : 0, __ID_isRead, entity.isRead() ? 1 : 0, __ID_unread, entity.getUnread() ? 1 : 0, __ID_isShowHead, entity.isShowHead() ? 1 : 0);
        // Flag 2 closes the record with the entity's current id. ObjectBox treats id 0 as a new
        // object and allocates an id; any other id overwrites that record. For example, a new
        // message with id 0 might come back as 7, and setId stores 7 so a later put updates record
        // 7 instead of inserting again.
        long __assignedId = Cursor.collect004000(cursor, entity.getId(), 2, __ID_isGif, entity.isGif() ? 1 : 0, __ID_isOrigin, entity.isOrigin() ? 1 : 0, __ID_isOriginLoaded, entity.isOriginLoaded() ? 1 : 0, 0, 0);
        entity.setId(__assignedId);

        attachEntity(entity);
        return __assignedId;
    }
    /**
     * ObjectBox calls createCursor for each transaction that needs a WMessage cursor, the same way
     * DBUserData_ supplies DBUserDataCursor.Factory.
     */
    public static final class Factory implements CursorFactory<WMessage> {
        @Override
        public Cursor<WMessage> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new WMessageCursor(tx, cursor, boxStore);
        }
    }
}
