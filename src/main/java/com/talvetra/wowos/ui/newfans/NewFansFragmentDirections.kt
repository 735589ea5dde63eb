/*
 * Gives this screen its own copies of the app's global navigation actions. Every function in the
 * companion object passes its arguments, unchanged and in the same order, to the function of the
 * same name in MainNavGraphDirections and returns that result. No state is kept, and the calls can
 * be made in any order. Default values are declared in this file apart from those in
 * MainNavGraphDirections, so a caller that leaves out an argument gets the default written here.
 * Changing a default in one file does not change it in the other.
 */
package com.talvetra.wowos.ui.newfans

import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.bean.network.AddThirdPartyBean
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.data.MediaParam
import com.talvetra.wowos.base.data.UserWrapParam

/**
 * The class body is empty and all actions live on the companion object, so callers invoke them on
 * the class name without creating an instance.
 */
class NewFansFragmentDirections {
  companion object {
    fun actionGlobalActFreament(actId: String) =
        MainNavGraphDirections.actionGlobalActFreament(actId)

    fun actionGlobalBlackListFragment() = MainNavGraphDirections.actionGlobalBlackListFragment()

    /**
     * Only sessionId is required, so actionGlobalChatMainFragment("s1") forwards ("s1", 0, "feed",
     * 0, null), and the source is "feed" unless from is given.
     */
    fun actionGlobalChatMainFragment(
      sessionId: String,
      targetMsgId: Long = 0,
      from: String = "feed",
      targetWxSeq: Long = 0,
      feedWId: String? = null
    ) = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, targetMsgId, from,
        targetWxSeq,feedWId)

    /**
     * msgList is nullable with no default, so callers must pass it even when it is null.
     * Named-argument callers must spell the session parameter sessoinId exactly. title defaults to
     * a single space rather than an empty string.
     */
    fun actionGlobalChatSecondFragment(
      msgList: Array<FeedBean>?,
      currentIndex: Int = 0,
      sessoinId: String,
      isFlag: Boolean = false,
      from: String,
      currentCursor: Int = 0,
      title: String = " "
    ) = MainNavGraphDirections.actionGlobalChatSecondFragment(msgList, currentIndex,
        sessoinId, isFlag, from, currentCursor, title)

    fun actionGlobalDriftFragment() = MainNavGraphDirections.actionGlobalDriftFragment()

    fun actionGlobalEditProfileFragment(
      wid: String,
      delete: String? = null
    ) = MainNavGraphDirections.actionGlobalEditProfileFragment(wid, delete)

    fun actionGlobalFeedListFragment(userBean: WowoUserBean) =
        MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

    fun actionGlobalHomeFragment(index: Int = 0) =
        MainNavGraphDirections.actionGlobalHomeFragment(index)

    /**
     * Only guid is required, and user and downloadUrl are forwarded as null when they are left
     * out.
     */
    fun actionGlobalImagePreviewFragment(
      guid: String,
      user: WowoUserBean? = null,
      downloadUrl: String? = null
    ) = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, user, downloadUrl)

    fun actionGlobalInputNickNameFragment(loginArgs: LoginParam) =
        MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

    fun actionGlobalLoginWayFragment() = MainNavGraphDirections.actionGlobalLoginWayFragment()

    fun actionGlobalLuaViewFragment(url: String) =
        MainNavGraphDirections.actionGlobalLuaViewFragment(url)

    /**
     * manage has a default but comes before the required wid, so a caller who wants the default
     * must name wid, as in actionGlobalManageThirdPartyFragment(wid = x).
     */
    fun actionGlobalManageThirdPartyFragment(
      manage: Boolean = true,
      wid: String
    ) = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(manage, wid)

    fun actionGlobalMyQRCodeFragment() = MainNavGraphDirections.actionGlobalMyQRCodeFragment()

    /**
     * index here is a Long, unlike the Int index of actionGlobalHomeFragment. An integer literal
     * is accepted as it is, but an Int variable must be converted with toLong().
     */
    fun actionGlobalNewFansFragment(index: Long = 0) =
        MainNavGraphDirections.actionGlobalNewFansFragment(index)

    fun actionGlobalNewFriendRecommendFragment(
      bannerIndex: Int = 0,
      bannerOffSet: Int = 0
    ) = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(bannerIndex, bannerOffSet)

    fun actionGlobalNewFriendsFragment() = MainNavGraphDirections.actionGlobalNewFriendsFragment()

    fun actionGlobalNotifyFragment() = MainNavGraphDirections.actionGlobalNotifyFragment()

    fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam) =
        MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

    fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam) =
        MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

    fun actionGlobalPrivacyFragment() = MainNavGraphDirections.actionGlobalPrivacyFragment()

    fun actionGlobalPublishFragment(mediaParam: MediaParam) =
        MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

    fun actionGlobalPublishGuideFragment() =
        MainNavGraphDirections.actionGlobalPublishGuideFragment()

    /**
     * All three parameters have defaults, so actionGlobalRecordFragment() forwards (false, null,
     * false).
     */
    fun actionGlobalRecordFragment(
      fromBedroom: Boolean = false,
      actBean: ActBean? = null,
      fromPresence: Boolean = false
    ) = MainNavGraphDirections.actionGlobalRecordFragment(fromBedroom, actBean, fromPresence)

    fun actionGlobalSearchIdFragment() = MainNavGraphDirections.actionGlobalSearchIdFragment()

    fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean) =
        MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

    fun actionGlobalSelectGenderFragment(loginArgs: LoginParam) =
        MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

    fun actionGlobalSessionListFragment() =
        MainNavGraphDirections.actionGlobalSessionListFragment()

    fun actionGlobalSessionListFragmentKeep() =
        MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

    fun actionGlobalSettingFragment() = MainNavGraphDirections.actionGlobalSettingFragment()

    fun actionGlobalSplashFragment() = MainNavGraphDirections.actionGlobalSplashFragment()

    fun actionGlobalSplashPublish() = MainNavGraphDirections.actionGlobalSplashPublish()

    fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam) =
        MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

    fun actionGlobalUserFullBaseInfoFragment(userInfo: WowoUserBean?) =
        MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(userInfo)

    fun actionGlobalUserProfile(
      wid: String,
      from: String = "feed"
    ) = MainNavGraphDirections.actionGlobalUserProfile(wid, from)

    fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam) =
        MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

    fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam) =
        MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

    /**
     * start defaults to 0 and removeNewViewSign to false, and both are forwarded unchanged.
     */
    fun actionGlobalViewListFragment(start: Long = 0,
      removeNewViewSign: Boolean = false) =
        MainNavGraphDirections.actionGlobalViewListFragment(start, removeNewViewSign)

    /**
     * title and url are both required Strings, so a positional call with them swapped still
     * compiles but passes each value into the other's slot.
     */
    fun actionGlobalWebviewFragment(
      title: String,
      url: String,
      type: Int = 0,
      from: String? = null
    ) = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, type, from)

    fun actionGlobalWxAggregateFragment(loginArgs: LoginParam) =
        MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)
  }
}
