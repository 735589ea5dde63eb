/*
 * Exposes the global navigation actions reachable from the user wrap screen, each as a
 * `NavDirections` value that can be passed to `NavController.navigate`. Every function forwards
 * its arguments unchanged and in the same order to the matching `MainNavGraphDirections` function
 * and returns that result. The functions share no state and need no call order. Default values are
 * declared here, so a caller that omits an argument sends the default written in this file.
 */
package com.talvetra.wowos.profile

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
 * The private constructor blocks instances, so callers reach these actions only through the
 * companion object, e.g. `UserWrapFragmentDirections.actionGlobalSettingFragment()`.
 */
class UserWrapFragmentDirections private constructor() {
  companion object {
    /**
     * `actId` goes straight through, so it keeps the same non-null `String` contract as the
     * delegate.
     */
    public fun actionGlobalActFreament(actId: String): NavDirections =
        MainNavGraphDirections.actionGlobalActFreament(actId)

    public fun actionGlobalBlackListFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalBlackListFragment()

    public
        /**
         * A call with only a session id, such as `actionGlobalChatMainFragment("s1")`, forwards
         * `("s1", 0L, "feed", 0L, null)`.
         */
        fun actionGlobalChatMainFragment(
        sessionId: String,
        msgId: Long = 0L,
        from: String = "feed",
        in_date: Long = 0L,
        sub_session_id: String? = null,
    ): NavDirections =
        MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, msgId, from, in_date,
        sub_session_id)

    public
        /**
         * `position` has a default but sits before the required `sessoinId` and `from`. To skip
         * it, callers must name the later arguments, e.g. `actionGlobalChatSecondFragment(null,
         * sessoinId = "s", from = "x")`. That call forwards position 0, isJoin false, openMedia 0
         * and a title of one space, not an empty string.
         */
        fun actionGlobalChatSecondFragment(
        feeds: Array<FeedBean>?,
        position: Int = 0,
        sessoinId: String,
        isJoin: Boolean = false,
        from: String,
        openMedia: Int = 0,
        title: String = " ",
    ): NavDirections =
        MainNavGraphDirections.actionGlobalChatSecondFragment(feeds, position, sessoinId, isJoin, from,
        openMedia, title)

    public fun actionGlobalDriftFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalDriftFragment()

    public
        /**
         * `imgPath` may be left out, in which case `null` is forwarded alongside `wid`.
         */
        fun actionGlobalEditProfileFragment(wid: String, imgPath: String? =
        null): NavDirections = MainNavGraphDirections.actionGlobalEditProfileFragment(wid, imgPath)

    public
        fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
        MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

    public
        /**
         * Omitting `refresh_index` forwards 0.
         */
        fun actionGlobalHomeFragment(refresh_index: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalHomeFragment(refresh_index)

    public
        /**
         * Only `guid` is required. With `guid` alone the call forwards `(guid, null, null)`.
         */
        fun actionGlobalImagePreviewFragment(
        guid: String,
        params: WowoUserBean? = null,
        session_id: String? = null,
    ): NavDirections = MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, params,
        session_id)

    public
        fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

    public fun actionGlobalLoginWayFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalLoginWayFragment()

    public fun actionGlobalLuaViewFragment(url: String): NavDirections =
        MainNavGraphDirections.actionGlobalLuaViewFragment(url)

    public
        /**
         * `isEdit` defaults to `true` but comes before the required `wid`, so a call that relies
         * on the default must name it, as in `actionGlobalManageThirdPartyFragment(wid = "w")`,
         * which forwards `(true, "w")`.
         */
        fun actionGlobalManageThirdPartyFragment(isEdit: Boolean = true, wid: String):
        NavDirections = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(isEdit, wid)

    public fun actionGlobalMyQRCodeFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalMyQRCodeFragment()

    /**
     * `from` here is a `Long` defaulting to `0L`, unlike the `String` `from` parameters of the
     * chat and profile actions.
     */
    public fun actionGlobalNewFansFragment(from: Long = 0L): NavDirections =
        MainNavGraphDirections.actionGlobalNewFansFragment(from)

    public
        /**
         * Both integers default to 0 and are forwarded in title, description order. Swapping them
         * at the call site compiles silently because they share a type.
         */
        fun actionGlobalNewFriendRecommendFragment(new_friend_title: Int = 0,
        new_friend_desc: Int = 0): NavDirections =
        MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(new_friend_title,
        new_friend_desc)

    public fun actionGlobalNewFriendsFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNewFriendsFragment()

    public fun actionGlobalNotifyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalNotifyFragment()

    public
        fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

    public
        fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

    public fun actionGlobalPrivacyFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPrivacyFragment()

    public
        fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections =
        MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

    public fun actionGlobalPublishGuideFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalPublishGuideFragment()

    public
        /**
         * All three arguments are optional. A bare call forwards `(false, null, false)`.
         */
        fun actionGlobalRecordFragment(
        getValidateToken: Boolean = false,
        act_cfg: ActBean? = null,
        openImmediately: Boolean = false,
    ): NavDirections = MainNavGraphDirections.actionGlobalRecordFragment(getValidateToken, act_cfg,
        openImmediately)

    public fun actionGlobalSearchIdFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalSearchIdFragment()

    public
        fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean):
        NavDirections = MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

    public
        fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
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

    public
        fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

    public
        /**
         * `dataList` is nullable with no default, so callers must pass a value or an explicit
         * `null`.
         */
        fun actionGlobalUserFullBaseInfoFragment(dataList: WowoUserBean?): NavDirections =
        MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(dataList)

    /**
     * With only `wid`, the call forwards `from` as `"feed"`, the same default used by
     * `actionGlobalChatMainFragment`.
     */
    public fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
        MainNavGraphDirections.actionGlobalUserProfile(wid, from)

    public
        fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
        MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

    public
        fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

    public
        /**
         * A bare call forwards `date = 0L` and `openObject = false`.
         */
        fun actionGlobalViewListFragment(date: Long = 0L, openObject: Boolean = false):
        NavDirections = MainNavGraphDirections.actionGlobalViewListFragment(date, openObject)

    public
        /**
         * `title` and `url` are required. `openWay` defaults to 0 and `navButtons` to `null`, so
         * `actionGlobalWebviewFragment("t", "u")` forwards `("t", "u", 0, null)`.
         */
        fun actionGlobalWebviewFragment(
        title: String,
        url: String,
        openWay: Int = 0,
        navButtons: String? = null,
    ): NavDirections = MainNavGraphDirections.actionGlobalWebviewFragment(title, url, openWay,
        navButtons)

    public
        /**
         * Like the phone code, nickname, gender, head photo and verify code actions, this one
         * takes the same `LoginParam` object and forwards it unchanged.
         */
        fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
        MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)
  }
}
