/*
 * Lets the notify screen build NavDirections for the app's global navigation actions without
 * naming the main graph's generated class. Each function forwards its arguments in the same order
 * to the same-named function on MainNavGraphDirections and returns that result. The destination
 * and how arguments are packed are decided there. No state is kept, and calls need no particular
 * order. The defaults written here only take effect when a caller leaves an argument out.
 */
package com.talvetra.wowos.ui.notify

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
 * Holds no instance members, so all use goes through the companion, as in
 * NotifyFragmentDirections.actionGlobalNotifyFragment().
 */
class NotifyFragmentDirections {
  companion object {
    /**
     * The same LoginParam type is taken by each login-step action: nick name, aggregate, head
     * photo, gender, phone code and verify code.
     */
    public fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

    public fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)

    public fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

    public fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

    public fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

    public fun actionGlobalMyQRCodeFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalMyQRCodeFragment()

    /**
     * When from is omitted, the string "feed" is sent, so callers on other screens must pass their
     * own value to be told apart.
     */
    public fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
        MainNavGraphDirections.actionGlobalUserProfile(wid, from)

    /**
     * isAdd has a default but comes before the required wid, so a caller that relies on the
     * default must name the argument, as in actionGlobalManageThirdPartyFragment(wid = w).
     */
    public fun actionGlobalManageThirdPartyFragment(isAdd: Boolean = true,
        wid: String): NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(isAdd,wid)

    public fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean): NavDirections =
        MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

    /**
     * With no arguments, this sends uId 0L and isMine false.
     */
    public fun actionGlobalViewListFragment(uId: Long = 0L,
        isMine: Boolean = false): NavDirections = MainNavGraphDirections.actionGlobalViewListFragment(uId,isMine)

    public fun actionGlobalDriftFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalDriftFragment()

    /**
     * beans may be null. sessoinId and from are required but sit between defaulted parameters, so
     * a caller that skips index or isGroup must use named arguments. title defaults to a single
     * space, not an empty string.
     */
    public fun actionGlobalChatSecondFragment(beans: Array<FeedBean>?, index: Int = 0,
        sessoinId: String, isGroup: Boolean = false, from: String,
        unread: Int = 0, title: String = " "): NavDirections =
        MainNavGraphDirections.actionGlobalChatSecondFragment( beans,
        index,sessoinId,isGroup,from,unread,title)

    public fun actionGlobalNewFriendsFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNewFriendsFragment()

    public fun actionGlobalLuaViewFragment(url: String): NavDirections =
        MainNavGraphDirections.actionGlobalLuaViewFragment(url)

    /**
     * from is nullable and defaults to null, so the destination may receive no source value.
     */
    public fun actionGlobalEditProfileFragment(wid: String,
        from: String? = null): NavDirections = MainNavGraphDirections.actionGlobalEditProfileFragment(wid,from)

    public fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections =
        MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

    public fun actionGlobalSplashFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSplashFragment()

    public fun actionGlobalSearchIdFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSearchIdFragment()

    public fun actionGlobalSessionListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragment()

    /**
     * When left out, type is 0 and searchFrom is null.
     */
    public fun actionGlobalWebviewFragment(title: String, url: String, type: Int = 0,
        searchFrom: String? = null): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title,url,type,searchFrom)

    public fun actionGlobalHomeFragment(global: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalHomeFragment(global)

    public fun actionGlobalNotifyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNotifyFragment()

    /**
     * A lastTime of 0L is sent when the caller gives no time.
     */
    public fun actionGlobalNewFansFragment(lastTime: Long = 0L): NavDirections =
        MainNavGraphDirections.actionGlobalNewFansFragment(lastTime)

    /**
     * Only sessionId is required. Omitted arguments become offset 0L, from "feed", timestamp 0L
     * and feedjson null, and the five values are passed on in this order.
     */
    public fun actionGlobalChatMainFragment(sessionId: String, offset: Long = 0L,
        from: String = "feed", timestamp: Long = 0L, feedjson: String? = null): NavDirections =
        MainNavGraphDirections.actionGlobalChatMainFragment(sessionId,offset,
        from,timestamp,feedjson)

    /**
     * All three parameters are defaulted, so actionGlobalRecordFragment() sends isVideo false,
     * feed null and back false.
     */
    public fun actionGlobalRecordFragment(isVideo: Boolean = false, feed: ActBean? = null,
        back: Boolean = false): NavDirections =
        MainNavGraphDirections.actionGlobalRecordFragment(isVideo,feed,back)

    public fun actionGlobalSplashPublish(): NavDirections =
        MainNavGraphDirections.actionGlobalSplashPublish()

    public fun actionGlobalSessionListFragmentKeep(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

    public fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
        MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

    public fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
        MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

    public fun actionGlobalSettingFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSettingFragment()

    /**
     * The bean is nullable but has no default, so callers must still pass null explicitly.
     */
    public fun actionGlobalUserFullBaseInfoFragment(wowoUserBean: WowoUserBean?): NavDirections =
        MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(wowoUserBean)

    public fun actionGlobalImagePreviewFragment(guid: String, bean: WowoUserBean? = null,
        from: String? = null): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid,bean,from)

    public fun actionGlobalPrivacyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPrivacyFragment()

    public fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

    public fun actionGlobalLoginWayFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalLoginWayFragment()

    /**
     * Both page and size fall back to 0 when omitted.
     */
    public fun actionGlobalNewFriendRecommendFragment(page: Int = 0,
        size: Int = 0): NavDirections = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(page,size)

    public fun actionGlobalBlackListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalBlackListFragment()

    public fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

    public fun actionGlobalActFreament(actId: String): NavDirections =
        MainNavGraphDirections.actionGlobalActFreament(actId)

    public fun actionGlobalPublishGuideFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPublishGuideFragment()
  }
}
