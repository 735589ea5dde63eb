package com.talvetra.wowos.base.data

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
import q.e0
import q.z

/**
 * Singleton that turns each repository call into one WRetrofitClient.service request, wrapped by a
 * BaseRepository helper. Members marked override implement IRepository. The rest (blackList,
 * addBlack, blockUpload, checkStatus, initConfig, remBlack, userConfig) are not interface members,
 * so callers can only reach them through WRepository itself.
 */
object WRepository : BaseRepository(), IRepository {

    /**
     * When the caller omits flag, "10" is sent unchanged as the second argument.
     */
    suspend fun blackList(id: String, flag: String = "10"): UserListBean {
        return apiCall {
            WRetrofitClient.service.blackList(id, flag)
        }
    }

    /**
     * Declared as Any, so the response is not mapped to a bean. Callers can use only the outcome
     * of the call, not a typed result.
     */
    suspend fun addBlack(targetWid: String) : Any {
        return apiCall {
            WRetrofitClient.service.addBlack(targetWid)
        }
    }

    override suspend fun addContent(param: AddContentParam): FeedBeanNetwork {
        return apiCall {
            // Only fid, feedContents and action are taken from the param and sent.
            WRetrofitClient.service.addContent(param.fid, param.feedContents, param.action)
        }
    }

    override suspend fun addThirdParty(param: AddSearchThirdPartyParam) : EmptyData {
        return apiCall {
            // The five fields go by position in the order the service method declares them.
            WRetrofitClient.service.addThirdPartyAccount(param.type, param.nickName, param.headPhoto,
                param.signature, param.homeUrl)
        }
    }

    override suspend fun alterProfile(param: AlterProfileParam) : UserBean {
        return apiCall {
            // Eleven fields are passed by position. Where two of them share a type, reordering
            // would still compile but send the values under the wrong fields, so this order must
            // follow the service signature.
            WRetrofitClient.service.alterProfile(
                param.gender, param.nickName, param.signature, param.headPhoto, param.birthday, param.locatePlace,
                param.locatePlaceName, param.homeTown, param.homeTownName, param.job, param.schoolName)
        }
    }

    override suspend fun alterProfileCard(param: AlterProfileCardParam) : UserBean {
        return apiCall {
            // Ten fields are passed by position, and the same ordering rule as alterProfile
            // applies.
            WRetrofitClient.service.alterProfileCard(
                param.locatePlace, param.locatePlaceName, param.homeTown, param.homeTownName, param.height,
                param.love, param.edu, param.sport, param.pet, param.want)
        }
    }

    /**
     * All arguments are forwarded by position in this exact order. The six e0 values share one
     * type, so swapping two of them would still compile but would send each value under the wrong
     * field. Keep this order matched to the service method's signature.
     */
    suspend fun blockUpload(md5: e0, fid: e0, pid: e0, cid: e0,
                            ex: e0, blockNumber: e0, file: z.c) : UploadResult {
        return apiCall {
            WRetrofitClient.service.blockUpload(md5, fid, pid, cid, ex, blockNumber, file)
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
            WRetrofitClient.service.deleteThirdParty(arg)
        }
    }

    override suspend fun fansList(arg: RequestParam): UserListBean {
        return apiCall {
            WRetrofitClient.service.fansList(arg)
        }
    }

    override suspend fun feedBrowseList(arg: FeedOParam): UserListBean {
        return apiCall {
            WRetrofitClient.service.feedBrowseList(arg)
        }
    }

    override suspend fun feedDelete(id: String): Any {
        return apiCall {
            WRetrofitClient.service.feedDelete(id)
        }
    }

    override suspend fun feedFollowNoticeView(arg: ViewFeedFollowNoticeParam): Any {
        return apiCall {
            WRetrofitClient.service.feedFollowNoticeView(arg)
        }
    }

    override suspend fun feedLike(arg: FeedLikeParam) : FeedBeanNetwork {
        return apiCall {
            WRetrofitClient.service.feedLike(arg)
        }
    }

    override suspend fun feedLikeList(arg: FeedOParam): UserListBean {
        return apiCall {
            WRetrofitClient.service.feedLikeList(arg)
        }
    }

    override suspend fun feedViewTime(arg: ViewFeedTimeParam): Any {
        return apiCall {
            WRetrofitClient.service.feedViewTime(arg)
        }
    }

    override suspend fun feedchatList(arg: FeedOParam): UserListBean {
        return apiCall {
            WRetrofitClient.service.feedchatList(arg)
        }
    }

    override suspend fun fetchAddThirdPartyPanel(id: String) : AddThirdPartyBeanList {
        return apiCall {
            WRetrofitClient.service.fetchAddThirdPartyPanel(id)
        }
    }

    override suspend fun fetchFeedList(arg: FeedParam): FeedListNetworkBean {
        return apiCall {
            WRetrofitClient.service.fetchFeedList(arg)
        }
    }

    override suspend fun fetchUserBaseProfile(id: String): UserBean {
        return apiCall {
            WRetrofitClient.service.fetchUserBaseProfile(id)
        }
    }

    override suspend fun fetchUserProfile(arg: ProfileParam): UserProfileBean {
        return apiCall {
            WRetrofitClient.service.fetchUserProfile(arg)
        }
    }

    override suspend fun follow(targetWid: String) : UserBean {
        return apiCall {
            WRetrofitClient.service.follow(targetWid)
        }
    }

    override suspend fun followList(arg: RequestParam): UserListBean {
        return apiCall {
            WRetrofitClient.service.followList(arg)
        }
    }

    override suspend fun friendList(arg: RequestParam): UserListBean {
        return apiCall {
            WRetrofitClient.service.friendList(arg)
        }
    }

    override suspend fun friendOption(arg: FriendOptionParam) : Any {
        return apiCall {
            WRetrofitClient.service.friendOption(arg)
        }
    }

    override suspend fun getCount(targetWid: String): UserCountBean {
        return apiCall {
            WRetrofitClient.service.getCount()
        }
    }

    override suspend fun getDriftList(fid: String) : DriftListBean {
        return apiCall {
            WRetrofitClient.service.getDriftList(fid)
        }
    }

    override suspend fun getMusicList(arg: RequestParam): MusicList {
        return apiCall {
            WRetrofitClient.service.getMusicList(arg)
        }
    }

    /**
     * Goes through apiCallString, so the caller gets the response as a String rather than a
     * decoded bean.
     */
    override suspend fun getPhoneCode(arg: LoginParam) : String {
        return apiCallString {
            WRetrofitClient.service.getPhoneCode(arg)
        }
    }

    override suspend fun getRecommendList(wid: String): UserRecommendBean {
        return apiCall {
            WRetrofitClient.service.getRecommendList(wid)
        }
    }

    override suspend fun getSessionList(targetWid: String): UserListBean {
        return apiCall {
            WRetrofitClient.service.getSessionList(targetWid)
        }
    }

    override suspend fun getUserBaseInfo(targetWid: String): UserBean {
        return apiCall {
            WRetrofitClient.service.getUserBaseInfo(targetWid)
        }
    }

    /**
     * Sends the same getUserBaseInfo request as getUserBaseInfo above, but through apiCallNormal
     * instead of apiCall. Any change to that request has to be made in both methods to keep them
     * in step.
     */
    override suspend fun getUserBaseInfoNormalThread(targetWid: String): UserBean {
        return apiCallNormal {
            WRetrofitClient.service.getUserBaseInfo(targetWid)
        }
    }

    override suspend fun getViewList(arg: ViewListRequestParam): UserListBean {
        return apiCall {
            WRetrofitClient.service.getViewList(arg)
        }
    }

    override suspend fun headPhotoLike(arg: LikeUserHeadPhotoParam) : UserBean {
        return apiCall {
            WRetrofitClient.service.headPhotoLike(arg)
        }
    }

    /**
     * Like getPhoneCode, this goes through apiCallString and returns a String, so any further
     * parsing is left to the caller.
     */
    suspend fun initConfig() : String {
        return apiCallString {
            WRetrofitClient.service.initConfig()
        }
    }

    override suspend fun locationNearby(arg: LocationParam): LocationsInfo {
        return apiCall {
            WRetrofitClient.service.locationNearby(arg)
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
            WRetrofitClient.service.queryActFeed(arg)
        }
    }

    override suspend fun queryFeedList(wid: String): FeedListNetworkBean {
        return apiCall {
            WRetrofitClient.service.queryFeedList(wid)
        }
    }

    override suspend fun queryLikeUserList(arg: RequestParam): UserListBean {
        return apiCall {
            WRetrofitClient.service.queryLikeUserList(arg)
        }
    }

    override suspend fun queryNewFollowList(arg: ViewListRequestParam): UserListBean {
        return apiCall {
            WRetrofitClient.service.queryNewFollowList(arg)
        }
    }

    override suspend fun regFeedConfig(arg: String) : FeedListNetworkBean {
        return apiCall {
            WRetrofitClient.service.regFeedConfig(arg)
        }
    }

    override suspend fun register(arg: LoginParam): UserBean {
        return apiCall {
            WRetrofitClient.service.register(arg)
        }
    }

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

    override suspend fun reportFeed(id: String): Any {
        return apiCall {
            WRetrofitClient.service.reportFeed(id)
        }
    }

    override suspend fun requestList(arg: RequestParam): UserListBean {
        return apiCall {
            WRetrofitClient.service.requestList(arg)
        }
    }

    override suspend fun requestListOuter(arg: String): RequestListOuterBean {
        return apiCall {
            WRetrofitClient.service.requestListOuter()
        }
    }

    override suspend fun searchId(arg: String): UserListBean {
        return apiCall {
            WRetrofitClient.service.searchId(arg)
        }
    }

    override suspend fun searchThirdParty(arg: SearchThirdPartyParam) : ThirdPartyResultBean {
        return apiCall {
            WRetrofitClient.service.searchThirdParty(arg)
        }
    }

    override suspend fun sendFeed(arg: SendFeed) : FeedBeanNetwork {
        return apiCall {
            WRetrofitClient.service.sendFeed(arg)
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

    override suspend fun updatePermission(arg: PermissionParam): Any {
        return apiCall {
            WRetrofitClient.service.updatePermission(arg)
        }
    }

    override suspend fun uploadFile(uid: e0, photos: MutableList<z.c>) : ImageBean {
        return apiCall {
            WRetrofitClient.service.uploadFile(uid, photos)
        }
    }

    suspend fun userConfig() : UserConfigBean {
        return apiCall {
            WRetrofitClient.service.userConfig()
        }
    }

    override suspend fun verifyBindPhone(arg: LoginParam): Any {
        return apiCall {
            WRetrofitClient.service.verifyBindPhone(arg)
        }
    }

    override suspend fun verifyPhoneCode(arg: LoginParam): UserBean {
        return apiCall {
            WRetrofitClient.service.verifyPhoneCode(arg)
        }
    }

    override suspend fun wechatLogin(token: String): UserBean {
        return apiCall {
            WRetrofitClient.service.wechatLogin(token)
        }
    }
}
