/*
 * Lets the search-third-party screen start any global action of the main navigation graph. Each
 * companion method returns the NavDirections built by the MainNavGraphDirections method of the
 * same name and passes its arguments on in the same order. Default values declared here are always
 * passed explicitly, so any defaults in MainNavGraphDirections are never used by these calls. A
 * caller hands the result to a NavController to navigate.
 */
package com.talvetra.wowos.ui.blog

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
 * The constructor is private, so the class cannot be created and is used only through its
 * companion, as in SearchThirdPartyFragmentDirections.actionGlobalHomeFragment().
 */
class SearchThirdPartyFragmentDirections private constructor() {
    companion object {
        fun actionGlobalActFreament(actId: String): NavDirections =
                MainNavGraphDirections.actionGlobalActFreament(actId)

        fun actionGlobalBlackListFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalBlackListFragment()

        /**
         * Calling with only sessionId, for example "s1", forwards ("s1", 0, "feed", 0, null).
         */
        fun actionGlobalChatMainFragment(
            sessionId: String,
            msgId: Long = 0,
            from: String = "feed",
            seq: Long = 0,
            extra: String? = null
        ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId,msgId, from, seq, extra)

        /**
         * index and flag have defaults but come before the required sessoinId and from. A caller
         * that skips them must name the later arguments. title defaults to a single space, which
         * is forwarded as is, and beans may be null.
         */
        fun actionGlobalChatSecondFragment(
            beans: Array<FeedBean>?,
            index: Int = 0,
            sessoinId: String,
            flag: Boolean = false,
            from: String,
            count: Int = 0,
            title: String = " "
        ): NavDirections = MainNavGraphDirections.actionGlobalChatSecondFragment(beans,index, sessoinId, flag, from, count, title)

        fun actionGlobalDriftFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalDriftFragment()

        /**
         * If source is left out, null is forwarded.
         */
        fun actionGlobalEditProfileFragment(wid: String, source: String? = null): NavDirections =
                MainNavGraphDirections.actionGlobalEditProfileFragment(wid, source)

        fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
                MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

        /**
         * With no argument, tab 0 is forwarded.
         */
        fun actionGlobalHomeFragment(tab: Int = 0): NavDirections =
                MainNavGraphDirections.actionGlobalHomeFragment(tab)

        fun actionGlobalImagePreviewFragment(
            guid: String,
            bean: WowoUserBean? = null,
            extra: String? = null
        ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, bean, extra)

        /**
         * This and several later actions take the same LoginParam and forward the object
         * unchanged, so every screen reached this way gets the caller's instance.
         */
        fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
                MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

        fun actionGlobalLoginWayFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalLoginWayFragment()

        fun actionGlobalLuaViewFragment(url: String): NavDirections =
                MainNavGraphDirections.actionGlobalLuaViewFragment(url)

        /**
         * enabled comes before the required wid, so a call that omits it must name wid. For
         * example, actionGlobalManageThirdPartyFragment(wid = "w") forwards (true, "w").
         */
        fun actionGlobalManageThirdPartyFragment(enabled: Boolean = true, wid: String):
                NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(enabled, wid)

        fun actionGlobalMyQRCodeFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalMyQRCodeFragment()

        /**
         * position is a Long here, while actionGlobalNewFriendRecommendFragment below takes an Int
         * position.
         */
        fun actionGlobalNewFansFragment(position: Long = 0): NavDirections =
                MainNavGraphDirections.actionGlobalNewFansFragment(position)

        fun actionGlobalNewFriendRecommendFragment(position: Int = 0, count: Int = 0):
                NavDirections = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(position, count)

        fun actionGlobalNewFriendsFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalNewFriendsFragment()

        fun actionGlobalNotifyFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalNotifyFragment()

        /**
         * This and actionGlobalPhoneCodeFragmentNormal take the same argument but map to two
         * different MainNavGraphDirections actions.
         */
        fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections =
                MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

        fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections =
                MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

        fun actionGlobalPrivacyFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalPrivacyFragment()

        fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections =
                MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

        fun actionGlobalPublishGuideFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalPublishGuideFragment()

        /**
         * All three arguments are optional, so a call with no arguments forwards (false, null,
         * false).
         */
        fun actionGlobalRecordFragment(
            flag: Boolean = false,
            bean: ActBean? = null,
            showTip: Boolean = false
        ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(flag, bean, showTip)

        fun actionGlobalSearchIdFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalSearchIdFragment()

        /**
         * thirdPartyBean is non-null here, which matches SearchThirdPartyFragmentArgs: that class
         * rejects a missing or null thirdPartyBean.
         */
        fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean): NavDirections
                = MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

        fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
                MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

        fun actionGlobalSessionListFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalSessionListFragment()

        /**
         * This is a separate action from actionGlobalSessionListFragment and is not an alias of
         * it.
         */
        fun actionGlobalSessionListFragmentKeep(): NavDirections =
                MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

        fun actionGlobalSettingFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalSettingFragment()

        fun actionGlobalSplashFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalSplashFragment()

        fun actionGlobalSplashPublish(): NavDirections =
                MainNavGraphDirections.actionGlobalSplashPublish()

        fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections =
                MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

        /**
         * bean may be null here, unlike the non-null WowoUserBean required by
         * actionGlobalFeedListFragment.
         */
        fun actionGlobalUserFullBaseInfoFragment(bean: WowoUserBean?): NavDirections =
                MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(bean)

        /**
         * from defaults to "feed", the same default as actionGlobalChatMainFragment.
         */
        fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
                MainNavGraphDirections.actionGlobalUserProfile(wid, from)

        fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
                MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

        fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
                MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

        /**
         * With no arguments, (0, false) is forwarded.
         */
        fun actionGlobalViewListFragment(id: Long = 0, isRefresh: Boolean = false): NavDirections =
                MainNavGraphDirections.actionGlobalViewListFragment(id,isRefresh)

        /**
         * title and url are required. If omitted, type and extra forward as 0 and null.
         */
        fun actionGlobalWebviewFragment(
            title: String,
            url: String,
            type: Int = 0,
            extra: String? = null
        ): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, type, extra)

        fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
                MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)
    }
}
