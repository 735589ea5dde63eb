/*
 * Provides the global navigation actions that the new-friends screen can use, as factory methods
 * that each return a NavDirections. Every method in the companion object passes its arguments,
 * unchanged and in the same order, to the method of the same name on MainNavGraphDirections and
 * returns that result. The destinations and argument handling therefore live there. The only logic
 * added here is the Kotlin default values, which are filled in at the call site before forwarding.
 * No state is held, and the methods can be called in any order.
 */
package com.talvetra.wowos.ui.notify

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
 * The constructor is private and every method sits in the companion object, so the class is never
 * instantiated and callers use NewFriendsFragmentDirections.actionGlobalX() directly.
 */
class NewFriendsFragmentDirections private constructor() {
  companion object {
    fun actionGlobalNewFriendsFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNewFriendsFragment()

    /**
     * userBean is non-null and has no default, so a user must always be supplied.
     */
    fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
        MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

    /**
     * sessoinId and from have no defaults but follow defaulted parameters, so a caller that skips
     * position or flag must pass them by name. For example, actionGlobalChatSecondFragment(null,
     * sessoinId = "s", from = "f") forwards position 0, flag false, count 0 and title as a single
     * space.
     */
    fun actionGlobalChatSecondFragment(beans: Array<FeedBean>?, position: Int = 0,
        sessoinId: String, flag: Boolean = false, from: String, count: Int = 0, title: String =
            " "): NavDirections = MainNavGraphDirections.actionGlobalChatSecondFragment(beans,
        position, sessoinId, flag, from, count, title)

    /**
     * All three parameters are optional, so a bare call forwards (false, null, false).
     */
    fun actionGlobalRecordFragment(flag: Boolean = false, bean: ActBean? = null, usr: Boolean =
        false): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(flag, bean, usr)

    fun actionGlobalMyQRCodeFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalMyQRCodeFragment()

    /**
     * A bare call forwards id 0L and flag false.
     */
    fun actionGlobalViewListFragment(id: Long = 0L, flag: Boolean = false): NavDirections =
        MainNavGraphDirections.actionGlobalViewListFragment(id, flag)

    fun actionGlobalSessionListFragmentKeep(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

    fun actionGlobalHomeFragment(tab: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalHomeFragment(tab)

    /**
     * Only sessionId is required: from falls back to "feed", both ids to 0L and munual to null, so
     * actionGlobalChatMainFragment("s") forwards ("s", 0L, "feed", 0L, null).
     */
    fun actionGlobalChatMainFragment(sessionId: String, id: Long = 0L, from: String = "feed",
        userId: Long = 0L, munual: String? = null): NavDirections =
        MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, id, from, userId, munual)

    fun actionGlobalEditProfileFragment(wid: String, munual: String? = null): NavDirections =
        MainNavGraphDirections.actionGlobalEditProfileFragment(wid, munual)

    fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
        MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

    fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

    fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

    fun actionGlobalActFreament(actId: String): NavDirections =
        MainNavGraphDirections.actionGlobalActFreament(actId)

    fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

    fun actionGlobalSplashPublish(): NavDirections =
        MainNavGraphDirections.actionGlobalSplashPublish()

    fun actionGlobalPrivacyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPrivacyFragment()

    /**
     * from also defaults to "feed" here, so this action and the chat-main action receive the same
     * value when it is omitted.
     */
    fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
        MainNavGraphDirections.actionGlobalUserProfile(wid, from)

    fun actionGlobalDriftFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalDriftFragment()

    fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

    fun actionGlobalLuaViewFragment(url: String): NavDirections =
        MainNavGraphDirections.actionGlobalLuaViewFragment(url)

    /**
     * title and url are required, while type defaults to 0 and munual to null.
     */
    fun actionGlobalWebviewFragment(title: String, url: String, type: Int = 0, munual: String? =
        null): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, type,
        munual)

    fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections =
        MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

    fun actionGlobalNewFansFragment(userId: Long = 0L): NavDirections =
        MainNavGraphDirections.actionGlobalNewFansFragment(userId)

    fun actionGlobalSplashFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSplashFragment()

    fun actionGlobalNotifyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNotifyFragment()

    fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean): NavDirections =
        MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

    /**
     * flag defaults to true, unlike every other boolean flag in this class, and because wid comes
     * after it, callers must pass wid by name to keep that default.
     */
    fun actionGlobalManageThirdPartyFragment(flag: Boolean = true, wid: String): NavDirections =
        MainNavGraphDirections.actionGlobalManageThirdPartyFragment(flag, wid)

    fun actionGlobalSettingFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSettingFragment()

    fun actionGlobalPublishGuideFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPublishGuideFragment()

    fun actionGlobalSessionListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragment()

    fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

        /**
         * Both paging values default to 0, so a bare call forwards (0, 0).
         */
        fun actionGlobalNewFriendRecommendFragment(start: Int = 0, size: Int = 0):
        NavDirections = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(start,
        size)

    fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

    fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)

    /**
     * bean is nullable but has no default, so callers must pass null explicitly when they have no
     * user.
     */
    fun actionGlobalUserFullBaseInfoFragment(bean: WowoUserBean?): NavDirections =
        MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(bean)

    fun actionGlobalSearchIdFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSearchIdFragment()

    fun actionGlobalLoginWayFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalLoginWayFragment()

        /**
         * Only guid is required, and the WowoUserBean parameter named feedBean and munual both
         * default to null.
         */
        fun actionGlobalImagePreviewFragment(guid: String, feedBean: WowoUserBean? = null,
            munual: String? = null): NavDirections =
        MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, feedBean, munual)

    fun actionGlobalBlackListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalBlackListFragment()
  }
}
