/*
 * Gives the new-friend-recommendation screen typed navigation actions for the app's global
 * destinations. Every call forwards its arguments, unchanged and in the same order, to the
 * same-named function on MainNavGraphDirections and returns the NavDirections that function
 * builds. Nothing is stored and the functions may be called in any order. Parameters with defaults
 * are filled in here before forwarding, so an omitted argument reaches MainNavGraphDirections as
 * the value written in this file.
 */
package com.talvetra.wowos.ui.friends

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
 * The private constructor blocks instances, so every action is reached through the companion, as
 * in NewFriendRecommendFragmentDirections.actionGlobalSplashFragment().
 */
class NewFriendRecommendFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalLuaViewFragment(url: String): NavDirections =
        MainNavGraphDirections.actionGlobalLuaViewFragment(url)

    public fun actionGlobalSplashFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSplashFragment()

    /**
     * sessoinId and from are required but come after defaulted parameters, so a caller that wants
     * the defaults must pass those two by name. Such a call forwards index 0, isFlag false, type 0
     * and a title that is a single space.
     */
    public fun actionGlobalChatSecondFragment(
      beans: Array<FeedBean>?,
      index: Int = 0,
      sessoinId: String,
      isFlag: Boolean = false,
      from: String,
      type: Int = 0,
      title: String = " "
    ): NavDirections = MainNavGraphDirections.actionGlobalChatSecondFragment(beans, index,
        sessoinId, isFlag, from, type, title)

    public fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

    public fun actionGlobalBlackListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalBlackListFragment()

    public fun actionGlobalSessionListFragmentKeep(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

    public fun actionGlobalSessionListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragment()

    public fun actionGlobalDriftFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalDriftFragment()

    public fun actionGlobalNewFriendsFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNewFriendsFragment()

    /**
     * Omitting id forwards 0.
     */
    public fun actionGlobalNewFansFragment(id: Long = 0): NavDirections =
        MainNavGraphDirections.actionGlobalNewFansFragment(id)

    public fun actionGlobalSettingFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSettingFragment()

    public fun actionGlobalLoginWayFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalLoginWayFragment()

    public fun actionGlobalMyQRCodeFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalMyQRCodeFragment()

    /**
     * Only guid is required; bean and extra forward null when they are left out.
     */
    public fun actionGlobalImagePreviewFragment(
      guid: String,
      bean: WowoUserBean? = null,
      extra: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, bean, extra)

    public fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)

    public fun actionGlobalPrivacyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPrivacyFragment()

    public fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
        MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

    public fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

    public fun actionGlobalActFreament(actId: String): NavDirections =
        MainNavGraphDirections.actionGlobalActFreament(actId)

    public fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean):
        NavDirections =
        MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

    public fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

    /**
     * Only sessionId is required, so actionGlobalChatMainFragment("s1") forwards ("s1", 0, "feed",
     * 0, null).
     */
    public fun actionGlobalChatMainFragment(
      sessionId: String,
      id: Long = 0,
      from: String = "feed",
      count: Long = 0,
      extra: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, id, from,
        count, extra)

    /**
     * from is nullable and forwards null when it is omitted.
     */
    public fun actionGlobalEditProfileFragment(wid: String, from: String? = null): NavDirections =
        MainNavGraphDirections.actionGlobalEditProfileFragment(wid, from)

    public fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
        MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

    public fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

    public fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

    /**
     * With no arguments, both pageNo and pageSize forward 0. No range check happens here, so
     * negative values pass through as given.
     */
    public fun actionGlobalNewFriendRecommendFragment(pageNo: Int = 0, pageSize: Int = 0):
        NavDirections = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(pageNo,
        pageSize)

    public fun actionGlobalSplashPublish(): NavDirections =
        MainNavGraphDirections.actionGlobalSplashPublish()

    public fun actionGlobalSearchIdFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSearchIdFragment()

    public fun actionGlobalNotifyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNotifyFragment()

    /**
     * isFlag defaults to true but sits ahead of the required wid, so keeping the default needs a
     * named call such as actionGlobalManageThirdPartyFragment(wid = w), which forwards (true, w).
     */
    public fun actionGlobalManageThirdPartyFragment(isFlag: Boolean = true, wid: String):
        NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(isFlag, wid)

    /**
     * Omitting position forwards 0.
     */
    public fun actionGlobalHomeFragment(position: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalHomeFragment(position)

    public fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

    /**
     * bean has no default, so callers must pass a WowoUserBean or an explicit null.
     */
    public fun actionGlobalUserFullBaseInfoFragment(bean: WowoUserBean?): NavDirections =
        MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(bean)

    /**
     * A bare call forwards id 0 and isFlag false.
     */
    public fun actionGlobalViewListFragment(id: Long = 0, isFlag: Boolean = false): NavDirections =
        MainNavGraphDirections.actionGlobalViewListFragment(id, isFlag)

    /**
     * All three parameters have defaults, so a bare call forwards (false, null, false).
     */
    public fun actionGlobalRecordFragment(
      isFlag: Boolean = false,
      bean: ActBean? = null,
      isOther: Boolean = false
    ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(isFlag, bean, isOther)

    /**
     * title and url are required; type forwards 0 and extra forwards null when omitted.
     */
    public fun actionGlobalWebviewFragment(
      title: String,
      url: String,
      type: Int = 0,
      extra: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, type, extra)

    public fun actionGlobalPublishGuideFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPublishGuideFragment()

    public fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections =
        MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

    /**
     * from defaults to "feed", the same default that actionGlobalChatMainFragment uses for its
     * from.
     */
    public fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
        MainNavGraphDirections.actionGlobalUserProfile(wid, from)
  }
}
