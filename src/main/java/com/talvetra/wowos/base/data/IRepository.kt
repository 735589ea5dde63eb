/*
 * Declares a suspend data contract in which every call takes one argument, except uploadFile,
 * which pairs a RequestBody with a list of multipart parts. That argument is a user id, a raw
 * string or a param object. Each call returns a network bean, a bare Any, a String or EmptyData.
 * Param and result types recur across calls. RequestParam serves six calls, five of which return
 * UserListBean. FeedOParam serves three calls and ViewListRequestParam two, all returning
 * UserListBean. The four LoginParam calls share one input but differ in result, from String to
 * UserBean to Any.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.bean.network.AddThirdPartyBeanList
import com.talvetra.wowos.base.bean.network.DriftListBean
import com.talvetra.wowos.base.bean.network.EmptyData
import com.talvetra.wowos.base.bean.network.FeedBeanNetwork
import com.talvetra.wowos.base.bean.network.FeedListNetworkBean
import com.talvetra.wowos.base.bean.network.ImageBean
import com.talvetra.wowos.base.bean.network.LocationsInfo
import com.talvetra.wowos.base.bean.network.MusicList
import com.talvetra.wowos.base.bean.network.MyThirdPartyResultBean
import com.talvetra.wowos.base.bean.network.QueryActFeedBean
import com.talvetra.wowos.base.bean.network.RequestListOuterBean
import com.talvetra.wowos.base.bean.network.ThirdPartyResultBean
import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.bean.network.UserCountBean
import com.talvetra.wowos.base.bean.network.UserListBean
import com.talvetra.wowos.base.bean.network.UserProfileBean
import com.talvetra.wowos.base.bean.network.UserRecommendBean

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Every call suspends, so it can only run from a coroutine or another suspend function. Return
 * types are non-null, as WRepository returns them: an implementation returns a value or throws.
 */
interface IRepository {
    /**
     * 获取用户基本资料，普通线程走这个
     */
    suspend fun getUserBaseInfoNormalThread(userId: String): UserBean

    /**
     * 获取用户基本资料
     */
    suspend fun getUserBaseInfo(userId: String): UserBean

    /**
     * 关注
     */
    suspend fun follow(userId: String): UserBean

    /**
     * 取关
     */
    suspend fun remFollow(userId: String): UserBean

    /**
     * 获取验证码
     */
    suspend fun getPhoneCode(param: LoginParam): String

    /**
     * 注册
     */
    suspend fun register(param: LoginParam): UserBean

    /**
     * 验证验证码
     */
    suspend fun verifyPhoneCode(param: LoginParam): UserBean

    /**
     * 微信登录
     */
    suspend fun wechatLogin(code: String): UserBean

    /**
     * 验证绑定手机号
     */
    suspend fun verifyBindPhone(param: LoginParam): Any

    /**
     * 查看个人配置列表
     */
    suspend fun fetchFeedList(param: FeedParam): FeedListNetworkBean

    /**
     * 查询feed列表
     */
    suspend fun queryFeedList(param: String): FeedListNetworkBean

    /**
     * 发送feed
     */
    suspend fun sendFeed(param: SendFeed): FeedBeanNetwork

    /**
     * feed点赞
     */
    suspend fun feedLike(param: FeedLikeParam): FeedBeanNetwork

    /**
     * 访问浏览列表
     */
    suspend fun feedBrowseList(param: FeedOParam): UserListBean

    /**
     * 查询活动feed
     */
    suspend fun queryActFeed(param: ActParam): QueryActFeedBean

    /**
     * 上报新关注浏览时间
     */
    suspend fun feedFollowNoticeView(param: ViewFeedFollowNoticeParam): Any

    /**
     * 查询新关注列表
     */
    suspend fun queryNewFollowList(param: ViewListRequestParam): UserListBean

    /**
     * 上报浏览时间
     */
    suspend fun feedViewTime(param: ViewFeedTimeParam): Any

    /**
     * 上传文件
     */
    suspend fun uploadFile(data: RequestBody, file: List<MultipartBody.Part>): ImageBean

    /**
     * 添加内容
     */
    suspend fun addContent(param: AddContentParam): FeedBeanNetwork

    /**
     * Same FeedOParam-to-UserListBean shape as feedBrowseList and feedLikeList, so one param
     * object can drive any of the three.
     */
    suspend fun feedchatList(param: FeedOParam): UserListBean

    suspend fun feedLikeList(param: FeedOParam): UserListBean

    /**
     * Takes the custom id as a bare string, the same type setCustomId accepts, and returns a list
     * bean rather than a single UserBean.
     */
    suspend fun searchId(customId: String): UserListBean

    /**
     * One of five calls with the identical RequestParam-to-UserListBean signature, so only the
     * method chosen selects which list comes back.
     */
    suspend fun requestList(param: RequestParam): UserListBean

    suspend fun friendList(param: RequestParam): UserListBean

    suspend fun followList(param: RequestParam): UserListBean

    suspend fun fansList(param: RequestParam): UserListBean

    suspend fun queryLikeUserList(param: RequestParam): UserListBean

    /**
     * Returns Any, so a caller gets no typed data and learns the outcome only from whether the
     * call returns.
     */
    suspend fun updatePermission(param: PermissionParam): Any

    /**
     * logout and cancellation both take an untyped String and yield Any, so the signature does not
     * fix the string's format.
     */
    suspend fun logout(param: String): Any

    suspend fun cancellation(param: String): Any

    suspend fun feedDelete(param: String): Any

    suspend fun reportFeed(param: String): Any

    suspend fun textSpam(param: String): Any

    suspend fun getRecommendList(param: String): UserRecommendBean

    /**
     * Takes the Parcelable LikeUserHeadPhotoParam of two strings and returns a UserBean.
     */
    suspend fun headPhotoLike(param: LikeUserHeadPhotoParam): UserBean

    suspend fun alterProfile(param: AlterProfileParam): UserBean

    suspend fun alterProfileCard(param: AlterProfileCardParam): UserBean
    /**
     * Takes a raw string yet returns FeedListNetworkBean, the same result type as fetchFeedList
     * and queryFeedList.
     */
    suspend fun regFeedConfig(param: String): FeedListNetworkBean

    suspend fun fetchUserBaseProfile(param: String): UserBean

    suspend fun getCount(param: String): UserCountBean

    suspend fun getSessionList(userId: String): UserListBean

    suspend fun setCustomId(customId: String): UserBean

    suspend fun getViewList(param: ViewListRequestParam): UserListBean

    /**
     * Like myThirdPartyList, takes only a user id, while search, add and delete each take their
     * own param type.
     */
    suspend fun fetchAddThirdPartyPanel(userId: String): AddThirdPartyBeanList

    suspend fun searchThirdParty(param: SearchThirdPartyParam): ThirdPartyResultBean

    /**
     * addThirdParty and deleteThirdParty return EmptyData rather than the Any used by the other
     * calls without typed results.
     */
    suspend fun addThirdParty(param: AddSearchThirdPartyParam): EmptyData

    suspend fun deleteThirdParty(param: DeleteSearchThirdPartyParam): EmptyData

    suspend fun myThirdPartyList(userId: String): MyThirdPartyResultBean

    suspend fun requestListOuter(userId: String): RequestListOuterBean

    /**
     * Takes the Parcelable FriendOptionParam. Its Any result carries no typed data.
     */
    suspend fun friendOption(param: FriendOptionParam): Any

    /**
     * Takes ProfileParam and returns UserProfileBean, unlike fetchUserBaseProfile and
     * getUserBaseInfo, which take a String and return UserBean.
     */
    suspend fun fetchUserProfile(param: ProfileParam): UserProfileBean

    /**
     * Reuses RequestParam, the list-call param type, but returns MusicList instead of
     * UserListBean.
     */
    suspend fun getMusicList(param: RequestParam): MusicList

    /**
     * Takes the Parcelable LocationParam, with string coordinates, a keyword, start and limit, and
     * returns LocationsInfo.
     */
    suspend fun locationNearby(param: LocationParam): LocationsInfo

    /**
     * Like regFeedConfig and getRecommendList, takes a raw string yet returns a typed bean.
     */
    suspend fun getDriftList(param: String): DriftListBean
}
