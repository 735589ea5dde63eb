/*
 * Exposes, from the session list screen, the app-wide navigation actions as NavDirections values
 * for a NavController to navigate with. Every function is a one-line forward to the function of
 * the same name on MainNavGraphDirections, passing its arguments through in order and adding
 * nothing but Kotlin default values. Nothing is stored and no call depends on another, so calls
 * may be made in any order. Changing a default here alters only callers that use this class, not
 * direct callers of MainNavGraphDirections.
 */
package com.talvetra.wowos.ui.im.session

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
 * Has no instance members; everything lives in the companion object.
 */
class SessionListFragmentDirections {
  /**
   * Companion members let callers write SessionListFragmentDirections.actionGlobalHomeFragment()
   * with no instance.
   */
  companion object {
    fun actionGlobalActFreament(actId: String): NavDirections =
        MainNavGraphDirections.actionGlobalActFreament(actId)

    fun actionGlobalLuaViewFragment(url: String): NavDirections =
        MainNavGraphDirections.actionGlobalLuaViewFragment(url)

    /**
     * Takes no arguments, like actionGlobalSessionListFragment at the end; each forwards to its
     * own MainNavGraphDirections function, so the two are not interchangeable.
     */
    fun actionGlobalSessionListFragmentKeep(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

    /**
     * Calling with no arguments passes destId 0L and isMine false.
     */
    fun actionGlobalViewListFragment(destId: Long = 0L, isMine: Boolean = false): NavDirections =
        MainNavGraphDirections.actionGlobalViewListFragment(destId, isMine)

    /**
     * When from is omitted it becomes "feed", the same default actionGlobalChatMainFragment uses.
     */
    fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
        MainNavGraphDirections.actionGlobalUserProfile(wid, from)

    /**
     * Only sessionId is required; actionGlobalChatMainFragment("abc") forwards ("abc", 0L, "feed",
     * 0L, null), in the callee's positional order.
     */
    fun actionGlobalChatMainFragment(
        sessionId: String,
        messageId: Long = 0L,
        from: String = "feed",
        type: Long = 0L,
        extras: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, messageId,
        from, type, extras
    )

    /**
     * position has a default but sits before the required sessoinId and from, so a caller that
     * skips it must name the later arguments, e.g. actionGlobalChatSecondFragment(beans, sessoinId
     * = "s", from = "x"); title defaults to a single space, not an empty string, and beans may be
     * null.
     */
    fun actionGlobalChatSecondFragment(
        beans: Array<FeedBean>?,
        position: Int = 0,
        sessoinId: String,
        empty: Boolean = false,
        from: String,
        totalIndex: Int = 0,
        title: String = " "
    ): NavDirections = MainNavGraphDirections.actionGlobalChatSecondFragment(beans, position,
        sessoinId, empty, from, totalIndex, title
    )

    /**
     * Only guid is required; wid and from default to null and are forwarded as null.
     */
    fun actionGlobalImagePreviewFragment(
        guid: String,
        wid: WowoUserBean? = null,
        from: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, wid, from)

    fun actionGlobalMyQRCodeFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalMyQRCodeFragment()

    fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
        MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

    /**
     * This and several later functions take a LoginParam and hand it through unchanged; no field
     * of it is read here.
     */
    fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)

    fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

    /**
     * Both callFrom and uid default to 0.
     */
    fun actionGlobalNewFriendRecommendFragment(callFrom: Int = 0, uid: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(callFrom, uid)

    fun actionGlobalNewFriendsFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNewFriendsFragment()

    fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

    fun actionGlobalSplashPublish(): NavDirections =
        MainNavGraphDirections.actionGlobalSplashPublish()

    fun actionGlobalSettingFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSettingFragment()

    fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections =
        MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

    fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

    fun actionGlobalNewFansFragment(destId: Long = 0L): NavDirections =
        MainNavGraphDirections.actionGlobalNewFansFragment(destId)

    fun actionGlobalPrivacyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPrivacyFragment()

    /**
     * page defaults to 0 when omitted.
     */
    fun actionGlobalHomeFragment(page: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalHomeFragment(page)

    fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

    fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

    fun actionGlobalSearchIdFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSearchIdFragment()

    /**
     * Because the defaulted myself comes before the required wid, omitting it needs a named
     * argument, as in actionGlobalManageThirdPartyFragment(wid = "w"), which forwards (true, "w").
     */
    fun actionGlobalManageThirdPartyFragment(
        myself: Boolean = true,
        wid: String
    ): NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(myself, wid)

    fun actionGlobalSplashFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSplashFragment()

    fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean):
        NavDirections =
        MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

    fun actionGlobalDriftFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalDriftFragment()

    fun actionGlobalNotifyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNotifyFragment()

    /**
     * userInfoBean is nullable with no default, so callers must pass a value or an explicit null.
     */
    fun actionGlobalUserFullBaseInfoFragment(userInfoBean: WowoUserBean?): NavDirections =
        MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(userInfoBean)

    fun actionGlobalPublishGuideFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPublishGuideFragment()

    fun actionGlobalBlackListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalBlackListFragment()

    fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

    fun actionGlobalLoginWayFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalLoginWayFragment()

    /**
     * actionData defaults to null.
     */
    fun actionGlobalEditProfileFragment(wid: String,
            actionData: String? = null): NavDirections =
        MainNavGraphDirections.actionGlobalEditProfileFragment(wid, actionData)

    fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
        MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

    /**
     * Every parameter is defaulted, so a no-argument call forwards (false, null, false).
     */
    fun actionGlobalRecordFragment(
        finishHost: Boolean = false,
        bean: ActBean? = null,
        toPublish: Boolean = false
    ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(finishHost, bean,
    toPublish
    )

    /**
     * title and url are required; style defaults to 0 and needParam to null.
     */
    fun actionGlobalWebviewFragment(
        title: String,
        url: String,
        style: Int = 0,
        needParam: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, style,
        needParam
    )

    fun actionGlobalSessionListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragment()
  }
}
