/*
 * Supplies the navigation actions available from the second chat screen; every function passes its
 * arguments unchanged and in order to the matching function on MainNavGraphDirections. The
 * defaults declared here are filled in before that call, so a caller that omits an argument gets
 * the value shown on this side. The private constructor prevents instances, so callers use the
 * companion functions directly.
 */
package com.talvetra.wowos.ui.im.chat

import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.bean.network.AddThirdPartyBean
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.data.MediaParam
import com.talvetra.wowos.base.data.UserWrapParam

import androidx.navigation.NavDirections

class ChatSecondFragmentDirections private constructor() {
  companion object {
    /**
     * Only sessionId is required; offsetId and lastTime default to 0L, from defaults to "feed" and
     * extra to null.
     */
    fun actionGlobalChatMainFragment(
      sessionId: String,
      offsetId: Long = 0L,
      from: String = "feed",
      lastTime: Long = 0L,
      extra: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, offsetId, from,
        lastTime, extra)

    /**
     * The parameters match ChatSecondFragmentArgs in name, order and default values. For example,
     * actionGlobalChatSecondFragment(list, sessoinId = "s1", from = "x") sends position 0,
     * transition false, total 0 and title " ". Because feedList may be null, passing null is
     * allowed here and fromBundle on the receiving side accepts it.
     */
    fun actionGlobalChatSecondFragment(
      feedList: Array<FeedBean>?,
      position: Int = 0,
      sessoinId: String,
      transition: Boolean = false,
      from: String,
      total: Int = 0,
      title: String = " "
    ): NavDirections = MainNavGraphDirections.actionGlobalChatSecondFragment(feedList, position,
        sessoinId, transition, from, total, title)

    fun actionGlobalSearchIdFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSearchIdFragment()

    fun actionGlobalSettingFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSettingFragment()

    fun actionGlobalSessionListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragment()

    /**
     * This is a separate action from actionGlobalSessionListFragment, though both take no
     * arguments, so the two lead to different graph actions.
     */
    fun actionGlobalSessionListFragmentKeep(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

    fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
        MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

    fun actionGlobalUserFullBaseInfoFragment(bean: WowoUserBean?): NavDirections =
        MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(bean)

    fun actionGlobalLoginWayFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalLoginWayFragment()

    fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

    fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

    fun actionGlobalPrivacyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPrivacyFragment()

    fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

    fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

    /**
     * This is a separate action from actionGlobalPhoneCodeFragment with the same LoginParam
     * argument.
     */
    fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

    fun actionGlobalBlackListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalBlackListFragment()

    fun actionGlobalMyQRCodeFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalMyQRCodeFragment()

    fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections =
        MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

    fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

    fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)

    /**
     * When called with no argument, selectedNavBarPosition is passed as 0.
     */
    fun actionGlobalHomeFragment(selectedNavBarPosition: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalHomeFragment(selectedNavBarPosition)

    /**
     * All three arguments are optional: isAddMusic and isChosenAudio default to false, and act
     * defaults to null.
     */
    fun actionGlobalRecordFragment(
      isAddMusic: Boolean = false,
      act: ActBean? = null,
      isChosenAudio: Boolean = false
    ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(isAddMusic, act,
        isChosenAudio)

    fun actionGlobalPublishGuideFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPublishGuideFragment()

    fun actionGlobalDriftFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalDriftFragment()

    fun actionGlobalNewFriendsFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNewFriendsFragment()

    /**
     * Here from is an Int defaulting to 0, unlike the String from parameters of the chat and
     * profile actions.
     */
    fun actionGlobalNewFriendRecommendFragment(from: Int = 0, type: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(from, type)

    fun actionGlobalNotifyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNotifyFragment()

    fun actionGlobalActFreament(actId: String): NavDirections =
        MainNavGraphDirections.actionGlobalActFreament(actId)

    fun actionGlobalLuaViewFragment(url: String): NavDirections =
        MainNavGraphDirections.actionGlobalLuaViewFragment(url)

    /**
     * title and url are required; orientation defaults to 0 and upLoadParams to null.
     */
    fun actionGlobalWebviewFragment(
      title: String,
      url: String,
      orientation: Int = 0,
      upLoadParams: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, orientation,
        upLoadParams)

    fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean): NavDirections =
        MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

    /**
     * from defaults to "feed", the same default used by actionGlobalChatMainFragment.
     */
    fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
        MainNavGraphDirections.actionGlobalUserProfile(wid, from)

    fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
        MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

    fun actionGlobalNewFansFragment(offsetFollowTime: Long = 0L): NavDirections =
        MainNavGraphDirections.actionGlobalNewFansFragment(offsetFollowTime)

    /**
     * Called with no arguments, this passes offsetViewTime 0L and hasGone false.
     */
    fun actionGlobalViewListFragment(offsetViewTime: Long = 0L, hasGone: Boolean = false):
        NavDirections = MainNavGraphDirections.actionGlobalViewListFragment(offsetViewTime, hasGone)

    /**
     * Only guid is required; bean and from default to null.
     */
    fun actionGlobalImagePreviewFragment(
      guid: String,
      bean: WowoUserBean? = null,
      from: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, bean, from)

    fun actionGlobalSplashFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSplashFragment()

    fun actionGlobalEditProfileFragment(wid: String, from: String? = null): NavDirections =
        MainNavGraphDirections.actionGlobalEditProfileFragment(wid, from)

    /**
     * The optional allowEdit comes before the required wid, so a caller that wants the true
     * default must pass wid by name, as in actionGlobalManageThirdPartyFragment(wid = "w").
     */
    fun actionGlobalManageThirdPartyFragment(allowEdit: Boolean = true, wid: String):
        NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(allowEdit, wid)

    /**
     * Like the other no-argument actions, this one simply returns the graph-wide action without
     * setting any arguments.
     */
    fun actionGlobalSplashPublish(): NavDirections =
        MainNavGraphDirections.actionGlobalSplashPublish()
  }
}
