/*
 * Builds navigation requests for the login album screen by handing each call straight to
 * MainNavGraphDirections with its arguments unchanged and in the same order, and returning the
 * resulting NavDirections. Every function lives in the companion object, so callers use it without
 * an instance and pass the result to a NavController. Default values declared here are what
 * callers get when they omit an argument. Changing an argument order or type here must match the
 * matching function in MainNavGraphDirections, or the call stops compiling or sends values into
 * the wrong slot.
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
 * Has no state of its own: all members sit in the companion object, so the class exists only as a
 * name to call them through.
 */
class LoginAlbumFragmentDirections {
  companion object {
    fun actionGlobalSplashFragment(): NavDirections = MainNavGraphDirections.actionGlobalSplashFragment()

    fun actionGlobalSplashPublish(): NavDirections = MainNavGraphDirections.actionGlobalSplashPublish()

    fun actionGlobalLoginWayFragment(): NavDirections = MainNavGraphDirections.actionGlobalLoginWayFragment()

    fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

    fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

    fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)

    fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

    fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

    fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

    fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

    /**
     * Calling with no argument forwards id = 0.
     */
    fun actionGlobalHomeFragment(id: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalHomeFragment(id)

    fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections =
        MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

    fun actionGlobalSettingFragment(): NavDirections = MainNavGraphDirections.actionGlobalSettingFragment()

    fun actionGlobalLuaViewFragment(url: String): NavDirections =
        MainNavGraphDirections.actionGlobalLuaViewFragment(url)

    /**
     * Only sessionId is required. A call such as actionGlobalChatMainFragment("s1") forwards
     * unReadCount 0, from "feed", actId 0 and taskId null. The five values pass on positionally,
     * so reordering them here would silently swap unReadCount and actId, which share the type
     * Long.
     */
    fun actionGlobalChatMainFragment(
        sessionId: String,
        unReadCount: Long = 0,
        from: String = "feed",
        actId: Long = 0,
        taskId: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, unReadCount, from, actId, taskId)

    fun actionGlobalNotifyFragment(): NavDirections = MainNavGraphDirections.actionGlobalNotifyFragment()

    fun actionGlobalSessionListFragment(): NavDirections = MainNavGraphDirections.actionGlobalSessionListFragment()

    fun actionGlobalSessionListFragmentKeep(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

    fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
        MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

    /**
     * sessoinId and from are required but follow defaulted parameters. A caller that wants to skip
     * position or readEnd must therefore name sessoinId and from. msgBeans may be null, and an
     * omitted title becomes a single space rather than an empty string.
     */
    fun actionGlobalChatSecondFragment(
        msgBeans: Array<FeedBean>?,
        position: Int = 0,
        sessoinId: String,
        readEnd: Boolean = false,
        from: String,
        totalNum: Int = 0,
        title: String = " "
    ): NavDirections = MainNavGraphDirections.actionGlobalChatSecondFragment(msgBeans, position, sessoinId, readEnd,
        from, totalNum, title)

    fun actionGlobalPrivacyFragment(): NavDirections = MainNavGraphDirections.actionGlobalPrivacyFragment()

    fun actionGlobalBlackListFragment(): NavDirections = MainNavGraphDirections.actionGlobalBlackListFragment()

    /**
     * Omitting from gives "feed", the same default as the chat screen above.
     */
    fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
        MainNavGraphDirections.actionGlobalUserProfile(wid, from)

    fun actionGlobalEditProfileFragment(wid: String, imageRes: String? = null):
        NavDirections = MainNavGraphDirections.actionGlobalEditProfileFragment(wid, imageRes)

    fun actionGlobalNewFansFragment(lastFeedId: Long = 0): NavDirections =
        MainNavGraphDirections.actionGlobalNewFansFragment(lastFeedId)

    /**
     * type defaults to 0 and httpHeaders to null, so the plain form is
     * actionGlobalWebviewFragment(title, url).
     */
    fun actionGlobalWebviewFragment(
        title: String,
        url: String,
        type: Int = 0,
        httpHeaders: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, type, httpHeaders)

    /**
     * isManage defaults to true but comes before the required wid. Relying on the default
     * therefore needs a named argument, as in actionGlobalManageThirdPartyFragment(wid = w),
     * because a positional call must supply both.
     */
    fun actionGlobalManageThirdPartyFragment(isManage: Boolean = true, wid: String):
        NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(isManage, wid)

    fun actionGlobalSearchIdFragment(): NavDirections = MainNavGraphDirections.actionGlobalSearchIdFragment()

    fun actionGlobalNewFriendsFragment(): NavDirections = MainNavGraphDirections.actionGlobalNewFriendsFragment()

    fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean): NavDirections =
        MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

    fun actionGlobalMyQRCodeFragment(): NavDirections = MainNavGraphDirections.actionGlobalMyQRCodeFragment()

    /**
     * Only guid is required. The user bean and avatar string are optional and are forwarded as
     * null when left out.
     */
    fun actionGlobalImagePreviewFragment(
        guid: String,
        bean: WowoUserBean? = null,
        avatar: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, bean, avatar)

    fun actionGlobalPublishGuideFragment(): NavDirections = MainNavGraphDirections.actionGlobalPublishGuideFragment()

    fun actionGlobalUserFullBaseInfoFragment(userBean: WowoUserBean?): NavDirections =
        MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(userBean)

    fun actionGlobalActFreament(actId: String): NavDirections = MainNavGraphDirections.actionGlobalActFreament(actId)

    /**
     * uid and wid are both Int with default 0 and are forwarded in that order. Callers should name
     * them, since swapping two Ints would still compile.
     */
    fun actionGlobalNewFriendRecommendFragment(
        uid: Int = 0,
        wid: Int = 0
    ): NavDirections = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(uid, wid)

    fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
        MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

    /**
     * With no arguments this forwards false, null and false. Each flag can be set alone through a
     * named argument.
     */
    fun actionGlobalRecordFragment(
        isPublish: Boolean = false,
        bean: ActBean? = null,
        isFollowCamera: Boolean = false
    ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(isPublish, bean, isFollowCamera)

    /**
     * Defaults forward id 0 and isAttens false. Pass id alone positionally, or name isAttens to
     * change only the flag.
     */
    fun actionGlobalViewListFragment(id: Long = 0, isAttens: Boolean = false):
        NavDirections = MainNavGraphDirections.actionGlobalViewListFragment(id, isAttens)

    fun actionGlobalDriftFragment(): NavDirections = MainNavGraphDirections.actionGlobalDriftFragment()
  }
}
