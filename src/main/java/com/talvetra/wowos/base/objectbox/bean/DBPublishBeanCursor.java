/*
 * Writes DBPublishBean objects into an ObjectBox store through a native cursor. The static __ID_
 * constants copy each property's model id from DBPublishBean_. put() sends the entity's values in
 * a chain of collect calls that together form one native put: the first call carries flag 1 to
 * open it, and the last carries flag 2 and the entity id to finish it and return the stored id.
 * Null strings and null Integers go in with property id 0, so no value is written for them. The
 * nested Factory lets the store create this cursor for a transaction.
 */
package com.talvetra.wowos.base.objectbox.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class DBPublishBeanCursor extends Cursor<DBPublishBean> {

    /**
     * Reads ids through DBPublishBean_'s getter, so getId here and the entity info give the same
     * answer.
     */
    public static final DBPublishBean_.DBPublishBeanIdGetter ID_GETTER = DBPublishBean_.__ID_GETTER;

    /**
     * These are model ids, not ordinals. For example, __ID_state is 7 although state is at index
     * 14 in the property list.
     */
    public static final int __ID_type = DBPublishBean_.type.id;
    public static final int __ID_guids = DBPublishBean_.guids.id;
    public static final int __ID_localPath = DBPublishBean_.localPath.id;
    public static final int __ID_feedContents = DBPublishBean_.feedContents.id;
    public static final int __ID_changeLocalPath = DBPublishBean_.changeLocalPath.id;
    public static final int __ID_location = DBPublishBean_.location.id;
    public static final int __ID_from = DBPublishBean_.from.id;
    public static final int __ID_sid = DBPublishBean_.sid.id;
    public static final int __ID_siteInfo = DBPublishBean_.siteInfo.id;
    public static final int __ID_width = DBPublishBean_.width.id;
    public static final int __ID_height = DBPublishBean_.height.id;
    public static final int __ID_actId = DBPublishBean_.actId.id;
    public static final int __ID_musicId = DBPublishBean_.musicId.id;
    public static final int __ID_state = DBPublishBean_.state.id;
    public static final int __ID_isBlur = DBPublishBean_.isBlur.id;
    public static final int __ID_url = DBPublishBean_.url.id;
    public static final int __ID_localMusicPath = DBPublishBean_.localMusicPath.id;
    public static final int __ID_startTime = DBPublishBean_.startTime.id;
    public static final int __ID_endTime = DBPublishBean_.endTime.id;
    public static final int __ID_duration = DBPublishBean_.duration.id;
    public static final int __ID_author = DBPublishBean_.author.id;
    public static final int __ID_name = DBPublishBean_.name.id;
    public static final int __ID_osPercent = DBPublishBean_.osPercent.id;
    public static final int __ID_psPercent = DBPublishBean_.psPercent.id;
    public static final int __ID_isChosenFromLocal = DBPublishBean_.isChosenFromLocal.id;

    /**
     * Binds the native cursor handle and the transaction to DBPublishBean_'s entity info.
     */
    public DBPublishBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DBPublishBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DBPublishBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DBPublishBean entity) {
        String guids = entity.getGuids();
        // A null string gets id 0, which tells the native collect call to skip that slot rather
        // than write a value.
        int __id1 = guids != null ? __ID_guids : 0;
        String localPath = entity.getLocalPath();
        int __id2 = localPath != null ? __ID_localPath : 0;
        String feedContents = entity.getFeedContents();
        int __id3 = feedContents != null ? __ID_feedContents : 0;
        String location = entity.getLocation();
        int __id4 = location != null ? __ID_location : 0;

        // Flag 1 marks the first batch of this object's put. The key is 0 because the id is sent
        // only with the last batch.
        collect400000(this.cursor, 0, 1, __id1, guids, __id2, localPath, __id3, feedContents, __id4, location);

        String from = entity.getFrom();
        int __id5 = from != null ? __ID_from : 0;
        String sid = entity.getSid();
        int __id6 = sid != null ? __ID_sid : 0;
        String siteInfo = entity.getSiteInfo();
        int __id7 = siteInfo != null ? __ID_siteInfo : 0;
        String actId = entity.getActId();
        int __id8 = actId != null ? __ID_actId : 0;

        // Middle batches pass flag 0 and continue the same put.
        collect400000(this.cursor, 0, 0, __id5, from, __id6, sid, __id7, siteInfo, __id8, actId);

        String url = entity.getUrl();
        int __id9 = url != null ? __ID_url : 0;
        String localMusicPath = entity.getLocalMusicPath();
        int __id10 = localMusicPath != null ? __ID_localMusicPath : 0;
        String author = entity.getAuthor();
        int __id11 = author != null ? __ID_author : 0;
        String name = entity.getName();
        int __id12 = name != null ? __ID_name : 0;

        collect400000(this.cursor, 0, 0, __id9, url, __id10, localMusicPath, __id11, author, __id12, name);

        Integer width = entity.getWidth();
        int __id13 = width != null ? __ID_width : 0;
        Integer height = entity.getHeight();
        int __id14 = height != null ? __ID_height : 0;
        // This batch has no strings or bytes. Type, width and height go in the long slots, and
        // musicId, state and startTime go in the int slots; the float and double slots are left
        // empty. A null width gives id 0 and value 0, so intValue() is never called on null.
        collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_type, entity.getType(), __id13, __id13 != 0 ? width.intValue() : 0, __id14, __id14 != 0 ? height.intValue() : 0, __ID_musicId, entity.getMusicId(), __ID_state, entity.getState(), __ID_startTime, entity.getStartTime(), 0, 0, 0, 0.0d);
        // Four ints go into long slots, with every id set, because these fields are primitive and
        // always present.
        collect004000(this.cursor, 0, 0, __ID_endTime, entity.getEndTime(), __ID_duration, entity.getDuration(), __ID_osPercent, entity.getOsPercent(), __ID_psPercent, entity.getPsPercent());
        // The final batch uses flag 2 to complete the put, with entity.getId() as the key; in
        // ObjectBox an id of 0 makes the store assign a new one. Booleans are written as 1 or 0 in
        // long slots.
        long __id = collect004000(this.cursor, entity.getId(), 2, __ID_changeLocalPath, entity.getChangeLocalPath() ? 1 : 0, __ID_isBlur, entity.isBlur() ? 1 : 0, __ID_isChosenFromLocal, entity.isChosenFromLocal() ? 1 : 0, 0, 0);
        // Writing the returned id back means a later put of the same object updates the record
        // instead of adding another.
        entity.setId(__id);
        return __id;
    }

    /**
     * Creates one cursor per transaction; DBPublishBean_.__CURSOR_FACTORY holds an instance of it.
     */
    @SuppressWarnings("unused")
    public static final class Factory implements CursorFactory<DBPublishBean> {
        @Override
        public Cursor<DBPublishBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DBPublishBeanCursor(tx, cursor, boxStore);
        }
    }
}
