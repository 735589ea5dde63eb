/*
 * Exposes the navigation graph's global actions under the splash fragment's name. Each function
 * forwards its arguments, in order, to the same-named MainNavGraphDirections function and returns
 * that NavDirections. Default parameter values let callers omit optional arguments, and the
 * private constructor leaves the companion as the only entry point.
 */
package com.talvetra.wowos

import androidx.navigation.NavDirections

import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.bean.network.AddThirdPartyBean
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.data.MediaParam
import com.talvetra.wowos.base.data.UserWrapParam

class SplashFragmentDirections private constructor() {
  companion object {
    fun actionGlobalActFreament(actId: String): NavDirections =
        MainNavGraphDirections.actionGlobalActFreament(actId)

    fun actionGlobalBlackListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalBlackListFragment()

    /**
     * Only sessionId is required; without others this forwards (sessionId, 0L, "feed", 0L, null).
     */
    fun actionGlobalChatMainFragment(
      sessionId: String,
      id: Long = 0L,
      from: String = "feed",
      anchorId: Long = 0L,
      extra: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(
        sessionId,
        id,
        from,
        anchorId,
        extra
    )

    /**
     * The required sessoinId and from sit between defaulted parameters, so a Kotlin call passing
     * only those must name them, e.g. actionGlobalChatSecondFragment(null, sessoinId = s, from =
     * f); title defaults to a single space.
     */
    fun actionGlobalChatSecondFragment(
      beans: Array<FeedBean>?,
      position: Int = 0,
      sessoinId: String,
      flag: Boolean = false,
      from: String,
      count: Int = 0,
      title: String = " "
    ): NavDirections = MainNavGraphDirections.actionGlobalChatSecondFragment(
        beans,
        position,
        sessoinId,
        flag,
        from,
        count,
        title
    )

    fun actionGlobalDriftFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalDriftFragment()

    /**
     * extra may be omitted and then forwards as null.
     */
    fun actionGlobalEditProfileFragment(wid: String, extra: String? = null): NavDirections =
        MainNavGraphDirections.actionGlobalEditProfileFragment(wid, extra)

    fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
        MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

    /**
     * Called without an argument, this forwards position 0.
     */
    fun actionGlobalHomeFragment(position: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalHomeFragment(position)

    /**
     * Only guid is required; bean and extra forward as null when omitted.
     */
    fun actionGlobalImagePreviewFragment(
      guid: String,
      bean: WowoUserBean? = null,
      extra: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, bean, extra)

    /**
     * Like the phone-code, gender, head-photo, verify-code and WeChat-aggregate actions, this
     * takes a LoginParam that has no default.
     */
    fun actionGlobalInputNickNameFragment(loginArgs: LoginParam):
        NavDirections = MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

    fun actionGlobalLoginWayFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalLoginWayFragment()

    fun actionGlobalLuaViewFragment(url: String): NavDirections =
        MainNavGraphDirections.actionGlobalLuaViewFragment(url)

    /**
     * flag defaults to true but precedes the required wid, so a call giving only wid must write
     * wid = ... by name.
     */
    fun actionGlobalManageThirdPartyFragment(flag: Boolean = true, wid: String):
        NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(flag, wid)

    fun actionGlobalMyQRCodeFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalMyQRCodeFragment()

    /**
     * userId forwards as 0L when omitted.
     */
    fun actionGlobalNewFansFragment(userId: Long = 0L): NavDirections =
        MainNavGraphDirections.actionGlobalNewFansFragment(userId)

    /**
     * Both position and count default to 0.
     */
    fun actionGlobalNewFriendRecommendFragment(position: Int = 0, count: Int = 0):
        NavDirections = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(
        position,
        count
    )

    fun actionGlobalNewFriendsFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNewFriendsFragment()

    fun actionGlobalNotifyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNotifyFragment()

    fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

    /**
     * Forwards to a separate graph action from actionGlobalPhoneCodeFragment, with the same
     * LoginParam argument.
     */
    fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

    fun actionGlobalPrivacyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPrivacyFragment()

    fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections =
        MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

    fun actionGlobalPublishGuideFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPublishGuideFragment()

    /**
     * With no arguments this forwards (false, null, false).
     */
    fun actionGlobalRecordFragment(
      flag: Boolean = false,
      bean: ActBean? = null,
      flag1: Boolean = false
    ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(flag, bean, flag1)

    fun actionGlobalSearchIdFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSearchIdFragment()

    fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean): NavDirections =
        MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

    fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

    fun actionGlobalSessionListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragment()

    /**
     * A separate graph action from actionGlobalSessionListFragment, taking no arguments.
     */
    fun actionGlobalSessionListFragmentKeep(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

    fun actionGlobalSettingFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSettingFragment()

    /**
     * Leads back to the splash screen itself.
     */
    fun actionGlobalSplashFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSplashFragment()

    fun actionGlobalSplashPublish(): NavDirections =
        MainNavGraphDirections.actionGlobalSplashPublish()

    fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

    /**
     * bean is nullable but has no default, so callers must pass null explicitly.
     */
    fun actionGlobalUserFullBaseInfoFragment(bean: WowoUserBean?): NavDirections =
        MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(bean)

    /**
     * from defaults to "feed", the same default as in actionGlobalChatMainFragment.
     */
    fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
        MainNavGraphDirections.actionGlobalUserProfile(wid, from)

    fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
        MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

    fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

    /**
     * Defaults forward userId 0L and flag false.
     */
    fun actionGlobalViewListFragment(userId: Long = 0L, flag: Boolean = false): NavDirections =
        MainNavGraphDirections.actionGlobalViewListFragment(userId, flag)

    /**
     * title and url are required; position forwards 0 and extra null when omitted.
     */
    fun actionGlobalWebviewFragment(
      title: String,
      url: String,
      position: Int = 0,
      extra: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, position,
        extra)

    fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)
  }
}
