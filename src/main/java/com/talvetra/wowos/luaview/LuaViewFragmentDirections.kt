/*
 * Builds navigation requests for the luaview package from the app's global actions. Each companion
 * member forwards its arguments unchanged to the MainNavGraphDirections function of the same name
 * and returns the NavDirections it gets back, which names a destination and carries its arguments.
 * Kotlin default values here fill in any argument a caller leaves out before forwarding, so
 * actionGlobalHomeFragment() passes tab 0. The code keeps no state and needs no call order.
 */
package com.talvetra.wowos.luaview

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
 * Has no instance members; everything sits in the companion object, so callers use the class name,
 * as in LuaViewFragmentDirections.actionGlobalSettingFragment().
 */
class LuaViewFragmentDirections {
    companion object {
        fun actionGlobalActFreament(actId: String): NavDirections =
            MainNavGraphDirections.actionGlobalActFreament(actId)

        fun actionGlobalBlackListFragment(): NavDirections = MainNavGraphDirections.actionGlobalBlackListFragment()

        /**
         * Omitted arguments become fromUid 0, from "feed", msgId 0 and extra null, so
         * actionGlobalChatMainFragment("s1") forwards ("s1", 0, "feed", 0, null).
         */
        fun actionGlobalChatMainFragment(
            sessionId: String,
            fromUid: Long = 0L,
            from: String = "feed",
            msgId: Long = 0L,
            extra: String? = null
        ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, fromUid, from, msgId, extra)

        /**
         * beans may be null. sessoinId and from have no defaults but come after the defaulted
         * position, so a caller that skips position must name them. title defaults to a single
         * space.
         */
        fun actionGlobalChatSecondFragment(
            beans: Array<FeedBean>?,
            position: Int = 0,
            sessoinId: String,
            isGroup: Boolean = false,
            from: String,
            type: Int = 0,
            title: String = " "
        ): NavDirections =
            MainNavGraphDirections.actionGlobalChatSecondFragment(beans, position, sessoinId, isGroup, from, type, title)

        fun actionGlobalDriftFragment(): NavDirections = MainNavGraphDirections.actionGlobalDriftFragment()

        /**
         * from defaults to null here, whereas actionGlobalUserProfile defaults it to "feed".
         */
        fun actionGlobalEditProfileFragment(wid: String, from: String? = null): NavDirections =
            MainNavGraphDirections.actionGlobalEditProfileFragment(wid, from)

        fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
            MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

        /**
         * A call with no argument opens tab 0.
         */
        fun actionGlobalHomeFragment(tab: Int = 0): NavDirections = MainNavGraphDirections.actionGlobalHomeFragment(tab)

        /**
         * Only guid is required; bean and source are forwarded as null unless given.
         */
        fun actionGlobalImagePreviewFragment(
            guid: String,
            bean: WowoUserBean? = null,
            source: String? = null
        ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, bean, source)

        fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
            MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

        fun actionGlobalLoginWayFragment(): NavDirections = MainNavGraphDirections.actionGlobalLoginWayFragment()

        fun actionGlobalLuaViewFragment(url: String): NavDirections =
            MainNavGraphDirections.actionGlobalLuaViewFragment(url)

        /**
         * enabled comes first and has a default, but wid does not. To rely on the default, the
         * caller must name wid, so actionGlobalManageThirdPartyFragment(wid = "w1") forwards
         * (true, "w1").
         */
        fun actionGlobalManageThirdPartyFragment(enabled: Boolean = true, wid: String): NavDirections =
            MainNavGraphDirections.actionGlobalManageThirdPartyFragment(enabled, wid)

        fun actionGlobalMyQRCodeFragment(): NavDirections = MainNavGraphDirections.actionGlobalMyQRCodeFragment()

        fun actionGlobalNewFansFragment(uid: Long = 0L): NavDirections =
            MainNavGraphDirections.actionGlobalNewFansFragment(uid)

        /**
         * Both page and size fall back to 0 when omitted.
         */
        fun actionGlobalNewFriendRecommendFragment(page: Int = 0, size: Int = 0): NavDirections =
            MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(page, size)

        fun actionGlobalNewFriendsFragment(): NavDirections = MainNavGraphDirections.actionGlobalNewFriendsFragment()

        fun actionGlobalNotifyFragment(): NavDirections = MainNavGraphDirections.actionGlobalNotifyFragment()

        fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections =
            MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

        /**
         * Takes the same LoginParam as actionGlobalPhoneCodeFragment but forwards to a separate
         * action.
         */
        fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections =
            MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

        fun actionGlobalPrivacyFragment(): NavDirections = MainNavGraphDirections.actionGlobalPrivacyFragment()

        fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections =
            MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

        fun actionGlobalPublishGuideFragment(): NavDirections = MainNavGraphDirections.actionGlobalPublishGuideFragment()

        /**
         * All three arguments are optional, so a bare call forwards (false, null, false).
         */
        fun actionGlobalRecordFragment(
            fromDraft: Boolean = false,
            actBean: ActBean? = null,
            showTips: Boolean = false
        ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(fromDraft, actBean, showTips)

        fun actionGlobalSearchIdFragment(): NavDirections = MainNavGraphDirections.actionGlobalSearchIdFragment()

        fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean): NavDirections =
            MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

        fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
            MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

        fun actionGlobalSessionListFragment(): NavDirections = MainNavGraphDirections.actionGlobalSessionListFragment()

        /**
         * Forwards to its own action, separate from actionGlobalSessionListFragment, and takes no
         * arguments.
         */
        fun actionGlobalSessionListFragmentKeep(): NavDirections =
            MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

        fun actionGlobalSettingFragment(): NavDirections = MainNavGraphDirections.actionGlobalSettingFragment()

        fun actionGlobalSplashFragment(): NavDirections = MainNavGraphDirections.actionGlobalSplashFragment()

        fun actionGlobalSplashPublish(): NavDirections = MainNavGraphDirections.actionGlobalSplashPublish()

        fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections =
            MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

        /**
         * bean is nullable but has no default, so a caller with no user must pass null explicitly.
         */
        fun actionGlobalUserFullBaseInfoFragment(bean: WowoUserBean?): NavDirections =
            MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(bean)

        /**
         * from defaults to "feed", so actionGlobalUserProfile("w1") forwards ("w1", "feed").
         */
        fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
            MainNavGraphDirections.actionGlobalUserProfile(wid, from)

        fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
            MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

        fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
            MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

        /**
         * id falls back to 0 and showAll to false when omitted.
         */
        fun actionGlobalViewListFragment(id: Long = 0L, showAll: Boolean = false): NavDirections =
            MainNavGraphDirections.actionGlobalViewListFragment(id, showAll)

        /**
         * title and url are required. mode defaults to 0 and extra to null, so
         * actionGlobalWebviewFragment("t", "u") forwards ("t", "u", 0, null).
         */
        fun actionGlobalWebviewFragment(
            title: String,
            url: String,
            mode: Int = 0,
            extra: String? = null
        ): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, mode, extra)

        fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
            MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)
    }
}
