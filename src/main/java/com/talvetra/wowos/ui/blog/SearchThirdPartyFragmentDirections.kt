package com.talvetra.wowos.ui.blog

import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.bean.network.AddThirdPartyBean
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.data.MediaParam
import com.talvetra.wowos.base.data.UserWrapParam
import g.q.o_2

/**
 * Never instantiated. Each function passes its arguments unchanged to MainNavGraphDirections, so
 * the defaults declared here apply whenever a caller leaves an argument out.
 */
class SearchThirdPartyFragmentDirections private constructor() {
    companion object {
        fun actionGlobalActFreament(actId: String): o_2 =
                MainNavGraphDirections.actionGlobalActFreament(actId)

        fun actionGlobalBlackListFragment(): o_2 =
                MainNavGraphDirections.actionGlobalBlackListFragment()

        /**
         * With only a session id, this passes msgId 0, from "feed", seq 0 and extra null. For
         * example, ("s1") becomes ("s1", 0, "feed", 0, null).
         */
        fun actionGlobalChatMainFragment(
            sessionId: String,
            msgId: Long = 0,
            from: String = "feed",
            seq: Long = 0,
            extra: String? = null
        ): o_2 = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId,msgId, from, seq, extra)

        /**
         * index has a default but comes before the required sessoinId and from. Callers that skip
         * index must name the later arguments. title defaults to a single space, not an empty
         * string.
         */
        fun actionGlobalChatSecondFragment(
            beans: Array<FeedBean>?,
            index: Int = 0,
            sessoinId: String,
            flag: Boolean = false,
            from: String,
            count: Int = 0,
            title: String = " "
        ): o_2 = MainNavGraphDirections.actionGlobalChatSecondFragment(beans,index, sessoinId, flag, from, count, title)

        fun actionGlobalDriftFragment(): o_2 =
                MainNavGraphDirections.actionGlobalDriftFragment()

        fun actionGlobalEditProfileFragment(wid: String, source: String? = null): o_2 =
                MainNavGraphDirections.actionGlobalEditProfileFragment(wid, source)

        fun actionGlobalFeedListFragment(userBean: WowoUserBean): o_2 =
                MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

        fun actionGlobalHomeFragment(tab: Int = 0): o_2 =
                MainNavGraphDirections.actionGlobalHomeFragment(tab)

        fun actionGlobalImagePreviewFragment(
            guid: String,
            bean: WowoUserBean? = null,
            extra: String? = null
        ): o_2 = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, bean, extra)

        fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): o_2 =
                MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

        fun actionGlobalLoginWayFragment(): o_2 =
                MainNavGraphDirections.actionGlobalLoginWayFragment()

        fun actionGlobalLuaViewFragment(url: String): o_2 =
                MainNavGraphDirections.actionGlobalLuaViewFragment(url)

        /**
         * enabled defaults to true but comes before the required wid. Relying on that default
         * means passing wid by name, e.g. (wid = "w1").
         */
        fun actionGlobalManageThirdPartyFragment(enabled: Boolean = true, wid: String):
                o_2 = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(enabled, wid)

        fun actionGlobalMyQRCodeFragment(): o_2 =
                MainNavGraphDirections.actionGlobalMyQRCodeFragment()

        /**
         * position is a Long here but an Int in actionGlobalNewFriendRecommendFragment, so a value
         * shared between the two needs converting.
         */
        fun actionGlobalNewFansFragment(position: Long = 0): o_2 =
                MainNavGraphDirections.actionGlobalNewFansFragment(position)

        fun actionGlobalNewFriendRecommendFragment(position: Int = 0, count: Int = 0):
                o_2 = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(position, count)

        fun actionGlobalNewFriendsFragment(): o_2 =
                MainNavGraphDirections.actionGlobalNewFriendsFragment()

        fun actionGlobalNotifyFragment(): o_2 =
                MainNavGraphDirections.actionGlobalNotifyFragment()

        fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): o_2 =
                MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

        fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): o_2 =
                MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

        fun actionGlobalPrivacyFragment(): o_2 =
                MainNavGraphDirections.actionGlobalPrivacyFragment()

        fun actionGlobalPublishFragment(mediaParam: MediaParam): o_2 =
                MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

        fun actionGlobalPublishGuideFragment(): o_2 =
                MainNavGraphDirections.actionGlobalPublishGuideFragment()

        /**
         * Every parameter has a default, so a call with no arguments passes (false, null, false).
         */
        fun actionGlobalRecordFragment(
            flag: Boolean = false,
            bean: ActBean? = null,
            showTip: Boolean = false
        ): o_2 = MainNavGraphDirections.actionGlobalRecordFragment(flag, bean, showTip)

        fun actionGlobalSearchIdFragment(): o_2 =
                MainNavGraphDirections.actionGlobalSearchIdFragment()

        fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean): o_2
                = MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

        fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): o_2 =
                MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

        fun actionGlobalSessionListFragment(): o_2 =
                MainNavGraphDirections.actionGlobalSessionListFragment()

        fun actionGlobalSessionListFragmentKeep(): o_2 =
                MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

        fun actionGlobalSettingFragment(): o_2 =
                MainNavGraphDirections.actionGlobalSettingFragment()

        fun actionGlobalSplashFragment(): o_2 =
                MainNavGraphDirections.actionGlobalSplashFragment()

        fun actionGlobalSplashPublish(): o_2 =
                MainNavGraphDirections.actionGlobalSplashPublish()

        fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): o_2 =
                MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

        /**
         * The bean may be null, and unlike the image preview call it has no default, so callers
         * must pass null explicitly.
         */
        fun actionGlobalUserFullBaseInfoFragment(bean: WowoUserBean?): o_2 =
                MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(bean)

        /**
         * from defaults to "feed", the same default as actionGlobalChatMainFragment.
         */
        fun actionGlobalUserProfile(wid: String, from: String = "feed"): o_2 =
                MainNavGraphDirections.actionGlobalUserProfile(wid, from)

        fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): o_2 =
                MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

        fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): o_2 =
                MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

        /**
         * Both have defaults, so a bare call passes id 0 and isRefresh false.
         */
        fun actionGlobalViewListFragment(id: Long = 0, isRefresh: Boolean = false): o_2 =
                MainNavGraphDirections.actionGlobalViewListFragment(id,isRefresh)

        /**
         * Only type and extra are optional. title and url must always be given, in that order,
         * because both are Strings and would not be caught if swapped.
         */
        fun actionGlobalWebviewFragment(
            title: String,
            url: String,
            type: Int = 0,
            extra: String? = null
        ): o_2 = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, type, extra)

        fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): o_2 =
                MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)
    }
}
