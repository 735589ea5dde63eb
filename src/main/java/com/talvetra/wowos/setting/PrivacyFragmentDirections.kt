/*
 * Forwards navigation requests to the global actions of the main navigation graph. Each companion
 * function takes the same arguments as its MainNavGraphDirections counterpart, passes all of them
 * through, and returns the NavDirections it gets back. No state is kept and no call order is
 * needed. Every argument is passed explicitly, so the default values declared here are the ones
 * that reach the destination, and any defaults declared on MainNavGraphDirections are never used
 * through this class.
 */
package com.talvetra.wowos.setting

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
 * The class has no instance members; all functions live in the companion object, so callers use
 * PrivacyFragmentDirections.actionGlobalX() without creating an instance.
 */
class PrivacyFragmentDirections {
    companion object {
        fun actionGlobalDriftFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalDriftFragment()
        }

        fun actionGlobalNotifyFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalNotifyFragment()
        }

        fun actionGlobalSettingFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalSettingFragment()
        }

        fun actionGlobalPrivacyFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalPrivacyFragment()
        }

        /**
         * With no arguments this sends uid 0L and isMine false; both are always passed on, so
         * changing these defaults changes what the destination receives for every caller that
         * omits them.
         */
        fun actionGlobalViewListFragment(uid: Long = 0L, isMine: Boolean = false): NavDirections {
            return MainNavGraphDirections.actionGlobalViewListFragment(
                uid, isMine)
        }

        fun actionGlobalBlackListFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalBlackListFragment()
        }

        fun actionGlobalSessionListFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalSessionListFragment()
        }

        fun actionGlobalSessionListFragmentKeep(): NavDirections {
            return MainNavGraphDirections.actionGlobalSessionListFragmentKeep()
        }

        /**
         * from defaults to the string "feed" when a caller gives only wid.
         */
        fun actionGlobalUserProfile(wid: String, from: String = "feed"):
                NavDirections {
            return MainNavGraphDirections.actionGlobalUserProfile(wid,
                from)
        }

        fun actionGlobalNewFriendsFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalNewFriendsFragment()
        }

        /**
         * userBean is non-null here, so a caller holding a nullable WowoUserBean must resolve the
         * null before calling.
         */
        fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections {
            return MainNavGraphDirections.actionGlobalFeedListFragment(userBean)
        }

        fun actionGlobalNewFansFragment(uid: Long = 0L): NavDirections {
            return MainNavGraphDirections.actionGlobalNewFansFragment(uid)
        }

        fun actionGlobalMyQRCodeFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalMyQRCodeFragment()
        }

        /**
         * title and url are required; code defaults to 0 and extra to null, and all four are
         * forwarded positionally in that order.
         */
        fun actionGlobalWebviewFragment(
            title: String,
            url: String,
            code: Int = 0,
            extra: String? = null
        ): NavDirections {
            return MainNavGraphDirections.actionGlobalWebviewFragment(
                title,
                url,
                code, extra)
        }

        /**
         * type may be null and is forwarded as is, without a check.
         */
        fun actionGlobalEditProfileFragment(wid: String,
                        type: String? = null): NavDirections {
            return MainNavGraphDirections.actionGlobalEditProfileFragment(
                wid, type)
        }

        fun actionGlobalActFreament(actId: String):
                NavDirections {
            return MainNavGraphDirections.actionGlobalActFreament(actId)
        }

        /**
         * bean is nullable and defaults to null, so a call with no arguments yields a record
         * action with isShare false, no bean and isEdit false.
         */
        fun actionGlobalRecordFragment(
            isShare: Boolean = false,
            bean: ActBean? = null,
            isEdit: Boolean = false
        ): NavDirections {
            return MainNavGraphDirections.actionGlobalRecordFragment(
                isShare, bean, isEdit)
        }

        fun actionGlobalLoginWayFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalLoginWayFragment()
        }

        /**
         * loginArgs is passed as a named argument, so this call compiles only while the matching
         * MainNavGraphDirections function keeps a parameter named loginArgs; the same holds for
         * the other LoginParam functions below and for mediaParam in actionGlobalPublishFragment.
         */
        fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections {
            return MainNavGraphDirections.actionGlobalSelectGenderFragment(
                loginArgs = loginArgs)
        }

        fun actionGlobalSplashFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalSplashFragment()
        }

        fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections {
            return MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(
                loginArgs = loginArgs)
        }

        fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections {
            return MainNavGraphDirections.actionGlobalInputNickNameFragment(
                loginArgs = loginArgs)
        }

        fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections {
            return MainNavGraphDirections.actionGlobalPhoneCodeFragment(
                loginArgs = loginArgs)
        }

        fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections {
            return MainNavGraphDirections.actionGlobalVerifyCodeFragment(
                loginArgs = loginArgs)
        }

        fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections {
            return MainNavGraphDirections.actionGlobalWxAggregateFragment(
                loginArgs = loginArgs)
        }

        fun actionGlobalLuaViewFragment(url: String): NavDirections {
            return MainNavGraphDirections.actionGlobalLuaViewFragment(url
                )
        }

        /**
         * start and count both default to 0, so a call with no arguments forwards 0 and 0.
         */
        fun actionGlobalNewFriendRecommendFragment(start: Int = 0, count: Int = 0):
                NavDirections {
            return MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(
                start, count)
        }

        fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections {
            return MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(
                loginArgs = loginArgs)
        }

        /**
         * jumpTab defaults to 0 when a caller gives no tab.
         */
        fun actionGlobalHomeFragment(jumpTab: Int = 0): NavDirections {
            return MainNavGraphDirections.actionGlobalHomeFragment(jumpTab)
        }

        fun actionGlobalPublishGuideFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalPublishGuideFragment()
        }

        fun actionGlobalSplashPublish(): NavDirections {
            return MainNavGraphDirections.actionGlobalSplashPublish()
        }

        fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections {
            return MainNavGraphDirections.actionGlobalPublishFragment(
                mediaParam = mediaParam)
        }

        /**
         * Parameters with defaults come before required ones, so a positional call must also give
         * user and count to reach sessoinId, and msgCount to pass from; named arguments avoid
         * this. title defaults to a single space.
         */
        fun actionGlobalChatSecondFragment(
            user: Array<FeedBean>?,
            count: Int = 0,
            sessoinId: String,
            isFriend: Boolean = false,
            from: String,
            msgCount: Int = 0,
            title: String = " "
        ): NavDirections {
            // All seven arguments are passed positionally, so their order here must match the
            // parameter order of the target function.
            return MainNavGraphDirections.actionGlobalChatSecondFragment(
                user, count, sessoinId, isFriend, from, msgCount, title)
        }

        /**
         * Only sessionId is required; a minimal call forwards lastAt 0L, from "feed", lastSeqId 0L
         * and a null chatTitle.
         */
        fun actionGlobalChatMainFragment(
            sessionId: String,
            lastAt: Long = 0L,
            from: String = "feed",
            lastSeqId: Long = 0L,
            chatTitle: String? = null
        ): NavDirections {
            return MainNavGraphDirections.actionGlobalChatMainFragment(
                sessionId, lastAt, from, lastSeqId, chatTitle)
        }

        fun actionGlobalSearchIdFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalSearchIdFragment()
        }

        fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean):
                NavDirections {
            return MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(
                thirdPartyBean)
        }

        /**
         * isOpenListProvider defaults to true but comes before the required wid, so keeping the
         * default needs a named argument such as wid = someWid.
         */
        fun actionGlobalManageThirdPartyFragment(
            isOpenListProvider: Boolean = true,
            wid: String
        ): NavDirections {
            return MainNavGraphDirections.actionGlobalManageThirdPartyFragment(
                isOpenListProvider, wid)
        }

        fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam):
                NavDirections {
            return MainNavGraphDirections.actionGlobalUserWrapFragment(
                userwrapBean)
        }

        /**
         * bean is nullable with no default, so callers must pass a value or an explicit null.
         */
        fun actionGlobalUserFullBaseInfoFragment(
                        bean: WowoUserBean?):
                NavDirections {
            return MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(bean)
        }

        /**
         * guid is required; user and type default to null, so a call with only guid forwards two
         * nulls.
         */
        fun actionGlobalImagePreviewFragment(
            guid: String,
            user: WowoUserBean? = null,
            type: String? = null
        ): NavDirections {
            return MainNavGraphDirections.actionGlobalImagePreviewFragment(
                guid, user, type)
        }
    }
}
