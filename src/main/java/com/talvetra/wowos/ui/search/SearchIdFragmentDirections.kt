/*
 * Exposes, under the search-by-ID screen's own name, a set of navigation actions that each forward
 * their arguments unchanged and in the same order to the matching function on
 * MainNavGraphDirections. Nothing is stored, and every function lives in the companion object.
 * Defaults declared here, such as from = "feed" or chatType = 0L, are filled in before forwarding.
 * A caller that omits an argument therefore passes these values on, rather than relying on any
 * default MainNavGraphDirections declares.
 */
package com.talvetra.wowos.ui.search

import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.bean.network.AddThirdPartyBean
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.data.MediaParam
import com.talvetra.wowos.base.data.UserWrapParam

/**
 * The private constructor leaves no way to create an instance, so every action is reached through
 * the companion, for example SearchIdFragmentDirections.actionGlobalSearchIdFragment().
 */
class SearchIdFragmentDirections private constructor() {
  companion object {
    fun actionGlobalActFreament(actId: String) = MainNavGraphDirections.actionGlobalActFreament(actId)

    fun actionGlobalBlackListFragment() = MainNavGraphDirections.actionGlobalBlackListFragment()

    /**
     * Only sessionId is required; a call with just sessionId forwards chatType 0L, from "feed",
     * cursor 0L and extra null.
     */
    fun actionGlobalChatMainFragment(
      sessionId: String,
      chatType: Long = 0L,
      `from`: String = "feed",
      cursor: Long = 0L,
      extra: String? = null
    ) = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, chatType, from, cursor,
        extra)

    /**
     * Because sessoinId and from have no defaults but come after the defaulted selectIndex and
     * isGroup, a positional call must spell out those earlier values, or use named arguments such
     * as sessoinId = id, from = src; title falls back to a single space, not an empty string.
     */
    fun actionGlobalChatSecondFragment(
      feeds: Array<FeedBean>?,
      selectIndex: Int = 0,
      sessoinId: String,
      isGroup: Boolean = false,
      `from`: String,
      canCloseIndex: Int = 0,
      title: String = " "
    ) = MainNavGraphDirections.actionGlobalChatSecondFragment(feeds, selectIndex, sessoinId,
        isGroup, from, canCloseIndex, title)

    fun actionGlobalDriftFragment() = MainNavGraphDirections.actionGlobalDriftFragment()

    /**
     * Unlike actionGlobalUserProfile, from here is nullable and defaults to null, so omitting it
     * forwards null rather than "feed".
     */
    fun actionGlobalEditProfileFragment(wid: String, `from`: String? = null) =
        MainNavGraphDirections.actionGlobalEditProfileFragment(wid, from)

    fun actionGlobalFeedListFragment(userBean: WowoUserBean) =
        MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

    fun actionGlobalHomeFragment(index: Int = 0) =
        MainNavGraphDirections.actionGlobalHomeFragment(index)

    fun actionGlobalImagePreviewFragment(
      guid: String,
      userBean: WowoUserBean? = null,
      `from`: String? = null
    ) = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, userBean, from)

    fun actionGlobalInputNickNameFragment(loginArgs: LoginParam) =
        MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

    fun actionGlobalLoginWayFragment() = MainNavGraphDirections.actionGlobalLoginWayFragment()

    fun actionGlobalLuaViewFragment(url: String) =
        MainNavGraphDirections.actionGlobalLuaViewFragment(url)

    /**
     * newUser defaults to true but precedes the required wid, so wid must be passed by name unless
     * newUser is given positionally; a lone positional string would not compile against the
     * Boolean.
     */
    fun actionGlobalManageThirdPartyFragment(newUser: Boolean = true, wid: String) =
        MainNavGraphDirections.actionGlobalManageThirdPartyFragment(newUser, wid)

    fun actionGlobalMyQRCodeFragment() = MainNavGraphDirections.actionGlobalMyQRCodeFragment()

    fun actionGlobalNewFansFragment(count: Long = 0L) =
        MainNavGraphDirections.actionGlobalNewFansFragment(count)

    /**
     * Omitting both forwards offset 0 and limit 0.
     */
    fun actionGlobalNewFriendRecommendFragment(offset: Int = 0, limit: Int = 0) =
        MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(offset, limit)

    fun actionGlobalNewFriendsFragment() = MainNavGraphDirections.actionGlobalNewFriendsFragment()

    fun actionGlobalNotifyFragment() = MainNavGraphDirections.actionGlobalNotifyFragment()

    fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam) =
        MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

    fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam) =
        MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

    fun actionGlobalPrivacyFragment() = MainNavGraphDirections.actionGlobalPrivacyFragment()

    fun actionGlobalPublishFragment(mediaParam: MediaParam) =
        MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

    fun actionGlobalPublishGuideFragment() = MainNavGraphDirections.actionGlobalPublishGuideFragment()

    /**
     * Every argument has a default, so a bare call forwards false, null and false.
     */
    fun actionGlobalRecordFragment(
      shouldBackToPreview: Boolean = false,
      actBean: ActBean? = null,
      returnAfterSubmit: Boolean = false
    ) = MainNavGraphDirections.actionGlobalRecordFragment(shouldBackToPreview, actBean,
        returnAfterSubmit)

    fun actionGlobalSearchIdFragment() = MainNavGraphDirections.actionGlobalSearchIdFragment()

    fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean) =
        MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

    fun actionGlobalSelectGenderFragment(loginArgs: LoginParam) =
        MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

    fun actionGlobalSessionListFragment() = MainNavGraphDirections.actionGlobalSessionListFragment()

    fun actionGlobalSessionListFragmentKeep() =
        MainNavGraphDirections.actionGlobalSessionListFragmentKeep()

    fun actionGlobalSettingFragment() = MainNavGraphDirections.actionGlobalSettingFragment()

    fun actionGlobalSplashFragment() = MainNavGraphDirections.actionGlobalSplashFragment()

    fun actionGlobalSplashPublish() = MainNavGraphDirections.actionGlobalSplashPublish()

    fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam) =
        MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

    /**
     * userBean is nullable but has no default, so a caller without a user must pass null
     * explicitly.
     */
    fun actionGlobalUserFullBaseInfoFragment(userBean: WowoUserBean?) =
        MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(userBean)

    /**
     * Omitting from forwards "feed", the same default actionGlobalChatMainFragment uses.
     */
    fun actionGlobalUserProfile(wid: String, `from`: String = "feed") =
        MainNavGraphDirections.actionGlobalUserProfile(wid, from)

    fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam) =
        MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

    fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam) =
        MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

    fun actionGlobalViewListFragment(count: Long = 0L, isSelf: Boolean = false) =
        MainNavGraphDirections.actionGlobalViewListFragment(count, isSelf)

    /**
     * title and url are required; orientation 0 and logcfg null are forwarded when left out.
     */
    fun actionGlobalWebviewFragment(
      title: String,
      url: String,
      orientation: Int = 0,
      logcfg: String? = null
    ) = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, orientation, logcfg)

    fun actionGlobalWxAggregateFragment(loginArgs: LoginParam) =
        MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)
  }
}
