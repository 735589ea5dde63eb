package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Thin pass-through to WRetrofitClient.service: no exception is caught here, so any failure from a
 * service call reaches the caller, and each response wrapper is returned unchanged.
 */
class WRepository {

    suspend fun blackList(start: String, limit: String): WResponseBase<List<WUser>> {
        return WRetrofitClient.service.blackList(start, limit)
    }

    suspend fun checkStatus(): WResponseBase<WAccountStatusBean> {
        return WRetrofitClient.service.checkStatus()
    }

    suspend fun feedDelete(param: String): WResponseBase<Any> {
        return WRetrofitClient.service.feedDelete(param)
    }

    suspend fun feedFollowNoticeView(param: ViewFeedFollowNoticeParam): WResponseBase<Any> {
        return WRetrofitClient.service.feedFollowNoticeView(param.fid, param.authorWid)
    }

    suspend fun feedBrowseList(param: FeedOParam): WResponseBase<NormalList<WFeedFollowNoticeBO>> {
        // Browse list is served by the feedViewList endpoint; start and limit go over the wire as
        // strings.
        return WRetrofitClient.service.feedViewList(param.fid, param.start.toString(), param.limit.toString())
    }

    suspend fun feedViewTime(param: ViewFeedTimeParam): WResponseBase<Any> {
        // The second service parameter keeps its default value
        return WRetrofitClient.service.feedViewTime(param.fid, viewTime = param.viewTime)
    }

    suspend fun feedLikeList(param: FeedOParam): WResponseBase<NormalList<WFeedFollowNoticeBO>> {
        return WRetrofitClient.service.feedLikeList(param.fid, param.start.toString(), param.limit.toString())
    }

    suspend fun feedLike(param: FeedLikeParam): WResponseBase<Any> {
        // Like type is sent as its string form.
        return WRetrofitClient.service.feedLike(param.fid, param.type.toString())
    }

    suspend fun deleteThirdParty(param: DeleteSearchThirdPartyParam): WResponseBase<Any> {
        return WRetrofitClient.service.deleteThirdPartyAccount(param.type, param.id)
    }

    suspend fun cancellation(param: String): WResponseBase<Any> {
        return WRetrofitClient.service.cancellation(param)
    }

    suspend fun fansList(param: RequestParam): WResponseBase<NormalList<WFansBO>> {
        return WRetrofitClient.service.fansList(param.start.toString(), param.limit.toString())
    }

    suspend fun blockUpload(
        fileName: RequestBody,
        index: RequestBody,
        size: RequestBody,
        guid: RequestBody,
        offset: RequestBody,
        total: RequestBody,
        part: MultipartBody.Part,
    ): WResponseBase<WUpBlockPartBO> {
        // Arguments are positional, so this order must match the service's blockUpload parameter
        // order.
        return WRetrofitClient.service.blockUpload(
            fileName, index, size, guid, offset, total, part
        )
    }

}
