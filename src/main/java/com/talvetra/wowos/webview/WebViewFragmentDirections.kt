/*
 * Provides the navigation actions reachable from the web view screen as NavDirections factories.
 * Each one passes its arguments, in the same order, to the same-named MainNavGraphDirections
 * function and returns the result. The class has a private constructor and no state, so callers
 * use only the companion functions. Default parameter values declared here apply when a caller
 * leaves an argument out.
 */
package com.talvetra.wowos.webview

import androidx.navigation.NavDirections
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.bean.network.AddThirdPartyBean
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.data.MediaParam
import com.talvetra.wowos.base.data.UserWrapParam

class WebViewFragmentDirections private constructor() {
  companion object {

    /**
     * Only a required actId is taken, and it goes straight through to the global action.
     */
    fun actionGlobalActFreament(actId: String): NavDirections =
        MainNavGraphDirections.actionGlobalActFreament(actId)
    fun actionGlobalBlackListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalBlackListFragment()
    /**
     * Only sessionId is required; leaving out the rest sends type 0, from "feed", unReadCount 0
     * and a null title.
     */
    fun actionGlobalChatMainFragment(
      sessionId: String,
      type: Long = 0,
      from: String = "feed",
      unReadCount: Long = 0,
      title: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, type, from,
        unReadCount, title)
    /**
     * users may be null, and sessoinId and from have no default, so a caller that skips backResId
     * must name them. The defaults are backResId 0, chatroom false, unReadMsg 0 and a title of "
     * ".
     */
    fun actionGlobalChatSecondFragment(
      users: Array<FeedBean>?,
      backResId: Int = 0,
      sessoinId: String,
      chatroom: Boolean = false,
      from: String,
      unReadMsg: Int = 0,
      title: String = " "
    ): NavDirections = MainNavGraphDirections.actionGlobalChatSecondFragment(users, backResId,
        sessoinId, chatroom, from, unReadMsg, title)
    fun actionGlobalDriftFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalDriftFragment()
    /**
     * from defaults to null, so the action gets only wid unless a caller supplies from.
     */
    fun actionGlobalEditProfileFragment(wid: String, from: String? = null): NavDirections =
        MainNavGraphDirections.actionGlobalEditProfileFragment(wid, from)
    fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
        MainNavGraphDirections.actionGlobalFeedListFragment(userBean)
    /**
     * checkId defaults to 0 when left out.
     */
    fun actionGlobalHomeFragment(checkId: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalHomeFragment(checkId)
    /**
     * guid is required; bean and source default to null.
     */
    fun actionGlobalImagePreviewFragment(
      guid: String,
      bean: WowoUserBean? = null,
      source: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, bean, source)
    fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)
    fun actionGlobalLoginWayFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalLoginWayFragment()
    fun actionGlobalLuaViewFragment(url: String): NavDirections =
        MainNavGraphDirections.actionGlobalLuaViewFragment(url)
    /**
     * comeFromSquare defaults to true but comes before the required wid, so a positional call must
     * pass both; only a call that names wid can use the default.
     */
    fun actionGlobalManageThirdPartyFragment(comeFromSquare: Boolean = true, wid: String):
        NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(comeFromSquare,
        wid)
    fun actionGlobalMyQRCodeFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalMyQRCodeFragment()
    /**
     * preTime is a Long that defaults to 0.
     */
    fun actionGlobalNewFansFragment(preTime: Long = 0): NavDirections =
        MainNavGraphDirections.actionGlobalNewFansFragment(preTime)
    /**
     * type and source are both Int, so positional calls depend on their order; both default to 0.
     */
    fun actionGlobalNewFriendRecommendFragment(type: Int = 0, source: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(type, source)
    fun actionGlobalNewFriendsFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNewFriendsFragment()
    fun actionGlobalNotifyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNotifyFragment()
    fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)
    fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)
    fun actionGlobalPrivacyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPrivacyFragment()
    fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections =
        MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)
    fun actionGlobalPublishGuideFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPublishGuideFragment()
    /**
     * All three parameters are optional, giving isFromAct false, a null bean and isShare false.
     */
    fun actionGlobalRecordFragment(
      isFromAct: Boolean = false,
      bean: ActBean? = null,
      isShare: Boolean = false
    ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(isFromAct, bean, isShare)
    fun actionGlobalSearchIdFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSearchIdFragment()
    fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean): NavDirections =
        MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)
    fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)
    fun actionGlobalSessionListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragment()
    fun actionGlobalSessionListFragmentKeep(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragmentKeep()
    fun actionGlobalSettingFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSettingFragment()
    fun actionGlobalSplashFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSplashFragment()
    fun actionGlobalSplashPublish(): NavDirections =
        MainNavGraphDirections.actionGlobalSplashPublish()
    fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)
    /**
     * The nullable user bean is passed on as is, null included.
     */
    fun actionGlobalUserFullBaseInfoFragment(it: WowoUserBean?): NavDirections =
        MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(it)
    /**
     * from defaults to "feed", the same default the chat-main action uses.
     */
    fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
        MainNavGraphDirections.actionGlobalUserProfile(wid, from)
    fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
        MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)
    fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)
    /**
     * wid here is a Long that defaults to 0, unlike the String wid taken by the profile actions;
     * isEnterMyViewList defaults to false.
     */
    fun actionGlobalViewListFragment(wid: Long = 0, isEnterMyViewList: Boolean = false):
        NavDirections = MainNavGraphDirections.actionGlobalViewListFragment(wid,
        isEnterMyViewList)
    /**
     * Takes the same four parameters as WebViewFragmentArgs, in the same order and with the same
     * defaults (type 0, actId null).
     */
    fun actionGlobalWebviewFragment(
      title: String,
      url: String,
      type: Int = 0,
      actId: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, type, actId)
    /**
     * Like the other login-step actions here, it takes a single required LoginParam.
     */
    fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)
  }
}
