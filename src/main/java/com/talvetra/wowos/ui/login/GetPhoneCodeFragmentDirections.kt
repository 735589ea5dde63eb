/*
 * Supplies the navigation actions reachable from the phone-code screen, each forwarding its
 * arguments unchanged to the same-named function on MainNavGraphDirections and returning that
 * NavDirections. The default values declared here apply whenever a caller omits an argument. The
 * destinations and how their arguments are bundled are decided by MainNavGraphDirections. The
 * private constructor means callers use only the companion functions.
 */
package com.talvetra.wowos.ui.login

import androidx.navigation.NavDirections
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.bean.network.AddThirdPartyBean
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.data.MediaParam
import com.talvetra.wowos.base.data.UserWrapParam

class GetPhoneCodeFragmentDirections private constructor() {
  companion object {
    fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
        MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

    fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections =
        MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

    fun actionGlobalSearchIdFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSearchIdFragment()

    /**
     * This and the select-gender, verify-code, WxAggregate, upload-head-photo and both phone-code
     * actions take the same LoginParam type that GetPhoneCodeFragmentArgs carries, so a received
     * loginArgs can be handed straight on.
     */
    fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

    fun actionGlobalDriftFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalDriftFragment()

    /**
     * Both arguments are optional, so actionGlobalViewListFragment() sends mid = 0 and from =
     * false.
     */
    fun actionGlobalViewListFragment(mid: Long = 0, from: Boolean = false): NavDirections =
        MainNavGraphDirections.actionGlobalViewListFragment(mid, from)

    fun actionGlobalBlackListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalBlackListFragment()

    /**
     * Only sessionId is required; by default msgId and blockJumpTimeStamp are 0, from is "feed"
     * and the deep-link parameters are null.
     */
    fun actionGlobalChatMainFragment(
        sessionId: String,
        msgId: Long = 0,
        from: String = "feed",
        blockJumpTimeStamp: Long = 0,
        wchatDeeplinkParams: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, msgId, from,
        blockJumpTimeStamp, wchatDeeplinkParams)

    /**
     * With no argument the home destination gets index 0.
     */
    fun actionGlobalHomeFragment(index: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalHomeFragment(index)

    fun actionGlobalEditProfileFragment(wid: String, wDeeplinkParams: String? = null): NavDirections
        = MainNavGraphDirections.actionGlobalEditProfileFragment(wid, wDeeplinkParams)

    fun actionGlobalSessionListFragmentKeep(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

    /**
     * Both arguments default to 0, so a bare call sends action = 0 and index = 0.
     */
    fun actionGlobalNewFriendRecommendFragment(action: Int = 0, index: Int = 0):
        NavDirections = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(action, index)

    /**
     * Here index is a Long, unlike the Int index used by the home, recommend and webview actions.
     */
    fun actionGlobalNewFansFragment(index: Long = 0): NavDirections =
        MainNavGraphDirections.actionGlobalNewFansFragment(index)

    fun actionGlobalPrivacyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPrivacyFragment()

    /**
     * Every argument is optional, so a bare call sends main = false, no canvas slot and
     * isManualBack = false.
     */
    fun actionGlobalRecordFragment(
        main: Boolean = false,
        mainCanvasSlot: ActBean? = null,
        isManualBack: Boolean = false
    ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(main, mainCanvasSlot,
        isManualBack)

    /**
     * The defaulted canManageThirdParty comes before the required wid, so a Kotlin caller who
     * wants the default must name the argument, e.g. actionGlobalManageThirdPartyFragment(wid =
     * id).
     */
    fun actionGlobalManageThirdPartyFragment(canManageThirdParty: Boolean = true, wid: String):
        NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(canManageThirdParty, wid)

    fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
        MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

    fun actionGlobalSettingFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSettingFragment()

    fun actionGlobalActFreament(actId: String): NavDirections =
        MainNavGraphDirections.actionGlobalActFreament(actId)

    fun actionGlobalPublishGuideFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPublishGuideFragment()

    fun actionGlobalNotifyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNotifyFragment()

    /**
     * The bean is nullable but has no default, so a caller without a user must pass null
     * explicitly.
     */
    fun actionGlobalUserFullBaseInfoFragment(bean: WowoUserBean?): NavDirections =
        MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(bean)

    fun actionGlobalMyQRCodeFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalMyQRCodeFragment()

    /**
     * Title and url are required; index defaults to 0 and body to null.
     */
    fun actionGlobalWebviewFragment(
        title: String,
        url: String,
        index: Int = 0,
        body: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, index, body)

    /**
     * Required sessoinId and from are mixed in among defaulted arguments, so calls that skip index
     * or shouldFree need named arguments; title defaults to a single space, not an empty string.
     */
    fun actionGlobalChatSecondFragment(
        params: Array<FeedBean>?,
        index: Int = 0,
        sessoinId: String,
        shouldFree: Boolean = false,
        from: String,
        totalCount: Int = 0,
        title: String = " "
    ): NavDirections = MainNavGraphDirections.actionGlobalChatSecondFragment(params, index,
        sessoinId, shouldFree, from, totalCount, title)

    fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

    fun actionGlobalLoginWayFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalLoginWayFragment()

    fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean): NavDirections
        = MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

    fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

    fun actionGlobalSessionListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragment()

    /**
     * Only guid is required; the user bean and body default to null.
     */
    fun actionGlobalImagePreviewFragment(
        guid: String,
        bean: WowoUserBean? = null,
        body: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, bean,
        body)

    fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)

    fun actionGlobalSplashFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSplashFragment()

    /**
     * The from value defaults to "feed", the same default as the chat action.
     */
    fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
        MainNavGraphDirections.actionGlobalUserProfile(wid, from)

    fun actionGlobalLuaViewFragment(url: String): NavDirections =
        MainNavGraphDirections.actionGlobalLuaViewFragment(url)

    fun actionGlobalSplashPublish(): NavDirections =
        MainNavGraphDirections.actionGlobalSplashPublish()

    /**
     * Differs from actionGlobalPhoneCodeFragmentNormal only in which MainNavGraphDirections
     * function it calls, and both pass the same LoginParam.
     */
    fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

    fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

    fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)
  }
}
