/*
 * Supplies the verify-code screen with factory functions for the navigation graph's global
 * actions. Each one returns a NavDirections value by passing its arguments straight to the
 * matching MainNavGraphDirections call, so routes and argument bundling are defined there and only
 * reused here. Nothing is stored or shared between calls, so the functions can be called in any
 * order. Where a parameter has a default, that default is filled in here before forwarding, which
 * lets callers omit it.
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
 * Used only through its companion object, so callers write
 * VerifyCodeFragmentDirections.actionGlobalX(...) without creating an instance and pass the
 * returned NavDirections to navigation.
 */
class VerifyCodeFragmentDirections {
  companion object {
    fun actionGlobalSplashFragment(): NavDirections = MainNavGraphDirections.actionGlobalSplashFragment()

    fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)

    fun actionGlobalLoginWayFragment(): NavDirections = MainNavGraphDirections.actionGlobalLoginWayFragment()

    /**
     * This function and the next take the same LoginParam and differ only in which
     * MainNavGraphDirections action they call.
     */
    fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

    fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

    fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

    fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

    fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

    fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

    /**
     * Omitting tabIndex forwards 0.
     */
    fun actionGlobalHomeFragment(tabIndex: Int = 0): NavDirections = MainNavGraphDirections.actionGlobalHomeFragment(tabIndex)

    fun actionGlobalSessionListFragment(): NavDirections = MainNavGraphDirections.actionGlobalSessionListFragment()

    fun actionGlobalSessionListFragmentKeep(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

    /**
     * All three parameters are optional: actionGlobalRecordFragment() forwards (false, null,
     * false), while actionGlobalRecordFragment(bean = b) keeps both flags false.
     */
    fun actionGlobalRecordFragment(
      isEdit: Boolean = false,
      bean: ActBean? = null,
      isPreview: Boolean = false,
    ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(isEdit, bean, isPreview)

    fun actionGlobalSettingFragment(): NavDirections = MainNavGraphDirections.actionGlobalSettingFragment()

    /**
     * A bare call forwards (0L, false).
     */
    fun actionGlobalViewListFragment(id: Long = 0L, flag: Boolean = false): NavDirections =
        MainNavGraphDirections.actionGlobalViewListFragment(id, flag)

    fun actionGlobalBlackListFragment(): NavDirections = MainNavGraphDirections.actionGlobalBlackListFragment()

    /**
     * wid is required; name may be null and defaults to null.
     */
    fun actionGlobalEditProfileFragment(wid: String, name: String? = null): NavDirections = MainNavGraphDirections.actionGlobalEditProfileFragment(wid, name)

    /**
     * title and url are required; mode falls back to 0 and extra to null.
     */
    fun actionGlobalWebviewFragment(
      title: String,
      url: String,
      mode: Int = 0,
      extra: String? = null,
    ): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, mode, extra)

    fun actionGlobalSplashPublish(): NavDirections = MainNavGraphDirections.actionGlobalSplashPublish()

    fun actionGlobalActFreament(actId: String): NavDirections =
        MainNavGraphDirections.actionGlobalActFreament(actId)

    /**
     * Only sessionId is required; actionGlobalChatMainFragment("s1") forwards ("s1", 0L, "feed",
     * 0L, null).
     */
    fun actionGlobalChatMainFragment(
      sessionId: String,
      position: Long = 0L,
      from: String = "feed",
      anchor: Long = 0L,
      title: String? = null,
    ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, position, from, anchor, title)

    fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections =
        MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

    /**
     * sessoinId and from are required yet come after the defaulted startIndex, so a caller who
     * skips startIndex must pass them as named arguments. beans may be null, and title defaults to
     * a single space rather than an empty string.
     */
    fun actionGlobalChatSecondFragment(
      beans: Array<FeedBean>?,
      startIndex: Int = 0,
      sessoinId: String,
      flag: Boolean = false,
      from: String,
      mode: Int = 0,
      title: String = " ",
    ): NavDirections = MainNavGraphDirections.actionGlobalChatSecondFragment(beans, startIndex, sessoinId, flag, from,
        mode, title)

    fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
        MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

    /**
     * Only guid is required; bean and extra default to null.
     */
    fun actionGlobalImagePreviewFragment(
      guid: String,
      bean: WowoUserBean? = null,
      extra: String? = null,
    ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, bean, extra)

    fun actionGlobalLuaViewFragment(url: String): NavDirections =
        MainNavGraphDirections.actionGlobalLuaViewFragment(url)

    /**
     * from defaults to "feed", the same default the chat action uses.
     */
    fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
        MainNavGraphDirections.actionGlobalUserProfile(wid, from)

    fun actionGlobalNotifyFragment(): NavDirections = MainNavGraphDirections.actionGlobalNotifyFragment()

    /**
     * Omitting id forwards 0L.
     */
    fun actionGlobalNewFansFragment(id: Long = 0L): NavDirections = MainNavGraphDirections.actionGlobalNewFansFragment(id)

    fun actionGlobalNewFriendsFragment(): NavDirections = MainNavGraphDirections.actionGlobalNewFriendsFragment()

    /**
     * Both page and size default to 0, so a bare call forwards (0, 0).
     */
    fun actionGlobalNewFriendRecommendFragment(page: Int = 0, size: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(page, size)

    fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean): NavDirections =
        MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

    fun actionGlobalSearchIdFragment(): NavDirections = MainNavGraphDirections.actionGlobalSearchIdFragment()

    fun actionGlobalMyQRCodeFragment(): NavDirections = MainNavGraphDirections.actionGlobalMyQRCodeFragment()

    fun actionGlobalPrivacyFragment(): NavDirections = MainNavGraphDirections.actionGlobalPrivacyFragment()

    /**
     * bean is nullable but has no default, so callers must pass null explicitly when they have no
     * user.
     */
    fun actionGlobalUserFullBaseInfoFragment(bean: WowoUserBean?): NavDirections =
        MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(bean)

    fun actionGlobalPublishGuideFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPublishGuideFragment()

    fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
        MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

    /**
     * flag defaults to true but precedes the required wid, so omitting flag means passing wid by
     * name.
     */
    fun actionGlobalManageThirdPartyFragment(flag: Boolean = true, wid: String): NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(flag, wid)

    fun actionGlobalDriftFragment(): NavDirections = MainNavGraphDirections.actionGlobalDriftFragment()
  }
}
