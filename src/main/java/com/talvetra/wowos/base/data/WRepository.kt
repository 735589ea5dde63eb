/*
 * Gives the app one shared entry point for its network calls. Each suspend function takes caller
 * arguments or a parameter object, unpacks and converts the fields, and forwards them to a method
 * on WRetrofitClient.service. Every request runs inside a wrapper inherited from BaseRepository:
 * apiCall for typed beans, apiCallString for getPhoneCode and initConfig, and apiCallNormal for
 * getUserBaseInfoNormalThread. Numeric paging and flag fields are turned into text with toString
 * before sending, so start 0 and limit 20 go out as "0" and "20". The object keeps no state of its
 * own, and fetchUserProfile is the only method that reads anything stored, the current user id
 * from ObjectBox.
 */
package com.talvetra.wowos.base.data

import android.text.TextUtils
import com.talvetra.wowos.base.api.BaseRepository
import com.talvetra.wowos.base.api.WRetrofitClient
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
import com.talvetra.wowos.base.objectbox.ObjectBox
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * As a Kotlin object this has one instance per process. Members marked override fulfil
 * IRepository. Members without override (blackList, addBlack, blockUpload, checkStatus,
 * initConfig, remBlack, userConfig) cannot be implementing interface members, so they are
 * reachable only by naming WRepository itself.
 */
object WRepository : BaseRepository(), IRepository {

    /**
     * Callers that omit flag send "10". Both id and flag reach the service unchanged, and the
     * response is returned as a UserListBean.
     */
    suspend fun blackList(id: String, flag: String = "10"): UserListBean {
        return apiCall {
            WRetrofitClient.service.blackList(id, flag)
        }
    }

    suspend fun addBlack(targetWid: String) : Any {
        return apiCall {
            WRetrofitClient.service.addBlack(targetWid)
        }
    }

    /**
     * The three AddContentParam fields are passed by position, so their order has to match the
     * service method's parameter order.
     */
    override suspend fun addContent(param: AddContentParam): FeedBeanNetwork {
        return apiCall {
            WRetrofitClient.service.addContent(param.fid, param.feedContents, param.action)
        }
    }

    /**
     * All five fields are forwarded positionally. Reordering either this call or the service
     * signature would send values under the wrong names.
     */
    override suspend fun addThirdParty(param: AddSearchThirdPartyParam) : EmptyData {
        return apiCall {
            WRetrofitClient.service.addThirdPartyAccount(param.type, param.nickName, param.headPhoto,
                param.signature, param.homeUrl)
        }
    }

    /**
     * Eleven profile fields are forwarded in one positional call, and the service's UserBean is
     * returned as is.
     */
    override suspend fun alterProfile(param: AlterProfileParam) : UserBean {
        return apiCall {
            WRetrofitClient.service.alterProfile(
                param.gender, param.nickName, param.signature, param.headPhoto, param.birthday, param.locatePlace,
                param.locatePlaceName, param.homeTown, param.homeTownName, param.job, param.schoolName)
        }
    }

    /**
     * Carries the same location and hometown fields as alterProfile plus the card fields such as
     * height, edu and pet. All of them are forwarded in position order.
     */
    override suspend fun alterProfileCard(param: AlterProfileCardParam) : UserBean {
        return apiCall {
            WRetrofitClient.service.alterProfileCard(
                param.locatePlace, param.locatePlaceName, param.homeTown, param.homeTownName, param.height,
                param.love, param.edu, param.sport, param.pet, param.want)
        }
    }

    /**
     * All arguments are forwarded by position in this exact order. The six RequestBody values share one
     * type, so swapping two of them would still compile but would send each value under the wrong
     * field. Keep this order matched to the service method's signature.
     */
    suspend fun blockUpload(
        fileName: RequestBody,
        index: RequestBody,
        size: RequestBody,
        guid: RequestBody,
        offset: RequestBody,
        total: RequestBody,
        part: MultipartBody.Part,
    ) : UploadResult {
        return apiCall {
            WRetrofitClient.service.blockUpload(
                fileName, index, size, guid, offset, total, part
            )
        }
    }

    override suspend fun cancellation(token: String): Any {
        return apiCall {
            WRetrofitClient.service.cancellation(token)
        }
    }

    suspend fun checkStatus() : Any {
        return apiCall {
            WRetrofitClient.service.checkStatus()
        }
    }

    override suspend fun deleteThirdParty(arg: DeleteSearchThirdPartyParam) : EmptyData {
        return apiCall {
            WRetrofitClient.service.deleteThirdPartyAccount(arg.type, arg.id)
        }
    }

    /**
     * RequestParam paging is stringified here the same way as in followList, friendList,
     * requestList, queryLikeUserList and getMusicList.
     */
    override suspend fun fansList(arg: RequestParam): UserListBean {
        return apiCall {
            WRetrofitClient.service.fansList(arg.start.toString(), arg.limit.toString())
        }
    }

    /**
     * Calls the feedViewList endpoint with the feed id plus paging. A FeedOParam with fid "f1",
     * start 0 and limit 20 sends ("f1", "0", "20").
     */
    override suspend fun feedBrowseList(arg: FeedOParam): UserListBean {
        return apiCall {
            WRetrofitClient.service.feedViewList(arg.fid, arg.start.toString(), arg.limit.toString())
        }
    }

    override suspend fun feedDelete(id: String): Any {
        return apiCall {
            WRetrofitClient.service.feedDelete(id)
        }
    }

    override suspend fun feedFollowNoticeView(arg: ViewFeedFollowNoticeParam): Any {
        return apiCall {
            WRetrofitClient.service.feedFollowNoticeView(arg.fid, arg.authorWid)
        }
    }

    /**
     * The like type is converted to a string before sending, unlike headPhotoLike, which passes
     * its type unchanged.
     */
    override suspend fun feedLike(arg: FeedLikeParam) : FeedBeanNetwork {
        return apiCall {
            WRetrofitClient.service.feedLike(arg.fid, arg.type.toString())
        }
    }

    override suspend fun feedLikeList(arg: FeedOParam): UserListBean {
        return apiCall {
            WRetrofitClient.service.feedLikeList(arg.fid, arg.start.toString(), arg.limit.toString())
        }
    }

    override suspend fun feedViewTime(arg: ViewFeedTimeParam): Any {
        return apiCall {
            // The second service parameter keeps its default value
            WRetrofitClient.service.feedViewTime(arg.fid, viewTime = arg.viewTime)
        }
    }

    /**
     * Has the same fid-plus-paging shape as feedBrowseList and feedLikeList, differing only in the
     * endpoint called.
     */
    override suspend fun feedchatList(arg: FeedOParam): UserListBean {
        return apiCall {
            WRetrofitClient.service.feedChatList(arg.fid, arg.start.toString(), arg.limit.toString())
        }
    }

    override suspend fun fetchAddThirdPartyPanel(id: String) : AddThirdPartyBeanList {
        return apiCall {
            WRetrofitClient.service.fetchAddThirdPartyPanel(id)
        }
    }

    /**
     * isFollow selects the endpoint. The follow feed is paged by start and limit only, while the
     * nearby feed also sends sexCon, lat and lng as text. For example, a numeric lat of 31.2 goes
     * out as "31.2".
     */
    override suspend fun fetchFeedList(arg: FeedParam): FeedListNetworkBean {
        return apiCall {
            if (arg.isFollow) {
                WRetrofitClient.service.queryFollowFeedList(
                    arg.start.toString(),
                    arg.limit.toString()
                )
            } else {
                WRetrofitClient.service.queryNearFeedList(
                    arg.sexCon.toString(),
                    arg.lat.toString(),
                    arg.lng.toString(),
                    arg.start.toString(),
                    arg.limit.toString()
                )
            }
        }
    }

    override suspend fun fetchUserBaseProfile(id: String): UserBean {
        return apiCall {
            WRetrofitClient.service.userBaseProfile(id)
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, and TextUtils.equals accepts null on either
     * side. So a missing targetWid, or one equal to the stored current user id, takes the
     * myProfile branch, which sends only paging. If tryGetCurrentUserId yields null, any non-empty
     * targetWid goes to userProfile.
     */
    override suspend fun fetchUserProfile(arg: ProfileParam): UserProfileBean {
        return apiCall {
            // Another user's profile when a different target is given, otherwise the current user's own
            if (!TextUtils.isEmpty(arg.targetWid) && !TextUtils.equals(
                    arg.targetWid,
                    ObjectBox.tryGetCurrentUserId()
                )
            ) {
                WRetrofitClient.service.userProfile(
                    arg.targetWid,
                    arg.start.toString(),
                    arg.limit.toString()
                )
            } else {
                WRetrofitClient.service.myProfile(
                    arg.start.toString(),
                    arg.limit.toString(),
                )
            }
        }
    }

    override suspend fun follow(targetWid: String) : UserBean {
        return apiCall {
            WRetrofitClient.service.addFollow(targetWid)
        }
    }

    override suspend fun followList(arg: RequestParam): UserListBean {
        return apiCall {
            WRetrofitClient.service.followList(arg.start.toString(), arg.limit.toString())
        }
    }

    override suspend fun friendList(arg: RequestParam): UserListBean {
        return apiCall {
            WRetrofitClient.service.friendList(arg.start.toString(), arg.limit.toString())
        }
    }

    override suspend fun friendOption(arg: FriendOptionParam) : Any {
        return apiCall {
            // Type 1 ignores the friend request, any other type accepts it
            if (arg.type != 1) {
                // For example, type 0 or 2 calls agreeFriendRequest. Only a type of exactly 1
                // reaches ignoreFriendRequest.
                WRetrofitClient.service.agreeFriendRequest(arg.targetWid)
            } else {
                WRetrofitClient.service.ignoreFriendRequest(arg.targetWid)
            }
        }
    }

    override suspend fun getCount(targetWid: String): UserCountBean {
        return apiCall {
            WRetrofitClient.service.count()
        }
    }

    override suspend fun getDriftList(fid: String) : DriftListBean {
        return apiCall {
            WRetrofitClient.service.getDriftList(fid)
        }
    }

    override suspend fun getMusicList(arg: RequestParam): MusicList {
        return apiCall {
            WRetrofitClient.service.getMusicList(arg.start.toString(), arg.limit.toString())
        }
    }

    /**
     * Goes through apiCallString, so the result is a String rather than a parsed bean. mobile,
     * countryCode and type are forwarded in that order.
     */
    override suspend fun getPhoneCode(arg: LoginParam) : String {
        return apiCallString {
            WRetrofitClient.service.getPhoneCode(arg.mobile, arg.countryCode, arg.type)
        }
    }

    override suspend fun getRecommendList(wid: String): UserRecommendBean {
        return apiCall {
            WRetrofitClient.service.getRecommendList(wid)
        }
    }

    /**
     * The second service argument is always the fixed string "1". Only targetWid varies with the
     * caller.
     */
    override suspend fun getSessionList(targetWid: String): UserListBean {
        return apiCall {
            WRetrofitClient.service.getSessionList(targetWid, "1")
        }
    }

    override suspend fun getUserBaseInfo(targetWid: String): UserBean {
        return apiCall {
            WRetrofitClient.service.getUserBaseInfo(targetWid)
        }
    }

    /**
     * Calls the same getUserBaseInfo endpoint as the method above, but through apiCallNormal
     * instead of apiCall. Any difference in behaviour between the two methods therefore comes from
     * those inherited wrappers.
     */
    override suspend fun getUserBaseInfoNormalThread(targetWid: String): UserBean {
        return apiCallNormal {
            WRetrofitClient.service.getUserBaseInfo(targetWid)
        }
    }

    /**
     * timeStamp is sent as a string after start and limit. queryNewFollowList builds its request
     * from ViewListRequestParam in the same order.
     */
    override suspend fun getViewList(arg: ViewListRequestParam): UserListBean {
        return apiCall {
            WRetrofitClient.service.getViewList(
                arg.start.toString(),
                arg.limit.toString(),
                arg.timeStamp.toString()
            )
        }
    }

    override suspend fun headPhotoLike(arg: LikeUserHeadPhotoParam) : UserBean {
        return apiCall {
            WRetrofitClient.service.headPhotoLike(arg.wid, arg.type)
        }
    }

    /**
     * Returns the configuration response as a String through apiCallString. Nothing in this method
     * parses it.
     */
    suspend fun initConfig() : String {
        return apiCallString {
            WRetrofitClient.service.initConfig()
        }
    }

    /**
     * lat, lng and keyWord are passed through unchanged, and only start and limit are converted to
     * strings.
     */
    override suspend fun locationNearby(arg: LocationParam): LocationsInfo {
        return apiCall {
            WRetrofitClient.service.nearby(
                arg.lat,
                arg.lng,
                arg.keyWord,
                arg.start.toString(),
                arg.limit.toString()
            )
        }
    }

    override suspend fun logout(token: String): Any {
        return apiCall {
            WRetrofitClient.service.logout(token)
        }
    }

    override suspend fun myThirdPartyList(wid: String) : MyThirdPartyResultBean {
        return apiCall {
            WRetrofitClient.service.myThirdPartyList(wid)
        }
    }

    override suspend fun queryActFeed(arg: ActParam) : QueryActFeedBean {
        return apiCall {
            WRetrofitClient.service.queryActFeed(arg.actId, arg.start.toString(), arg.limit.toString())
        }
    }

    /**
     * Takes a wid instead of paging parameters and returns the service's feed list response for
     * it.
     */
    override suspend fun queryFeedList(wid: String): FeedListNetworkBean {
        return apiCall {
            WRetrofitClient.service.queryFeedListInfo(wid)
        }
    }

    override suspend fun queryLikeUserList(arg: RequestParam): UserListBean {
        return apiCall {
            WRetrofitClient.service.queryLikeUserList(arg.start.toString(), arg.limit.toString())
        }
    }

    override suspend fun queryNewFollowList(arg: ViewListRequestParam): UserListBean {
        return apiCall {
            WRetrofitClient.service.queryNewFollowList(arg.start.toString(), arg.limit.toString(), arg.timeStamp.toString())
        }
    }

    /**
     * The single string argument is passed straight to the service without conversion.
     */
    override suspend fun regFeedConfig(arg: String) : FeedListNetworkBean {
        return apiCall {
            WRetrofitClient.service.regFeedConfig(arg)
        }
    }

    override suspend fun register(arg: LoginParam): UserBean {
        return apiCall {
            // regType 1 selects WeChat registration, which also sends apiToken and wechatUnionId.
            // Any other value, such as 2, registers by mobile number instead. regType itself is
            // sent as text in both branches.
            if (arg.regType == 1) {
                WRetrofitClient.service.registerWechat(
                    arg.gender.toString(),
                    arg.nickName,
                    arg.headPhoto,
                    arg.apiToken,
                    arg.regType.toString(),
                    arg.wechatUnionId,
                    arg.birthday
                )
            } else {
                // The second parameter keeps its default value
                WRetrofitClient.service.registerPhone(
                    arg.mobile,
                    gender = arg.gender.toString(),
                    nickName = arg.nickName,
                    headPhoto = arg.headPhoto,
                    apiToken = arg.apiToken,
                    regType = arg.regType.toString(),
                    birthday = arg.birthday
                )
            }
        }
    }

    /**
     * Takes the id directly, with no flag, unlike blackList.
     */
    suspend fun remBlack(id: String): Any {
        return apiCall {
            WRetrofitClient.service.remBlack(id)
        }
    }

    override suspend fun remFollow(targetWid: String): UserBean {
        return apiCall {
            WRetrofitClient.service.remFollow(targetWid)
        }
    }

    /**
     * The feed id is sent to the service's feedView endpoint, and the result comes back untyped as
     * Any.
     */
    override suspend fun reportFeed(id: String): Any {
        return apiCall {
            WRetrofitClient.service.feedView(id)
        }
    }

    override suspend fun requestList(arg: RequestParam): UserListBean {
        return apiCall {
            WRetrofitClient.service.requestList(arg.start.toString(), arg.limit.toString())
        }
    }

    override suspend fun requestListOuter(arg: String): RequestListOuterBean {
        return apiCall {
            WRetrofitClient.service.requestListOuter()
        }
    }

    /**
     * The search text is forwarded unchanged as the only argument.
     */
    override suspend fun searchId(arg: String): UserListBean {
        return apiCall {
            WRetrofitClient.service.searchId(arg)
        }
    }

    /**
     * type, text and page are passed in that order to the third-party account search.
     */
    override suspend fun searchThirdParty(arg: SearchThirdPartyParam) : ThirdPartyResultBean {
        return apiCall {
            WRetrofitClient.service.searchThirdPartyAccount(arg.type, arg.text, arg.page)
        }
    }

    /**
     * Nine SendFeed fields are forwarded by position, from lat and lng through musicId. Their
     * order must track the service signature exactly.
     */
    override suspend fun sendFeed(arg: SendFeed) : FeedBeanNetwork {
        return apiCall {
            WRetrofitClient.service.sendFeed(arg.lat, arg.lng, arg.type, arg.guids, arg.feedContents, arg.sid,
                arg.siteInfo, arg.actId, arg.musicId)
        }
    }

    override suspend fun setCustomId(wid: String): UserBean {
        return apiCall {
            WRetrofitClient.service.setCustomId(wid)
        }
    }

    override suspend fun textSpam(targetWid: String): Any {
        return apiCall {
            WRetrofitClient.service.textSpam(targetWid)
        }
    }

    /**
     * fid and permission reach updateFeedPermission as given, without string conversion.
     */
    override suspend fun updatePermission(arg: PermissionParam): Any {
        return apiCall {
            WRetrofitClient.service.updateFeedPermission(arg.fid, arg.permission)
        }
    }

    /**
     * toMutableList builds a new mutable list from photos, so the service gets its own list rather
     * than the caller's. uid is sent as a separate RequestBody alongside the parts.
     */
    override suspend fun uploadFile(uid: RequestBody, photos: List<MultipartBody.Part>) : ImageBean {
        return apiCall {
            WRetrofitClient.service.uploadImage(uid, photos.toMutableList())
        }
    }

    suspend fun userConfig() : UserConfigBean {
        return apiCall {
            WRetrofitClient.service.userconfig()
        }
    }

    override suspend fun verifyBindPhone(arg: LoginParam): Any {
        return apiCall {
            // type by name: mobileBind's third parameter is deviceId, which keeps its default.
            WRetrofitClient.service.mobileBind(arg.mobile, arg.verifyCode, type = arg.type)
        }
    }

    /**
     * mobile, verifyCode and countryCode are sent positionally, and the service's UserBean is
     * returned.
     */
    override suspend fun verifyPhoneCode(arg: LoginParam): UserBean {
        return apiCall {
            WRetrofitClient.service.verifyPhoneCodeLogin(arg.mobile, arg.verifyCode, arg.countryCode)
        }
    }

    /**
     * The WeChat token is the only value sent, and the service's UserBean is returned.
     */
    override suspend fun wechatLogin(token: String): UserBean {
        return apiCall {
            WRetrofitClient.service.wechatLogin(token)
        }
    }
}
