/*
 * Exposes the app's global navigation actions under the PublishGuideFragment name, so code on that
 * screen builds NavDirections the same way as elsewhere. Every function in the companion object
 * forwards its arguments to the function of the same name on MainNavGraphDirections and returns
 * what that call builds. Nothing is stored and no state is shared between calls. The only logic of
 * its own is the default parameter values, which take effect here because every argument is passed
 * on explicitly.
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

/**
 * Holds no instance members; the factories live on the companion object and are called on the
 * class name.
 */
class PublishGuideFragmentDirections {
  companion object {
    public fun actionGlobalActFreament(actId: String): NavDirections =
        MainNavGraphDirections.actionGlobalActFreament(actId)

    public fun actionGlobalBlackListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalBlackListFragment()

    /**
     * Arguments are passed on by position, so these defaults, not any declared on
     * MainNavGraphDirections, decide what an omitted argument becomes:
     * actionGlobalChatMainFragment("s1") sends chatType 0, from "feed", msgId 0 and extra null.
     */
    public fun actionGlobalChatMainFragment(
      sessionId: String,
      chatType: Long = 0L,
      from: String = "feed",
      msgId: Long = 0L,
      extra: String? = null,
    ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, chatType, from,
        msgId, extra)

    /**
     * beans may be null, and sessoinId and from have no default, so a call needs at least those
     * three, while title falls back to a single space. Because from follows parameters that have
     * defaults, a caller that skips position or isFirst must pass sessoinId and from by name.
     */
    public fun actionGlobalChatSecondFragment(
      beans: Array<FeedBean>?,
      position: Int = 0,
      sessoinId: String,
      isFirst: Boolean = false,
      from: String,
      count: Int = 0,
      title: String = " ",
    ): NavDirections = MainNavGraphDirections.actionGlobalChatSecondFragment(beans, position,
        sessoinId, isFirst, from, count, title)

    public fun actionGlobalDriftFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalDriftFragment()

    public fun actionGlobalEditProfileFragment(wid: String, from: String? = null): NavDirections =
        MainNavGraphDirections.actionGlobalEditProfileFragment(wid, from)

    public fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
        MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

    public fun actionGlobalHomeFragment(tab: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalHomeFragment(tab)

    public fun actionGlobalImagePreviewFragment(
      guid: String,
      bean: WowoUserBean? = null,
      source: String? = null,
    ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, bean, source)

    public fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

    public fun actionGlobalLoginWayFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalLoginWayFragment()

    public fun actionGlobalLuaViewFragment(url: String): NavDirections =
        MainNavGraphDirections.actionGlobalLuaViewFragment(url)

    /**
     * isBound comes first with a default while wid has none, so a call that relies on the default
     * must name the argument, as in actionGlobalManageThirdPartyFragment(wid = id); a single
     * positional String would not compile.
     */
    public fun actionGlobalManageThirdPartyFragment(isBound: Boolean = true, wid: String):
        NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(isBound, wid)

    public fun actionGlobalMyQRCodeFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalMyQRCodeFragment()

    public fun actionGlobalNewFansFragment(uid: Long = 0L): NavDirections =
        MainNavGraphDirections.actionGlobalNewFansFragment(uid)

    /**
     * page and limit are both Int and forwarded by position, so their order here must match the
     * callee's; a swap would still compile and would exchange the two values.
     */
    public fun actionGlobalNewFriendRecommendFragment(page: Int = 0, limit: Int = 0): NavDirections
        = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(page, limit)

    public fun actionGlobalNewFriendsFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNewFriendsFragment()

    public fun actionGlobalNotifyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNotifyFragment()

    public fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

    public fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

    public fun actionGlobalPrivacyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPrivacyFragment()

    public fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections =
        MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

    public fun actionGlobalPublishGuideFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPublishGuideFragment()

    /**
     * All three parameters have defaults, so the call with no arguments sends isEdit false, a null
     * act and fromAct false.
     */
    public fun actionGlobalRecordFragment(
      isEdit: Boolean = false,
      act: ActBean? = null,
      fromAct: Boolean = false,
    ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(isEdit, act, fromAct)

    public fun actionGlobalSearchIdFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSearchIdFragment()

    public fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean):
        NavDirections =
        MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

    public fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

    public fun actionGlobalSessionListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragment()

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
     * bean is nullable but has no default, so a caller with no user must pass null explicitly.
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

    public fun actionGlobalViewListFragment(listId: Long = 0L, isMine: Boolean = false):
        NavDirections = MainNavGraphDirections.actionGlobalViewListFragment(listId, isMine)

    /**
     * title and url are both String and passed by position, so actionGlobalWebviewFragment("Help",
     * link) puts "Help" in title and link in url, with type 0 and tag null.
     */
    public fun actionGlobalWebviewFragment(
      title: String,
      url: String,
      type: Int = 0,
      tag: String? = null,
    ): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, type, tag)

    public fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)
  }
}
