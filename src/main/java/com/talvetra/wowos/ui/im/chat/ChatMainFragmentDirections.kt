/*
 * Builds navigation actions reachable from the chat main screen, each as a NavDirections value.
 * Every function forwards its arguments unchanged and in order to the same-named function on
 * MainNavGraphDirections and returns its result, so no state is kept here. Defaults are applied
 * here before forwarding, so an omitted argument reaches MainNavGraphDirections as the value
 * written in this file.
 */
package com.talvetra.wowos.ui.im.chat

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
 * Has no instance members; every action is on the companion object, so callers use the class name.
 */
class ChatMainFragmentDirections {
    companion object {
        /**
         * memberList may be null, sessoinId and from are required, and title defaults to a single
         * space. Omitted counts default to zero and needCountDown to false.
         */
        fun actionGlobalChatSecondFragment(
            memberList: Array<FeedBean>?,
            countDownTime: Int = 0,
            sessoinId: String,
            needCountDown: Boolean = false,
            from: String,
            sessionDbId: Int = 0,
            title: String = " "
        ): NavDirections = MainNavGraphDirections.actionGlobalChatSecondFragment(memberList, countDownTime, sessoinId, needCountDown, from, sessionDbId, title)

        fun actionGlobalBlackListFragment(): NavDirections = MainNavGraphDirections.actionGlobalBlackListFragment()

        fun actionGlobalLuaViewFragment(url: String): NavDirections = MainNavGraphDirections.actionGlobalLuaViewFragment(url)

        /**
         * Parameter names and defaults match ChatMainFragmentArgs (sessionDBId 0, from "feed",
         * feedId 0, fid null), so only sessionId must be given.
         */
        fun actionGlobalChatMainFragment(
            sessionId: String,
            sessionDBId: Long = 0L,
            from: String = "feed",
            feedId: Long = 0L,
            fid: String? = null
        ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, sessionDBId, from, feedId, fid)

        fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections = MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

        /**
         * from is an Int here and defaults to 0.
         */
        fun actionGlobalHomeFragment(from: Int = 0): NavDirections = MainNavGraphDirections.actionGlobalHomeFragment(from)

        /**
         * Only guid is required; suid and mark are forwarded as null when omitted.
         */
        fun actionGlobalImagePreviewFragment(
            guid: String,
            suid: WowoUserBean? = null,
            mark: String? = null
        ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, suid, mark)

        /**
         * Like the phone-code, gender, head-photo, verify-code and actionGlobalWxAggregateFragment
         * actions, this takes a non-null LoginParam and passes it through as is.
         */
        fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

        fun actionGlobalLoginWayFragment(): NavDirections = MainNavGraphDirections.actionGlobalLoginWayFragment()

        fun actionGlobalMyQRCodeFragment(): NavDirections = MainNavGraphDirections.actionGlobalMyQRCodeFragment()

        fun actionGlobalNewFriendRecommendFragment(
            from: Int = 0,
            tabIndex: Int = 0
        ): NavDirections = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(from, tabIndex)

        fun actionGlobalPhoneCodeFragment(
            loginArgs: LoginParam
        ): NavDirections = MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

        /**
         * Separate from actionGlobalPhoneCodeFragment despite the same LoginParam argument; each
         * forwards to its own MainNavGraphDirections function.
         */
        fun actionGlobalPhoneCodeFragmentNormal(
            loginArgs: LoginParam
        ): NavDirections = MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

        fun actionGlobalPrivacyFragment(): NavDirections = MainNavGraphDirections.actionGlobalPrivacyFragment()

        fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections = MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

        fun actionGlobalPublishGuideFragment(): NavDirections = MainNavGraphDirections.actionGlobalPublishGuideFragment()

        /**
         * All three arguments are optional: fromDrift false, no item, showGreetTip false.
         */
        fun actionGlobalRecordFragment(
            fromDrift: Boolean = false,
            item: ActBean? = null,
            showGreetTip: Boolean = false
        ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(fromDrift, item, showGreetTip)

        fun actionGlobalSearchIdFragment(): NavDirections = MainNavGraphDirections.actionGlobalSearchIdFragment()

        fun actionGlobalSearchThirdPartyFragment(
            thirdPartyBean: AddThirdPartyBean
        ): NavDirections = MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

        fun actionGlobalSelectGenderFragment(
            loginArgs: LoginParam
        ): NavDirections = MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

        fun actionGlobalSessionListFragment(): NavDirections = MainNavGraphDirections.actionGlobalSessionListFragment()

        /**
         * A separate action from actionGlobalSessionListFragment, and likewise takes no arguments.
         */
        fun actionGlobalSessionListFragmentKeep(): NavDirections = MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

        fun actionGlobalSettingFragment(): NavDirections = MainNavGraphDirections.actionGlobalSettingFragment()

        fun actionGlobalUploadHeadPhotoFragment(
            loginArgs: LoginParam
        ): NavDirections = MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

        /**
         * user is nullable and is forwarded as null when the caller has none.
         */
        fun actionGlobalUserFullBaseInfoFragment(
            user: WowoUserBean?
        ): NavDirections = MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(user)

        /**
         * Unlike the Int from of the home and friend-recommend actions, this from is a String
         * defaulting to "feed".
         */
        fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
            MainNavGraphDirections.actionGlobalUserProfile(wid, from)

        fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections = MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

        fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

        /**
         * Example: actionGlobalViewListFragment() forwards beanId 0L and isNewMessage false.
         */
        fun actionGlobalViewListFragment(
            beanId: Long = 0L,
            isNewMessage: Boolean = false
        ): NavDirections = MainNavGraphDirections.actionGlobalViewListFragment(beanId, isNewMessage)

        /**
         * title and url are required; redirectType defaults to 0 and type to null.
         */
        fun actionGlobalWebviewFragment(
            title: String,
            url: String,
            redirectType: Int = 0,
            type: String? = null
        ): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, redirectType, type)

        fun actionGlobalWxAggregateFragment(
            loginArgs: LoginParam
        ): NavDirections = MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)

        fun actionGlobalDriftFragment(): NavDirections = MainNavGraphDirections.actionGlobalDriftFragment()

        /**
         * clickTime defaults to 0L when not given.
         */
        fun actionGlobalNewFansFragment(clickTime: Long = 0L): NavDirections = MainNavGraphDirections.actionGlobalNewFansFragment(clickTime)

        fun actionGlobalSplashFragment(): NavDirections = MainNavGraphDirections.actionGlobalSplashFragment()

        fun actionGlobalSplashPublish(): NavDirections = MainNavGraphDirections.actionGlobalSplashPublish()

        /**
         * pageType is optional and forwarded as null when omitted.
         */
        fun actionGlobalEditProfileFragment(
            wid: String,
            pageType: String? = null
        ): NavDirections = MainNavGraphDirections.actionGlobalEditProfileFragment(wid, pageType)

        fun actionGlobalNotifyFragment(): NavDirections = MainNavGraphDirections.actionGlobalNotifyFragment()

        /**
         * Because isHome comes first and has a default, a caller leaving it out must pass wid by
         * name, as in actionGlobalManageThirdPartyFragment(wid = id), which forwards isHome true.
         */
        fun actionGlobalManageThirdPartyFragment(
            isHome: Boolean = true,
            wid: String
        ): NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(isHome, wid)
        fun actionGlobalNewFriendsFragment(): NavDirections = MainNavGraphDirections.actionGlobalNewFriendsFragment()

        /**
         * actId is required and forwarded as is.
         */
        fun actionGlobalActFreament(actId: String): NavDirections = MainNavGraphDirections.actionGlobalActFreament(actId)
    }
}
