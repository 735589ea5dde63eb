/*
 * Exposes, from the setting package, a fixed set of global navigation actions as functions on a
 * companion object. Each function takes the destination's arguments, fills in Kotlin default
 * values for any that are omitted, and forwards them in the same order to the same-named function
 * on MainNavGraphDirections. It returns that call's NavDirections unchanged. No state is kept and
 * no call order is needed, so any function can be called alone.
 */
package com.talvetra.wowos.setting

import androidx.navigation.NavDirections
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.bean.network.AddThirdPartyBean
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.data.MediaParam
import com.talvetra.wowos.base.data.UserWrapParam

/**
 * The private constructor prevents instances, so every action is reached through the companion, as
 * in SettingFragmentDirections.actionGlobalSettingFragment().
 */
class SettingFragmentDirections private constructor() {
    companion object {
        /**
         * The actId string is passed through as is; there is no default, so a caller must always
         * supply it.
         */
        fun actionGlobalActFreament(actId: String): NavDirections = MainNavGraphDirections.actionGlobalActFreament(actId)

        fun actionGlobalBlackListFragment(): NavDirections = MainNavGraphDirections.actionGlobalBlackListFragment()

        /**
         * Only sessionId is required. For example, actionGlobalChatMainFragment("s1") forwards
         * ("s1", 0, "feed", 0, null).
         */
        fun actionGlobalChatMainFragment(
            sessionId: String,
            chatId: Long = 0,
            from: String = "feed",
            anchorTime: Long = 0,
            draft: String? = null
        ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, chatId, from, anchorTime, draft)

        /**
         * position has a default but comes before the required sessoinId and from, so a caller
         * that skips position must name those later arguments, as in (beans = null, sessoinId =
         * "s", from = "x"). title defaults to a single space, not an empty string.
         */
        fun actionGlobalChatSecondFragment(
            beans: Array<FeedBean>?,
            position: Int = 0,
            sessoinId: String,
            needRefresh: Boolean = false,
            from: String,
            type: Int = 0,
            title: String = " "
        ): NavDirections = MainNavGraphDirections.actionGlobalChatSecondFragment(beans, position, sessoinId, needRefresh, from, type, title)

        fun actionGlobalDriftFragment(): NavDirections = MainNavGraphDirections.actionGlobalDriftFragment()

        /**
         * from defaults to null, so a single-argument call forwards (wid, null).
         */
        fun actionGlobalEditProfileFragment(wid: String, from: String? = null): NavDirections =
            MainNavGraphDirections.actionGlobalEditProfileFragment(wid, from)

        fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections = MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

        /**
         * With no argument, tabIndex 0 is forwarded.
         */
        fun actionGlobalHomeFragment(tabIndex: Int = 0): NavDirections = MainNavGraphDirections.actionGlobalHomeFragment(tabIndex)

        /**
         * Only guid is required; beans and from both default to null.
         */
        fun actionGlobalImagePreviewFragment(
            guid: String,
            beans: WowoUserBean? = null,
            from: String? = null
        ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, beans, from)

        fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
            MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

        fun actionGlobalLoginWayFragment(): NavDirections = MainNavGraphDirections.actionGlobalLoginWayFragment()

        fun actionGlobalLuaViewFragment(url: String): NavDirections = MainNavGraphDirections.actionGlobalLuaViewFragment(url)

        /**
         * isBinding defaults to true but precedes the required wid, so omitting it needs a named
         * argument: actionGlobalManageThirdPartyFragment(wid = "w") forwards (true, "w").
         */
        fun actionGlobalManageThirdPartyFragment(
            isBinding: Boolean = true,
            wid: String
        ): NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(isBinding, wid)

        fun actionGlobalMyQRCodeFragment(): NavDirections = MainNavGraphDirections.actionGlobalMyQRCodeFragment()

        /**
         * A no-argument call forwards userid 0.
         */
        fun actionGlobalNewFansFragment(userid: Long = 0): NavDirections = MainNavGraphDirections.actionGlobalNewFansFragment(userid)

        /**
         * Both counts default to 0, so a bare call forwards (0, 0).
         */
        fun actionGlobalNewFriendRecommendFragment(
            count: Int = 0,
            likeCount: Int = 0
        ): NavDirections = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(count, likeCount)

        fun actionGlobalNewFriendsFragment(): NavDirections = MainNavGraphDirections.actionGlobalNewFriendsFragment()

        fun actionGlobalNotifyFragment(): NavDirections = MainNavGraphDirections.actionGlobalNotifyFragment()

        /**
         * This and the next function take the same LoginParam but forward to two differently named
         * functions, so picking one or the other changes which target function is called.
         */
        fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections =
            MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

        fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections =
            MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

        fun actionGlobalPrivacyFragment(): NavDirections = MainNavGraphDirections.actionGlobalPrivacyFragment()

        fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections = MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

        fun actionGlobalPublishGuideFragment(): NavDirections = MainNavGraphDirections.actionGlobalPublishGuideFragment()

        /**
         * Every parameter is optional; a bare call forwards (false, null, false).
         */
        fun actionGlobalRecordFragment(
            openPanel: Boolean = false,
            actBean: ActBean? = null,
            keepRecord: Boolean = false
        ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(openPanel, actBean, keepRecord)

        fun actionGlobalSearchIdFragment(): NavDirections = MainNavGraphDirections.actionGlobalSearchIdFragment()

        fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean): NavDirections =
            MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

        fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
            MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

        fun actionGlobalSessionListFragment(): NavDirections = MainNavGraphDirections.actionGlobalSessionListFragment()

        fun actionGlobalSessionListFragmentKeep(): NavDirections = MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

        fun actionGlobalSettingFragment(): NavDirections = MainNavGraphDirections.actionGlobalSettingFragment()

        fun actionGlobalSplashFragment(): NavDirections = MainNavGraphDirections.actionGlobalSplashFragment()

        fun actionGlobalSplashPublish(): NavDirections = MainNavGraphDirections.actionGlobalSplashPublish()

        fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections =
            MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

        /**
         * beans is nullable but has no default, so a caller must pass null explicitly to send no
         * user.
         */
        fun actionGlobalUserFullBaseInfoFragment(beans: WowoUserBean?): NavDirections =
            MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(beans)

        /**
         * from defaults to "feed", the same default used by actionGlobalChatMainFragment.
         */
        fun actionGlobalUserProfile(
            wid: String,
            from: String = "feed"
        ): NavDirections = MainNavGraphDirections.actionGlobalUserProfile(wid, from)

        fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
            MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

        fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
            MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

        /**
         * Defaults forward targetId 0 and isCurrentUser false when both are omitted.
         */
        fun actionGlobalViewListFragment(
            targetId: Long = 0,
            isCurrentUser: Boolean = false
        ): NavDirections = MainNavGraphDirections.actionGlobalViewListFragment(targetId, isCurrentUser)

        /**
         * title and url are required, while copyLink defaults to 0 and tarSite to null. For
         * example, ("t", "u") forwards ("t", "u", 0, null).
         */
        fun actionGlobalWebviewFragment(
            title: String,
            url: String,
            copyLink: Int = 0,
            tarSite: String? = null
        ): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, copyLink, tarSite)

        /**
         * Like the other LoginParam-based actions, loginArgs is required and passed through as the
         * same reference.
         */
        fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
            MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)
    }
}
