/*
 * Gives the view-list screen a set of navigation actions that each return the NavDirections built
 * by the matching MainNavGraphDirections function. Every function forwards all of its arguments in
 * the same order, so the wrapper's default values are the ones a caller gets when it leaves an
 * argument out. Any defaults declared on the MainNavGraphDirections side are never used through
 * these calls, because each argument is always passed explicitly. No state is kept here; each call
 * builds a new directions object, and the caller must hand it to a navigation controller.
 */
package com.talvetra.wowos.ui.viewlist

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
 * Callers never create an instance; every action lives in the companion object and is called as
 * ViewListFragmentDirections.actionGlobalX(...).
 */
class ViewListFragmentDirections {
  /**
   * Each function is a one-line delegation, so changing a parameter order or default here changes
   * what every caller of that name sends.
   */
  companion object {
    fun actionGlobalActFreament(actId: String): NavDirections =
        MainNavGraphDirections.actionGlobalActFreament(actId)

    fun actionGlobalBlackListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalBlackListFragment()

    /**
     * Only sessionId is required; a bare call opens the chat with seq 0, source "feed", lastTime 0
     * and no extra.
     */
    fun actionGlobalChatMainFragment(
      sessionId: String,
      seq: Long = 0,
      from: String = "feed",
      lastTime: Long = 0,
      extra: String? = null
    ): NavDirections =
        MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, seq, from, lastTime,
            extra)

    /**
     * The sessoinId and from parameters have no defaults and sit between defaulted ones, so
     * callers that skip position or flag must name the later arguments. The title default is a
     * single space, not an empty string.
     */
    fun actionGlobalChatSecondFragment(
      beans: Array<FeedBean>?,
      position: Int = 0,
      sessoinId: String,
      flag: Boolean = false,
      from: String,
      type: Int = 0,
      title: String = " "
    ): NavDirections =
        MainNavGraphDirections.actionGlobalChatSecondFragment(beans, position, sessoinId, flag,
            from, type, title)

    fun actionGlobalDriftFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalDriftFragment()

    /**
     * The source defaults to null rather than to a string, unlike actionGlobalUserProfile.
     */
    fun actionGlobalEditProfileFragment(wid: String, from: String? = null): NavDirections =
        MainNavGraphDirections.actionGlobalEditProfileFragment(wid, from)

    fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
        MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

    /**
     * Leaving the tab out sends 0 as the tab value.
     */
    fun actionGlobalHomeFragment(tab: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalHomeFragment(tab)

    fun actionGlobalImagePreviewFragment(
      guid: String,
      bean: WowoUserBean? = null,
      text: String? = null
    ): NavDirections =
        MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, bean, text)

    fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

    fun actionGlobalLoginWayFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalLoginWayFragment()

    fun actionGlobalLuaViewFragment(url: String): NavDirections =
        MainNavGraphDirections.actionGlobalLuaViewFragment(url)

    /**
     * Because bind has a default but the wid after it does not, a positional call must pass both;
     * a call that gives only the wid has to name it.
     */
    fun actionGlobalManageThirdPartyFragment(bind: Boolean = true, wid: String): NavDirections =
        MainNavGraphDirections.actionGlobalManageThirdPartyFragment(bind, wid)

    fun actionGlobalMyQRCodeFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalMyQRCodeFragment()

    fun actionGlobalNewFansFragment(lastId: Long = 0): NavDirections =
        MainNavGraphDirections.actionGlobalNewFansFragment(lastId)

    /**
     * Both paging values fall back to 0 when omitted.
     */
    fun actionGlobalNewFriendRecommendFragment(page: Int = 0, count: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(page, count)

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
     * A call with no arguments sends isEdit false, no act and isResume false.
     */
    fun actionGlobalRecordFragment(
      isEdit: Boolean = false,
      act: ActBean? = null,
      isResume: Boolean = false
    ): NavDirections =
        MainNavGraphDirections.actionGlobalRecordFragment(isEdit, act, isResume)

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
     * The bean may be null here, while actionGlobalFeedListFragment requires a non-null
     * WowoUserBean.
     */
    fun actionGlobalUserFullBaseInfoFragment(bean: WowoUserBean?): NavDirections =
        MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(bean)

    /**
     * Omitting the source sends "feed", the same default used by actionGlobalChatMainFragment.
     */
    fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
        MainNavGraphDirections.actionGlobalUserProfile(wid, from)

    fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
        MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

    fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

    /**
     * The defaults send id 0 with isSelf false.
     */
    fun actionGlobalViewListFragment(id: Long = 0, isSelf: Boolean = false): NavDirections =
        MainNavGraphDirections.actionGlobalViewListFragment(id, isSelf)

    /**
     * Title and url are required; the mode defaults to 0 and the extra to null.
     */
    fun actionGlobalWebviewFragment(
      title: String,
      url: String,
      mode: Int = 0,
      extra: String? = null
    ): NavDirections =
        MainNavGraphDirections.actionGlobalWebviewFragment(title, url, mode, extra)

    fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)
  }
}
