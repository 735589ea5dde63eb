/*
 * Writes FeedBean entities into an ObjectBox store through the native cursor, mapping each field
 * to its property id from FeedBean_. put first stores any pending to-one targets for site and
 * author, then streams the properties in four collect calls, the last of which completes the row
 * and returns its id. After that it attaches the store to the entity and applies the two to-many
 * lists. Factory lets ObjectBox build this cursor for a given transaction and native cursor
 * handle.
 */
package com.talvetra.wowos.base.bean.network;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;

public final class FeedBeanCursor extends Cursor<FeedBean> {
    /**
     * Reads the id field of an entity; getId uses it.
     */
    public static final FeedBean_.FeedBeanIdGetter ID_GETTER = FeedBean_.__ID_GETTER;

    /**
     * Property ids are resolved once at class load from FeedBean_ and must match the stored model.
     */
    public final static int __ID_status = FeedBean_.status.id;
    public final static int __ID_authorWid = FeedBean_.authorWid.id;
    public final static int __ID_fid = FeedBean_.fid.id;
    public final static int __ID_createTime = FeedBean_.createTime.id;
    public final static int __ID_lat = FeedBean_.lat.id;
    public final static int __ID_lng = FeedBean_.lng.id;
    public final static int __ID_likeCount = FeedBean_.likeCount.id;
    public final static int __ID_chatCount = FeedBean_.chatCount.id;
    public final static int __ID_browseCount = FeedBean_.browseCount.id;
    public final static int __ID_chatUserCount = FeedBean_.chatUserCount.id;
    public final static int __ID_type = FeedBean_.type.id;
    public final static int __ID_permission = FeedBean_.permission.id;
    public final static int __ID_mainGuid = FeedBean_.mainGuid.id;
    public final static int __ID_hasFakeMessage = FeedBean_.hasFakeMessage.id;
    public final static int __ID_isLike = FeedBean_.isLike.id;
    public final static int __ID_isOnlyFid = FeedBean_.isOnlyFid.id;
    public final static int __ID_reportUrl = FeedBean_.reportUrl.id;
    public final static int __ID_actId = FeedBean_.actId.id;
    public final static int __ID_actFlag = FeedBean_.actFlag.id;
    public final static int __ID_callCount = FeedBean_.callCount.id;
    public final static int __ID_cardType = FeedBean_.cardType.id;
    public final static int __ID_siteDBId = FeedBean_.siteDBId.id;
    public final static int __ID_authorInfoDBId = FeedBean_.authorInfoDBId.id;

    public FeedBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // FeedBean_.__INSTANCE gives the base cursor the entity's metadata.
        super(tx, cursor, FeedBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FeedBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an entity into the box.
     *
     * @return The ID of the entity (new or existing if updated)
     */
    @Override
    public final long put(FeedBean entity) {
        {
            // Both to-one blocks run before the collect calls that read siteDB.getTargetId() and
            // authorInfoDB.getTargetId(). The finally clause closes the target cursor even when the write
            // throws.
            ToOne<SiteInfo> db = entity.siteDB;
            // The target is stored only when the relation reports it needs a put, which gives it
            // an id before getTargetId is read below.
            if (db != null && db.internalRequiresPutTarget()) {
                Cursor<SiteInfo> targetCursor = getRelationTargetCursor(SiteInfo.class);
                try {
                    db.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        {
            ToOne<WowoUserBean> db = entity.authorInfoDB;
            // Same as the site relation, so the author id is final before the last collect call.
            if (db != null && db.internalRequiresPutTarget()) {
                Cursor<WowoUserBean> targetCursor = getRelationTargetCursor(WowoUserBean.class);
                try {
                    db.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        String authorWid = entity.getAuthorWid();
        // A zero property id marks a slot as unused, so a null string leaves that property unset.
        int __id2 = authorWid != null ? __ID_authorWid : 0;
        String fid = entity.getFid();
        int __id3 = fid != null ? __ID_fid : 0;
        String mainGuid = entity.getMainGuid();
        int __id10 = mainGuid != null ? __ID_mainGuid : 0;
        String reportUrl = entity.getReportUrl();
        int __id18 = reportUrl != null ? __ID_reportUrl : 0;

        // Flag 1 marks the first call of a put, and key 0 is ignored until the final call. This
        // call carries the four string properties that do not fit later.
        collect400000(cursor, 0, 1,
                __id2, authorWid, __id3, fid, __id10, mainGuid, __id18, reportUrl);

        String actId = entity.getActId();
        int __id19 = actId != null ? __ID_actId : 0;
        String actFlag = entity.getActFlag();
        int __id20 = actFlag != null ? __ID_actFlag : 0;

        // Middle calls pass flag 0, and every slot they do not need gets id 0. Numeric fields are
        // split across calls by type slots: strings, longs, ints, then a floating-point value.
        collect313311(cursor, 0, 0,
                __id19, actId, __id20, actFlag, 0, null, 0, null,
                __ID_createTime, entity.getCreateTime(), __ID_likeCount, entity.getLikeCount(), __ID_chatCount, entity.getChatCount(),
                __ID_status, entity.getStatus(), __ID_type, entity.getType(), __ID_permission, entity.getPermission(), 0, 0,
                __ID_lat, entity.getLat());
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_browseCount, entity.getBrowseCount(), __ID_chatUserCount, entity.getChatUserCount(), __ID_siteDBId,
                entity.siteDB.getTargetId(), __ID_isLike, entity.isLike(), __ID_callCount,
                entity.getCallCount(), __ID_cardType, entity.getCardType(), 0, 0, __ID_lng, entity.getLng());
        // The last call completes the put and returns the entity's id
        long id = collect313311(cursor, entity.getId(), 2,
                0, null, 0, null, 0, null, 0, null,
                __ID_authorInfoDBId, entity.authorInfoDB.getTargetId(), __ID_hasFakeMessage,
                entity.getHasFakeMessage() ? 1 : 0, __ID_isOnlyFid, entity.isOnlyFid() ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // For a new entity (id 0) the returned id is the one ObjectBox assigned. Writing it back
        // lets the to-many calls link to the stored row.
        entity.setId(id);

        // Sets __boxStore so the entity's relations can later load their targets from this store.
        attachEntity(entity);
        // To-many changes are applied only after the owner has an id, since their links refer to
        // it.
        checkApplyToManyToDb(entity.guidsDB, GuidBean.class);
        checkApplyToManyToDb(entity.feedContentsDB, FeedContent.class);
        return id;
    }

    private void attachEntity(FeedBean entity) {
        // boxStoreForEntities comes from the Cursor base class.
        entity.__boxStore = boxStoreForEntities;
    }

    public static final class Factory implements CursorFactory<FeedBean> {
        @Override
        public Cursor<FeedBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Each call wraps the given native cursor handle in a new FeedBeanCursor.
            return new FeedBeanCursor(tx, cursor, boxStore);
        }
    }
}
