/*
 * Exposes the global navigation actions for the act screen. Each call is forwarded, with the same
 * arguments in the same order, to MainNavGraphDirections, and the NavDirections it builds is
 * returned. The class holds no state, and every function is a one-line delegate. Defaults declared
 * here are always passed on explicitly, so the defaults in MainNavGraphDirections are never
 * reached through these functions and must be kept in step by hand.
 */
package com.talvetra.wowos.act

import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.bean.network.AddThirdPartyBean
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.data.MediaParam
import com.talvetra.wowos.base.data.UserWrapParam

import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion object as the only way in, so callers use
 * ActFragmentDirections.actionGlobal... directly.
 */
class ActFragmentDirections private constructor() {
    companion object {
        fun actionGlobalActFreament(actId: String): NavDirections = MainNavGraphDirections.actionGlobalActFreament(actId)

        fun actionGlobalBlackListFragment(): NavDirections = MainNavGraphDirections.actionGlobalBlackListFragment()

        /**
         * Only sessionId is required; actionGlobalChatMainFragment("s1") forwards ("s1", 0,
         * "feed", 0, null).
         */
        fun actionGlobalChatMainFragment(
            sessionId: String,
            lastMsgId: Long = 0,
            from: String = "feed",
            unread: Long = 0,
            extra: String? = null
        ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, lastMsgId, from, unread, extra)

        /**
         * Because position comes before the required sessoinId, a caller that skips position must
         * name sessoinId and from. title defaults to a single space rather than an empty string,
         * and beans may be null.
         */
        fun actionGlobalChatSecondFragment(
                beans: Array<FeedBean>?, position: Int = 0,
                sessoinId: String, flag: Boolean = false,
                from: String, count: Int = 0, title: String = " "
        ): NavDirections = MainNavGraphDirections.actionGlobalChatSecondFragment(beans, position, sessoinId, flag, from, count, title)

        fun actionGlobalDriftFragment(): NavDirections = MainNavGraphDirections.actionGlobalDriftFragment()

        /**
         * from is nullable and defaults to null, so only wid must be given.
         */
        fun actionGlobalEditProfileFragment(wid: String, from: String? = null): NavDirections = MainNavGraphDirections.actionGlobalEditProfileFragment(wid, from)

        fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections = MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

        /**
         * Without an argument, tab 0 is passed.
         */
        fun actionGlobalHomeFragment(tab: Int = 0): NavDirections = MainNavGraphDirections.actionGlobalHomeFragment(tab)

        /**
         * guid is required; bean and from default to null.
         */
        fun actionGlobalImagePreviewFragment(guid: String, bean: WowoUserBean? = null, from: String? = null): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, bean, from)

        fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

        fun actionGlobalLoginWayFragment(): NavDirections = MainNavGraphDirections.actionGlobalLoginWayFragment()

        fun actionGlobalLuaViewFragment(url: String): NavDirections = MainNavGraphDirections.actionGlobalLuaViewFragment(url)

        /**
         * bound defaults to true but comes before the required wid, so a call with only wid needs
         * the name: actionGlobalManageThirdPartyFragment(wid = x) forwards (true, x).
         */
        fun actionGlobalManageThirdPartyFragment(bound: Boolean = true, wid: String): NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(bound, wid)

        fun actionGlobalMyQRCodeFragment(): NavDirections = MainNavGraphDirections.actionGlobalMyQRCodeFragment()

        /**
         * since defaults to 0.
         */
        fun actionGlobalNewFansFragment(since: Long = 0): NavDirections = MainNavGraphDirections.actionGlobalNewFansFragment(since)

        /**
         * page and size both default to 0, and either can be set alone by name.
         */
        fun actionGlobalNewFriendRecommendFragment(page: Int = 0, size: Int = 0): NavDirections = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(page, size)

        fun actionGlobalNewFriendsFragment(): NavDirections = MainNavGraphDirections.actionGlobalNewFriendsFragment()

        fun actionGlobalNotifyFragment(): NavDirections = MainNavGraphDirections.actionGlobalNotifyFragment()

        /**
         * Takes the same LoginParam as actionGlobalPhoneCodeFragmentNormal below but forwards to a
         * separately named action.
         */
        fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

        fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

        fun actionGlobalPrivacyFragment(): NavDirections = MainNavGraphDirections.actionGlobalPrivacyFragment()

        fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections = MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

        fun actionGlobalPublishGuideFragment(): NavDirections = MainNavGraphDirections.actionGlobalPublishGuideFragment()

        /**
         * All three parameters are optional; a call with no arguments forwards (false, null,
         * false).
         */
        fun actionGlobalRecordFragment(isVideo: Boolean = false, bean: ActBean? = null, autoStart: Boolean = false): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(isVideo, bean, autoStart)

        fun actionGlobalSearchIdFragment(): NavDirections = MainNavGraphDirections.actionGlobalSearchIdFragment()

        fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean): NavDirections = MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

        fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

        fun actionGlobalSessionListFragment(): NavDirections = MainNavGraphDirections.actionGlobalSessionListFragment()

        /**
         * Forwards to its own action, separate from actionGlobalSessionListFragment above.
         */
        fun actionGlobalSessionListFragmentKeep(): NavDirections = MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

        fun actionGlobalSettingFragment(): NavDirections = MainNavGraphDirections.actionGlobalSettingFragment()

        fun actionGlobalSplashFragment(): NavDirections = MainNavGraphDirections.actionGlobalSplashFragment()

        fun actionGlobalSplashPublish(): NavDirections = MainNavGraphDirections.actionGlobalSplashPublish()

        fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

        /**
         * bean is nullable yet has no default, so callers must pass it, even as null.
         */
        fun actionGlobalUserFullBaseInfoFragment(bean: WowoUserBean?): NavDirections = MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(bean)

        /**
         * from defaults to "feed", the same default that actionGlobalChatMainFragment uses.
         */
        fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections = MainNavGraphDirections.actionGlobalUserProfile(wid, from)

        fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections = MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

        fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

        /**
         * feedId defaults to 0 and isMine to false.
         */
        fun actionGlobalViewListFragment(feedId: Long = 0, isMine: Boolean = false): NavDirections = MainNavGraphDirections.actionGlobalViewListFragment(feedId, isMine)

        /**
         * title and url are required, while type defaults to 0 and extra to null; for example, (t,
         * u) forwards (t, u, 0, null).
         */
        fun actionGlobalWebviewFragment(title: String, url: String, type: Int = 0, extra: String? = null): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, type, extra)

        /**
         * Like the other login steps here, takes the LoginParam and forwards it unchanged.
         */
        fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)
    }
}
