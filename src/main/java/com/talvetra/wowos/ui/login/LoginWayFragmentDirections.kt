/*
 * Exposes the app-wide navigation actions under the login-way screen's class. Each companion
 * function forwards its arguments, in the same order, to the same-named function of
 * MainNavGraphDirections and returns the NavDirections that call builds. Nothing is stored and no
 * call order is required. The defaults written here are the ones that take effect, because every
 * argument is passed explicitly to the delegate and none is left for the delegate's own defaults.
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

import androidx.navigation.NavDirections

/**
 * The private constructor means no instance can be made. Every action is reached through the
 * companion, as in LoginWayFragmentDirections.actionGlobalHomeFragment().
 */
class LoginWayFragmentDirections private constructor() {
  companion object {
    fun actionGlobalActFreament(
        actId: String
    ): NavDirections = MainNavGraphDirections.actionGlobalActFreament(actId)

    fun actionGlobalBlackListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalBlackListFragment()

    /**
     * Only sessionId is required. For example, actionGlobalChatMainFragment("s1") forwards ("s1",
     * 0L, "feed", 0L, null).
     */
    fun actionGlobalChatMainFragment(
        sessionId: String,
        msgId: Long = 0L,
        from: String = "feed",
        lastId: Long = 0L,
        extra: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, msgId, from,
        lastId, extra)

    /**
     * The required sessoinId and from come after the defaulted position. A caller who wants the
     * default position must therefore pass sessoinId and from by name. The default title is a
     * single space, not an empty string.
     */
    fun actionGlobalChatSecondFragment(
        beans: Array<FeedBean>?,
        position: Int = 0,
        sessoinId: String,
        isGroup: Boolean = false,
        from: String,
        count: Int = 0,
        title: String = " "
    ): NavDirections = MainNavGraphDirections.actionGlobalChatSecondFragment(beans, position,
        sessoinId, isGroup, from, count, title)

    fun actionGlobalDriftFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalDriftFragment()

    fun actionGlobalEditProfileFragment(
        wid: String,
        name: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalEditProfileFragment(wid, name)

    fun actionGlobalFeedListFragment(
        userBean: WowoUserBean
    ): NavDirections = MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

    /**
     * Called with no argument, this forwards tabIndex 0.
     */
    fun actionGlobalHomeFragment(tabIndex: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalHomeFragment(tabIndex)

    fun actionGlobalImagePreviewFragment(
        guid: String,
        bean: WowoUserBean? = null,
        extra: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, bean, extra)

    /**
     * Like the other functions that take LoginParam, this passes the same loginArgs object
     * straight through, and no field of it is checked here.
     */
    fun actionGlobalInputNickNameFragment(
        loginArgs: LoginParam
    ): NavDirections = MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

    fun actionGlobalLoginWayFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalLoginWayFragment()

    fun actionGlobalLuaViewFragment(
        url: String
    ): NavDirections = MainNavGraphDirections.actionGlobalLuaViewFragment(url)

    /**
     * isBind defaults to true, but wid after it has no default, so the default applies only when
     * wid is named. For example, actionGlobalManageThirdPartyFragment(wid = "w") forwards (true,
     * "w").
     */
    fun actionGlobalManageThirdPartyFragment(
        isBind: Boolean = true,
        wid: String
    ): NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(isBind, wid)

    fun actionGlobalMyQRCodeFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalMyQRCodeFragment()

    fun actionGlobalNewFansFragment(
        userId: Long = 0L
    ): NavDirections = MainNavGraphDirections.actionGlobalNewFansFragment(userId)

    /**
     * Both paging values default to 0 and are forwarded as given, with no range check at this
     * level.
     */
    fun actionGlobalNewFriendRecommendFragment(
        page: Int = 0,
        pageSize: Int = 0
    ): NavDirections = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(page, pageSize)

    fun actionGlobalNewFriendsFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNewFriendsFragment()

    fun actionGlobalNotifyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNotifyFragment()

    fun actionGlobalPhoneCodeFragment(
        loginArgs: LoginParam
    ): NavDirections = MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

    fun actionGlobalPhoneCodeFragmentNormal(
        loginArgs: LoginParam
    ): NavDirections = MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

    fun actionGlobalPrivacyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPrivacyFragment()

    fun actionGlobalPublishFragment(
        mediaParam: MediaParam
    ): NavDirections = MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

    fun actionGlobalPublishGuideFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPublishGuideFragment()

    /**
     * Every argument is optional. actionGlobalRecordFragment() forwards (false, null, false).
     */
    fun actionGlobalRecordFragment(
        isEdit: Boolean = false,
        act: ActBean? = null,
        isFromAct: Boolean = false
    ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(isEdit, act, isFromAct)

    fun actionGlobalSearchIdFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSearchIdFragment()

    fun actionGlobalSearchThirdPartyFragment(
        thirdPartyBean: AddThirdPartyBean
    ): NavDirections = MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

    fun actionGlobalSelectGenderFragment(
        loginArgs: LoginParam
    ): NavDirections = MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

    fun actionGlobalSessionListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragment()

    fun actionGlobalSessionListFragmentKeep(): NavDirections =
        MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

    fun actionGlobalSettingFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSettingFragment()

    fun actionGlobalSplashFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSplashFragment()

    fun actionGlobalSplashPublish(): NavDirections =
        MainNavGraphDirections.actionGlobalSplashPublish()

    fun actionGlobalUploadHeadPhotoFragment(
        loginArgs: LoginParam
    ): NavDirections = MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

    /**
     * bean may be null but has no default, so a caller must still pass it explicitly, even as
     * null.
     */
    fun actionGlobalUserFullBaseInfoFragment(
        bean: WowoUserBean?
    ): NavDirections = MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(bean)

    fun actionGlobalUserProfile(
        wid: String,
        from: String = "feed"
    ): NavDirections = MainNavGraphDirections.actionGlobalUserProfile(wid, from)

    fun actionGlobalUserWrapFragment(
        userwrapBean: UserWrapParam
    ): NavDirections = MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

    fun actionGlobalVerifyCodeFragment(
        loginArgs: LoginParam
    ): NavDirections = MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

    /**
     * With no arguments this forwards id 0L and isOwner false.
     */
    fun actionGlobalViewListFragment(id: Long = 0L, isOwner: Boolean = false): NavDirections =
        MainNavGraphDirections.actionGlobalViewListFragment(id, isOwner)

    /**
     * title and url are required. type defaults to 0 and referer to null, so
     * actionGlobalWebviewFragment("t", "u") forwards ("t", "u", 0, null).
     */
    fun actionGlobalWebviewFragment(
        title: String,
        url: String,
        type: Int = 0,
        referer: String? = null
    ): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, type, referer)

    fun actionGlobalWxAggregateFragment(
        loginArgs: LoginParam
    ): NavDirections = MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)
  }
}
