/*
 * Returns the FeedBean for a fid by reading the local ObjectBox store first and querying the
 * repository only when ObjectBox.makeSureOnly yields no cached entry. A fetched feed is converted
 * with BeanUtils and saved, so the next call for the same fid is served from the cache.
 */
package com.talvetra.wowos.base.domain.im

import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.FeedBean_
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.util.BeanUtils

/**
 * 根据FID获取FEED信息 使用objectbox缓存
 */
class UCGetFeedCacheInfo(val repository: IRepository) :
    UseCase<String, FeedBean?>() {
    override suspend fun execute(param: String): FeedBean? {
        val feedBeanBox = ObjectBox.userBoxStore.boxFor(FeedBean::class.java)
        val feedList: List<FeedBean> = feedBeanBox.query().equal(FeedBean_.fid, param)
            .build().find()
        val feed = ObjectBox.makeSureOnly(feedList, feedBeanBox)
        if (feed != null) {
            return feed
        } else {
            // On a cache miss the fid is queried remotely; if the converted list is empty,
            // getOrNull gives null, nothing is stored and null is returned.
            val feedNetworkBean = repository.queryFeedList(param)
            val feedBeanList= BeanUtils.feedNetworkList2DbFeedList(feedNetworkBean)
            val feedBean = feedBeanList.feedList.getOrNull(0)
            if (feedBean!=null){
                val id =
                    ObjectBox.userBoxStore.boxFor(FeedBean::class.java).put(feedBean)
                feedBean.id = id
            }
            return feedBean

        }
    }
}
