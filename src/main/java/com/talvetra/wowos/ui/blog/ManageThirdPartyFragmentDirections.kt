/*
 * Offers the navigation actions reachable from the third-party management screen as companion
 * functions. Each one builds a NavDirections by forwarding its arguments unchanged to the
 * same-named function on MainNavGraphDirections. No logic lives here beyond default argument
 * values. Every call passes all arguments explicitly, so a default chosen here is the value the
 * graph function receives.
 */
package com.talvetra.wowos.ui.blog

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
 * The private constructor prevents instances, so only the companion functions are used.
 */
class ManageThirdPartyFragmentDirections private constructor() {
    companion object {
        fun actionGlobalActFreament(actId: String): NavDirections {
            return MainNavGraphDirections.actionGlobalActFreament(actId)
        }

        fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean):
                NavDirections {
            return MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)
        }

        /**
         * When moreThanUser is omitted, 0 is forwarded as a real value.
         */
        fun actionGlobalNewFansFragment(moreThanUser: Long = 0): NavDirections {
            return MainNavGraphDirections.actionGlobalNewFansFragment(moreThanUser)
        }

        fun actionGlobalDriftFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalDriftFragment()
        }

        fun actionGlobalMyQRCodeFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalMyQRCodeFragment()
        }

        fun actionGlobalSplashPublish(): NavDirections {
            return MainNavGraphDirections.actionGlobalSplashPublish()
        }

        /**
         * user is nullable and is passed on as null when the caller gives null.
         */
        fun actionGlobalUserFullBaseInfoFragment(user: WowoUserBean?):
                NavDirections {
            return MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(user)
        }

        fun actionGlobalInputNickNameFragment(loginArgs: LoginParam):
                NavDirections {
            return MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)
        }

        /**
         * Both parameters are optional, so actionGlobalViewListFragment() forwards uid 0 and
         * hideInfo false.
         */
        fun actionGlobalViewListFragment(uid: Long = 0, hideInfo: Boolean = false): NavDirections {
            return MainNavGraphDirections.actionGlobalViewListFragment(uid, hideInfo)
        }

        fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections {
            return MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)
        }

        fun actionGlobalWxAggregateFragment(loginArgs: LoginParam):
                NavDirections {
            return MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)
        }

        /**
         * Like actionGlobalPhoneCodeFragment, this takes only a LoginParam. The two differ solely
         * in which graph action they forward to.
         */
        fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam):
                NavDirections {
            return MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)
        }

        /**
         * wid must be supplied, while jsonStr is optional and is forwarded as null when omitted.
         */
        fun actionGlobalEditProfileFragment(
            wid: String,
            jsonStr: String? = null
        ): NavDirections {
            return MainNavGraphDirections.actionGlobalEditProfileFragment(wid, jsonStr)
        }

        /**
         * The isMine default of true and the required wid match the defaults and checks in
         * ManageThirdPartyFragmentArgs, whose fromBundle rejects a missing or null wid.
         */
        fun actionGlobalManageThirdPartyFragment(
            isMine: Boolean = true,
            wid: String
        ): NavDirections {
            return MainNavGraphDirections.actionGlobalManageThirdPartyFragment(isMine, wid)
        }

        fun actionGlobalBlackListFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalBlackListFragment()
        }

        fun actionGlobalPrivacyFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalPrivacyFragment()
        }

        fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam):
                NavDirections {
            return MainNavGraphDirections.actionGlobalVerifyCodeFragment(
                loginArgs)
        }

        fun actionGlobalSessionListFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalSessionListFragment()
        }

        fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam):
                NavDirections {
            return MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)
        }

        /**
         * This differs from actionGlobalSessionListFragment only in which graph action it forwards
         * to. Neither takes arguments.
         */
        fun actionGlobalSessionListFragmentKeep(): NavDirections {
            return MainNavGraphDirections.actionGlobalSessionListFragmentKeep()
        }

        /**
         * guid is required, and user and jsonStr default to null, so
         * actionGlobalImagePreviewFragment(id) forwards (id, null, null).
         */
        fun actionGlobalImagePreviewFragment(guid: String, user: WowoUserBean? = null, jsonStr: String? = null):
                NavDirections {
            return MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, user, jsonStr)
        }

        /**
         * from defaults to the string "feed" when the caller does not name a source.
         */
        fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections {
            return MainNavGraphDirections.actionGlobalUserProfile(wid, from)
        }

        /**
         * Only sessionId is required. Omitted values are forwarded as infoAdaptErrorCode 0, from
         * "feed", broadcastId 0 and broadcastExtra null. The values are passed positionally, so
         * their order in the forwarded call must stay aligned with the graph function's
         * parameters.
         */
        fun actionGlobalChatMainFragment(
            sessionId: String,
            infoAdaptErrorCode: Long = 0,
            from: String = "feed",
            broadcastId: Long = 0,
            broadcastExtra: String? = null
        ): NavDirections {
            return MainNavGraphDirections.
                actionGlobalChatMainFragment(sessionId,
                    infoAdaptErrorCode,
                    from,
                    broadcastId,
                    broadcastExtra)
        }

        fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections {
            return MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)
        }

        fun actionGlobalSelectGenderFragment(loginArgs: LoginParam):
                NavDirections {
            return MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)
        }

        fun actionGlobalPublishGuideFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalPublishGuideFragment()
        }

        fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam):
                NavDirections {
            return MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)
        }

        fun actionGlobalNewFriendsFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalNewFriendsFragment()
        }

        fun actionGlobalSearchIdFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalSearchIdFragment()
        }

        /**
         * title and url are required, while fragmentToken defaults to 0 and jsonStr to null.
         */
        fun actionGlobalWebviewFragment(
            title: String,
            url: String,
            fragmentToken: Int = 0,
            jsonStr: String? = null
        ): NavDirections {
            return MainNavGraphDirections.actionGlobalWebviewFragment(title, url, fragmentToken, jsonStr)
        }

        fun actionGlobalSettingFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalSettingFragment()
        }

        /**
         * index and fromWhere both default to 0.
         */
        fun actionGlobalNewFriendRecommendFragment(
            index: Int = 0,
            fromWhere: Int = 0
        ): NavDirections {
            return MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(index, fromWhere)
        }

        /**
         * fragmentToken defaults to 0 when omitted.
         */
        fun actionGlobalHomeFragment(fragmentToken: Int = 0): NavDirections {
            return MainNavGraphDirections.actionGlobalHomeFragment(fragmentToken)
        }

        fun actionGlobalLoginWayFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalLoginWayFragment()
        }

        fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections {
            return MainNavGraphDirections.actionGlobalFeedListFragment(userBean)
        }

        fun actionGlobalNotifyFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalNotifyFragment()
        }

        fun actionGlobalLuaViewFragment(url: String): NavDirections {
            return MainNavGraphDirections.actionGlobalLuaViewFragment(url)
        }

        /**
         * All three parameters are optional, so a bare call forwards isRecord false, actBean null
         * and keepFragment false.
         */
        fun actionGlobalRecordFragment(
            isRecord: Boolean = false,
            actBean: ActBean? = null,
            keepFragment: Boolean = false
        ): NavDirections {
            return MainNavGraphDirections.actionGlobalRecordFragment(isRecord, actBean, keepFragment)
        }

        fun actionGlobalSplashFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalSplashFragment()
        }

        /**
         * The required parameters list, sessoinId and from sit between defaulted ones. A caller
         * that skips index or isHotTopic must therefore use named arguments. title defaults to a
         * single space.
         */
        fun actionGlobalChatSecondFragment(
            list: Array<FeedBean>,
            index: Int = 0,
            sessoinId: String,
            isHotTopic: Boolean = false,
            from: String,
            type: Int = 0,
            title: String = " "
        ): NavDirections {
            // Arguments are forwarded positionally in declaration order, so sessoinId goes third
            // and from goes fifth.
            return MainNavGraphDirections.actionGlobalChatSecondFragment(list,
                index,
                sessoinId,
                isHotTopic,
                from,
                type,
                title)
        }
    }
}
