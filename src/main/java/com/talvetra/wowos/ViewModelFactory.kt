/*
 * Creates view models for Android's ViewModelProvider by matching the requested class against a
 * fixed list of view model types and building the matching one with its use-case objects. Each use
 * case is constructed around the single repository the factory holds, so all view models made here
 * read and write through that one data source. Every call to create builds a fresh view model and
 * fresh use-case instances; nothing is cached or shared between results. A class that matches no
 * branch ends in an IllegalArgumentException.
 */
package com.talvetra.wowos

import com.talvetra.wowos.act.ActViewModel
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.act.UCQueryActFeed
import com.talvetra.wowos.base.domain.blog.UCAddThirdPartyAccount
import com.talvetra.wowos.base.domain.blog.UCDeleteThirdPartyAccount
import com.talvetra.wowos.base.domain.blog.UCMyThirdPartyList
import com.talvetra.wowos.base.domain.blog.UCSearchThirdPartyAccount
import com.talvetra.wowos.base.domain.feed.FeedReport
import com.talvetra.wowos.base.domain.feed.FetchFeedList
import com.talvetra.wowos.base.domain.feed.LocationNearby
import com.talvetra.wowos.base.domain.feed.PublishFeed
import com.talvetra.wowos.base.domain.feed.ReqFeedBrowseList
import com.talvetra.wowos.base.domain.feed.ReqFeedChatList
import com.talvetra.wowos.base.domain.feed.ReqFeedLikeList
import com.talvetra.wowos.base.domain.feed.TextSpam
import com.talvetra.wowos.base.domain.feed.UCFeedAddContent
import com.talvetra.wowos.base.domain.feed.UCFeedDelete
import com.talvetra.wowos.base.domain.feed.UCFeedFollowNoticeView
import com.talvetra.wowos.base.domain.feed.UCFeedLike
import com.talvetra.wowos.base.domain.feed.UCFeedUpdatePermission
import com.talvetra.wowos.base.domain.feed.UCLikeUserHead
import com.talvetra.wowos.base.domain.feed.UCRegFeedList
import com.talvetra.wowos.base.domain.friend.UCRequestList
import com.talvetra.wowos.base.domain.friend.UCRequestListOuter
import com.talvetra.wowos.base.domain.friends.UCFriendRecommend
import com.talvetra.wowos.base.domain.friends.UCGetDriftList
import com.talvetra.wowos.base.domain.im.UCGetFeedInfo
import com.talvetra.wowos.base.domain.im.UCGetUserInfo
import com.talvetra.wowos.base.domain.im.UCGetUserInfoForce
import com.talvetra.wowos.base.domain.login.UCBindPhoneCode
import com.talvetra.wowos.base.domain.login.UCCancellation
import com.talvetra.wowos.base.domain.login.UCGetPhoneCode
import com.talvetra.wowos.base.domain.login.UCLogout
import com.talvetra.wowos.base.domain.login.UCRegister
import com.talvetra.wowos.base.domain.login.UCUploadHeadPhoto
import com.talvetra.wowos.base.domain.login.UCVerifyPhoneCode
import com.talvetra.wowos.base.domain.login.UCWechatLogin
import com.talvetra.wowos.base.domain.profile.AlterProfile
import com.talvetra.wowos.base.domain.profile.AlterProfileCard
import com.talvetra.wowos.base.domain.profile.FetchBaseProfile
import com.talvetra.wowos.base.domain.profile.FetchProfile
import com.talvetra.wowos.base.domain.profile.UCSearchId
import com.talvetra.wowos.base.domain.profile.UCSetCustomId
import com.talvetra.wowos.base.domain.user.FriendOption
import com.talvetra.wowos.base.domain.user.UCFansList
import com.talvetra.wowos.base.domain.user.UCFollow
import com.talvetra.wowos.base.domain.user.UCFollowList
import com.talvetra.wowos.base.domain.user.UCFriendList
import com.talvetra.wowos.base.domain.user.UCNewFollowList
import com.talvetra.wowos.base.domain.user.UCQueryLikeUserList
import com.talvetra.wowos.base.domain.user.UCUserCount
import com.talvetra.wowos.base.domain.user.UCViewList
import com.talvetra.wowos.feed.MineFeedModel
import com.talvetra.wowos.home.model.FeedNearModel
import com.talvetra.wowos.home.model.HomeFeedWrapModel
import com.talvetra.wowos.home.model.HomeViewModel
import com.talvetra.wowos.home.model.HomeWrapViewModel
import com.talvetra.wowos.luaview.LuaViewModel
import com.talvetra.wowos.profile.model.EditProfileViewModel
import com.talvetra.wowos.profile.model.UserMessageModel
import com.talvetra.wowos.profile.model.UserProfileFullBaseInfoViewModel
import com.talvetra.wowos.profile.model.UserProfileViewModel
import com.talvetra.wowos.profile.model.UserWrapItemViewModel
import com.talvetra.wowos.profile.model.UserWrapViewModel
import com.talvetra.wowos.publish.PublishViewModel
import com.talvetra.wowos.setting.BlackListViewModel
import com.talvetra.wowos.setting.SettingViewModel
import com.talvetra.wowos.ui.album.ImagePreviewViewModel
import com.talvetra.wowos.ui.blog.ManageThirdPartyViewModel
import com.talvetra.wowos.ui.blog.SearchThirdPartyViewModel
import com.talvetra.wowos.ui.drift.DriftViewModel
import com.talvetra.wowos.ui.friends.NewFriendRecommendViewModel
import com.talvetra.wowos.ui.im.chat.ChatItemViewModel
import com.talvetra.wowos.ui.im.chat.ChatMainViewModel
import com.talvetra.wowos.ui.im.chat.ChatSecondViewModel
import com.talvetra.wowos.ui.im.session.SessionListViewModel
import com.talvetra.wowos.ui.login.GetPhoneCodeViewModel
import com.talvetra.wowos.ui.login.InputNickNameViewModel
import com.talvetra.wowos.ui.login.LoginWayViewModel
import com.talvetra.wowos.ui.login.PublishGuidViewModel
import com.talvetra.wowos.ui.login.UploadHeadPhotoViewModel
import com.talvetra.wowos.ui.login.VerifyCodeViewModel
import com.talvetra.wowos.ui.login.WXAggregateViewModel
import com.talvetra.wowos.ui.newfans.NewFansModel
import com.talvetra.wowos.ui.notify.NewFriendsViewModel
import com.talvetra.wowos.ui.notify.NotifyViewModel
import com.talvetra.wowos.ui.profilecard.ProfileCardViewModel
import com.talvetra.wowos.ui.search.MyQrcodeViewModel
import com.talvetra.wowos.ui.search.SearchIdViewModel
import com.talvetra.wowos.ui.viewlist.ViewListModel
import com.talvetra.wowos.webview.WebviewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory constructor(@JvmField val repository: IRepository): ViewModelProvider.NewInstanceFactory(){
    /**
     * The when expression produces a value typed as a common supertype, which is then cast to T.
     * Because of type erasure the compiler cannot check that cast, and the branch conditions are
     * what make it hold at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Branches are tried top to bottom and the first match wins. isAssignableFrom is true when
        // the listed class equals modelClass or is a subtype of it. A request for a shared
        // supertype, such as ViewModel itself, therefore returns the first branch's
        // LoginWayViewModel, so the order of branches matters whenever a listed class extends
        // another.
        return when{
            // Only the WeChat login use case is injected here, so this view model reaches the
            // repository only through that path.
            modelClass.isAssignableFrom(LoginWayViewModel::class.java) ->
                LoginWayViewModel(UCWechatLogin(repository))
            modelClass.isAssignableFrom(GetPhoneCodeViewModel::class.java) ->
                GetPhoneCodeViewModel(UCGetPhoneCode(repository))
            // Receives UCGetPhoneCode as well as the verify and bind use cases, presumably so it
            // can request a code again. That instance is separate from the one
            // GetPhoneCodeViewModel gets, so any state held inside a use case is not shared
            // between the two screens.
            modelClass.isAssignableFrom(VerifyCodeViewModel::class.java) ->
                VerifyCodeViewModel(UCVerifyPhoneCode(repository), UCBindPhoneCode(repository), UCGetPhoneCode(repository))
            // Takes both an upload use case and UCRegister, so head-photo upload and registration
            // are driven from the same view model.
            modelClass.isAssignableFrom(UploadHeadPhotoViewModel::class.java)
            ->UploadHeadPhotoViewModel(UCUploadHeadPhoto(repository), UCRegister(repository))
            // Needs four use cases, the most of any login-free screen apart from the feed and chat
            // models below; adding a dependency means changing both this call and the
            // HomeViewModel constructor.
            modelClass.isAssignableFrom(HomeViewModel::class.java)
            -> HomeViewModel(FetchFeedList(repository), FeedReport(repository), PublishFeed(repository), FetchBaseProfile(repository))
            modelClass.isAssignableFrom(UserProfileViewModel::class.java)
            -> UserProfileViewModel(FetchProfile(repository))
            modelClass.isAssignableFrom(SessionListViewModel::class.java)
            -> SessionListViewModel(UCGetUserInfo(repository), UCRequestListOuter(repository))
            modelClass.isAssignableFrom(ChatMainViewModel::class.java)
            -> ChatMainViewModel(UCGetFeedInfo(repository), UCFollow(repository), UCGetUserInfoForce(repository))
            // Argument order must match FeedNearModel's constructor exactly, because several of
            // these use cases are separate types passed positionally.
            modelClass.isAssignableFrom(FeedNearModel::class.java)
            -> FeedNearModel(FetchProfile(repository),UCFollow(repository), UCFeedLike(repository),UCFeedDelete(repository), UCFeedFollowNoticeView(repository), UCFeedUpdatePermission(repository))
            modelClass.isAssignableFrom(EditProfileViewModel::class.java)
            -> EditProfileViewModel(AlterProfile(repository),UCSetCustomId(repository))
            modelClass.isAssignableFrom(ChatSecondViewModel::class.java)
            -> ChatSecondViewModel(FeedReport(repository), FetchProfile(repository), UCQueryActFeed(repository))
            // Shares its feed-action use cases (delete, permission, follow, like) with
            // FeedNearModel by type only; each view model still gets its own instances.
            modelClass.isAssignableFrom(ChatItemViewModel::class.java)
            -> ChatItemViewModel(UCGetFeedInfo(repository), UCFeedDelete(repository), UCFeedUpdatePermission(repository), UCFollow(repository), UCFeedLike(repository))
            modelClass.isAssignableFrom(NewFriendsViewModel::class.java)
            -> NewFriendsViewModel(UCRequestList(repository), FriendOption(repository))
            modelClass.isAssignableFrom(WXAggregateViewModel::class.java)
            -> WXAggregateViewModel(UCRegister(repository))
            modelClass.isAssignableFrom(SettingViewModel::class.java)
            -> SettingViewModel(UCLogout(repository))
            // Built with no arguments, so this view model does not receive the repository from
            // this factory.
            modelClass.isAssignableFrom(NotifyViewModel::class.java)
            -> NotifyViewModel()
            modelClass.isAssignableFrom(MineFeedModel::class.java)
            -> MineFeedModel(UCGetFeedInfo(repository),UCFeedDelete(repository),UCFeedAddContent(repository))
            modelClass.isAssignableFrom(UserMessageModel::class.java)
            -> UserMessageModel(ReqFeedChatList(repository),ReqFeedLikeList(repository),ReqFeedBrowseList(repository))
            // Also constructed without use cases; any data it needs must come from somewhere other
            // than this factory's repository.
            modelClass.isAssignableFrom(BlackListViewModel::class.java)
            -> BlackListViewModel()
            modelClass.isAssignableFrom(PublishViewModel::class.java)
            -> PublishViewModel(LocationNearby(repository), TextSpam(repository))
            modelClass.isAssignableFrom(ImagePreviewViewModel::class.java)
            -> ImagePreviewViewModel(UCLikeUserHead(repository), UCGetUserInfoForce(repository))
            // Combines cancellation, phone-code and activity-feed use cases, so this single view
            // model can drive all three kinds of requests from its page.
            modelClass.isAssignableFrom(WebviewModel::class.java)
            -> WebviewModel(UCCancellation(repository),UCGetPhoneCode(repository), UCQueryActFeed(repository))
            modelClass.isAssignableFrom(InputNickNameViewModel::class.java)
            -> InputNickNameViewModel(TextSpam(repository))
            // Like NotifyViewModel and BlackListViewModel, gets no repository-backed dependencies.
            modelClass.isAssignableFrom(LuaViewModel::class.java)
            -> LuaViewModel()
            modelClass.isAssignableFrom(UserWrapViewModel::class.java)
            ->UserWrapViewModel(UCUserCount(repository))
            // Five list use cases go to one item view model. That lets a single type serve friend,
            // follow, fan, view and like lists, with the choice presumably made inside the view
            // model.
            modelClass.isAssignableFrom(UserWrapItemViewModel::class.java)
            ->UserWrapItemViewModel(UCFriendList(repository), UCFollowList(repository), UCFansList(repository), UCViewList(repository), UCQueryLikeUserList(repository))
            modelClass.isAssignableFrom(ActViewModel::class.java)
            ->ActViewModel(UCQueryActFeed(repository), UCFeedLike(repository))
            modelClass.isAssignableFrom(MyQrcodeViewModel::class.java)
            ->MyQrcodeViewModel(UCGetUserInfoForce(repository))
            modelClass.isAssignableFrom(SearchIdViewModel::class.java)
            ->SearchIdViewModel(UCSearchId(repository), UCFollow(repository))
            modelClass.isAssignableFrom(SearchThirdPartyViewModel::class.java)
            ->SearchThirdPartyViewModel(UCSearchThirdPartyAccount(repository), UCAddThirdPartyAccount(repository))
            modelClass.isAssignableFrom(ManageThirdPartyViewModel::class.java)
            ->ManageThirdPartyViewModel(UCDeleteThirdPartyAccount(repository), UCMyThirdPartyList(repository))
            modelClass.isAssignableFrom(NewFriendRecommendViewModel::class.java)
            ->NewFriendRecommendViewModel(UCFriendRecommend(repository))
            // Reuses the view-list and liked-user use case types that UserWrapItemViewModel also
            // receives, again as new instances.
            modelClass.isAssignableFrom(ViewListModel::class.java)
            ->ViewListModel(UCViewList(repository), UCQueryLikeUserList(repository))
            modelClass.isAssignableFrom(DriftViewModel::class.java)
            ->DriftViewModel(UCGetDriftList(repository))
            modelClass.isAssignableFrom(ProfileCardViewModel::class.java)
            ->ProfileCardViewModel(AlterProfileCard(repository), UCGetUserInfoForce(repository))
            // HomeWrapViewModel and HomeViewModel both get PublishFeed, each with its own instance
            // built from the same repository.
            modelClass.isAssignableFrom(HomeWrapViewModel::class.java)
            ->HomeWrapViewModel(PublishFeed(repository), FetchProfile(repository))
            modelClass.isAssignableFrom(NewFansModel::class.java)
            ->NewFansModel(UCNewFollowList(repository))
            modelClass.isAssignableFrom(HomeFeedWrapModel::class.java)
            ->HomeFeedWrapModel(UCGetFeedInfo(repository))
            modelClass.isAssignableFrom(UserProfileFullBaseInfoViewModel::class.java)
            ->UserProfileFullBaseInfoViewModel(FetchProfile(repository))
            // Last listed type. A class that reaches past this branch falls to the else arm, which
            // throws IllegalArgumentException with the class name, so every new view model must be
            // added here before ViewModelProvider can create it through this factory.
            modelClass.isAssignableFrom(PublishGuidViewModel::class.java)
            ->PublishGuidViewModel(UCRegFeedList(repository))
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }

}
