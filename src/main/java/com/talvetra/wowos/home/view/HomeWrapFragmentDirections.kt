/*
 * Exposes, on its companion object, one factory per global action of the main navigation graph,
 * and each forwards its arguments unchanged to the same-named function in MainNavGraphDirections
 * and returns its NavDirections. The only logic added here is the set of default argument values,
 * so callers can leave those arguments out. Changing a default here affects only callers that go
 * through this class, not direct users of MainNavGraphDirections.
 */
package com.talvetra.wowos.home.view

import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.bean.network.AddThirdPartyBean
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.data.MediaParam
import com.talvetra.wowos.base.data.UserWrapParam
import androidx.navigation.NavDirections

class HomeWrapFragmentDirections {
  companion object {
    fun actionGlobalActFreament(actId: String): NavDirections =
        MainNavGraphDirections.actionGlobalActFreament(actId)

    fun actionGlobalBlackListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalBlackListFragment()

    /**
     * Only sessionId is required, so actionGlobalChatMainFragment("s1") forwards messageId 0, from
     * "feed", replyId 0 and replyContent null.
     */
    fun actionGlobalChatMainFragment(
      sessionId: String,
      messageId: Long = 0,
      from: String = "feed",
      replyId: Long = 0,
      replyContent: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, messageId, from,
        replyId, replyContent)

    /**
     * parcels may be null, and sessoinId and from are required. With the defaults, clickIndex is
     * 0, shouldShowVoice is false, chatType is 0 and title is a single space rather than an empty
     * string.
     */
    fun actionGlobalChatSecondFragment(
      parcels: Array<FeedBean>?,
      clickIndex: Int = 0,
      sessoinId: String,
      shouldShowVoice: Boolean = false,
      from: String,
      chatType: Int = 0,
      title: String = " "
    ): NavDirections =
        MainNavGraphDirections.actionGlobalChatSecondFragment(parcels, clickIndex, sessoinId,
        shouldShowVoice, from, chatType, title)

    fun actionGlobalDriftFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalDriftFragment()

    /**
     * from defaults to null here, unlike the "feed" default used by the chat main and user profile
     * actions.
     */
    fun actionGlobalEditProfileFragment(wid: String, from: String? = null): NavDirections =
        MainNavGraphDirections.actionGlobalEditProfileFragment(wid, from)

    fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
        MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

    /**
     * from is an Int here, defaulting to 0, while several other actions take from as a String.
     */
    fun actionGlobalHomeFragment(from: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalHomeFragment(from)

    /**
     * Only guid is required; userbean and from both default to null.
     */
    fun actionGlobalImagePreviewFragment(
      guid: String,
      userbean: WowoUserBean? = null,
      from: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, userbean, from)

    fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

    fun actionGlobalLoginWayFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalLoginWayFragment()

    fun actionGlobalLuaViewFragment(url: String): NavDirections =
        MainNavGraphDirections.actionGlobalLuaViewFragment(url)

    /**
     * showSwitch defaults to true but comes before the required wid, so a caller who omits it must
     * pass wid by name, as in actionGlobalManageThirdPartyFragment(wid = "w1").
     */
    fun actionGlobalManageThirdPartyFragment(showSwitch: Boolean = true, wid: String):
        NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(showSwitch, wid)

    fun actionGlobalMyQRCodeFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalMyQRCodeFragment()

    fun actionGlobalNewFansFragment(lastID: Long = 0): NavDirections =
        MainNavGraphDirections.actionGlobalNewFansFragment(lastID)

    /**
     * lastId and total are Ints defaulting to 0, whereas lastID in the new-fans action is a Long.
     */
    fun actionGlobalNewFriendRecommendFragment(lastId: Int = 0, total: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(lastId, total)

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
     * All three arguments are optional, so actionGlobalRecordFragment() forwards false, null and
     * false.
     */
    fun actionGlobalRecordFragment(
      isFromAct: Boolean = false,
      topicBean: ActBean? = null,
      showMusicPanel: Boolean = false
    ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(isFromAct, topicBean,
        showMusicPanel)

    fun actionGlobalSearchIdFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSearchIdFragment()

    fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean): NavDirections =
        MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

    fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

    fun actionGlobalSessionListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragment()

    /**
     * This is a separate graph action from actionGlobalSessionListFragment; both take no arguments
     * and differ only in which action they select.
     */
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
     * userbean is nullable but has no default, so a caller without a user must pass null
     * explicitly.
     */
    fun actionGlobalUserFullBaseInfoFragment(userbean: WowoUserBean?): NavDirections =
        MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(userbean)

    fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
        MainNavGraphDirections.actionGlobalUserProfile(wid, from)

    fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
        MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

    fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

    /**
     * Both arguments are optional, so a bare call forwards timeStamp 0 and fromNotification false.
     */
    fun actionGlobalViewListFragment(timeStamp: Long = 0, fromNotification: Boolean = false):
        NavDirections = MainNavGraphDirections.actionGlobalViewListFragment(timeStamp,
        fromNotification)

    /**
     * title and url are required; from is an Int defaulting to 0, and from2 is a nullable String
     * defaulting to null.
     */
    fun actionGlobalWebviewFragment(
      title: String,
      url: String,
      from: Int = 0,
      from2: String? = null
    ): NavDirections =
        MainNavGraphDirections.actionGlobalWebviewFragment(title, url, from, from2)

    fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)
  }
}
