/*
 * Declares the app's HTTP API as a Retrofit interface: each suspend method maps to one POST path,
 * and Retrofit builds the request from the parameter annotations when the method is called. Most
 * methods send form-encoded fields. blockUpload and uploadImage send multipart parts whose bodies
 * the caller builds with okhttp. Defaults such as the device id, WowoKit.source and the last
 * stored coordinates are evaluated at each call, so callers usually pass only the varying values.
 * The companion's constants supply every field and part name used in the annotations. Several
 * paths are shared by two methods that send different field sets: mobileLogin, regFinish,
 * alterProfile and userBaseProfile.
 */
package com.talvetra.wowos.base.api

import com.talvetra.wowos.base.MMKVDefault
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.WResponse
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
import com.talvetra.wowos.base.bean.network.UploadResult
import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.bean.network.UserConfigBean
import com.talvetra.wowos.base.bean.network.UserCountBean
import com.talvetra.wowos.base.bean.network.UserListBean
import com.talvetra.wowos.base.bean.network.UserProfileBean
import com.talvetra.wowos.base.bean.network.UserRecommendBean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * api 接收服务
 */
interface WService {

    /**
     * 检查加密状态
     */
    @FormUrlEncoded
    @POST("/v1/common/encrypt/checkStatus")
    suspend fun checkStatus(@Field(DEVICE_ID) deviceId: String = WowoKit.getDeviceId()): WResponse<EmptyData>

    companion object {
        // Only addContent sends this, alongside FID and FEED_CONTENTS.
        const val ACTION = "action"
        // Sent by queryActFeed to page through one activity's feeds, and by sendFeed to attach a
        // new feed to an activity.
        const val ACT_ID = "actId"
        // Required by both registerPhone and registerWechat; it is a separate form key from TOKEN,
        // which only getSessionList sends.
        const val API_TOKEN = "apiToken"
        // feedFollowNoticeView pairs it with FID, so the request names both the feed and its
        // author.
        const val AUTHOR_WID = "authorWid"
        // Sent by both registration calls and by alterProfile, always as a caller-supplied string
        // with no default.
        const val BIRTHDAY = "birthday"
        // The login and registration calls default both CFLAG and DEVICE_ID to WowoKit.getDeviceId(),
        // so the two keys carry the same value unless a caller passes a different cflag.
        const val CFLAG = "cflag"
        // Used only by wechatLogin; SMS login, phone binding and cancellation send their code
        // under VERIFY_CODE instead.
        const val CODE = "code"
        // In registerPhone this field defaults to "86" but is followed by required parameters, so
        // callers that rely on the default must pass the later arguments by name.
        const val COUNTRY_CODE = "countryCode"
        // The Kotlin name differs from the key it sends ("customWid"); setCustomId is its only
        // user.
        const val CUSTOM_ID = "customWid"
        // Many calls default this to WowoKit.getDeviceId(), so callers usually omit it.
        // fetchAddThirdPartyPanel has no default and must be given one.
        const val DEVICE_ID = "deviceId"
        // EDU, HEIGHT, LOVE, SPORT, PET and WANT are sent only by alterProfileCard, which posts to
        // the same path as alterProfile with a different field set.
        const val EDU = "edu"
        // Shared by addContent, sendFeed and textSpam, so the same text key is used both to
        // publish content and to have text checked.
        const val FEED_CONTENTS = "feedContents"
        // Identifies a single feed in the like, view, chat and delete calls; queryFeedListInfo
        // also sends it as one string to the batch query path.
        const val FID = "fid"
        // The multipart methods take MultipartBody.Part values with a bare @Part, as Retrofit
        // requires for that type, so the form name of those parts is whatever the caller set when
        // building them.
        const val FILES = "files[]"
        // FILE_NAME, INDEX, SIZE, GUID, OFFSET and TOTAL name the RequestBody parts of
        // blockUpload, one call per chunk; the caller wraps each value in a RequestBody, as the
        // default type part does with "1" and TYPE_TEXT.
        const val FILE_NAME = "fileName"
        // Sent as a plain string by both registrations and alterProfile.
        const val GENDER = "gender"
        const val GUID = "guid"
        // sendFeed sends all guids in one form field, so any joining of several values happens in
        // the caller.
        const val GUIDS = "guids"
        // Sent by both registrations, alterProfile and addThirdPartyAccount.
        const val HEAD_PHOTO = "headPhoto"
        const val HEIGHT = "height"
        // The constant name is kept as spelled; it sends "homeTownName" and always travels with
        // HOME_TOWN in alterProfile and alterProfileCard.
        const val HOMETOW_NNAME = "homeTownName"
        const val HOME_TOWN = "homeTown"
        // addThirdPartyAccount is the only call that sends this.
        const val HOME_URL = "homeUrl"
        // deleteThirdPartyAccount sends it together with TYPE.
        const val ID = "id"
        const val INDEX = "index"
        // Sent only by alterProfile, next to SCHOOL.
        const val JOB = "job"
        // Only nearby sends it, together with coordinates and paging.
        const val KEY_WORD = "keyWord"
        // initConfig defaults this to the MMKV value stored under "lastLocationLatitude",
        // converted with toString; when nothing is stored the default 0.0 is sent as the text
        // "0.0". nearby, queryNearFeedList and sendFeed need the caller to pass it.
        const val LAT = "lat"
        // Paging size, always sent as a string with START in the list calls, for example start "0"
        // and limit "20" for a first page.
        const val LIMIT = "limit"
        // Same handling as LAT, with initConfig's default read from "lastLocationLongitude".
        const val LNG = "lng"
        // LOCATE_PLACE and LOCATE_PLACE_NAME are sent as a pair by both profile-editing methods.
        const val LOCATE_PLACE = "locatePlace"
        const val LOCATE_PLACE_NAME = "locatePlaceName"
        const val LOVE = "love"
        // Required by getPhoneCode, verifyPhoneCodeLogin, registerPhone and mobileBind, none of
        // which give it a default.
        const val MOBILE = "mobile"
        // Only sendFeed sends a music id, so a caller that has no music must still supply a
        // string.
        const val MUSIC_ID = "musicId"
        // getDriftList and getRecommendList page with this single cursor field instead of the
        // START/LIMIT pair.
        const val NEXT = "next"
        // Sent by both registrations, alterProfile and addThirdPartyAccount.
        const val NICK_NAME = "nickName"
        const val OFFSET = "offset"
        // Only searchThirdPartyAccount pages by this field.
        const val PAGE = "page"
        // getSessionList pages by this field together with TOKEN.
        const val PAGE_NUM = "pageNum"
        // updateFeedPermission defaults this to "1", so calling it with only a feed id still sends
        // a permission value.
        const val PERMISSION = "permission"
        const val PET = "pet"
        // registerPhone and registerWechat post to the same path and differ in this default ("2"
        // and "1") and in whether MOBILE or WECHAT_UNIONID is sent.
        const val REG_TYPE = "regType"
        // The constant name differs from its key, "schoolName"; alterProfile is its only sender.
        const val SCHOOL = "schoolName"
        // Only queryNearFeedList sends it, before its coordinates and paging fields.
        const val SEXCON = "sexCon"
        // SID and SITE_INFO are sent only by sendFeed.
        const val SID = "sid"
        // Sent by alterProfile and addThirdPartyAccount.
        const val SIGNATURE = "signature"
        const val SITE_INFO = "siteInfo"
        const val SIZE = "size"
        // userProfile, feedView and feedViewTime default this to WowoKit.source, read anew at each
        // call.
        const val SOURCE = "source"
        const val SPORT = "sport"
        // Offset of a page, always paired with LIMIT; both are strings, so callers convert numbers
        // themselves.
        const val START = "start"
        // The main key for contact actions; getUserBaseInfo and userBaseProfile both send it to
        // the same userBaseProfile path.
        const val TARGET_WID = "targetWid"
        // searchId sends the query alone; searchThirdPartyAccount adds TYPE and PAGE.
        const val TEXT = "text"
        // getViewList and queryNewFollowList send it after START and LIMIT.
        const val TIME_STAMP = "timeStamp"
        // Sent only by getSessionList; it is a different key from API_TOKEN.
        const val TOKEN = "token"
        const val TOTAL = "total"
        // Used both as a form field and as a multipart part name; blockUpload defaults the part to
        // "1" as text/plain, while uploadImage requires the caller to build it.
        const val TYPE = "type"
        // A MIME type rather than a field name; like TYPE_TEXT it can be turned into an okhttp
        // MediaType with toMediaType.
        const val TYPE_IMAGE_JPG = "image/jpeg"
        // blockUpload's default type part is built with this media type through toMediaType.
        const val TYPE_TEXT = "text/plain"
        // Sent by verifyPhoneCodeLogin, mobileBind and cancellation; wechatLogin uses CODE
        // instead.
        const val VERIFY_CODE = "verifyCode"
        // In feedViewTime the defaulted SOURCE sits between FID and this field, so callers that
        // omit source must pass viewTime by name.
        const val VIEW_Time = "viewTime"
        const val WANT = "want"
        // registerWechat defaults this to "1" when the caller does not pass one.
        const val WECHAT_UNIONID = "wechatUnionId"
    }

    /**
     * 初始化
     */
    @FormUrlEncoded
    @POST("/v1/setting/config/initConfig")
    suspend fun initConfig(
        @Field(DEVICE_ID) deviceId: String = WowoKit.getDeviceId(),
        @Field(LAT) lat: String = MMKVDefault().decodeDouble("lastLocationLatitude", 0.0).toString(),
        @Field(LNG) lng: String = MMKVDefault().decodeDouble("lastLocationLongitude", 0.0).toString()
    ): String

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("/v1/common/verify/getPhoneCode")
    suspend fun getPhoneCode(
        @Field(MOBILE) mobile: String,
        @Field(COUNTRY_CODE) countryCode: String,
        @Field(TYPE) type: String
    ): String

    /**
     * 账号密码登录
     */
    @FormUrlEncoded
    @POST("/v1/account/login/mobileLogin")
    suspend fun login(
        @Field("username") username: String,
        @Field("password") password: String
    ): WResponse<UserBean>

    /**
     * 短信验证码登录
     */
    @FormUrlEncoded
    @POST("/v1/account/login/mobileLogin")
    suspend fun verifyPhoneCodeLogin(
        @Field(MOBILE) mobile: String,
        @Field(VERIFY_CODE) verifyCode: String,
        @Field(COUNTRY_CODE) countryCode: String,
        @Field(DEVICE_ID) deviceId: String = WowoKit.getDeviceId(),
        @Field(CFLAG) cflag: String = WowoKit.getDeviceId()
    ): WResponse<UserBean>


    /**
     * 短信注册
     */
    @FormUrlEncoded
    @POST("/v1/account/login/regFinish")
    suspend fun registerPhone(
        @Field(MOBILE) mobile: String,
        @Field(COUNTRY_CODE) countryCode: String = "86",
        @Field(GENDER) gender: String,
        @Field(NICK_NAME) nickName: String,
        @Field(HEAD_PHOTO) headPhoto: String,
        @Field(API_TOKEN) apiToken: String,
        @Field(REG_TYPE) regType: String = "2",
        @Field(BIRTHDAY) birthday: String,
        @Field(DEVICE_ID) deviceId: String = WowoKit.getDeviceId(),
        @Field(CFLAG) cflag: String = WowoKit.getDeviceId()
    ): WResponse<UserBean>

    /**
     * 微信注册
     */
    @FormUrlEncoded
    @POST("/v1/account/login/regFinish")
    suspend fun registerWechat(
        @Field(GENDER) gender: String,
        @Field(NICK_NAME) nickName: String,
        @Field(HEAD_PHOTO) headPhoto: String,
        @Field(API_TOKEN) apiToken: String,
        @Field(REG_TYPE) regType: String = "1",
        @Field(WECHAT_UNIONID) wechatUnionId: String = "1",
        @Field(BIRTHDAY) birthday: String,
        @Field(DEVICE_ID) deviceId: String = WowoKit.getDeviceId(),
        @Field(CFLAG) cflag: String = WowoKit.getDeviceId()
    ): WResponse<UserBean>

    /**
     * 获取用户配置
     */
    @FormUrlEncoded
    @POST("/v1/setting/config/userconfig")
    suspend fun userconfig(
        @Field(DEVICE_ID) deviceId: String = WowoKit.getDeviceId()
    ): WResponse<UserConfigBean>



    /**
     * 微信登陆
     */
    @FormUrlEncoded
    @POST("/v1/account/login/wechatLogin")
    suspend fun wechatLogin(
        @Field(CODE) code: String,
        @Field(DEVICE_ID) deviceId: String = WowoKit.getDeviceId()
    ): WResponse<UserBean>

    /**
     * 获取主页信息
     */
    @FormUrlEncoded
    @POST("/v1/account/profile/userProfile")
    suspend fun userProfile(
        @Field(TARGET_WID) targetWid: String,
        @Field(START) start: String,
        @Field(LIMIT) limit: String,
        @Field(SOURCE) source: String = WowoKit.source
    ): WResponse<UserProfileBean>

    /**
     * 关注
     */
    @FormUrlEncoded
    @POST("/v1/contacts/follow/addFollow")
    suspend fun addFollow(@Field(TARGET_WID) targetWid: String): WResponse<UserBean>

    /**
     * 添加内容
     **/
    @FormUrlEncoded
    @POST("/v1/feed/comment/addContents")
    suspend fun addContent(
        @Field(FID) fid: String,
        @Field(FEED_CONTENTS) feedContents: String,
        @Field(ACTION) action: String
    ): WResponse<FeedBeanNetwork>

    /**
     * 拉黑好友
     **/
    @FormUrlEncoded
    @POST("/v1/contacts/black/addBlack")
    suspend fun addBlack(@Field(TARGET_WID) targetWid: String): WResponse<EmptyData>

    /**
     * 添加第三方账号
     **/
    @FormUrlEncoded
    @POST("/v1/account/profile/addOtherAccount")
    suspend fun addThirdPartyAccount(
        @Field(TYPE) type: String,
        @Field(NICK_NAME) nickName: String,
        @Field(HEAD_PHOTO) headPhoto: String,
        @Field(SIGNATURE) signature: String,
        @Field(HOME_URL) homeUrl: String
    ): WResponse<EmptyData>

    /**
     * 同意好友请求
     **/
    @FormUrlEncoded
    @POST("/v1/contacts/request/agreeFriendRequest")
    suspend fun agreeFriendRequest(@Field(TARGET_WID) targetWid: String): WResponse<EmptyData>

    /**
     * 修改资料
     **/
    @FormUrlEncoded
    @POST("/v1/account/profile/alterProfile")
    suspend fun alterProfile(
        @Field(GENDER) gender: String,
        @Field(NICK_NAME) nickName: String,
        @Field(SIGNATURE) signature: String,
        @Field(HEAD_PHOTO) headPhoto: String,
        @Field(BIRTHDAY) birthday: String,
        @Field(LOCATE_PLACE) locatePlace: String,
        @Field(LOCATE_PLACE_NAME) locatePlaceName: String,
        @Field(HOME_TOWN) homeTown: String,
        @Field(HOMETOW_NNAME) homeTownName: String,
        @Field(JOB) job: String,
        @Field(SCHOOL) schoolName: String
    ): WResponse<UserBean>

    /**
     * 修改资料卡片
     **/
    @FormUrlEncoded
    @POST("/v1/account/profile/alterProfile")
    suspend fun alterProfileCard(
        @Field(LOCATE_PLACE) locatePlace: String,
        @Field(LOCATE_PLACE_NAME) locatePlaceName: String,
        @Field(HOME_TOWN) homeTown: String,
        @Field(HOMETOW_NNAME) homeTownName: String,
        @Field(HEIGHT) height: String,
        @Field(LOVE) love: String,
        @Field(EDU) edu: String,
        @Field(SPORT) sport: String,
        @Field(PET) pet: String,
        @Field(WANT) want: String
    ): WResponse<UserBean>

    /**
     * 黑名单列表
     **/
    @FormUrlEncoded
    @POST("/v1/contacts/black/blackList")
    suspend fun blackList(
        @Field(START) start: String,
        @Field(LIMIT) limit: String
    ): WResponse<UserListBean>

    /**
     * 分片上传
     **/
    @Multipart
    @POST("/v1/upload/file/blockUpload")
    suspend fun blockUpload(
        @Part(FILE_NAME) fileName: RequestBody,
        @Part(INDEX) index: RequestBody,
        @Part(SIZE) size: RequestBody,
        @Part(GUID) guid: RequestBody,
        @Part(OFFSET) offset: RequestBody,
        @Part(TOTAL) total: RequestBody,
        @Part files: MultipartBody.Part,
        @Part(TYPE) type: RequestBody = "1".toRequestBody(TYPE_TEXT.toMediaType()),
    ): WResponse<UploadResult>

    /**
     * 注销
     **/
    @FormUrlEncoded
    @POST("/v1/account/cancel/user")
    suspend fun cancellation(@Field(VERIFY_CODE) verifyCode: String): WResponse<EmptyData>

    /**
     * 获取好友相关数量
     **/
    @FormUrlEncoded
    @POST("/v1/contacts/friend/count")
    suspend fun count(@Field(DEVICE_ID) deviceId: String = WowoKit.getDeviceId()): WResponse<UserCountBean>

    /**
     * 删除第三方账号
     **/
    @FormUrlEncoded
    @POST("/v1/account/profile/delOtherAccount")
    suspend fun deleteThirdPartyAccount(
        @Field(TYPE) type: String,
        @Field(ID) id: String
    ): WResponse<EmptyData>

    /**
     * 用户粉丝列表
     **/
    @FormUrlEncoded
    @POST("/v1/contacts/fans/fansList")
    suspend fun fansList(
        @Field(START) start: String,
        @Field(LIMIT) limit: String
    ): WResponse<UserListBean>

    /**
     * 获取聊天列表
     **/
    @FormUrlEncoded
    @POST("/v1/feed/view/feedChatList")
    suspend fun feedChatList(
        @Field(FID) fid: String,
        @Field(START) start: String,
        @Field(LIMIT) limit: String
    ): WResponse<UserListBean>

    /**
     * 闲逛删除
     **/
    @FormUrlEncoded
    @POST("/v1/feed/feed/delFeed")
    suspend fun feedDelete(@Field(FID) fid: String): WResponse<EmptyData>

    /**
     * 上报关注提示的浏览
     **/
    @FormUrlEncoded
    @POST("/v1/feed/view/feedFollowNoticeView")
    suspend fun feedFollowNoticeView(
        @Field(FID) fid: String,
        @Field(AUTHOR_WID) authorWid: String
    ): WResponse<EmptyData>

    /**
     * 闲逛点赞
     **/
    @FormUrlEncoded
    @POST("/v1/feed/like/feedLike")
    suspend fun feedLike(
        @Field(FID) fid: String,
        @Field(TYPE) type: String
    ): WResponse<FeedBeanNetwork>

    /**
     * 获取点赞列表
     **/
    @FormUrlEncoded
    @POST("/v1/feed/like/feedLikeList")
    suspend fun feedLikeList(
        @Field(FID) fid: String,
        @Field(START) start: String,
        @Field(LIMIT) limit: String
    ): WResponse<UserListBean>

    /**
     * 上报观看次数
     **/
    @FormUrlEncoded
    @POST("/v1/feed/view/feedView")
    suspend fun feedView(
        @Field(FID) fid: String,
        @Field(SOURCE) source: String = WowoKit.source
    ): WResponse<EmptyData>

    /**
     * 获取浏览的列表
     **/
    @FormUrlEncoded
    @POST("/v1/feed/view/feedViewList")
    suspend fun feedViewList(
        @Field(FID) fid: String,
        @Field(START) start: String,
        @Field(LIMIT) limit: String
    ): WResponse<UserListBean>

    /**
     * 上报观看时长
     **/
    @FormUrlEncoded
    @POST("/v1/feed/view/feedViewTime")
    suspend fun feedViewTime(
        @Field(FID) fid: String,
        @Field(SOURCE) source: String = WowoKit.source,
        @Field(VIEW_Time) viewTime: String
    ): WResponse<EmptyData>

    /**
     * 获取其他第三方账号
     */
    @FormUrlEncoded
    @POST("/v1/account/profile/likeOption")
    suspend fun fetchAddThirdPartyPanel(@Field(DEVICE_ID) deviceId: String): WResponse<AddThirdPartyBeanList>

    /**
     * 用户关注列表
     **/
    @FormUrlEncoded
    @POST("/v1/contacts/follow/followList")
    suspend fun followList(
        @Field(START) start: String,
        @Field(LIMIT) limit: String
    ): WResponse<UserListBean>

    /**
     * 好友列表
     **/
    @FormUrlEncoded
    @POST("/v1/contacts/friend/friendList")
    suspend fun friendList(
        @Field(START) start: String,
        @Field(LIMIT) limit: String
    ): WResponse<UserListBean>

    /**
     * 获取漂流列表
     **/
    @FormUrlEncoded
    @POST("/v1/feed/drift/queryDriftingList")
    suspend fun getDriftList(
        @Field(NEXT) next: String
    ): WResponse<DriftListBean>

    /**
     * 获取音乐列表
     **/
    @FormUrlEncoded
    @POST("/v1/feed/music/getMusicList")
    suspend fun getMusicList(
        @Field(START) start: String,
        @Field(LIMIT) limit: String
    ): WResponse<MusicList>

    /**
     * 获取新朋友推荐列表
     **/
    @FormUrlEncoded
    @POST("/v1/contacts/friend/queryNewFriends")
    suspend fun getRecommendList(
        @Field(NEXT) next: String
    ): WResponse<UserRecommendBean>

    /**
     * 获取会话列表
     */
    @FormUrlEncoded
    @POST("/v1/im/list/getList")
    suspend fun getSessionList(
        @Field(TOKEN) token: String,
        @Field(PAGE_NUM) pageNum: String
    ): WResponse<UserListBean>

    /**
     * 根据WID获取用户的基本资料
     **/
    @FormUrlEncoded
    @POST("/v1/account/profile/userBaseProfile")
    suspend fun getUserBaseInfo(@Field(TARGET_WID) targetWid: String): WResponse<UserBean>

    /**
     * 获取访客列表
     **/
    @FormUrlEncoded
    @POST("/v1/feed/view/viewMeList")
    suspend fun getViewList(
        @Field(START) start: String,
        @Field(LIMIT) limit: String,
        @Field(TIME_STAMP) timeStamp: String
    ): WResponse<UserListBean>

    /**
     * 头像点赞/取消点赞
     **/
    @FormUrlEncoded
    @POST("/v1/account/profile/headPhotoLike")
    suspend fun headPhotoLike(
        @Field(TARGET_WID) targetWid: String,
        @Field(TYPE) type: String
    ): WResponse<UserBean>

    /**
     * 忽略好友邀请
     **/
    @FormUrlEncoded
    @POST("/v1/contacts/request/ignoreFriendRequest")
    suspend fun ignoreFriendRequest(@Field(TARGET_WID) targetWid: String): WResponse<EmptyData>

    /**
     * 退出登录
     **/
    @FormUrlEncoded
    @POST("/v1/account/login/logout")
    suspend fun logout(@Field(DEVICE_ID) deviceId: String = WowoKit.getDeviceId()): WResponse<EmptyData>

    /**
     * 绑定手机号
     **/
    @FormUrlEncoded
    @POST("/v1/account/bind/mobileBind")
    suspend fun mobileBind(
        @Field(MOBILE) mobile: String,
        @Field(VERIFY_CODE) verifyCode: String,
        @Field(DEVICE_ID) deviceId: String = WowoKit.getDeviceId(),
        @Field(TYPE) type: String
    ): WResponse<EmptyData>

    /**
     * 查看自己的主页
     **/
    @FormUrlEncoded
    @POST("/v1/account/profile/myProfile")
    suspend fun myProfile(
        @Field(START) start: String,
        @Field(LIMIT) limit: String
    ): WResponse<UserProfileBean>

    /**
     * 我的第三方账号列表
     **/
    @FormUrlEncoded
    @POST("/v1/account/profile/likeOtherAccountList")
    suspend fun myThirdPartyList(@Field(TARGET_WID) targetWid: String): WResponse<MyThirdPartyResultBean>

    /**
     * 附近列表
     */
    @FormUrlEncoded
    @POST("/v1/feed/site/nearby")
    suspend fun nearby(
        @Field(LAT) lat: String,
        @Field(LNG) lng: String,
        @Field(KEY_WORD) keyWord: String,
        @Field(START) start: String,
        @Field(LIMIT) limit: String
    ): WResponse<LocationsInfo>

    /**
     * 查询活动下的Feed列表
     **/
    @FormUrlEncoded
    @POST("/v1/feed/act/queryActFeed")
    suspend fun queryActFeed(
        @Field(ACT_ID) actId: String,
        @Field(START) start: String,
        @Field(LIMIT) limit: String
    ): WResponse<QueryActFeedBean>

    /**
     * 批量查询Feed列表
     **/
    @FormUrlEncoded
    @POST("/v1/feed/feed/batchQueryFeeds")
    suspend fun queryFeedListInfo(@Field(FID) fid: String): WResponse<FeedListNetworkBean>

    /**
     * 获取关注好友下的Feed列表
     **/
    @FormUrlEncoded
    @POST("/v1/feed/feed/queryFollowFeedList")
    suspend fun queryFollowFeedList(
        @Field(START) start: String,
        @Field(LIMIT) limit: String
    ): WResponse<FeedListNetworkBean>

    /**
     * 获取点赞列表
     **/
    @FormUrlEncoded
    @POST("/v1/feed/like/queryLikeUserList")
    suspend fun queryLikeUserList(
        @Field(START) start: String,
        @Field(LIMIT) limit: String
    ): WResponse<UserListBean>

    /**
     * 拉取附近闲逛列表
     **/
    @FormUrlEncoded
    @POST("/v1/feed/feed/queryNearFeedList")
    suspend fun queryNearFeedList(
        @Field(SEXCON) sexCon: String,
        @Field(LAT) lat: String,
        @Field(LNG) lng: String,
        @Field(START) start: String,
        @Field(LIMIT) limit: String
    ): WResponse<FeedListNetworkBean>

    /**
     * 新增关注列表
     **/
    @FormUrlEncoded
    @POST("/v1/contacts/follow/newFollowList")
    suspend fun queryNewFollowList(
        @Field(START) start: String,
        @Field(LIMIT) limit: String,
        @Field(TIME_STAMP) timeStamp: String
    ): WResponse<UserListBean>

    /**
     * 获取注册Feed配置
     **/
    @FormUrlEncoded
    @POST("/v1/setting/config/regFeedConfig")
    suspend fun regFeedConfig(@Field(TARGET_WID) targetWid: String): WResponse<FeedListNetworkBean>

    /**
     * 搜索
     **/
    @FormUrlEncoded
    @POST("/v1/account/profile/search")
    suspend fun searchId(@Field(TEXT) text: String): WResponse<UserListBean>

    /**
     * 搜索第三方账号
     **/
    @FormUrlEncoded
    @POST("/v1/account/spider/searchOther")
    suspend fun searchThirdPartyAccount(
        @Field(TYPE) type: String,
        @Field(TEXT) text: String,
        @Field(PAGE) page: String
    ): WResponse<ThirdPartyResultBean>

    /**
     * 发布
     **/
    @FormUrlEncoded
    @POST("/v1/feed/feed/sendFeed")
    suspend fun sendFeed(
        @Field(LAT) lat: String,
        @Field(LNG) lng: String,
        @Field(TYPE) type: String,
        @Field(GUIDS) guids: String,
        @Field(FEED_CONTENTS) feedContents: String,
        @Field(SID) sid: String,
        @Field(SITE_INFO) siteInfo: String,
        @Field(ACT_ID) actId: String,
        @Field(MUSIC_ID) musicId: String
    ): WResponse<FeedBeanNetwork>

    /**
     * 获取外部请求列表
     **/
    @FormUrlEncoded
    @POST("/v1/contacts/request/requestListOuter")
    suspend fun requestListOuter(@Field(TARGET_WID) targetWid:String = ""): WResponse<RequestListOuterBean>

    /**
     * 关注请求列表
     **/
    @FormUrlEncoded
    @POST("/v1/contacts/request/requestList")
    suspend fun requestList(
        @Field(START) start: String,
        @Field(LIMIT) limit: String
    ): WResponse<UserListBean>

    /**
     * 设置ID
     **/
    @FormUrlEncoded
    @POST("/v1/account/bind/accountBind")
    suspend fun setCustomId(@Field(CUSTOM_ID) customWid: String): WResponse<UserBean>

    /**
     * 过滤文字
     **/
    @FormUrlEncoded
    @POST("/v1/spam/profile/textSpam")
    suspend fun textSpam(@Field(FEED_CONTENTS) feedContents: String): WResponse<EmptyData>

    /**
     * 取消拉黑
     **/
    @FormUrlEncoded
    @POST("/v1/contacts/black/remBlack")
    suspend fun remBlack(@Field(TARGET_WID) targetWid: String): WResponse<EmptyData>

    /**
     * 取消关注
     **/
    @FormUrlEncoded
    @POST("/v1/contacts/follow/remFollow")
    suspend fun remFollow(@Field(TARGET_WID) targetWid: String): WResponse<UserBean>

    /**
     * 更改闲逛内容的查看权限
     **/
    @FormUrlEncoded
    @POST("/v1/feed/feed/updateFeedPermission")
    suspend fun updateFeedPermission(
        @Field(FID) fid: String,
        @Field(PERMISSION) permission:String = "1"
    ): WResponse<EmptyData>

    /**
     * 图片上传
     **/
    @Multipart
    @POST("/v1/upload/pic/multiImageUpload")
    suspend fun uploadImage(
        @Part(TYPE) type:RequestBody,
        @Part files:MutableList<MultipartBody.Part>
    ): WResponse<ImageBean>

    /**
     * 获取用户的基本资料
     **/
    @FormUrlEncoded
    @POST("/v1/account/profile/userBaseProfile")
    suspend fun userBaseProfile(@Field(TARGET_WID) wid: String): WResponse<UserBean>

}
