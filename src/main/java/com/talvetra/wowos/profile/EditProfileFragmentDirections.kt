/*
 * Gathers the app's global navigation actions on a companion object, so code for the edit-profile
 * screen can build NavDirections without naming the shared graph class. Each function takes an
 * action's arguments and hands all of them, in the same order, to the same-named function on
 * MainNavGraphDirections. It returns whatever that call builds. Nothing is stored and no call
 * order is required. Defaults declared here are filled in before forwarding, so they decide what
 * an omitted argument becomes, whatever MainNavGraphDirections declares.
 */
package com.talvetra.wowos.profile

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
 * Has no instance members; every action sits in the companion object and is called through the
 * class name.
 */
class EditProfileFragmentDirections {
    companion object {
        public fun actionGlobalActFreament(
            actId: String,
        ): NavDirections = MainNavGraphDirections.actionGlobalActFreament(actId)

        public fun actionGlobalBlackListFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalBlackListFragment()

        /**
         * Omitted arguments are filled in here: actionGlobalChatMainFragment("s1") forwards ("s1",
         * 0L, "feed", 0L, null).
         */
        public fun actionGlobalChatMainFragment(
            sessionId: String,
            firstId: Long = 0L,
            from: String = "feed",
            lastId: Long = 0L,
            extra: String? = null,
        ): NavDirections =
                MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, firstId, from, lastId,
                        extra)

        /**
         * Required parameters sit after defaulted ones, so a caller that skips position or flag
         * must name sessoinId and from. beans may be null and is passed on as is. The title
         * default is a single space, not an empty string.
         */
        public fun actionGlobalChatSecondFragment(
            beans: Array<FeedBean>?,
            position: Int = 0,
            sessoinId: String,
            flag: Boolean = false,
            from: String,
            count: Int = 0,
            title: String = " ",
        ): NavDirections =
                MainNavGraphDirections.actionGlobalChatSecondFragment(beans, position, sessoinId,
                        flag, from, count, title)

        public fun actionGlobalDriftFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalDriftFragment()

        /**
         * extra defaults to null, so actionGlobalEditProfileFragment("w1") forwards ("w1", null).
         */
        public fun actionGlobalEditProfileFragment(wid: String, extra: String? = null):
                NavDirections = MainNavGraphDirections.actionGlobalEditProfileFragment(wid, extra)

        public fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
                MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

        /**
         * An empty call forwards index 0.
         */
        public fun actionGlobalHomeFragment(index: Int = 0): NavDirections =
                MainNavGraphDirections.actionGlobalHomeFragment(index)

        /**
         * Only guid is required; bean and extra both default to null.
         */
        public fun actionGlobalImagePreviewFragment(
            guid: String,
            bean: WowoUserBean? = null,
            extra: String? = null,
        ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, bean, extra)

        /**
         * The caller's LoginParam reference is passed on unchanged; the other login-step actions
         * below forward theirs the same way.
         */
        public fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
                MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

        public fun actionGlobalLoginWayFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalLoginWayFragment()

        public fun actionGlobalLuaViewFragment(url: String): NavDirections =
                MainNavGraphDirections.actionGlobalLuaViewFragment(url)

        /**
         * flag defaults to true and comes before the required wid, so skipping it needs a named
         * argument: actionGlobalManageThirdPartyFragment(wid = "w1") forwards (true, "w1").
         */
        public fun actionGlobalManageThirdPartyFragment(flag: Boolean = true, wid: String):
                NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(flag, wid)

        public fun actionGlobalMyQRCodeFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalMyQRCodeFragment()

        /**
         * An empty call forwards userId 0L.
         */
        public fun actionGlobalNewFansFragment(userId: Long = 0L): NavDirections =
                MainNavGraphDirections.actionGlobalNewFansFragment(userId)

        /**
         * Both counters default to 0, so an empty call forwards (0, 0).
         */
        public fun actionGlobalNewFriendRecommendFragment(sensorPosition: Int = 0, sensorEnter: Int = 0):
                NavDirections =
                MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(sensorPosition,
                        sensorEnter)

        public fun actionGlobalNewFriendsFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalNewFriendsFragment()

        public fun actionGlobalNotifyFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalNotifyFragment()

        public fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections =
                MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

        public fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections =
                MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

        public fun actionGlobalPrivacyFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalPrivacyFragment()

        public fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections =
                MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

        public fun actionGlobalPublishGuideFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalPublishGuideFragment()

        /**
         * Every parameter has a default, so an empty call forwards (false, null, false).
         */
        public fun actionGlobalRecordFragment(
            flag: Boolean = false,
            actBean: ActBean? = null,
            replay: Boolean = false,
        ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(flag, actBean, replay)

        public fun actionGlobalSearchIdFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalSearchIdFragment()

        public fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean):
                NavDirections = MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

        public fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
                MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

        public fun actionGlobalSessionListFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalSessionListFragment()

        public fun actionGlobalSessionListFragmentKeep(): NavDirections =
                MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

        public fun actionGlobalSettingFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalSettingFragment()

        public fun actionGlobalSplashFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalSplashFragment()

        public fun actionGlobalSplashPublish(): NavDirections =
                MainNavGraphDirections.actionGlobalSplashPublish()

        public fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections =
                MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

        /**
         * Accepts null and forwards it unchanged.
         */
        public fun actionGlobalUserFullBaseInfoFragment(`data`: WowoUserBean?): NavDirections =
                MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(`data`)

        /**
         * from defaults to "feed", the same default the chat-main action uses.
         */
        public fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
                MainNavGraphDirections.actionGlobalUserProfile(wid, from)

        public fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
                MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

        public fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
                MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

        /**
         * An empty call forwards (0L, false).
         */
        public fun actionGlobalViewListFragment(id: Long = 0L, flag: Boolean = false): NavDirections
                = MainNavGraphDirections.actionGlobalViewListFragment(id, flag)

        /**
         * title and url are required; an omitted index becomes 0 and an omitted extra becomes
         * null.
         */
        public fun actionGlobalWebviewFragment(
            title: String,
            url: String,
            index: Int = 0,
            extra: String? = null,
        ): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, index,
                extra)

        public fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
                MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)
    }
}
