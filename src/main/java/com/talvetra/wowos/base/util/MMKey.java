/*
 * Holds string constants grouped into two nested interfaces, User and App, whose fields are
 * implicitly public static final, so callers write MMKey.User.x or MMKey.App.x. The string value,
 * not the Java name, is what callers pass on, so the grouping does not namespace anything:
 * User.totalUnreadCount's value starts with "app." and most values have no prefix. All values
 * shown are distinct across both groups, so a new key should be checked against both lists.
 */
package com.talvetra.wowos.base.util;

public interface MMKey {

    interface User {
        String totalUnreadCount = "app.total.unread";//未读消息数
        String hasNewFeed = "user.total.newFeedId";//是否有好友发布新的动态  0 没有  大于0代表其ID
        String hasRequestSessionFromServer="hasRequestSessionFromServer";
        String refreshNotifyKey="refreshNotifyKey";
        String lastNotifyUUID="lastNotifyUUID";
        String profileFillProcess="profileFillProcess";
        /**
         * The value's capitalization differs from the field name; editing the string gives a
         * different key, while renaming the field does not.
         */
        String thridAccountisFill="ThridAccountisFill";
        String lastClickThridAccount="lastClickThridAccount";
        String currentNewFriendRecommendLV="currentNewFriendRecommendLV";
        String lastEditProfile="lastEditProfile";
        String splashPublish="splashPublish";
    }

    interface App {
        String deviceUUID="app.deviceUUID";
        String deviceOAID="app.deviceOAID";
        String lastCamera = "app.last.camera";
        String lastLocationLongitude = "lastLocationLongitude";
        String lastLocationLatitude = "lastLocationLatitude";
        String initConfigValue = "initConfigValue";
        String imei = "app.channel.imei";
        String channel = "app.channel.key";//上次的渠道
        String imeiOnly="app.channel.imei.only";
        String androidId="app.androidId";
        String dnsEnableConfig="dnsEnableConfig";
        String lastUpdateRemind = "lastUpdateRemind";
        String splashVideoVersion = "splashVideoVersion";
        String lastGuideVersion = "lastGuideVersion";
        String showPermissionReq="showPermissionReq";
        String effectFileVersion="effect.file.version";

        /**
         * These five latest keys sit together and describe one newest-release record; the type
         * stored under each is not fixed here.
         */
        String latestVersionCode = "latestVersionCode";
        String latestVersionName = "latestVersionName";
        String latestApkUrl = "latestApkUrl";
        String latestApkSize = "latestApkSize";
        String latestUpdateMsg = "latestUpdateMsg";
        String showPrivacy = "showPrivacy";
        String showNewUserSplash="showNewUserSplash";
        String lastLoginPhone="lastLoginPhone";
        String lastLoginCountry="lastLoginCountry";
        String curFilterSmoothSkin="curFilterSmoothSkin";
        String curFilterWhiteSkin="curFilterWhiteSkin";
        String curFilterThinFace="curFilterThinFace";
        String curFilterEye="curFilterEye";
        String lastFeedIsFollow="lastFeedIsFollow";
        String filterFileVersion="filter.file.version";
        String camTips="camTips";
        String firstRecallTips="firstRecallTips";
        String sendTextMinLength="sendTextMinLength";

    }
}
