/*
 * Forwards each global navigation action to MainNavGraphDirections, so the user base-info screen
 * can build navigation requests through its own directions class. Every function passes its
 * parameters on unchanged and in the same order, and returns the NavDirections it gets back. No
 * function keeps state, so they can be called in any order. Default values declared here are the
 * ones forwarded whenever a caller leaves out an argument.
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
 * The private constructor means no instance can be made, so callers use the companion functions
 * directly, as in UserFullBaseInfoFragmentDirections.actionGlobalHomeFragment().
 */
class UserFullBaseInfoFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalActFreament(actId: String): NavDirections =
        MainNavGraphDirections.actionGlobalActFreament(actId)

    public fun actionGlobalBlackListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalBlackListFragment()

    /**
     * Only sessionId is required. For example, actionGlobalChatMainFragment("s1") forwards ("s1",
     * 0L, "feed", 0L, null).
     */
    public fun actionGlobalChatMainFragment(
      sessionId: String,
      timestamp: Long = 0L,
      from: String = "feed",
      offset: Long = 0L,
      extra: String? = null,
    ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, timestamp,
        from, offset, extra)

    /**
     * beans may be null. sessoinId and from are required but come after defaulted parameters, so a
     * caller who skips position must pass the later arguments by name. The default title is a
     * single space, not an empty string.
     */
    public fun actionGlobalChatSecondFragment(
      beans: Array<FeedBean>?,
      position: Int = 0,
      sessoinId: String,
      showHeader: Boolean = false,
      from: String,
      count: Int = 0,
      title: String = " ",
    ): NavDirections = MainNavGraphDirections.actionGlobalChatSecondFragment(beans, position,
        sessoinId, showHeader, from, count, title)

    public fun actionGlobalDriftFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalDriftFragment()

    /**
     * source is forwarded as null when omitted.
     */
    public fun actionGlobalEditProfileFragment(wid: String, source: String? = null): NavDirections =
        MainNavGraphDirections.actionGlobalEditProfileFragment(wid, source)

    public fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
        MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

    /**
     * tabIndex is forwarded as 0 when omitted.
     */
    public fun actionGlobalHomeFragment(tabIndex: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalHomeFragment(tabIndex)

    /**
     * guid is required, and bean and extra are forwarded as null when omitted.
     */
    public fun actionGlobalImagePreviewFragment(
      guid: String,
      bean: WowoUserBean? = null,
      extra: String? = null,
    ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, bean, extra)

    public fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

    public fun actionGlobalLoginWayFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalLoginWayFragment()

    public fun actionGlobalLuaViewFragment(url: String): NavDirections =
        MainNavGraphDirections.actionGlobalLuaViewFragment(url)

    /**
     * The defaulted isBound comes before the required wid, so a call that keeps isBound as true
     * must name wid, as in actionGlobalManageThirdPartyFragment(wid = "w").
     */
    public fun actionGlobalManageThirdPartyFragment(isBound: Boolean = true, wid: String):
        NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(isBound, wid)

    public fun actionGlobalMyQRCodeFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalMyQRCodeFragment()

    public fun actionGlobalNewFansFragment(userId: Long = 0L): NavDirections =
        MainNavGraphDirections.actionGlobalNewFansFragment(userId)

    /**
     * Both counts are forwarded as 0 when omitted, so a call with no arguments forwards (0, 0).
     */
    public fun actionGlobalNewFriendRecommendFragment(fromIndex: Int = 0, count: Int = 0):
        NavDirections = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(fromIndex,
        count)

    public fun actionGlobalNewFriendsFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNewFriendsFragment()

    public fun actionGlobalNotifyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNotifyFragment()

    public fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

    /**
     * Takes the same LoginParam as actionGlobalPhoneCodeFragment, but forwards to a different
     * MainNavGraphDirections function.
     */
    public fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

    public fun actionGlobalPrivacyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPrivacyFragment()

    public fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections =
        MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

    public fun actionGlobalPublishGuideFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPublishGuideFragment()

    /**
     * Every argument is optional, so a call with no arguments forwards (false, null, false).
     */
    public fun actionGlobalRecordFragment(
      showAct: Boolean = false,
      act: ActBean? = null,
      isPublish: Boolean = false,
    ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(showAct, act, isPublish)

    public fun actionGlobalSearchIdFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSearchIdFragment()

    public fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean):
        NavDirections = MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

    public fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

    public fun actionGlobalSessionListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragment()

    /**
     * Takes no arguments, like actionGlobalSessionListFragment, but forwards to a different
     * MainNavGraphDirections function.
     */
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
     * bean is nullable here, while actionGlobalFeedListFragment requires a non-null WowoUserBean.
     */
    public fun actionGlobalUserFullBaseInfoFragment(bean: WowoUserBean?): NavDirections =
        MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(bean)

    /**
     * from defaults to "feed", the same default that actionGlobalChatMainFragment uses.
     */
    public fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
        MainNavGraphDirections.actionGlobalUserProfile(wid, from)

    public fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
        MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

    public fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

    /**
     * The order is id then showAll. actionGlobalViewListFragment(5L) forwards (5L, false), and
     * showAll alone must be passed by name.
     */
    public fun actionGlobalViewListFragment(id: Long = 0L, showAll: Boolean = false): NavDirections
        = MainNavGraphDirections.actionGlobalViewListFragment(id, showAll)

    /**
     * title and url are required. type is forwarded as 0 and extra as null when omitted.
     */
    public fun actionGlobalWebviewFragment(
      title: String,
      url: String,
      type: Int = 0,
      extra: String? = null,
    ): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, type, extra)

    /**
     * Like the other login steps, it forwards the given LoginParam without reading or changing it.
     */
    public fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)
  }
}
