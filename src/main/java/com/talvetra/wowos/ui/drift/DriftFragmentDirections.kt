/*
 * Gives the drift screen access to every global navigation action of the main graph, as functions
 * that return NavDirections. Each function passes its arguments unchanged to the function of the
 * same name in MainNavGraphDirections and returns what that call builds. The only logic added here
 * is the default values on some parameters, which fill in arguments a caller leaves out before
 * they are passed on. Callers use these functions through the class name, for example
 * DriftFragmentDirections.actionGlobalHomeFragment(), and then hand the result to a NavController.
 */
package com.talvetra.wowos.ui.drift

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
 * The constructor is private, so the class can't be instantiated, and every call goes through the
 * companion object.
 */
class DriftFragmentDirections private constructor() {
    companion object {
        /**
         * The actId value is passed on exactly as the caller gives it, with no check for blank or
         * malformed ids.
         */
        fun actionGlobalActFreament(actId: String): NavDirections = MainNavGraphDirections.actionGlobalActFreament(actId)

        fun actionGlobalBlackListFragment(): NavDirections = MainNavGraphDirections.actionGlobalBlackListFragment()

        /**
         * Only sessionId is required. For example, actionGlobalChatMainFragment("s1") passes
         * ("s1", 0L, "feed", 0L, null) on to MainNavGraphDirections.
         */
        fun actionGlobalChatMainFragment(
            sessionId: String,
            chatType: Long = 0L,
            from: String = "feed",
            msgId: Long = 0L,
            extra: String? = null,
        ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(
    sessionId,
    chatType,
    from,
    msgId,
    extra)

        /**
         * The parameters sessoinId and from have no defaults but come after parameters that do. A
         * caller who skips position therefore has to use named arguments. For example,
         * actionGlobalChatSecondFragment(beans = null, sessoinId = "x", from = "y") passes (null,
         * 0, "x", false, "y", 0, " "). The default title is a single space, not an empty string.
         */
        fun actionGlobalChatSecondFragment(
            beans: Array<FeedBean>?,
            position: Int = 0,
            sessoinId: String,
            isGroup: Boolean = false,
            from: String,
            count: Int = 0,
            title: String = " ",
        ): NavDirections = MainNavGraphDirections.actionGlobalChatSecondFragment(
    beans,
    position,
    sessoinId,
    isGroup,
    from,
    count,
    title)

        fun actionGlobalDriftFragment(): NavDirections = MainNavGraphDirections.actionGlobalDriftFragment()

        /**
         * When source is left out, null is passed on.
         */
        fun actionGlobalEditProfileFragment(wid: String, source: String? = null): NavDirections = MainNavGraphDirections.actionGlobalEditProfileFragment(wid, source)

        fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections = MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

        /**
         * Calling with no argument passes tabIndex 0.
         */
        fun actionGlobalHomeFragment(tabIndex: Int = 0): NavDirections = MainNavGraphDirections.actionGlobalHomeFragment(tabIndex)

        /**
         * Only guid is required. Leaving out bean and imageUrl passes null for both.
         */
        fun actionGlobalImagePreviewFragment(
            guid: String,
            bean: WowoUserBean? = null,
            imageUrl: String? = null,
        ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(
    guid,
    bean,
    imageUrl)

        /**
         * This function and the other phone, verify, gender, head-photo and Wx functions each take
         * a required LoginParam and pass it through unchanged.
         */
        fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

        fun actionGlobalLoginWayFragment(): NavDirections = MainNavGraphDirections.actionGlobalLoginWayFragment()

        fun actionGlobalLuaViewFragment(url: String): NavDirections = MainNavGraphDirections.actionGlobalLuaViewFragment(url)

        /**
         * Here enable comes before the required wid and defaults to true. To take the default, a
         * caller has to name wid, for example actionGlobalManageThirdPartyFragment(wid = "w").
         */
        fun actionGlobalManageThirdPartyFragment(enable: Boolean = true, wid: String): NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(enable, wid)

        fun actionGlobalMyQRCodeFragment(): NavDirections = MainNavGraphDirections.actionGlobalMyQRCodeFragment()

        /**
         * Calling with no argument passes lastId 0L.
         */
        fun actionGlobalNewFansFragment(lastId: Long = 0L): NavDirections = MainNavGraphDirections.actionGlobalNewFansFragment(lastId)

        /**
         * Both page and pageSize default to 0, so a call with no arguments passes (0, 0).
         */
        fun actionGlobalNewFriendRecommendFragment(page: Int = 0, pageSize: Int = 0): NavDirections = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(page, pageSize)

        fun actionGlobalNewFriendsFragment(): NavDirections = MainNavGraphDirections.actionGlobalNewFriendsFragment()

        fun actionGlobalNotifyFragment(): NavDirections = MainNavGraphDirections.actionGlobalNotifyFragment()

        fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

        fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

        fun actionGlobalPrivacyFragment(): NavDirections = MainNavGraphDirections.actionGlobalPrivacyFragment()

        fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections = MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

        fun actionGlobalPublishGuideFragment(): NavDirections = MainNavGraphDirections.actionGlobalPublishGuideFragment()

        /**
         * All three parameters have defaults, so a call with no arguments passes (false, null,
         * false).
         */
        fun actionGlobalRecordFragment(
            isEdit: Boolean = false,
            act: ActBean? = null,
            isPublish: Boolean = false,
        ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(
    isEdit,
    act,
    isPublish)

        fun actionGlobalSearchIdFragment(): NavDirections = MainNavGraphDirections.actionGlobalSearchIdFragment()

        fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean): NavDirections = MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

        fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

        fun actionGlobalSessionListFragment(): NavDirections = MainNavGraphDirections.actionGlobalSessionListFragment()

        fun actionGlobalSessionListFragmentKeep(): NavDirections = MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

        fun actionGlobalSettingFragment(): NavDirections = MainNavGraphDirections.actionGlobalSettingFragment()

        fun actionGlobalSplashFragment(): NavDirections = MainNavGraphDirections.actionGlobalSplashFragment()

        fun actionGlobalSplashPublish(): NavDirections = MainNavGraphDirections.actionGlobalSplashPublish()

        fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

        /**
         * The bean parameter is nullable but has no default, so a caller with no user still has to
         * pass null explicitly.
         */
        fun actionGlobalUserFullBaseInfoFragment(bean: WowoUserBean?): NavDirections = MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(bean)

        /**
         * The from parameter defaults to "feed", the same default actionGlobalChatMainFragment
         * uses.
         */
        fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections = MainNavGraphDirections.actionGlobalUserProfile(wid, from)

        fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections = MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

        fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

        /**
         * A call with no arguments passes (0L, false).
         */
        fun actionGlobalViewListFragment(id: Long = 0L, isSelf: Boolean = false): NavDirections = MainNavGraphDirections.actionGlobalViewListFragment(id, isSelf)

        /**
         * Both title and url are required. Leaving out the rest passes type 0 and extra null.
         */
        fun actionGlobalWebviewFragment(
            title: String,
            url: String,
            type: Int = 0,
            extra: String? = null,
        ): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(
    title,
    url,
    type,
    extra)

        fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections = MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)
    }
}
