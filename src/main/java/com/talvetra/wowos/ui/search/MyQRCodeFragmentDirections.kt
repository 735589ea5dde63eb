/*
 * Exposes the navigation actions available from the QR code screen as static-style functions. Each
 * function forwards its arguments unchanged to the function of the same name on
 * MainNavGraphDirections and returns the NavDirections it builds. That object carries the target
 * action and its arguments for a navigation controller to follow. No state is kept, and the
 * functions can be called in any order. Default values declared here are filled in before the
 * call, so leaving an argument out forwards that default.
 */
package com.talvetra.wowos.ui.search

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
 * The private constructor blocks instances, so these actions can only be reached through the
 * companion object.
 */
public class MyQRCodeFragmentDirections private constructor() {
  public companion object {
    /**
     * Only title and url are required; leaving the rest out forwards index 0 and extra null.
     */
    public fun actionGlobalWebviewFragment(
      title: String,
      url: String,
      index: Int = 0,
      extra: String? = null,
    ): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, index, extra)

    /**
     * Only guid is required; bean and extra are forwarded as null when left out.
     */
    public fun actionGlobalImagePreviewFragment(
      guid: String,
      bean: WowoUserBean? = null,
      extra: String? = null,
    ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, bean, extra)

    public fun actionGlobalSplashPublish(): NavDirections = MainNavGraphDirections.actionGlobalSplashPublish()

    /**
     * With no arguments this forwards seq 0 and flag false.
     */
    public fun actionGlobalViewListFragment(seq: Long = 0, flag: Boolean = false): NavDirections
        = MainNavGraphDirections.actionGlobalViewListFragment(seq, flag)

    public fun actionGlobalSplashFragment(): NavDirections = MainNavGraphDirections.actionGlobalSplashFragment()

    public fun actionGlobalUserFullBaseInfoFragment(bean: WowoUserBean?): NavDirections =
        MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(bean)

    public fun actionGlobalLuaViewFragment(url: String): NavDirections = MainNavGraphDirections.actionGlobalLuaViewFragment(url)

    public fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

    public fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

    public fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

    /**
     * Every parameter has a default, so a call with no arguments forwards (false, null, false).
     */
    public fun actionGlobalRecordFragment(
      flag: Boolean = false,
      bean: ActBean? = null,
      second: Boolean = false,
    ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(flag, bean, second)

    /**
     * actId is passed through without checks; the name's spelling must match the
     * MainNavGraphDirections member it calls.
     */
    public fun actionGlobalActFreament(actId: String): NavDirections = MainNavGraphDirections.actionGlobalActFreament(actId)

    public fun actionGlobalHomeFragment(tab: Int = 0): NavDirections = MainNavGraphDirections.actionGlobalHomeFragment(tab)

    /**
     * from defaults to the string "feed" when left out.
     */
    public fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
        MainNavGraphDirections.actionGlobalUserProfile(wid, from)

    public fun actionGlobalNewFansFragment(since: Long = 0): NavDirections =
        MainNavGraphDirections.actionGlobalNewFansFragment(since)

    public fun actionGlobalNotifyFragment(): NavDirections = MainNavGraphDirections.actionGlobalNotifyFragment()

    public fun actionGlobalPublishGuideFragment(): NavDirections = MainNavGraphDirections.actionGlobalPublishGuideFragment()

    public fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

    public fun actionGlobalBlackListFragment(): NavDirections = MainNavGraphDirections.actionGlobalBlackListFragment()

    public fun actionGlobalPrivacyFragment(): NavDirections = MainNavGraphDirections.actionGlobalPrivacyFragment()

    public fun actionGlobalLoginWayFragment(): NavDirections = MainNavGraphDirections.actionGlobalLoginWayFragment()

    public fun actionGlobalNewFriendsFragment(): NavDirections = MainNavGraphDirections.actionGlobalNewFriendsFragment()

    /**
     * from is nullable and defaults to null, unlike the "feed" default in actionGlobalUserProfile.
     */
    public fun actionGlobalEditProfileFragment(wid: String, from: String? = null): NavDirections =
        MainNavGraphDirections.actionGlobalEditProfileFragment(wid, from)

    public fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections =
        MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

    /**
     * sessoinId and from have no defaults, yet they sit after the defaulted index. Callers must
     * therefore use named arguments or pass every earlier value. For example,
     * actionGlobalChatSecondFragment(null, sessoinId = "s", from = "x") forwards (null, 0, "s",
     * false, "x", 0, " "). The default title is a single space, not an empty string.
     */
    public fun actionGlobalChatSecondFragment(
      beans: Array<FeedBean>?,
      index: Int = 0,
      sessoinId: String,
      flag: Boolean = false,
      from: String,
      page: Int = 0,
      title: String = " ",
    ): NavDirections = MainNavGraphDirections.actionGlobalChatSecondFragment(beans, index, sessoinId, flag, from, page,
        title)

    public fun actionGlobalSettingFragment(): NavDirections = MainNavGraphDirections.actionGlobalSettingFragment()

    public fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

    public fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
        MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

    /**
     * from is backticked in the declaration but passed plainly. Omitted values forward sequence 0,
     * "feed", position 0 and extra null.
     */
    public fun actionGlobalChatMainFragment(
      sessionId: String,
      sequence: Long = 0,
      `from`: String = "feed",
      position: Long = 0,
      extra: String? = null,
    ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, sequence, from, position, extra)

    public fun actionGlobalDriftFragment(): NavDirections = MainNavGraphDirections.actionGlobalDriftFragment()

    public fun actionGlobalSessionListFragmentKeep(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

    public fun actionGlobalSearchIdFragment(): NavDirections = MainNavGraphDirections.actionGlobalSearchIdFragment()

    /**
     * Both offset and limit forward 0 when left out.
     */
    public fun actionGlobalNewFriendRecommendFragment(offset: Int = 0, limit: Int = 0): NavDirections
        = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(offset, limit)

    public fun actionGlobalSessionListFragment(): NavDirections = MainNavGraphDirections.actionGlobalSessionListFragment()

    public fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
        MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

    public fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean): NavDirections
        = MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

    /**
     * flag defaults to true but comes before the required wid. To keep the default, wid must be
     * passed by name, as in actionGlobalManageThirdPartyFragment(wid = id).
     */
    public fun actionGlobalManageThirdPartyFragment(flag: Boolean = true, wid: String): NavDirections
        = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(flag, wid)

    public fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

    /**
     * Takes no arguments, so the action carries no data.
     */
    public fun actionGlobalMyQRCodeFragment(): NavDirections = MainNavGraphDirections.actionGlobalMyQRCodeFragment()

    public fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)
  }
}
