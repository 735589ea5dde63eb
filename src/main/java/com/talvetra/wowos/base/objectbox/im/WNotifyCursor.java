/*
 * Writes WNotify entities into the store through ObjectBox's native collect calls. WNotify_
 * supplies the property ids cached in the __ID_ constants and creates this class through its
 * Factory. put first stores a pending related user so that its id is known, then sends the fields
 * in batches; the last batch returns the id the entity keeps. After a put, the entity also holds a
 * reference to the store that wrote it.
 */
package com.talvetra.wowos.base.objectbox.im;

import com.talvetra.wowos.base.bean.network.WowoUserBean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor implementation for "WNotify".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class WNotifyCursor extends Cursor<WNotify> {

    /**
     * Internal stateless getter to get the ID of an entity.
     * Should not be used directly.
     */
    public static final WNotify_.WNotifyIdGetter ID_GETTER = WNotify_.__ID_GETTER;

    /**
     * These are the model property ids, not ordinals: for example __ID_userId is 9, although
     * userId is the sixteenth property, at ordinal 15.
     */
    public static final int __ID_type = WNotify_.type.id;
    public static final int __ID_messageId = WNotify_.messageId.id;
    public static final int __ID_from = WNotify_.from.id;
    public static final int __ID_fid = WNotify_.fid.id;
    public static final int __ID_uuid = WNotify_.uuid.id;
    public static final int __ID_authorWid = WNotify_.authorWid.id;
    public static final int __ID_cover = WNotify_.cover.id;
    public static final int __ID_content = WNotify_.content.id;
    public static final int __ID_isVideo = WNotify_.isVideo.id;
    public static final int __ID_likeCount = WNotify_.likeCount.id;
    public static final int __ID_updateTime = WNotify_.updateTime.id;
    public static final int __ID_timeStamp = WNotify_.timeStamp.id;
    public static final int __ID_gotoString = WNotify_.gotoString.id;
    public static final int __ID_isRead = WNotify_.isRead.id;
    public static final int __ID_userId = WNotify_.userId.id;

    @SuppressWarnings("unchecked")
    public WNotifyCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WNotify_.__INSTANCE, boxStore);
    }

    /**
     * Gives the entity a reference to the store that put it, kept on the entity after put returns.
     */
    private void attachEntity(WNotify entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(WNotify entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(WNotify entity) {
        ToOne<WowoUserBean> user = entity.user;
        // When the ToOne holds a target that still has to be stored, it is put first so that the
        // target id read further down is real; the finally block closes the target cursor even if
        // that put throws.
        if (user != null && user.internalRequiresPutTarget()) {
            Cursor<WowoUserBean> targetCursor = getRelationTargetCursor(WowoUserBean.class);
            try {
                user.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String messageId = entity.getMessageId();
        // A null string gets slot id 0, which tells collect to skip that slot, so no value is
        // written for the field.
        int __id2 = messageId != null ? __ID_messageId : 0;
        String from = entity.getFrom();
        int __id3 = from != null ? __ID_from : 0;
        String fid = entity.getFid();
        int __id4 = fid != null ? __ID_fid : 0;
        String uuid = entity.getUuid();
        int __id16 = uuid != null ? __ID_uuid : 0;
        String authorWid = entity.getAuthorWid();
        int __id15 = authorWid != null ? __ID_authorWid : 0;
        String cover = entity.getCover();
        int __id5 = cover != null ? __ID_cover : 0;
        String content = entity.getContent();
        int __id13 = content != null ? __ID_content : 0;
        String gotoString = entity.getGotoString();
        int __id19 = gotoString != null ? __ID_gotoString : 0;

        // Flag 1 marks the first collect of this put, the middle calls pass 0 and the closing call
        // passes 2, so the order of these calls must not change.
        collect400000(cursor, 0, 1,
                __id2, messageId, __id3, from, __id4, fid, __id16, uuid);
        collect400000(cursor, 0, 0,
                __id15, authorWid, __id5, cover, __id13, content, __id19, gotoString);
        // The string and byte-array slots are unused here and passed as 0 and null; next come
        // three longs (the user's target id among them), then three ints with the boolean sent as
        // 1 or 0, and finally unused float and double slots.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_updateTime, entity.getUpdateTime(), __ID_timeStamp, entity.getTimeStamp(), __ID_userId, entity.user.getTargetId(), __ID_type, entity.getType(),
                __ID_likeCount, entity.getLikeCount(), __ID_isVideo, entity.isVideo() ? 1 : 0,
                0, 0.0F, 0, 0.0);
        // The closing call passes the current id, which is 0 for a new entity so that ObjectBox
        // assigns one, together with isRead as 1 or 0, and returns the id under which the row is
        // stored.
        long __assignedId = collect004000(cursor, entity.getId(), 2,
                __ID_isRead, entity.isRead() ? 1L : 0L, 0, 0L, 0, 0L, 0, 0L);
        // Writing the id back means a later put of the same object updates this row instead of
        // inserting a new one.
        entity.setId(__assignedId);

        attachEntity(entity);
        return __assignedId;
    }

    /**
     * Referenced by WNotify_.__CURSOR_FACTORY; each call wraps the native cursor handle in a new
     * WNotifyCursor.
     */
    public static final class Factory implements CursorFactory<WNotify> {
        @Override
        public Cursor<WNotify> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new WNotifyCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
