/*
 * Exposes navigation actions by forwarding every call to the function of the same name on
 * MainNavGraphDirections, passing the arguments unchanged and in the same order. No state is kept
 * and nothing is computed here. The only behaviour added is the default values on some parameters,
 * which are filled in before forwarding. Each return type is inferred from the
 * MainNavGraphDirections function it calls, so a signature change there flows through without
 * edits here. Callers go through the companion, as in
 * InputNickNameFragmentDirections.actionGlobalHomeFragment().
 */
package com.talvetra.wowos.ui.login

import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.bean.network.AddThirdPartyBean
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.data.MediaParam
import com.talvetra.wowos.base.data.UserWrapParam

/**
 * The private constructor prevents instances, so every action is reached through the companion
 * object.
 */
class InputNickNameFragmentDirections private constructor() {
  companion object {
    fun actionGlobalInputNickNameFragment(loginArgs: LoginParam) =
        MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

    fun actionGlobalLoginWayFragment() = MainNavGraphDirections.actionGlobalLoginWayFragment()

    fun actionGlobalFeedListFragment(userBean: WowoUserBean) =
        MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

    fun actionGlobalPublishGuideFragment() =
        MainNavGraphDirections.actionGlobalPublishGuideFragment()

    /**
     * Calling with no arguments forwards fromFeed false, a null actBean and permanent false.
     */
    fun actionGlobalRecordFragment(
      fromFeed: Boolean = false,
      actBean: ActBean? = null,
      permanent: Boolean = false
    ) = MainNavGraphDirections.actionGlobalRecordFragment(fromFeed, actBean, permanent)

    fun actionGlobalNewFansFragment(lastNotifyTime: Long = 0L) =
        MainNavGraphDirections.actionGlobalNewFansFragment(lastNotifyTime)

    fun actionGlobalMyQRCodeFragment() = MainNavGraphDirections.actionGlobalMyQRCodeFragment()

    /**
     * Only guid is required; when they are omitted, userBean and from are forwarded as null.
     */
    fun actionGlobalImagePreviewFragment(
      guid: String,
      userBean: WowoUserBean? = null,
      from: String? = null
    ) = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, userBean, from)

    fun actionGlobalSearchIdFragment() = MainNavGraphDirections.actionGlobalSearchIdFragment()

    fun actionGlobalNotifyFragment() = MainNavGraphDirections.actionGlobalNotifyFragment()

    fun actionGlobalSettingFragment() = MainNavGraphDirections.actionGlobalSettingFragment()

    /**
     * nickName may be left out and is then forwarded as null, while wid must always be given.
     */
    fun actionGlobalEditProfileFragment(wid: String, nickName: String? = null) =
        MainNavGraphDirections.actionGlobalEditProfileFragment(wid, nickName)

    fun actionGlobalDriftFragment() = MainNavGraphDirections.actionGlobalDriftFragment()

    fun actionGlobalViewListFragment(feedId: Long = 0L, recordMine: Boolean = false) =
        MainNavGraphDirections.actionGlobalViewListFragment(feedId, recordMine)

    fun actionGlobalNewFriendRecommendFragment(index: Int = 0, priority: Int = 0) =
        MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(index, priority)

    fun actionGlobalActFreament(actId: String) = MainNavGraphDirections.actionGlobalActFreament(actId)

    fun actionGlobalPrivacyFragment() = MainNavGraphDirections.actionGlobalPrivacyFragment()

    fun actionGlobalBlackListFragment() = MainNavGraphDirections.actionGlobalBlackListFragment()

    fun actionGlobalLuaViewFragment(url: String) =
        MainNavGraphDirections.actionGlobalLuaViewFragment(url)

    fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam) =
        MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

    /**
     * Only sessionId is required: actionGlobalChatMainFragment("s1") forwards ("s1", 0L, "feed",
     * 0L, null), so from is "feed" unless a caller passes another value.
     */
    fun actionGlobalChatMainFragment(
      sessionId: String,
      msgId: Long = 0L,
      from: String = "feed",
      syncTimeStamp: Long = 0L,
      pairWid: String? = null
    ) = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, msgId, from,
        syncTimeStamp, pairWid)

    /**
     * Defaulted parameters sit between the required ext, sessoinId and from, so a call that skips
     * unRead or newFriend must pass the later arguments by name. ext may be null, and title
     * defaults to a single space, not an empty string.
     */
    fun actionGlobalChatSecondFragment(
      ext: Array<FeedBean>?,
      unRead: Int = 0,
      sessoinId: String,
      newFriend: Boolean = false,
      from: String,
      followCount: Int = 0,
      title: String = " "
    ) = MainNavGraphDirections.actionGlobalChatSecondFragment(ext, unRead, sessoinId, newFriend,
        from, followCount, title)

    fun actionGlobalWebviewFragment(
      title: String,
      url: String,
      urlFrom: Int = 0,
      pageTrackingInfo: String? = null
    ) = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, urlFrom,
        pageTrackingInfo)

    fun actionGlobalSplashFragment() = MainNavGraphDirections.actionGlobalSplashFragment()

    fun actionGlobalSplashPublish() = MainNavGraphDirections.actionGlobalSplashPublish()

    fun actionGlobalSessionListFragment() =
        MainNavGraphDirections.actionGlobalSessionListFragment()

    /**
     * from defaults to "feed" here as in actionGlobalChatMainFragment, so both forward the same
     * value when a caller omits it.
     */
    fun actionGlobalUserProfile(wid: String, from: String = "feed") =
        MainNavGraphDirections.actionGlobalUserProfile(wid, from)

    fun actionGlobalWxAggregateFragment(loginArgs: LoginParam) =
        MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)

    fun actionGlobalSelectGenderFragment(loginArgs: LoginParam) =
        MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

    fun actionGlobalSessionListFragmentKeep() =
        MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

    /**
     * startPos defaults to 0, so actionGlobalHomeFragment() forwards 0.
     */
    fun actionGlobalHomeFragment(startPos: Int = 0) =
        MainNavGraphDirections.actionGlobalHomeFragment(startPos)

    fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam) =
        MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

    fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean) =
        MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

    fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam) =
        MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

    fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam) =
        MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

    fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam) =
        MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

    /**
     * Unlike actionGlobalFeedListFragment, this accepts a null userBean and forwards it unchanged.
     */
    fun actionGlobalUserFullBaseInfoFragment(userBean: WowoUserBean?) =
        MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(userBean)

    fun actionGlobalPublishFragment(mediaParam: MediaParam) =
        MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

    /**
     * editMode defaults to true but comes before the required wid, so a positional call must
     * supply editMode; actionGlobalManageThirdPartyFragment(wid = "w") forwards (true, "w").
     */
    fun actionGlobalManageThirdPartyFragment(editMode: Boolean = true, wid: String) =
        MainNavGraphDirections.actionGlobalManageThirdPartyFragment(editMode, wid)

    fun actionGlobalNewFriendsFragment() =
        MainNavGraphDirections.actionGlobalNewFriendsFragment()
  }
}
