/*
 * Lists the navigation actions reachable from the image preview screen, and every one resolves
 * through MainNavGraphDirections. Each companion function takes the arguments of one destination
 * and returns the NavDirections built by the MainNavGraphDirections function of the same name.
 * Arguments are passed through unchanged and in the same order. The class keeps no state, and no
 * call depends on another having run first.
 */
package com.talvetra.wowos.ui.album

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
 * The private constructor means no instance can be made, so callers use the companion directly, as
 * in ImagePreviewFragmentDirections.actionGlobalDriftFragment().
 */
class ImagePreviewFragmentDirections private constructor() {
  companion object {
    /**
     * This and the six login actions after it each take a single non-null LoginParam and forward
     * it as is.
     */
    fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

    fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

    fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

    fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

    fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)

    fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

    fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

    /**
     * userBean is non-null here, unlike the nullable bean in actionGlobalUserFullBaseInfoFragment.
     */
    fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
        MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

    /**
     * Takes no arguments; the returned directions come wholly from MainNavGraphDirections.
     */
    fun actionGlobalDriftFragment(): NavDirections = MainNavGraphDirections.actionGlobalDriftFragment()

    fun actionGlobalSessionListFragmentKeep(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

    fun actionGlobalSplashFragment(): NavDirections = MainNavGraphDirections.actionGlobalSplashFragment()

    fun actionGlobalSplashPublish(): NavDirections = MainNavGraphDirections.actionGlobalSplashPublish()

    fun actionGlobalLoginWayFragment(): NavDirections = MainNavGraphDirections.actionGlobalLoginWayFragment()

    fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean): NavDirections =
        MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

    fun actionGlobalBlackListFragment(): NavDirections = MainNavGraphDirections.actionGlobalBlackListFragment()

    fun actionGlobalNewFriendsFragment(): NavDirections = MainNavGraphDirections.actionGlobalNewFriendsFragment()

    fun actionGlobalSearchIdFragment(): NavDirections = MainNavGraphDirections.actionGlobalSearchIdFragment()

    fun actionGlobalSettingFragment(): NavDirections = MainNavGraphDirections.actionGlobalSettingFragment()

    /**
     * Omitted defaults are passed on explicitly, so a call with no arguments forwards (0, 0), and
     * any default on the MainNavGraphDirections side is not used from here.
     */
    fun actionGlobalNewFriendRecommendFragment(userClickStatus: Int = 0, from: Int =
        0): NavDirections = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(userClickStatus,
        from)

    fun actionGlobalPrivacyFragment(): NavDirections = MainNavGraphDirections.actionGlobalPrivacyFragment()

    /**
     * With no arguments this forwards userId 0 and isMeSeeWho false.
     */
    fun actionGlobalViewListFragment(userId: Long = 0, isMeSeeWho: Boolean = false):
        NavDirections = MainNavGraphDirections.actionGlobalViewListFragment(userId, isMeSeeWho)

    fun actionGlobalMyQRCodeFragment(): NavDirections = MainNavGraphDirections.actionGlobalMyQRCodeFragment()

    fun actionGlobalNotifyFragment(): NavDirections = MainNavGraphDirections.actionGlobalNotifyFragment()

    /**
     * canEdit has a default but comes before the required wid, so a caller that skips canEdit must
     * name wid, as in actionGlobalManageThirdPartyFragment(wid = "w1").
     */
    fun actionGlobalManageThirdPartyFragment(canEdit: Boolean = true, wid: String):
        NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(canEdit, wid)

    fun actionGlobalSessionListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragment()

    /**
     * uid falls back to 0 when omitted.
     */
    fun actionGlobalNewFansFragment(uid: Long = 0): NavDirections =
        MainNavGraphDirections.actionGlobalNewFansFragment(uid)

    fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections =
        MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

    /**
     * Only sessionId is required, so actionGlobalChatMainFragment("s1") forwards ("s1", 0, "feed",
     * 0, null).
     */
    fun actionGlobalChatMainFragment(
        sessionId: String,
        messageId: Long = 0,
        from: String = "feed",
        feedId: Long = 0,
        images: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId,
        messageId, from, feedId, images)

    fun actionGlobalActFreament(actId: String): NavDirections =
        MainNavGraphDirections.actionGlobalActFreament(actId)

    fun actionGlobalPublishGuideFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPublishGuideFragment()

    fun actionGlobalEditProfileFragment(wid: String, from: String? = null): NavDirections =
        MainNavGraphDirections.actionGlobalEditProfileFragment(wid, from)

    /**
     * A null bean is accepted and forwarded as null.
     */
    fun actionGlobalUserFullBaseInfoFragment(bean: WowoUserBean?): NavDirections =
        MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(bean)

    fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
        MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

    fun actionGlobalLuaViewFragment(url: String): NavDirections =
        MainNavGraphDirections.actionGlobalLuaViewFragment(url)

    /**
     * tabIndex defaults to 0 when the caller gives none.
     */
    fun actionGlobalHomeFragment(tabIndex: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalHomeFragment(tabIndex)

    /**
     * from defaults to "feed", the same default used by actionGlobalChatMainFragment.
     */
    fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
        MainNavGraphDirections.actionGlobalUserProfile(wid, from)

    /**
     * Defaulted parameters sit between the required sessoinId and from, so leaving out currentPos
     * means naming the later arguments. The title default is a single space, not an empty string,
     * and frendInfo may be null.
     */
    fun actionGlobalChatSecondFragment(
        frendInfo: Array<FeedBean>?,
        currentPos: Int = 0,
        sessoinId: String,
        takeOver: Boolean = false,
        from: String,
        type: Int = 0,
        title: String = " "
    ): NavDirections = MainNavGraphDirections.actionGlobalChatSecondFragment(frendInfo,
        currentPos, sessoinId, takeOver, from, type, title)

    /**
     * title and url are required, while howTo falls back to 0 and from to null.
     */
    fun actionGlobalWebviewFragment(title: String, url: String, howTo: Int = 0, from: String? = null):
        NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, howTo, from)

    /**
     * The parameters and their defaults match the ImagePreviewFragmentArgs constructor: guid is
     * required, and user and messageId default to null.
     */
    fun actionGlobalImagePreviewFragment(
        guid: String,
        user: WowoUserBean? = null,
        messageId: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, user,
        messageId)

    /**
     * All three parameters are optional, so actionGlobalRecordFragment() forwards (false, null,
     * false).
     */
    fun actionGlobalRecordFragment(
        needToast: Boolean = false,
        act: ActBean? = null,
        needUpload: Boolean = false
    ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(needToast, act, needUpload)
  }
}
