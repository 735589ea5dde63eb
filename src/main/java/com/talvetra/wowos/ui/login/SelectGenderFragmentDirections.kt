/*
 * Gives the gender-selection screen one factory for each global navigation action. Each function
 * takes the same arguments as its MainNavGraphDirections counterpart and returns that call's
 * NavDirections unchanged. The class holds no state. Defaults declared here are filled in before
 * forwarding, so a caller that omits an argument sends the value written in this file.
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
 * No instances are made because the constructor is private; every function lives on the companion
 * object.
 */
public class SelectGenderFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalActFreament(actId: String): NavDirections =
        MainNavGraphDirections.actionGlobalActFreament(actId)

    public fun actionGlobalBlackListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalBlackListFragment()

    /**
     * Only sessionId is required. A call with just "abc" forwards msgId 0, from "feed", groupId 0
     * and keyword null, in that order.
     */
    public fun actionGlobalChatMainFragment(
      sessionId: String,
      msgId: Long = 0L,
      from: String = "feed",
      groupId: Long = 0L,
      keyword: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(
        sessionId,
        msgId,
        from,
        groupId,
        keyword
    )

    /**
     * The required sessoinId and from come after the defaulted index, so a positional call must
     * also pass index. arrayList may be null, and title defaults to a single space rather than an
     * empty string.
     */
    public fun actionGlobalChatSecondFragment(
      arrayList: Array<FeedBean>?,
      index: Int = 0,
      sessoinId: String,
      needLoadMore: Boolean = false,
      from: String,
      cursor: Int = 0,
      title: String = " "
    ): NavDirections = MainNavGraphDirections.actionGlobalChatSecondFragment(
        arrayList,
        index,
        sessoinId,
        needLoadMore,
        from,
        cursor,
        title
    )

    public fun actionGlobalDriftFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalDriftFragment()

    /**
     * name may be left out and is then forwarded as null.
     */
    public fun actionGlobalEditProfileFragment(wid: String, name: String? = null): NavDirections
        = MainNavGraphDirections.actionGlobalEditProfileFragment(wid, name)

    /**
     * userBean is required and cannot be null here.
     */
    public fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
        MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

    /**
     * Called with no argument, it forwards selectIndex 0.
     */
    public fun actionGlobalHomeFragment(selectIndex: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalHomeFragment(selectIndex)

    /**
     * Only guid is required; userBean and extra are forwarded as null when omitted.
     */
    public fun actionGlobalImagePreviewFragment(
      guid: String,
      userBean: WowoUserBean? = null,
      extra: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, userBean,
        extra)

    /**
     * Like the other actions here that take LoginParam, this requires a non-null value and
     * forwards it unchanged. LoginParam is the same type that SelectGenderFragmentArgs reads from
     * its bundle.
     */
    public fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

    public fun actionGlobalLoginWayFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalLoginWayFragment()

    public fun actionGlobalLuaViewFragment(url: String): NavDirections =
        MainNavGraphDirections.actionGlobalLuaViewFragment(url)

    /**
     * clickVisable defaults to true but sits before the required wid, so callers must name wid or
     * pass both arguments positionally.
     */
    public fun actionGlobalManageThirdPartyFragment(
      clickVisable: Boolean = true,
      wid: String
    ): NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(clickVisable,
        wid)

    public fun actionGlobalMyQRCodeFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalMyQRCodeFragment()

    /**
     * lastId defaults to 0 when omitted.
     */
    public fun actionGlobalNewFansFragment(lastId: Long = 0L): NavDirections =
        MainNavGraphDirections.actionGlobalNewFansFragment(lastId)

    /**
     * Both counts default to 0, so a bare call forwards pageType 0 and fetchCount 0.
     */
    public fun actionGlobalNewFriendRecommendFragment(pageType: Int = 0, fetchCount: Int = 0):
        NavDirections =
        MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(pageType, fetchCount)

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

    /**
     * mediaParam is required and has no default.
     */
    public fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections =
        MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

    public fun actionGlobalPublishGuideFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPublishGuideFragment()

    /**
     * With no arguments, this forwards isJustRecord false, actBean null and isFromNotice false.
     */
    public fun actionGlobalRecordFragment(
      isJustRecord: Boolean = false,
      actBean: ActBean? = null,
      isFromNotice: Boolean = false
    ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(isJustRecord, actBean,
        isFromNotice)

    public fun actionGlobalSearchIdFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSearchIdFragment()

    public fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean):
        NavDirections =
        MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

    /**
     * Forwards loginArgs as given; this file applies no check to it.
     */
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
     * Unlike actionGlobalFeedListFragment, userBean here is nullable but has no default, so
     * callers must pass it even when it is null.
     */
    public fun actionGlobalUserFullBaseInfoFragment(userBean: WowoUserBean?): NavDirections =
        MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(userBean)

    /**
     * from defaults to "feed", the same default that actionGlobalChatMainFragment uses.
     */
    public fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
        MainNavGraphDirections.actionGlobalUserProfile(wid, from)

    public fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
        MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

    public fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

    /**
     * A bare call forwards id 0 and needRefresh false.
     */
    public fun actionGlobalViewListFragment(id: Long = 0L, needRefresh: Boolean = false):
        NavDirections = MainNavGraphDirections.actionGlobalViewListFragment(id, needRefresh)

    /**
     * title and url are required; type defaults to 0 and shareTitle to null.
     */
    public fun actionGlobalWebviewFragment(
      title: String,
      url: String,
      type: Int = 0,
      shareTitle: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, type,
        shareTitle)

    /**
     * Takes a required LoginParam like the other actions here and forwards it unchanged.
     */
    public fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)
  }
}
