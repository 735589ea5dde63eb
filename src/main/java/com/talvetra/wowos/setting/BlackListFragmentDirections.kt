/*
 * Gives the black-list screen a set of navigation actions. Each one hands its arguments unchanged
 * to the matching function of MainNavGraphDirections and returns the NavDirections that function
 * builds. Nothing is stored: each call makes a fresh value for a caller to pass to a
 * NavController. Because every body only forwards, a renamed or changed argument in
 * MainNavGraphDirections must be matched here, or this file stops compiling.
 */
package com.talvetra.wowos.setting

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
 * The private constructor blocks instances, so every action is reached through the companion, as
 * in BlackListFragmentDirections.actionGlobalSettingFragment().
 */
class BlackListFragmentDirections private constructor() {
  companion object {
    /**
     * This action and the verify-code, gender, nickname, head-photo and phone-code actions take a
     * required LoginParam, so none of them can be called without arguments.
     */
    public fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)

    /**
     * Only title and url are required, so a two-argument call gets mode 0 and a null extra;
     * PrivacyFragment passes its own mode constant as the third argument.
     */
    public fun actionGlobalWebviewFragment(
      title: String,
      url: String,
      mode: Int = 0,
      extra: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, mode, extra)

    /**
     * Both arguments have defaults, so a call with none sends feedId 0 and isMine false.
     */
    public fun actionGlobalViewListFragment(feedId: Long = 0L, isMine: Boolean = false):
        NavDirections = MainNavGraphDirections.actionGlobalViewListFragment(feedId, isMine)

    public fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

    public fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
        MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

    /**
     * When a caller gives only wid, from defaults to the text feed.
     */
    public fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
        MainNavGraphDirections.actionGlobalUserProfile(wid, from)

    /**
     * bean is nullable, so null may be forwarded to the target.
     */
    public fun actionGlobalUserFullBaseInfoFragment(bean: WowoUserBean?): NavDirections =
        MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(bean)

    public fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

    public fun actionGlobalSplashPublish(): NavDirections =
        MainNavGraphDirections.actionGlobalSplashPublish()

    public fun actionGlobalSplashFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSplashFragment()

    public fun actionGlobalSettingFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSettingFragment()

    public fun actionGlobalSessionListFragmentKeep(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

    public fun actionGlobalSessionListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragment()

    public fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

    public fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean): NavDirections
        = MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

    public fun actionGlobalSearchIdFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSearchIdFragment()

    /**
     * All three parameters have defaults, so actionGlobalRecordFragment() means no draft, no
     * ActBean and no preview.
     */
    public fun actionGlobalRecordFragment(
      hasDraft: Boolean = false,
      act: ActBean? = null,
      isPreview: Boolean = false
    ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(hasDraft, act, isPreview)

    public fun actionGlobalPublishGuideFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPublishGuideFragment()

    public fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections =
        MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

    public fun actionGlobalPrivacyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPrivacyFragment()

    public fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

    public fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

    public fun actionGlobalNotifyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNotifyFragment()

    public fun actionGlobalNewFriendsFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNewFriendsFragment()

    /**
     * With the defaults, page and pageSize are both 0.
     */
    public fun actionGlobalNewFriendRecommendFragment(page: Int = 0, pageSize: Int = 0): NavDirections
        = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(page, pageSize)

    public fun actionGlobalNewFansFragment(since: Long = 0L): NavDirections =
        MainNavGraphDirections.actionGlobalNewFansFragment(since)

    public fun actionGlobalMyQRCodeFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalMyQRCodeFragment()

    /**
     * enabled has a default but comes before the required wid, so a caller who gives only wid must
     * name it, as in actionGlobalManageThirdPartyFragment(wid = id).
     */
    public fun actionGlobalManageThirdPartyFragment(enabled: Boolean = true, wid: String):
        NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(enabled, wid)

    public fun actionGlobalLuaViewFragment(url: String): NavDirections =
        MainNavGraphDirections.actionGlobalLuaViewFragment(url)

    public fun actionGlobalLoginWayFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalLoginWayFragment()

    public fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

    /**
     * guid is required, while bean and path default to null.
     */
    public fun actionGlobalImagePreviewFragment(
      guid: String,
      bean: WowoUserBean? = null,
      path: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, bean, path)

    /**
     * tab 0 is sent when no tab is given.
     */
    public fun actionGlobalHomeFragment(tab: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalHomeFragment(tab)

    public fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
        MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

    public fun actionGlobalEditProfileFragment(wid: String, source: String? = null): NavDirections =
        MainNavGraphDirections.actionGlobalEditProfileFragment(wid, source)

    public fun actionGlobalDriftFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalDriftFragment()

    /**
     * sessoinId and from are required yet follow parameters with defaults, so skipping index or
     * refresh needs named arguments; beans may be null, and title defaults to a single space, not
     * an empty string.
     */
    public fun actionGlobalChatSecondFragment(
      beans: Array<FeedBean>?,
      index: Int = 0,
      sessoinId: String,
      refresh: Boolean = false,
      from: String,
      tab: Int = 0,
      title: String = " "
    ): NavDirections = MainNavGraphDirections.actionGlobalChatSecondFragment(beans, index, sessoinId,
        refresh, from, tab, title)

    /**
     * Only sessionId is required; lastId and anchorId default to 0L, from to feed and extra to
     * null.
     */
    public fun actionGlobalChatMainFragment(
      sessionId: String,
      lastId: Long = 0L,
      from: String = "feed",
      anchorId: Long = 0L,
      extra: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, lastId, from,
        anchorId, extra)

    /**
     * PrivacyFragment reaches the black list through MainNavGraphDirections directly, not through
     * this companion.
     */
    public fun actionGlobalBlackListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalBlackListFragment()

    public fun actionGlobalActFreament(actId: String): NavDirections =
        MainNavGraphDirections.actionGlobalActFreament(actId)
  }
}
