/*
 * Maps WowoUserBean objects onto ObjectBox records. The Factory builds a cursor from the
 * transaction and native handle the store gives it, getId reads an entity's key through ID_GETTER,
 * and put writes all properties in one sequence of collect calls. Each call pairs property ids
 * from the WowoUserBean_ model with values; the sequence runs from the PUT_FLAG_FIRST call to the
 * PUT_FLAG_COMPLETE call, and put then writes the id the store used back into the entity.
 */
package com.talvetra.wowos.base.bean.network;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes WowoUserBean through the ObjectBox native cursor (referenced by
 * WowoUserBean_.__CURSOR_FACTORY). put() streams the 50 stored fields in batches: strings four at a
 * time, then the numbers; the first batch opens the object and the last one carries the id.
 */
public final class WowoUserBeanCursor extends Cursor<WowoUserBean> {

    /**
     * The model's getter for the entity's id property, so the store can read an id without going
     * through put.
     */
    public static final WowoUserBean_.WowoUserBeanIdGetter ID_GETTER = WowoUserBean_.__ID_GETTER;

    /**
     * Property ids taken from the WowoUserBean_ model when the class loads; put sends each value
     * under its id, and id 0 marks a slot to skip.
     */
    public static final int __ID_nickName = WowoUserBean_.nickName.id;
    public static final int __ID_mobile = WowoUserBean_.mobile.id;
    public static final int __ID_wid = WowoUserBean_.wid.id;
    public static final int __ID_deviceId = WowoUserBean_.deviceId.id;
    public static final int __ID_headPhoto = WowoUserBean_.headPhoto.id;
    public static final int __ID_signature = WowoUserBean_.signature.id;
    public static final int __ID_remarkName = WowoUserBean_.remarkName.id;
    public static final int __ID_userEncryptId = WowoUserBean_.userEncryptId.id;
    public static final int __ID_apiToken = WowoUserBean_.apiToken.id;
    public static final int __ID_onlineInfo = WowoUserBean_.onlineInfo.id;
    public static final int __ID_reason = WowoUserBean_.reason.id;
    public static final int __ID_wechatUnionId = WowoUserBean_.wechatUnionId.id;
    public static final int __ID_reportUrl = WowoUserBean_.reportUrl.id;
    public static final int __ID_birthday = WowoUserBean_.birthday.id;
    public static final int __ID_systemWid = WowoUserBean_.systemWid.id;
    public static final int __ID_customWid = WowoUserBean_.customWid.id;
    public static final int __ID_locatePlace = WowoUserBean_.locatePlace.id;
    public static final int __ID_locatePlaceName = WowoUserBean_.locatePlaceName.id;
    public static final int __ID_homeTown = WowoUserBean_.homeTown.id;
    public static final int __ID_homeTownName = WowoUserBean_.homeTownName.id;
    public static final int __ID_job = WowoUserBean_.job.id;
    public static final int __ID_schoolName = WowoUserBean_.schoolName.id;
    public static final int __ID_constellation = WowoUserBean_.constellation.id;
    public static final int __ID_height = WowoUserBean_.height.id;
    public static final int __ID_love = WowoUserBean_.love.id;
    public static final int __ID_pet = WowoUserBean_.pet.id;
    public static final int __ID_sport = WowoUserBean_.sport.id;
    public static final int __ID_want = WowoUserBean_.want.id;
    public static final int __ID_edu = WowoUserBean_.edu.id;
    public static final int __ID_regText = WowoUserBean_.regText.id;
    public static final int __ID_reText = WowoUserBean_.reText.id;
    public static final int __ID_text = WowoUserBean_.text.id;
    public static final int __ID_chatBtnMsg = WowoUserBean_.chatBtnMsg.id;
    public static final int __ID_updateTime = WowoUserBean_.updateTime.id;
    public static final int __ID_likeCount = WowoUserBean_.likeCount.id;
    public static final int __ID_browseCount = WowoUserBean_.browseCount.id;
    public static final int __ID_followCount = WowoUserBean_.followCount.id;
    public static final int __ID_friendsCount = WowoUserBean_.friendsCount.id;
    public static final int __ID_updateFollowTime = WowoUserBean_.updateFollowTime.id;
    public static final int __ID_lastRemindAddFriendTime = WowoUserBean_.lastRemindAddFriendTime.id;
    public static final int __ID_gender = WowoUserBean_.gender.id;
    public static final int __ID_age = WowoUserBean_.age.id;
    public static final int __ID_feedCount = WowoUserBean_.feedCount.id;
    public static final int __ID_relationStatus = WowoUserBean_.relationStatus.id;
    public static final int __ID_isOffical = WowoUserBean_.isOffical.id;
    public static final int __ID_isReplyFollow = WowoUserBean_.isReplyFollow.id;
    public static final int __ID_headPhotoLike = WowoUserBean_.headPhotoLike.id;
    public static final int __ID_isSuperAdmin = WowoUserBean_.isSuperAdmin.id;
    public static final int __ID_userStatus = WowoUserBean_.userStatus.id;
    public static final int __ID_fansCount = WowoUserBean_.fansCount.id;

    /**
     * tx and cursor are the transaction and native cursor handle passed in through the Factory;
     * WowoUserBean_.__INSTANCE tells the base class which entity it handles.
     */
    public WowoUserBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WowoUserBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(WowoUserBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Property order across the calls is fixed: the 33 strings first, nickName through chatBtnMsg,
     * then 17 numbers, spread over twelve collect calls.
     */
    @Override
    public final long put(WowoUserBean entity) {
        String nickName = entity.getNickName();
        // A null string is sent with id 0, the same as an unused slot, so nothing is written for
        // that property; for example a null mobile makes __id2 0 while a set nickName keeps
        // __ID_nickName.
        int __id1 = nickName != null ? __ID_nickName : 0;
        String mobile = entity.getMobile();
        int __id2 = mobile != null ? __ID_mobile : 0;
        String wid = entity.getWid();
        int __id3 = wid != null ? __ID_wid : 0;
        String deviceId = entity.getDeviceId();
        int __id4 = deviceId != null ? __ID_deviceId : 0;
        // Key 0 with PUT_FLAG_FIRST starts the object; only the closing call passes the entity id.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, nickName, __id2, mobile, __id3, wid, __id4, deviceId);

        String headPhoto = entity.getHeadPhoto();
        int __id5 = headPhoto != null ? __ID_headPhoto : 0;
        String signature = entity.getSignature();
        int __id6 = signature != null ? __ID_signature : 0;
        String remarkName = entity.getRemarkName();
        int __id7 = remarkName != null ? __ID_remarkName : 0;
        String userEncryptId = entity.getUserEncryptId();
        int __id8 = userEncryptId != null ? __ID_userEncryptId : 0;
        // Middle batches carry neither flag nor key, just four string slots each, with the same
        // null-to-id-0 rule.
        collect400000(cursor, 0, 0, __id5, headPhoto, __id6, signature, __id7, remarkName, __id8, userEncryptId);

        String apiToken = entity.getApiToken();
        int __id9 = apiToken != null ? __ID_apiToken : 0;
        String onlineInfo = entity.getOnlineInfo();
        int __id10 = onlineInfo != null ? __ID_onlineInfo : 0;
        String reason = entity.getReason();
        int __id11 = reason != null ? __ID_reason : 0;
        String wechatUnionId = entity.getWechatUnionId();
        int __id12 = wechatUnionId != null ? __ID_wechatUnionId : 0;
        collect400000(cursor, 0, 0, __id9, apiToken, __id10, onlineInfo, __id11, reason, __id12, wechatUnionId);

        String reportUrl = entity.getReportUrl();
        int __id13 = reportUrl != null ? __ID_reportUrl : 0;
        String birthday = entity.getBirthday();
        int __id14 = birthday != null ? __ID_birthday : 0;
        String systemWid = entity.getSystemWid();
        int __id15 = systemWid != null ? __ID_systemWid : 0;
        String customWid = entity.getCustomWid();
        int __id16 = customWid != null ? __ID_customWid : 0;
        collect400000(cursor, 0, 0, __id13, reportUrl, __id14, birthday, __id15, systemWid, __id16, customWid);

        String locatePlace = entity.getLocatePlace();
        int __id17 = locatePlace != null ? __ID_locatePlace : 0;
        String locatePlaceName = entity.getLocatePlaceName();
        int __id18 = locatePlaceName != null ? __ID_locatePlaceName : 0;
        String homeTown = entity.getHomeTown();
        int __id19 = homeTown != null ? __ID_homeTown : 0;
        String homeTownName = entity.getHomeTownName();
        int __id20 = homeTownName != null ? __ID_homeTownName : 0;
        collect400000(cursor, 0, 0, __id17, locatePlace, __id18, locatePlaceName, __id19, homeTown, __id20, homeTownName);

        String job = entity.getJob();
        int __id21 = job != null ? __ID_job : 0;
        String schoolName = entity.getSchoolName();
        int __id22 = schoolName != null ? __ID_schoolName : 0;
        String constellation = entity.getConstellation();
        int __id23 = constellation != null ? __ID_constellation : 0;
        String height = entity.getHeight();
        int __id24 = height != null ? __ID_height : 0;
        collect400000(cursor, 0, 0, __id21, job, __id22, schoolName, __id23, constellation, __id24, height);

        String love = entity.getLove();
        int __id25 = love != null ? __ID_love : 0;
        String pet = entity.getPet();
        int __id26 = pet != null ? __ID_pet : 0;
        String sport = entity.getSport();
        int __id27 = sport != null ? __ID_sport : 0;
        String want = entity.getWant();
        int __id28 = want != null ? __ID_want : 0;
        collect400000(cursor, 0, 0, __id25, love, __id26, pet, __id27, sport, __id28, want);

        String edu = entity.getEdu();
        int __id29 = edu != null ? __ID_edu : 0;
        String regText = entity.getRegText();
        int __id30 = regText != null ? __ID_regText : 0;
        String reText = entity.getReText();
        int __id31 = reText != null ? __ID_reText : 0;
        String text = entity.getText();
        int __id32 = text != null ? __ID_text : 0;
        collect400000(cursor, 0, 0, __id29, edu, __id30, regText, __id31, reText, __id32, text);

        String chatBtnMsg = entity.getChatBtnMsg();
        int __id33 = chatBtnMsg != null ? __ID_chatBtnMsg : 0;
        // The 33rd string fills the first slot alone; the other string slots and the unused slots
        // go with id 0 and null or zero. The pairs after them carry updateTime, likeCount and
        // browseCount, then gender, age and feedCount.
        collect313311(cursor, 0, 0, __id33, chatBtnMsg, 0, null, 0, null, 0, null,
                __ID_updateTime, entity.getUpdateTime(), __ID_likeCount, entity.getLikeCount(), __ID_browseCount, entity.getBrowseCount(),
                __ID_gender, entity.getGender(), __ID_age, entity.getAge(), __ID_feedCount, entity.getFeedCount(), 0, 0, 0, 0.0d);

        // Four numbers per call; these four always go with their own ids, so a zero is stored as
        // zero rather than skipped.
        collect004000(cursor, 0, 0, __ID_followCount, entity.getFollowCount(), __ID_friendsCount, entity.getFriendsCount(), __ID_updateFollowTime, entity.getUpdateFollowTime(), __ID_lastRemindAddFriendTime, entity.getLastRemindAddFriendTime());

        // Read and given ids here, then sent in the closing call together with the entity id.
        Integer isSuperAdmin = entity.isSuperAdmin();
        int __id34 = isSuperAdmin != null ? __ID_isSuperAdmin : 0;
        Integer userStatus = entity.getUserStatus();
        int __id35 = userStatus != null ? __ID_userStatus : 0;
        Integer fansCount = entity.getFansCount();
        int __id36 = fansCount != null ? __ID_fansCount : 0;
        // Like the previous batch, each of these four always carries its property id.
        collect004000(cursor, 0, 0, __ID_relationStatus, entity.getRelationStatus(), __ID_isOffical, entity.isOffical(), __ID_isReplyFollow, entity.isReplyFollow(), __ID_headPhotoLike, entity.getHeadPhotoLike());

        // The nullable Integers go with id 0 when null, so a null is never unboxed. The closing
        // call carries the id and returns the one the store used.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id34, __id34 != 0 ? isSuperAdmin.intValue() : 0, __id35, __id35 != 0 ? userStatus.intValue() : 0, __id36, __id36 != 0 ? fansCount.intValue() : 0, 0, 0);

        // For a new entity (id 0) the store picks the id; writing it back makes a later put of the
        // same object update that record instead of adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Builds a WowoUserBeanCursor from the transaction and native handle it is given; it holds no
     * state, so one instance can serve any transaction.
     */
    @SuppressWarnings("unused")
    public static final class Factory implements CursorFactory<WowoUserBean> {
        @Override
        public Cursor<WowoUserBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new WowoUserBeanCursor(tx, cursor, boxStore);
        }
    }
}
