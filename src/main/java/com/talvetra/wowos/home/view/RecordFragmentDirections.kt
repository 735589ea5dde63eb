/*
 * Holds one factory per global navigation action. Each returns the NavDirections built by
 * MainNavGraphDirections with the same arguments. No method adds logic; only the default values
 * for optional parameters are set here. RecordFragment itself builds its actions through
 * MainNavGraphDirections.
 */
package com.talvetra.wowos.home.view

import androidx.navigation.NavDirections
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.bean.network.AddThirdPartyBean
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.data.MediaParam
import com.talvetra.wowos.base.data.UserWrapParam

class RecordFragmentDirections {
    companion object {
        /**
         * RecordFragment's act banner builds the same action through MainNavGraphDirections with
         * the act's actId.
         */
        fun actionGlobalActFreament(actId: String): NavDirections {
            return MainNavGraphDirections.actionGlobalActFreament(actId)
        }

        fun actionGlobalBlackListFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalBlackListFragment()
        }

        /**
         * Only sessionId is required. messageId and timestamp default to 0, from to "feed" and
         * extra to null.
         */
        fun actionGlobalChatMainFragment(sessionId: String, messageId: Long = 0L, from: String = "feed", timestamp: Long = 0L, extra: String? = null): NavDirections {
            return MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, messageId, from, timestamp, extra)
        }

        /**
         * The beans array may be null. index and limit default to 0, flag to false and title to a
         * single space; sessoinId and from are required.
         */
        fun actionGlobalChatSecondFragment(beans: Array<FeedBean>?, index: Int = 0, sessoinId: String, flag: Boolean = false, from: String, limit: Int = 0, title: String = " "): NavDirections {
            return MainNavGraphDirections.actionGlobalChatSecondFragment(beans, index, sessoinId, flag, from, limit, title)
        }

        fun actionGlobalDriftFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalDriftFragment()
        }

        /**
         * from defaults to null when only wid is given.
         */
        fun actionGlobalEditProfileFragment(wid: String, from: String? = null): NavDirections {
            return MainNavGraphDirections.actionGlobalEditProfileFragment(wid, from)
        }

        fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections {
            return MainNavGraphDirections.actionGlobalFeedListFragment(userBean)
        }

        /**
         * tab defaults to 0.
         */
        fun actionGlobalHomeFragment(tab: Int = 0): NavDirections {
            return MainNavGraphDirections.actionGlobalHomeFragment(tab)
        }

        /**
         * Only guid is required; bean and text default to null.
         */
        fun actionGlobalImagePreviewFragment(guid: String, bean: WowoUserBean? = null, text: String? = null): NavDirections {
            return MainNavGraphDirections.actionGlobalImagePreviewFragment(guid, bean, text)
        }

        fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections {
            return MainNavGraphDirections.actionGlobalInputNickNameFragment(loginArgs)
        }

        fun actionGlobalLoginWayFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalLoginWayFragment()
        }

        fun actionGlobalLuaViewFragment(url: String): NavDirections {
            return MainNavGraphDirections.actionGlobalLuaViewFragment(url)
        }

        /**
         * isBind defaults to true and wid is required. Because the defaulted parameter comes
         * first, callers that rely on the default must pass wid by name.
         */
        fun actionGlobalManageThirdPartyFragment(isBind: Boolean = true, wid: String): NavDirections {
            return MainNavGraphDirections.actionGlobalManageThirdPartyFragment(isBind, wid)
        }

        fun actionGlobalMyQRCodeFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalMyQRCodeFragment()
        }

        /**
         * fromId defaults to 0.
         */
        fun actionGlobalNewFansFragment(fromId: Long = 0L): NavDirections {
            return MainNavGraphDirections.actionGlobalNewFansFragment(fromId)
        }

        /**
         * page and pageSize both default to 0.
         */
        fun actionGlobalNewFriendRecommendFragment(page: Int = 0, pageSize: Int = 0): NavDirections {
            return MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(page, pageSize)
        }

        fun actionGlobalNewFriendsFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalNewFriendsFragment()
        }

        fun actionGlobalNotifyFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalNotifyFragment()
        }

        fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections {
            return MainNavGraphDirections.actionGlobalPhoneCodeFragment(loginArgs)
        }

        fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections {
            return MainNavGraphDirections.actionGlobalPhoneCodeFragmentNormal(loginArgs)
        }

        fun actionGlobalPrivacyFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalPrivacyFragment()
        }

        /**
         * RecordFragment reaches this publish destination through MainNavGraphDirections with the
         * MediaParam from a capture or an album pick.
         */
        fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections {
            return MainNavGraphDirections.actionGlobalPublishFragment(mediaParam)
        }

        fun actionGlobalPublishGuideFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalPublishGuideFragment()
        }

        /**
         * All three arguments default as in RecordFragmentArgs: isAct false, bean null,
         * isStandAlone false.
         */
        fun actionGlobalRecordFragment(isAct: Boolean = false, bean: ActBean? = null, isStandAlone: Boolean = false): NavDirections {
            return MainNavGraphDirections.actionGlobalRecordFragment(isAct, bean, isStandAlone)
        }

        fun actionGlobalSearchIdFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalSearchIdFragment()
        }

        fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean): NavDirections {
            return MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(thirdPartyBean)
        }

        fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections {
            return MainNavGraphDirections.actionGlobalSelectGenderFragment(loginArgs)
        }

        fun actionGlobalSessionListFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalSessionListFragment()
        }

        fun actionGlobalSessionListFragmentKeep(): NavDirections {
            return MainNavGraphDirections.actionGlobalSessionListFragmentKeep()
        }

        fun actionGlobalSettingFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalSettingFragment()
        }

        fun actionGlobalSplashFragment(): NavDirections {
            return MainNavGraphDirections.actionGlobalSplashFragment()
        }

        fun actionGlobalSplashPublish(): NavDirections {
            return MainNavGraphDirections.actionGlobalSplashPublish()
        }

        fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections {
            return MainNavGraphDirections.actionGlobalUploadHeadPhotoFragment(loginArgs)
        }

        fun actionGlobalUserFullBaseInfoFragment(bean: WowoUserBean?): NavDirections {
            return MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(bean)
        }

        /**
         * from defaults to "feed"; RecordFragment's profile event passes "home" instead.
         */
        fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections {
            return MainNavGraphDirections.actionGlobalUserProfile(wid, from)
        }

        fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections {
            return MainNavGraphDirections.actionGlobalUserWrapFragment(userwrapBean)
        }

        fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections {
            return MainNavGraphDirections.actionGlobalVerifyCodeFragment(loginArgs)
        }

        /**
         * listId defaults to 0 and showAll to false.
         */
        fun actionGlobalViewListFragment(listId: Long = 0L, showAll: Boolean = false): NavDirections {
            return MainNavGraphDirections.actionGlobalViewListFragment(listId, showAll)
        }

        /**
         * title and url are required; index defaults to 0 and source to null.
         */
        fun actionGlobalWebviewFragment(title: String, url: String, index: Int = 0, source: String? = null): NavDirections {
            return MainNavGraphDirections.actionGlobalWebviewFragment(title, url, index, source)
        }

        fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections {
            return MainNavGraphDirections.actionGlobalWxAggregateFragment(loginArgs)
        }
    }
}
