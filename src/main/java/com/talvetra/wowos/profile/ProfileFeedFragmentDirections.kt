/*
 * Exposes, through a companion object, factory functions that each return the NavDirections built
 * by the same-named function of MainNavGraphDirections, passing every argument on unchanged and in
 * the same order. Callers reach these global actions from ProfileFeedFragmentDirections without
 * referring to MainNavGraphDirections, and the class keeps no state, so the functions may be
 * called in any order. Because every argument is forwarded explicitly, the default values declared
 * here decide what reaches the destination when a caller leaves a parameter out.
 */
package com.talvetra.wowos.profile

import androidx.navigation.NavDirections
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.bean.network.AddThirdPartyBean
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.data.MediaParam
import com.talvetra.wowos.base.data.UserWrapParam

class ProfileFeedFragmentDirections {

    /**
     * The functions sit in the companion so they are called on the class name, as in
     * ProfileFeedFragmentDirections.actionGlobalUserProfile(wid), with no instance needed.
     */
    companion object {

        fun actionGlobalActFreament(actId: String): NavDirections =
            MainNavGraphDirections.actionGlobalActFreament(actId)

        fun actionGlobalBlackListFragment(): NavDirections =
            MainNavGraphDirections.actionGlobalBlackListFragment()

        /**
         * When only sessionId is given, the action carries msgId 0, from "feed", seq 0 and a null
         * extra.
         */
        fun actionGlobalChatMainFragment(
            sessionId: String,
            msgId: Long = 0,
            from: String = "feed",
            seq: Long = 0,
            extra: String? = null
        ): NavDirections =
            MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, msgId, from, seq, extra)

        /**
         * sessoinId and from have no defaults yet come after defaulted parameters, so a caller
         * relying on the default startIndex 0 or isGroup false must pass the later arguments by
         * name. beans may be null and is handed on as is. The default title is a single space, not
         * an empty string.
         */
        fun actionGlobalChatSecondFragment(
            beans: Array<FeedBean>?,
            startIndex: Int = 0,
            sessoinId: String ,
            isGroup: Boolean = false,
            from: String,
            count: Int = 0,
            title: String = " "
        ): NavDirections =
            MainNavGraphDirections.actionGlobalChatSecondFragment(
                beans,
                startIndex,
                sessoinId,
                isGroup,
                from,
                count,
                title
            )

        fun actionGlobalDriftFragment(): NavDirections =
            MainNavGraphDirections.actionGlobalDriftFragment()

        /**
         * source is optional and reaches the destination as null when omitted.
         */
        fun actionGlobalEditProfileFragment(wid: String, source: String? = null): NavDirections =
            MainNavGraphDirections.actionGlobalEditProfileFragment(wid, source)

        fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
            MainNavGraphDirections.actionGlobalFeedListFragment(userBean)

        /**
         * Leaving tab out passes 0 to the home destination.
         */
        fun actionGlobalHomeFragment(tab: Int = 0): NavDirections =
            MainNavGraphDirections.actionGlobalHomeFragment(tab)

        /**
         * Only guid is required. bean and imageUrl stay null unless given, so the destination
         * receives null for whichever one the caller skips.
         */
        fun actionGlobalImagePreviewFragment(
            guid: String,
            bean: WowoUserBean? = null,
            imageUrl: String? = null
        ): NavDirections =
            MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, bean, imageUrl)

        fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
            MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)

        fun actionGlobalLoginWayFragment(): NavDirections =
            MainNavGraphDirections.actionGlobalLoginWayFragment()

        fun actionGlobalLuaViewFragment(url: String): NavDirections =
            MainNavGraphDirections.actionGlobalLuaViewFragment(url)

        /**
         * isBind defaults to true but comes before the required wid, so a positional call must
         * supply both. A call such as actionGlobalManageThirdPartyFragment(wid = id) keeps isBind
         * true.
         */
        fun actionGlobalManageThirdPartyFragment(isBind: Boolean = true, wid: String): NavDirections =
            MainNavGraphDirections.actionGlobalManageThirdPartyFragment(isBind, wid)

        fun actionGlobalMyQRCodeFragment(): NavDirections =
            MainNavGraphDirections.actionGlobalMyQRCodeFragment()

        /**
         * Without an argument the destination gets userId 0.
         */
        fun actionGlobalNewFansFragment(userId: Long = 0): NavDirections =
            MainNavGraphDirections.actionGlobalNewFansFragment(userId)

        /**
         * Both paging values default to 0, so a bare call passes start 0 and limit 0.
         */
        fun actionGlobalNewFriendRecommendFragment(start: Int = 0, limit: Int = 0): NavDirections =
            MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(start, limit)

        fun actionGlobalNewFriendsFragment(): NavDirections =
            MainNavGraphDirections.actionGlobalNewFriendsFragment()

        fun actionGlobalNotifyFragment(): NavDirections =
            MainNavGraphDirections.actionGlobalNotifyFragment()

        fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections =
            MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)

        fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections =
            MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)

        fun actionGlobalPrivacyFragment(): NavDirections =
            MainNavGraphDirections.actionGlobalPrivacyFragment()

        fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections =
            MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)

        fun actionGlobalPublishGuideFragment(): NavDirections =
            MainNavGraphDirections.actionGlobalPublishGuideFragment()

        /**
         * With no arguments this yields isDraft false, a null actBean and isFromFeed false.
         * Positional calls fill isDraft first, so passing only an ActBean needs the name actBean.
         */
        fun actionGlobalRecordFragment(isDraft: Boolean = false, actBean: ActBean? = null, isFromFeed: Boolean = false): NavDirections =
            MainNavGraphDirections.actionGlobalRecordFragment(isDraft, actBean, isFromFeed)

        fun actionGlobalSearchIdFragment(): NavDirections =
            MainNavGraphDirections.actionGlobalSearchIdFragment()

        fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean): NavDirections =
            MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)

        fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
            MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)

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

        fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections =
            MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)

        /**
         * bean is nullable and has no default, so callers must pass null explicitly when they have
         * no user.
         */
        fun actionGlobalUserFullBaseInfoFragment(bean: WowoUserBean?): NavDirections =
            MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(bean)

        /**
         * from defaults to "feed", the same default as in actionGlobalChatMainFragment, so a
         * profile opened without naming a source passes "feed".
         */
        fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
            MainNavGraphDirections.actionGlobalUserProfile(wid, from)

        fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
            MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)

        fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
            MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)

        /**
         * A bare call passes feedId 0 and isMine false.
         */
        fun actionGlobalViewListFragment(feedId: Long = 0, isMine: Boolean = false): NavDirections =
            MainNavGraphDirections.actionGlobalViewListFragment(feedId, isMine)

        /**
         * title and url are required. mode falls back to 0 and extra to null.
         */
        fun actionGlobalWebviewFragment(title: String, url: String, mode: Int = 0, extra: String? = null): NavDirections =
            MainNavGraphDirections.actionGlobalWebviewFragment(title, url, mode, extra)

        /**
         * loginArgs is handed over unchanged, as in the other actions that take a LoginParam.
         */
        fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
            MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)
    }
}
