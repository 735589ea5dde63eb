/*
 * Offers, under this login screen's own class, the global actions of the main navigation graph:
 * each function passes its arguments unchanged to the same-named function on
 * MainNavGraphDirections and returns that NavDirections, which NavController.navigate accepts. No
 * state is held, so the functions can be called in any order. Defaults are Kotlin defaults without
 * @JvmOverloads or @JvmStatic, so Java callers go through Companion and must pass every argument.
 */
package com.talvetra.wowos.ui.login

import androidx.navigation.NavDirections
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.bean.network.AddThirdPartyBean
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.data.MediaParam
import com.talvetra.wowos.base.data.UserWrapParam

class WXAggregateFragmentDirections {
    companion object {
        /**
         * actId has no default, so the caller must always supply it.
         */
        fun actionGlobalActFreament(actId: String): NavDirections = MainNavGraphDirections.actionGlobalActFreament(actId)

        fun actionGlobalBlackListFragment(): NavDirections = MainNavGraphDirections.actionGlobalBlackListFragment()

        fun actionGlobalSessionListFragmentKeep(): NavDirections = MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

        /**
         * Only sessionId is required; for example actionGlobalChatMainFragment("s1") forwards
         * anchorId 0, from "feed", msgTime 0 and extra null.
         */
        fun actionGlobalChatMainFragment(
                sessionId: String,
                anchorId: Long = 0L,
                from: String = "feed",
                msgTime: Long = 0L,
                extra: String? = null
        ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, anchorId, from, msgTime, extra)

        /**
         * Defaulted parameters come before the required sessoinId and from, so a caller who skips
         * position, flag, index or title must name the later arguments, as in
         * actionGlobalChatSecondFragment(beans, sessoinId = "s", from = "f"); beans may be null,
         * and title defaults to a single space, not an empty string.
         */
        fun actionGlobalChatSecondFragment(
                beans: Array<FeedBean>?,
                position: Int = 0,
                sessoinId: String,
                flag: Boolean = false,
                from: String,
                index: Int = 0,
                title: String = " "
        ): NavDirections = MainNavGraphDirections.actionGlobalChatSecondFragment(beans, position, sessoinId, flag, from, index, title)

        fun actionGlobalDriftFragment(): NavDirections = MainNavGraphDirections.actionGlobalDriftFragment()

        /**
         * source defaults to null, so a call with only wid forwards (wid, null).
         */
        fun actionGlobalEditProfileFragment(
                wid: String,
                source: String? = null
        ): NavDirections = MainNavGraphDirections.actionGlobalEditProfileFragment(wid, source)

        fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections = MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

        /**
         * With no argument, selectTabIndex 0 is forwarded.
         */
        fun actionGlobalHomeFragment(selectTabIndex: Int = 0): NavDirections = MainNavGraphDirections.actionGlobalHomeFragment(selectTabIndex)

        /**
         * Both bean and extra default to null, so only guid is needed.
         */
        fun actionGlobalImagePreviewFragment(
                guid: String,
                bean: WowoUserBean? = null,
                extra: String? = null
        ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, bean, extra)

        /**
         * This and the other login steps each take a LoginParam, the same type
         * WXAggregateFragmentArgs carries.
         */
        fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

        fun actionGlobalLoginWayFragment(): NavDirections = MainNavGraphDirections.actionGlobalLoginWayFragment()

        fun actionGlobalLuaViewFragment(url: String): NavDirections = MainNavGraphDirections.actionGlobalLuaViewFragment(url)

        /**
         * show comes first and defaults to true, so a call that keeps it must name wid:
         * actionGlobalManageThirdPartyFragment(wid = "w") forwards (true, "w").
         */
        fun actionGlobalManageThirdPartyFragment(
                show: Boolean = true,
                wid: String
        ): NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(show, wid)

        fun actionGlobalMyQRCodeFragment(): NavDirections = MainNavGraphDirections.actionGlobalMyQRCodeFragment()

        /**
         * uid defaults to 0L when omitted.
         */
        fun actionGlobalNewFansFragment(uid: Long = 0L): NavDirections = MainNavGraphDirections.actionGlobalNewFansFragment(uid)

        /**
         * type and mode both default to 0, so a call without arguments forwards (0, 0).
         */
        fun actionGlobalNewFriendRecommendFragment(
                type: Int = 0,
                mode: Int = 0
        ): NavDirections = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(type, mode)

        fun actionGlobalNewFriendsFragment(): NavDirections = MainNavGraphDirections.actionGlobalNewFriendsFragment()

        fun actionGlobalNotifyFragment(): NavDirections = MainNavGraphDirections.actionGlobalNotifyFragment()

        fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

        fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

        fun actionGlobalPrivacyFragment(): NavDirections = MainNavGraphDirections.actionGlobalPrivacyFragment()

        fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections = MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

        fun actionGlobalPublishGuideFragment(): NavDirections = MainNavGraphDirections.actionGlobalPublishGuideFragment()

        /**
         * All three parameters have defaults; a call without arguments forwards (false, null,
         * false).
         */
        fun actionGlobalRecordFragment(
                fromAct: Boolean = false,
                bean: ActBean? = null,
                isEdit: Boolean = false
        ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(fromAct, bean, isEdit)

        fun actionGlobalSearchIdFragment(): NavDirections = MainNavGraphDirections.actionGlobalSearchIdFragment()

        fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean): NavDirections = MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

        fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

        fun actionGlobalSessionListFragment(): NavDirections = MainNavGraphDirections.actionGlobalSessionListFragment()

        fun actionGlobalSettingFragment(): NavDirections = MainNavGraphDirections.actionGlobalSettingFragment()

        fun actionGlobalSplashFragment(): NavDirections = MainNavGraphDirections.actionGlobalSplashFragment()

        fun actionGlobalSplashPublish(): NavDirections = MainNavGraphDirections.actionGlobalSplashPublish()

        fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

        /**
         * bean is nullable here with no default, so a null must be passed explicitly.
         */
        fun actionGlobalUserFullBaseInfoFragment(bean: WowoUserBean?): NavDirections = MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(bean)

        /**
         * from defaults to "feed", the same default the chat action uses.
         */
        fun actionGlobalUserProfile(
                wid: String,
                from: String = "feed"
        ): NavDirections = MainNavGraphDirections.actionGlobalUserProfile(wid, from)

        fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections = MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

        fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

        /**
         * Omitting both arguments forwards id 0L and isOwner false.
         */
        fun actionGlobalViewListFragment(
                id: Long = 0L,
                isOwner: Boolean = false
        ): NavDirections = MainNavGraphDirections.actionGlobalViewListFragment(id, isOwner)

        /**
         * title and url are required and come first; type defaults to 0 and extra to null.
         */
        fun actionGlobalWebviewFragment(
                title: String,
                url: String,
                type: Int = 0,
                extra: String? = null
        ): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, type, extra)

        /**
         * Leads back to this same screen, taking a LoginParam like the one this screen's arguments
         * hold.
         */
        fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)
    }
}
