/*
 * Exposes the publish screen's navigation actions as functions that each forward their arguments
 * unchanged to the matching global action on MainNavGraphDirections and return the NavDirections
 * that call builds. Nothing is stored and no call order is required; a caller passes the returned
 * NavDirections to a navigation controller to reach the target destination. Every wrapper passes
 * each parameter explicitly, so the defaults declared here, not any in MainNavGraphDirections,
 * decide what the target receives when a caller omits an argument.
 */
package com.talvetra.wowos.publish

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
 * The class has no members of its own; all actions sit in the companion object so callers invoke
 * PublishFragmentDirections.actionX() without creating an instance.
 */
class PublishFragmentDirections {
  companion object {
    fun actionGlobalSessionListFragmentKeep(): NavDirections = MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

    /**
     * Arguments are forwarded positionally as flip, record, autoStart, so this order must stay in
     * step with the target's signature; omitting all three yields false, null, false.
     */
    fun actionGlobalRecordFragment(flip: Boolean = false, record: ActBean? = null, autoStart:
        Boolean = false): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(flip,
        record, autoStart)

    fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)

    fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

    fun actionGlobalLoginWayFragment(): NavDirections = MainNavGraphDirections.actionGlobalLoginWayFragment()

    /**
     * Because has defaults to true and comes before the required wid, a caller that leaves has out
     * must pass wid by name, e.g. actionGlobalManageThirdPartyFragment(wid = id).
     */
    fun actionGlobalManageThirdPartyFragment(has: Boolean = true,
        wid: String): NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(has,
        wid)

    /**
     * Omitting lastId sends 0L to the target.
     */
    fun actionGlobalNewFansFragment(lastId: Long = 0L): NavDirections =
        MainNavGraphDirections.actionGlobalNewFansFragment(lastId)

    fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
        MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

    /**
     * sessoinId and from are required, but they come after the defaulted pos, so callers skipping
     * pos must name them; feeds may be null, and title defaults to a single space rather than an
     * empty string.
     */
    fun actionGlobalChatSecondFragment(feeds: Array<FeedBean>?, pos: Int = 0, sessoinId: String,
        hasMore: Boolean = false, from: String, pageNum: Int = 0, title: String = " "): NavDirections
        = MainNavGraphDirections.actionGlobalChatSecondFragment(feeds, pos, sessoinId, hasMore, from,
        pageNum, title)

    fun actionGlobalNewFriendRecommendFragment(total: Int = 0,
        count: Int = 0): NavDirections = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(total,
        count)

    fun actionGlobalEditProfileFragment(wid: String,
        enter: String? = null): NavDirections = MainNavGraphDirections.actionGlobalEditProfileFragment(wid,
        enter)

    fun actionGlobalViewListFragment(id: Long = 0L,
        isLiveCard: Boolean = false): NavDirections = MainNavGraphDirections.actionGlobalViewListFragment(id,
        isLiveCard)

    /**
     * With only sessionId given, the target gets chatId 0L, from "feed", msgId 0L and errType
     * null.
     */
    fun actionGlobalChatMainFragment(sessionId: String, chatId: Long = 0L, from: String = "feed", msgId:
        Long = 0L, errType: String? = null): NavDirections =
        MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, chatId, from, msgId, errType)

    fun actionGlobalSettingFragment(): NavDirections = MainNavGraphDirections.actionGlobalSettingFragment()

    fun actionGlobalPrivacyFragment(): NavDirections = MainNavGraphDirections.actionGlobalPrivacyFragment()

    fun actionGlobalSessionListFragment(): NavDirections = MainNavGraphDirections.actionGlobalSessionListFragment()

    fun actionGlobalDriftFragment(): NavDirections = MainNavGraphDirections.actionGlobalDriftFragment()

    fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

    fun actionGlobalLuaViewFragment(url: String): NavDirections =
        MainNavGraphDirections.actionGlobalLuaViewFragment(url)

    fun actionGlobalNewFriendsFragment(): NavDirections = MainNavGraphDirections.actionGlobalNewFriendsFragment()

    fun actionGlobalUserFullBaseInfoFragment(userBase: WowoUserBean?): NavDirections
        = MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(userBase)

    fun actionGlobalBlackListFragment(): NavDirections = MainNavGraphDirections.actionGlobalBlackListFragment()

    /**
     * media accepts a WowoUserBean or null, and flag defaults to null; guid is the only required
     * value.
     */
    fun actionGlobalImagePreviewFragment(guid: String, media: WowoUserBean? = null, flag: String? = null):
        NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, media, flag)

    /**
     * Omitting code sends 0 to the home destination.
     */
    fun actionGlobalHomeFragment(code: Int = 0): NavDirections = MainNavGraphDirections.actionGlobalHomeFragment(code)

    fun actionGlobalNotifyFragment(): NavDirections = MainNavGraphDirections.actionGlobalNotifyFragment()

    fun actionGlobalActFreament(actId: String): NavDirections = MainNavGraphDirections.actionGlobalActFreament(actId)

    /**
     * title and url are required; flag falls back to 0 and extra to null when left out.
     */
    fun actionGlobalWebviewFragment(title: String, url: String, flag: Int = 0, extra: String? =
        null): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, flag,
        extra)

    fun actionGlobalSplashFragment(): NavDirections = MainNavGraphDirections.actionGlobalSplashFragment()

    fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
        MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

    fun actionGlobalPublishGuideFragment(): NavDirections = MainNavGraphDirections.actionGlobalPublishGuideFragment()

    fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

    fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

    /**
     * from defaults to "feed", the same default that actionGlobalChatMainFragment uses.
     */
    fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
        MainNavGraphDirections.actionGlobalUserProfile(wid, from)

    fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean): NavDirections =
        MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

    fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

    fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

    fun actionGlobalSearchIdFragment(): NavDirections = MainNavGraphDirections.actionGlobalSearchIdFragment()

    fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections =
        MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

    fun actionGlobalMyQRCodeFragment(): NavDirections = MainNavGraphDirections.actionGlobalMyQRCodeFragment()

    /**
     * Takes no parameters, so the returned NavDirections carries no values supplied by the caller.
     */
    fun actionGlobalSplashPublish(): NavDirections = MainNavGraphDirections.actionGlobalSplashPublish()
  }
}
