/*
 * Gives the upload-head-photo screen access to the app's global navigation actions. Each companion
 * function forwards its arguments, unchanged and in the same order, to the matching function of
 * MainNavGraphDirections and returns the NavDirections it builds. Nothing is stored, and the
 * functions need no call order. The only logic of their own is the Kotlin default values declared
 * here, which decide what is forwarded when a caller leaves an argument out.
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

import androidx.navigation.NavDirections

/**
 * Has no instance members, so callers reach every action through the class name, as in
 * UploadHeadPhotoFragmentDirections.actionGlobalLoginWayFragment().
 */
class UploadHeadPhotoFragmentDirections {
    companion object {
        fun actionGlobalBlackListFragment(): NavDirections = MainNavGraphDirections.actionGlobalBlackListFragment()

        fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean): NavDirections = MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

        /**
         * The defaulted flag comes before the required wid, so a caller can only get the default
         * true by naming wid, as in actionGlobalManageThirdPartyFragment(wid = w); a call by
         * position must supply both.
         */
        fun actionGlobalManageThirdPartyFragment(i: Boolean = true, wid: String): NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(i, wid)

        fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

        fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections = MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

        fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)

        fun actionGlobalSettingFragment(): NavDirections = MainNavGraphDirections.actionGlobalSettingFragment()

        fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

        fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

        fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

        fun actionGlobalLoginWayFragment(): NavDirections = MainNavGraphDirections.actionGlobalLoginWayFragment()

        fun actionGlobalDriftFragment(): NavDirections = MainNavGraphDirections.actionGlobalDriftFragment()

        /**
         * Every argument has a default here, so a bare actionGlobalRecordFragment() forwards
         * false, null and false.
         */
        fun actionGlobalRecordFragment(
            i: Boolean = false,
            act: ActBean? = null,
            i2: Boolean = false
        ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(i, act, i2)

        /**
         * Only sessionId is required; actionGlobalChatMainFragment("s1") forwards id 0, from
         * "feed", timestamp 0 and a null entry.
         */
        fun actionGlobalChatMainFragment(
            sessionId: String,
            id: Long = 0L,
            from: String = "feed",
            timestamp: Long = 0L,
            entry: String? = null
        ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, id, from, timestamp, entry)

        fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

        /**
         * from defaults to the same "feed" value that the chat action above uses.
         */
        fun actionGlobalUserProfile(
            wid: String,
            from: String = "feed"
        ): NavDirections = MainNavGraphDirections.actionGlobalUserProfile(wid, from)

        fun actionGlobalPublishGuideFragment(): NavDirections = MainNavGraphDirections.actionGlobalPublishGuideFragment()

        /**
         * Only guid is required; bean and flags are forwarded as null when left out.
         */
        fun actionGlobalImagePreviewFragment(
            guid: String,
            bean: WowoUserBean? = null,
            flags: String? = null
        ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(
            guid,
            bean,
            flags
        )

        fun actionGlobalViewListFragment(id: Long = 0L, blocked: Boolean = false): NavDirections = MainNavGraphDirections.actionGlobalViewListFragment(id, blocked)

        fun actionGlobalNewFriendRecommendFragment(i: Int = 0, i2: Int = 0): NavDirections = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(i, i2)

        fun actionGlobalSearchIdFragment(): NavDirections = MainNavGraphDirections.actionGlobalSearchIdFragment()

        fun actionGlobalNewFriendsFragment(): NavDirections = MainNavGraphDirections.actionGlobalNewFriendsFragment()

        fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

        /**
         * title and url are required; leaving out code and flags forwards 0 and null.
         */
        fun actionGlobalWebviewFragment(
            title: String,
            url: String,
            code: Int = 0,
            flags: String? = null
        ): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(
            title,
            url,
            code,
            flags
        )

        /**
         * The required sessoinId and from come after defaulted parameters, so skipping position or
         * isTopPos needs named arguments. The title default is a single space, not an empty
         * string, and a null subsessionId is passed through as is.
         */
        fun actionGlobalChatSecondFragment(
            subsessionId: Array<FeedBean>?,
            position: Int = 0,
            sessoinId: String,
            isTopPos: Boolean = false,
            from: String,
            flags: Int = 0,
            title: String = " "
        ): NavDirections = MainNavGraphDirections.actionGlobalChatSecondFragment(
            subsessionId,
            position,
            sessoinId,
            isTopPos,
            from,
            flags,
            title
        )

        /**
         * code defaults to 0, so actionGlobalHomeFragment() and actionGlobalHomeFragment(0)
         * forward the same argument.
         */
        fun actionGlobalHomeFragment(code: Int = 0): NavDirections =
            MainNavGraphDirections.actionGlobalHomeFragment(code)

        fun actionGlobalSplashFragment(): NavDirections = MainNavGraphDirections.actionGlobalSplashFragment()

        fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections = MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

        fun actionGlobalNewFansFragment(id: Long = 0L): NavDirections = MainNavGraphDirections.actionGlobalNewFansFragment(id)

        fun actionGlobalEditProfileFragment(wid: String, flags: String? = null): NavDirections =
            MainNavGraphDirections.actionGlobalEditProfileFragment(wid, flags)

        fun actionGlobalPrivacyFragment(): NavDirections = MainNavGraphDirections.actionGlobalPrivacyFragment()

        fun actionGlobalSessionListFragment(): NavDirections = MainNavGraphDirections.actionGlobalSessionListFragment()

        fun actionGlobalMyQRCodeFragment(): NavDirections = MainNavGraphDirections.actionGlobalMyQRCodeFragment()

        fun actionGlobalActFreament(actId: String): NavDirections = MainNavGraphDirections.actionGlobalActFreament(actId)

        /**
         * Unlike actionGlobalFeedListFragment, this takes a nullable user bean and passes null
         * through.
         */
        fun actionGlobalUserFullBaseInfoFragment(bean: WowoUserBean?): NavDirections = MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(bean)

        fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections = MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

        fun actionGlobalSessionListFragmentKeep(): NavDirections = MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

        fun actionGlobalSplashPublish(): NavDirections = MainNavGraphDirections.actionGlobalSplashPublish()

        fun actionGlobalNotifyFragment(): NavDirections = MainNavGraphDirections.actionGlobalNotifyFragment()
    }
}
