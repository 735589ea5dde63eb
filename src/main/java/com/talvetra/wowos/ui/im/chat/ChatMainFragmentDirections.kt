package com.talvetra.wowos.ui.im.chat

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
 * Every factory only forwards to the same-named global action in MainNavGraphDirections, so this
 * fragment exposes the whole global graph unchanged.
 */
class ChatMainFragmentDirections {
    companion object {
        /**
         * Defaulted parameters sit before the required sessoinId and from, so callers that keep
         * the defaults must name the later arguments. sessionDbId is Int here although
         * ChatMainFragmentArgs carries it as Long. The title default is a single space, not an
         * empty string.
         */
        fun actionGlobalChatSecondFragment(
            memberList: Array<FeedBean>?,
            countDownTime: Int = 0,
            sessoinId: String,
            needCountDown: Boolean = false,
            from: String,
            sessionDbId: Int = 0,
            title: String = " "
        ): o_2 = MainNavGraphDirections.actionGlobalChatSecondFragment(memberList, countDownTime, sessoinId, needCountDown, from, sessionDbId, title)

        fun actionGlobalBlackListFragment(): o_2 = MainNavGraphDirections.actionGlobalBlackListFragment()

        fun actionGlobalLuaViewFragment(url: String): o_2 = MainNavGraphDirections.actionGlobalLuaViewFragment(url)

        /**
         * Defaults match ChatMainFragmentArgs (0, "feed", null), so a caller passing only
         * sessionId gets the same arguments fromBundle would produce for a bundle holding just
         * that key.
         */
        fun actionGlobalChatMainFragment(
            sessionId: String,
            sessionDBId: Long = 0L,
            from: String = "feed",
            feedId: Long = 0L,
            fid: String? = null
        ): o_2 = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, sessionDBId, from, feedId, fid)

        fun actionGlobalFeedListFragment(userBean: WowoUserBean): o_2 = MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

        /**
         * from here is an Int, unlike the String from of the chat and profile actions.
         */
        fun actionGlobalHomeFragment(from: Int = 0): o_2 = MainNavGraphDirections.actionGlobalHomeFragment(from)

        fun actionGlobalImagePreviewFragment(
            guid: String,
            suid: WowoUserBean? = null,
            mark: String? = null
        ): o_2 = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, suid, mark)

        fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): o_2 = MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

        fun actionGlobalLoginWayFragment(): o_2 = MainNavGraphDirections.actionGlobalLoginWayFragment()

        fun actionGlobalMyQRCodeFragment(): o_2 = MainNavGraphDirections.actionGlobalMyQRCodeFragment()

        /**
         * Both values default to 0; pass tabIndex by name to change it alone.
         */
        fun actionGlobalNewFriendRecommendFragment(
            from: Int = 0,
            tabIndex: Int = 0
        ): o_2 = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(from, tabIndex)

        fun actionGlobalPhoneCodeFragment(
            loginArgs: LoginParam
        ): o_2 = MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

        fun actionGlobalPhoneCodeFragmentNormal(
            loginArgs: LoginParam
        ): o_2 = MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

        fun actionGlobalPrivacyFragment(): o_2 = MainNavGraphDirections.actionGlobalPrivacyFragment()

        fun actionGlobalPublishFragment(mediaParam: MediaParam): o_2 = MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

        fun actionGlobalPublishGuideFragment(): o_2 = MainNavGraphDirections.actionGlobalPublishGuideFragment()

        /**
         * All three are optional, so a bare call gets fromDrift false, no item and no greet tip.
         */
        fun actionGlobalRecordFragment(
            fromDrift: Boolean = false,
            item: ActBean? = null,
            showGreetTip: Boolean = false
        ): o_2 = MainNavGraphDirections.actionGlobalRecordFragment(fromDrift, item, showGreetTip)

        fun actionGlobalSearchIdFragment(): o_2 = MainNavGraphDirections.actionGlobalSearchIdFragment()

        fun actionGlobalSearchThirdPartyFragment(
            thirdPartyBean: AddThirdPartyBean
        ): o_2 = MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

        fun actionGlobalSelectGenderFragment(
            loginArgs: LoginParam
        ): o_2 = MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

        fun actionGlobalSessionListFragment(): o_2 = MainNavGraphDirections.actionGlobalSessionListFragment()

        fun actionGlobalSessionListFragmentKeep(): o_2 = MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

        fun actionGlobalSettingFragment(): o_2 = MainNavGraphDirections.actionGlobalSettingFragment()

        fun actionGlobalUploadHeadPhotoFragment(
            loginArgs: LoginParam
        ): o_2 = MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

        fun actionGlobalUserFullBaseInfoFragment(
            user: WowoUserBean?
        ): o_2 = MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(user)

        /**
         * from defaults to "feed", the same default the chat action uses.
         */
        fun actionGlobalUserProfile(wid: String, from: String = "feed"): o_2 =
            MainNavGraphDirections.actionGlobalUserProfile(wid, from)

        fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): o_2 = MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

        fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): o_2 = MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

        fun actionGlobalViewListFragment(
            beanId: Long = 0L,
            isNewMessage: Boolean = false
        ): o_2 = MainNavGraphDirections.actionGlobalViewListFragment(beanId, isNewMessage)

        /**
         * Only title and url are required; redirectType falls back to 0 and type to null.
         */
        fun actionGlobalWebviewFragment(
            title: String,
            url: String,
            redirectType: Int = 0,
            type: String? = null
        ): o_2 = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, redirectType, type)

        fun actionGlobalWxAggregateFragment(
            loginArgs: LoginParam
        ): o_2 = MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)

        fun actionGlobalDriftFragment(): o_2 = MainNavGraphDirections.actionGlobalDriftFragment()

        fun actionGlobalNewFansFragment(clickTime: Long = 0L): o_2 = MainNavGraphDirections.actionGlobalNewFansFragment(clickTime)

        fun actionGlobalSplashFragment(): o_2 = MainNavGraphDirections.actionGlobalSplashFragment()

        fun actionGlobalSplashPublish(): o_2 = MainNavGraphDirections.actionGlobalSplashPublish()

        fun actionGlobalEditProfileFragment(
            wid: String,
            pageType: String? = null
        ): o_2 = MainNavGraphDirections.actionGlobalEditProfileFragment(wid, pageType)

        fun actionGlobalNotifyFragment(): o_2 = MainNavGraphDirections.actionGlobalNotifyFragment()

        /**
         * isHome defaults to true but comes before the required wid, so keeping the default needs
         * wid passed by name, as in actionGlobalManageThirdPartyFragment(wid = id).
         */
        fun actionGlobalManageThirdPartyFragment(
            isHome: Boolean = true,
            wid: String
        ): o_2 = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(isHome, wid)
        fun actionGlobalNewFriendsFragment(): o_2 = MainNavGraphDirections.actionGlobalNewFriendsFragment()

        fun actionGlobalActFreament(actId: String): o_2 = MainNavGraphDirections.actionGlobalActFreament(actId)
    }
}
