/*
 * Forwarding entry points that let the splash-publish screen request the app-wide navigation
 * actions without naming the shared graph class. Each function passes its arguments unchanged and
 * in the same order to the same-named function on MainNavGraphDirections and returns that call's
 * result, so this class holds no state and needs no call order. Only the companion object is
 * reachable, because the constructor is private. The default values declared here are the ones
 * that apply to callers of this class, since every argument is forwarded explicitly.
 */
package com.talvetra.wowos.ui.login

import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.bean.network.AddThirdPartyBean
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.data.MediaParam
import com.talvetra.wowos.base.data.UserWrapParam

/**
 * The private constructor means no instance can be made; callers go through the companion's
 * functions.
 */
class SplashPublishFragmentDirections private constructor() {
    companion object {
        fun actionGlobalActFreament(actId: String) = MainNavGraphDirections.actionGlobalActFreament(actId)

        fun actionGlobalBlackListFragment() = MainNavGraphDirections.actionGlobalBlackListFragment()

        /**
         * When only sessionId is given, the call forwards uid 0, from "feed", searchPattern 0 and
         * a null searchWord.
         */
        fun actionGlobalChatMainFragment(
            sessionId: String,
            uid: Long = 0,
            from: String = "feed",
            searchPattern: Long = 0,
            searchWord: String? = null
        ) = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, uid, from, searchPattern, searchWord)

        /**
         * The required sessoinId comes after the defaulted index, so a positional call must also
         * supply index; otherwise sessoinId and from must be passed by name. The default title is
         * a single space, not an empty string.
         */
        fun actionGlobalChatSecondFragment(
            args: Array<FeedBean>,
            index: Int = 0,
            sessoinId: String,
            enableTitle: Boolean = false,
            from: String,
            itemType: Int = 0,
            title: String = " "
        ) = MainNavGraphDirections.actionGlobalChatSecondFragment(args, index, sessoinId, enableTitle, from, itemType, title)

        fun actionGlobalDriftFragment() = MainNavGraphDirections.actionGlobalDriftFragment()

        /**
         * cropBean is nullable and defaults to null, so a call with only wid forwards null for it.
         */
        fun actionGlobalEditProfileFragment(
            wid: String,
            cropBean: String? = null
        ) = MainNavGraphDirections.actionGlobalEditProfileFragment(wid, cropBean)

        fun actionGlobalFeedListFragment(userBean: WowoUserBean) = MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

        /**
         * tag defaults to 0, so a call with no argument still forwards an explicit 0.
         */
        fun actionGlobalHomeFragment(tag: Int = 0) = MainNavGraphDirections.actionGlobalHomeFragment(tag)

        fun actionGlobalImagePreviewFragment(
            guid: String,
            extraBean: WowoUserBean? = null,
            from: String? = null
        ) = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, extraBean, from)

        fun actionGlobalInputNickNameFragment(loginArgs: LoginParam) = MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

        fun actionGlobalLoginWayFragment() = MainNavGraphDirections.actionGlobalLoginWayFragment()

        fun actionGlobalLuaViewFragment(url: String) = MainNavGraphDirections.actionGlobalLuaViewFragment(url)

        /**
         * fromService defaults to true but sits before the required wid, so a positional call must
         * pass both, or wid must be named.
         */
        fun actionGlobalManageThirdPartyFragment(
            fromService: Boolean = true,
            wid: String
        ) = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(fromService, wid)

        fun actionGlobalMyQRCodeFragment() = MainNavGraphDirections.actionGlobalMyQRCodeFragment()

        fun actionGlobalNewFansFragment(fansIncrement: Long = 0) = MainNavGraphDirections.actionGlobalNewFansFragment(fansIncrement)

        /**
         * Both needSkip and from default to 0, so a call with no arguments forwards (0, 0).
         */
        fun actionGlobalNewFriendRecommendFragment(
            needSkip: Int = 0,
            from: Int = 0
        ) = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(needSkip, from)

        fun actionGlobalNewFriendsFragment() = MainNavGraphDirections.actionGlobalNewFriendsFragment()

        fun actionGlobalNotifyFragment() = MainNavGraphDirections.actionGlobalNotifyFragment()

        fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam) = MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

        fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam) = MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

        fun actionGlobalPrivacyFragment() = MainNavGraphDirections.actionGlobalPrivacyFragment()

        fun actionGlobalPublishFragment(mediaParam: MediaParam) = MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

        fun actionGlobalPublishGuideFragment() = MainNavGraphDirections.actionGlobalPublishGuideFragment()

        /**
         * A call with no arguments forwards (false, null, false) for needBack, actActBean and
         * needPermission.
         */
        fun actionGlobalRecordFragment(
            needBack: Boolean = false,
            actActBean: ActBean? = null,
            needPermission: Boolean = false
        ) = MainNavGraphDirections.actionGlobalRecordFragment(needBack, actActBean, needPermission)

        fun actionGlobalSearchIdFragment() = MainNavGraphDirections.actionGlobalSearchIdFragment()

        fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean) = MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

        fun actionGlobalSelectGenderFragment(loginArgs: LoginParam) = MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

        fun actionGlobalSessionListFragment() = MainNavGraphDirections.actionGlobalSessionListFragment()

        fun actionGlobalSessionListFragmentKeep() = MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

        fun actionGlobalSettingFragment() = MainNavGraphDirections.actionGlobalSettingFragment()

        fun actionGlobalSplashFragment() = MainNavGraphDirections.actionGlobalSplashFragment()

        fun actionGlobalSplashPublish() = MainNavGraphDirections.actionGlobalSplashPublish()

        fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam) = MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

        /**
         * userBean is nullable here, unlike actionGlobalFeedListFragment, so a null value is
         * forwarded unchanged.
         */
        fun actionGlobalUserFullBaseInfoFragment(userBean: WowoUserBean?) = MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(userBean)

        /**
         * from defaults to "feed", the same default used by actionGlobalChatMainFragment.
         */
        fun actionGlobalUserProfile(
            wid: String,
            from: String = "feed"
        ) = MainNavGraphDirections.actionGlobalUserProfile(wid, from)

        fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam) = MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

        fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam) = MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

        /**
         * tag is a Long and defaults to 0, and groupNavFromConversation defaults to false.
         */
        fun actionGlobalViewListFragment(
            tag: Long = 0,
            groupNavFromConversation: Boolean = false
        ) = MainNavGraphDirections.actionGlobalViewListFragment(tag, groupNavFromConversation)

        /**
         * title and url are required; type defaults to 0 and coverUrl to null.
         */
        fun actionGlobalWebviewFragment(
            title: String,
            url: String,
            type: Int = 0,
            coverUrl: String? = null
        ) = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, type, coverUrl)

        fun actionGlobalWxAggregateFragment(loginArgs: LoginParam) = MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)
    }
}
