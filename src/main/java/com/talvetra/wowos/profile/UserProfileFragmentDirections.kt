/*
 * Provides factory functions for global navigation actions, each returning a NavDirections that a
 * caller hands to a NavController to change screens. Every function passes its arguments
 * unchanged, in the same order, to the same-named function on MainNavGraphDirections, which picks
 * the destination and packs the arguments. The class holds no state. Because every parameter is
 * passed on explicitly, the defaults declared here are the ones that apply to callers of this
 * class.
 */
package com.talvetra.wowos.profile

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
 * All entry points sit in the companion object, so callers write
 * UserProfileFragmentDirections.actionGlobalX(...) without creating an instance.
 */
class UserProfileFragmentDirections {
  companion object {
    /**
     * With no argument the index sent is 0, and any Int is passed on without a range check here.
     */
    fun actionGlobalHomeFragment(index: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalHomeFragment(index)

    fun actionGlobalLuaViewFragment(url: String): NavDirections =
        MainNavGraphDirections.actionGlobalLuaViewFragment(url)

    /**
     * Callers that omit from send the literal "feed", so the destination cannot tell an omitted
     * argument from an explicit "feed".
     */
    fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
        MainNavGraphDirections.actionGlobalUserProfile(wid, from)

    /**
     * All three parameters are optional, so a bare call sends false, null and false. A positional
     * call must keep the order withVideo, currentAct, republish.
     */
    fun actionGlobalRecordFragment(
      withVideo: Boolean = false,
      currentAct: ActBean? = null,
      republish: Boolean = false,
    ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(withVideo, currentAct,
        republish)

    fun actionGlobalPublishGuideFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPublishGuideFragment()

    fun actionGlobalNotifyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNotifyFragment()

    fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections =
        MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

    fun actionGlobalSplashFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSplashFragment()

    /**
     * By default actId is 0L and isHold is false, and 0L is passed on with no check that it names
     * a real act.
     */
    fun actionGlobalViewListFragment(actId: Long = 0L, isHold: Boolean = false): NavDirections =
        MainNavGraphDirections.actionGlobalViewListFragment(actId, isHold)

    fun actionGlobalActFreament(actId: String): NavDirections =
        MainNavGraphDirections.actionGlobalActFreament(actId)

    fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)

    fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

    fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

    /**
     * Only sessionId is required. from defaults to "feed", messageTime to 0L and messageKey to
     * null, and all five values are passed on in this exact order.
     */
    fun actionGlobalChatMainFragment(
      sessionId: String,
      longOtherId: Long = 0L,
      from: String = "feed",
      messageTime: Long = 0L,
      messageKey: String? = null,
    ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, longOtherId,
        from, messageTime, messageKey)

    fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
        MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

    fun actionGlobalPrivacyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPrivacyFragment()

    fun actionGlobalSplashPublish(): NavDirections =
        MainNavGraphDirections.actionGlobalSplashPublish()

    fun actionGlobalDriftFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalDriftFragment()

    fun actionGlobalNewFansFragment(userId: Long = 0L): NavDirections =
        MainNavGraphDirections.actionGlobalNewFansFragment(userId)

    fun actionGlobalNewFriendsFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNewFriendsFragment()

    fun actionGlobalSettingFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSettingFragment()

    fun actionGlobalLoginWayFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalLoginWayFragment()

    fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

    fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

    fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

    fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

    /**
     * scene defaults to null, so a call with only wid passes null explicitly rather than leaving
     * the argument out.
     */
    fun actionGlobalEditProfileFragment(wid: String, scene: String? = null):
        NavDirections = MainNavGraphDirections.actionGlobalEditProfileFragment(wid, scene)

    fun actionGlobalSessionListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragment()

    fun actionGlobalSearchIdFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSearchIdFragment()

    fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean): NavDirections =
        MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

    fun actionGlobalMyQRCodeFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalMyQRCodeFragment()

    fun actionGlobalBlackListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalBlackListFragment()

    /**
     * title and url are required, while type defaults to 0 and workId to null. Both required
     * parameters are Strings, so swapping them by position still compiles, and named arguments
     * prevent that mix-up.
     */
    fun actionGlobalWebviewFragment(
      title: String,
      url: String,
      type: Int = 0,
      workId: String? = null,
    ): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, type, workId)

    fun actionGlobalSessionListFragmentKeep(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

    /**
     * The parameter has no default, so callers must always pass a WowoUserBean or an explicit
     * null, and a null is passed on as null.
     */
    fun actionGlobalUserFullBaseInfoFragment(wowo: WowoUserBean?): NavDirections =
        MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(wowo)

    /**
     * The defaulted unbind comes before the required wid, so keeping unbind true needs a named
     * call such as actionGlobalManageThirdPartyFragment(wid = id). A single positional argument
     * would bind to unbind and fail to compile.
     */
    fun actionGlobalManageThirdPartyFragment(unbind: Boolean = true, wid: String): NavDirections
        = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(unbind, wid)

    /**
     * Only guid is required, and wowoUserBean and workId default to null.
     */
    fun actionGlobalImagePreviewFragment(
      guid: String,
      wowoUserBean: WowoUserBean? = null,
      workId: String? = null,
    ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, wowoUserBean,
        workId)

    /**
     * limit and start both default to 0 and are passed on without validation.
     */
    fun actionGlobalNewFriendRecommendFragment(limit: Int = 0, start: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(limit, start)

    fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
        MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

    /**
     * sessoinId and from are required but follow defaulted parameters, so any call that skips
     * feedBeanNum or isLive must use named arguments. listOfFeedBean may be null, feedBeanNum is
     * not checked against the array's size, and title defaults to a single space.
     */
    fun actionGlobalChatSecondFragment(
      listOfFeedBean: Array<FeedBean>?,
      feedBeanNum: Int = 0,
      sessoinId: String,
      isLive: Boolean = false,
      from: String,
      withVideo: Int = 0,
      title: String = " ",
    ): NavDirections = MainNavGraphDirections.actionGlobalChatSecondFragment(listOfFeedBean,
        feedBeanNum, sessoinId, isLive, from, withVideo, title)
  }
}
