/*
 * Binds one feed entry into a list card showing the author, an optional text line, and either a
 * still image or a video with a poster frame, and drives playback as the card moves through the
 * list. PublishGuideItemModel is the list model: bindData remembers the holder and fills its
 * views, attach, detach and unbind calls are forwarded to FeedCardHolder, and its lifecycle
 * callbacks reach only the currently bound holder. FeedCardHolder keeps two flags: isActive,
 * flipped by the autoplay calls setActive and deactivate, and firstPlay, which decides whether the
 * next start loads the video path or resumes. Image feeds with music play audio through the shared
 * WPlayerManager while active, and video feeds pause that audio.
 */
package com.talvetra.wowos.ui.login.holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.player.CosmosPlayer
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.FeedType
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.ui.cement.CementAdapter
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder
import com.talvetra.wowos.base.util.BaseTypeUtils
import com.talvetra.wowos.base.util.autoplay.AutoPlayItem
import com.talvetra.wowos.ext.getAlbum
import com.talvetra.wowos.utils.WPlayerManager
import com.talvetra.wowos.widget.VideoView
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The item id handed to CementModel is feedBean.fid converted by BaseTypeUtils.stol, so cards for
 * the same fid share an id.
 */
class PublishGuideItemModel(val feedBean: FeedBean, val showTime: Boolean = true, val showbrowse: Boolean = false) :
    CementModel<PublishGuideItemModel.FeedCardHolder>(BaseTypeUtils.stol(feedBean.fid)),
    LifecycleObserver {
    private val isCenterCrop = true
    /**
     * Set in bindData and cleared in unbind, so tryPause and tryResume act only while this model
     * is bound to a view.
     */
    var holder: FeedCardHolder? = null

    private fun displayFeed(holder: FeedCardHolder) {
        feedBean.guids?.getOrNull(0)?.guid
        //显示封面图 + 视频
        if (null != feedBean.guids?.getOrNull(0)) {
            // Runs only when guids has a first entry. Otherwise the player is hidden and the cover
            // is cleared, so a recycled holder does not show its previous feed.
            val guidsBean = feedBean.guids?.getOrNull(0)
            // Any type value other than Type_Image takes the video branch below.
            if (FeedType.Type_Image.num == feedBean.type) { // 图片
                holder.player.visibility = View.GONE
                holder.cover.visibility = View.VISIBLE
                ImageLoadUtils.loadImage(
                    holder.cover,
                    WowoKit.getPhotoL(guidsBean!!.guid),
                    WowoKit.getPhotoM(guidsBean!!.guid),
                )
                holder.cover.scaleType = if (isCenterCrop) {
                    ImageView.ScaleType.CENTER_CROP
                } else {
                    ImageView.ScaleType.FIT_CENTER
                }
            } else { // 视频
                holder.cover.visibility = View.VISIBLE
                holder.player.visibility = View.VISIBLE

                holder.player.setScaleType(25)
                ImageLoadUtils.loadImage(holder.player.getCoverView(), WowoKit.getVideoPoster(guidsBean!!.guid))
                // The card cover gets the same poster as the player's own cover view, so a still
                // shows until prepareOrPlay hides the cover.
                ImageLoadUtils.loadImage(holder.cover, WowoKit.getVideoPoster(guidsBean!!.guid))
                holder.player.setScaleType(if (isCenterCrop) 25 else 4)
            }
        } else {
            // The cover's visibility is left unchanged here; only its drawable is cleared.
            holder.player.visibility = View.GONE
            holder.cover.setImageDrawable(null)
        }

        // 用户信息
        feedBean?.authorInfo?.let { authorInfo ->

            // 头像
            ImageLoadUtils.loadImage(holder.headImage, WowoKit.getHeadPhoto(authorInfo.headPhoto))

            // 昵称
            holder.nickName.text = authorInfo.nickName
            // Gender 1 gives the first label, and any other value, unknown ones included, gives
            // the second; for example gender 1 with age 23 shows "男·23".
            holder.gender.text = (if (authorInfo.gender == 1) "男" else "女") + "·" + authorInfo.age.toString()
            holder.gender.setBackgroundResource(
                if (authorInfo.gender == 1) R.drawable.shape_ff59deff_10 else R.drawable.shape_ffff7c7c_10
            )

            // 归属地
            if (!TextUtils.isEmpty(authorInfo.locatePlaceName)) {
                holder.tvLocation.visibility = View.VISIBLE
                holder.tvLocation.text = authorInfo.locatePlaceName
            } else {
                holder.tvLocation.visibility = View.GONE
            }
        }

        // 描述
        val content = feedBean.feedContents?.getOrNull(0)?.content
        // A null or empty first content entry hides the text view instead of leaving old text.
        if (!TextUtils.isEmpty(content)) {
            holder.tvContent.text = content
            holder.tvContent.visibility = View.VISIBLE
        } else {
            holder.tvContent.visibility = View.GONE
        }
    }

    /**
     * The holder starts with this model's feedBean, but bindData overwrites it because a holder is
     * reused across items.
     */
    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<FeedCardHolder> {
        return object : CementAdapter.IViewHolderCreator<FeedCardHolder> {
            override fun create(view: View): FeedCardHolder {
                return FeedCardHolder(view, feedBean)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_publish_guide
    }

    override fun attachedToWindow(holder: FeedCardHolder) {
        super.attachedToWindow(holder)
        holder.attached()
    }

    override fun bindData(holder: FeedCardHolder) {
        super.bindData(holder)
        this.holder = holder
        holder.feedBean = feedBean
        displayFeed(holder)
    }

    override fun detachedFromWindow(holder: FeedCardHolder) {
        super.detachedFromWindow(holder)
        holder.dettached()
    }

    /**
     * Only fid, authorWid and isLike are compared, so a change in any other field is not treated
     * as changed content.
     */
    override fun isContentTheSame(item: CementModel<*>): Boolean {
        if (!(item is PublishGuideItemModel)) {
            return super.isContentTheSame(item)
        }
        return TextUtils.equals(feedBean.fid, item.feedBean.fid) && TextUtils.equals(
            feedBean.authorWid,
            item.feedBean.authorWid
        ) && feedBean.isLike == item.feedBean.isLike
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        if (!(item is PublishGuideItemModel)) {
            return super.isItemTheSame(item)
        }
        return TextUtils.equals(feedBean.fid, item.feedBean.fid)
    }

    /**
     * For video, firstPlay is reset so the next start loads the path again rather than resuming a
     * released player; deactivate pauses only if the card was active.
     */
    override fun unbind(holder: FeedCardHolder) {
        super.unbind(holder)
        if (feedBean.type == FeedType.Type_Video.num) {
            holder.firstPlay.set(true)
            holder.deactivate()
            holder.player.releaseVideo()
            holder.player.getCoverView()?.visibility = View.VISIBLE
        }
        this.holder = null
    }

    class FeedCardHolder(view: View, feedBean: FeedBean) : CementViewHolder(view), AutoPlayItem {
        /**
         * getAndSet on this flag makes setActive and deactivate act only on a real change, so
         * repeated calls do nothing.
         */
        private var isActive = AtomicBoolean(false)
        var feedBean = feedBean
        /**
         * True until prepareOrPlay first runs; unbind sets it back to true after releasing the
         * video.
         */
        var firstPlay = AtomicBoolean(true)
        val mConstraintLayout = view.findViewById<ConstraintLayout>(R.id.mConstraintLayout)
        val cardView = view.findViewById<CardView>(R.id.cardView)
        val headImage = view.findViewById<ImageView>(R.id.headImage)
        val nickName = view.findViewById<TextView>(R.id.nickName)
        val gender = view.findViewById<TextView>(R.id.gender)
        val tvLocation = view.findViewById<TextView>(R.id.tvLocation)
        val tvContent = view.findViewById<TextView>(R.id.tvContent)
        val cover = view.findViewById<ImageView>(R.id.cover)
        val player = view.findViewById<VideoView>(R.id.player)

        /**
         * Does nothing without music; otherwise loads the music url as an album in the shared
         * player and starts it.
         */
        private fun playImageMusic() {
            if (feedBean.music == null) return
            WPlayerManager.getInstance().loadAlbum(getAlbum(feedBean.music!!.url))
            WPlayerManager.getInstance().playAudio()
        }

        /**
         * For a video that is not playing, playback starts; if the card is not active it is at
         * once seeked to 0 and paused with the cover shown. On a first attach this prepares the
         * video without playing it.
         */
        fun attached() {
            // 自动播放视频
            if (feedBean.type == FeedType.Type_Video.num) {
                if (!player.isPlaying) {
                    prepareOrPlay(this)
                    if (!isActive.get()) {
                        player.seekTo(0L)
                        player.pause()
                        cover.visibility = View.VISIBLE
                    }
                }
            }
        }

        /**
         * Both branches hide the cover. Only the first call after bind or unbind loads a path, and
         * a missing guid gives an empty path.
         */
        private fun prepareOrPlay(holder: FeedCardHolder) {
            if (firstPlay.getAndSet(false)) {
                holder.cover.visibility = View.GONE
                val path = feedBean.guids?.getOrNull(0)?.getVideoUrl() ?: ""
                // The path is queued with the preload manager before playVideo starts it.
                CosmosPlayer.getPreloadManager().addTask(path)
                holder.player.playVideo(path, null, true)
            } else {
                holder.cover.visibility = View.GONE
                holder.player.resume()
            }
        }

        /**
         * The autoplay logic uses this card view to decide which holder is active.
         */
        override fun getAutoplayView(): View {
            return cardView
        }

        /**
         * Runs only on the change from inactive to active. A video that is not playing starts and
         * pauses shared audio; a video already playing skips to the else branch and also pauses
         * audio. Image feeds start their music.
         */
        override fun setActive() {
            if (!isActive.getAndSet(true)) {
                if (feedBean.type == FeedType.Type_Video.num) {
                    if (!player.isPlaying) {
                        prepareOrPlay(this)
                        WPlayerManager.getInstance().pauseAudio()
                        return
                    }
                }

                if (feedBean.type == FeedType.Type_Image.num) {
                    playImageMusic()
                } else {
                    WPlayerManager.getInstance().pauseAudio()
                }
            }
        }

        /**
         * Runs only on the change from active to inactive; image feeds pause shared audio only if
         * they have music.
         */
        override fun deactivate() {
            if (isActive.getAndSet(false)) {
                if (feedBean.type == FeedType.Type_Video.num) {
                    player.pause()
                } else if (feedBean.type == FeedType.Type_Image.num) {
                    if (feedBean.music != null) {
                        WPlayerManager.getInstance().pauseAudio()
                    }
                }
            }
        }

        /**
         * Unlike deactivate, this leaves isActive set, so a later setActive does nothing until
         * deactivate has cleared the flag.
         */
        fun dettached() {
            if (isActive.get()) {
                if (feedBean.type == FeedType.Type_Video.num) {
                    player.pause()
                } else if (feedBean.type == FeedType.Type_Image.num) {
                    if (feedBean.music != null) {
                        WPlayerManager.getInstance().pauseAudio()
                    }
                }
            }

            // Video cards show and reload the poster on detach, so the card shows a still rather
            // than the last video frame.
            if (feedBean.type == FeedType.Type_Video.num) {
                feedBean.guids?.getOrNull(0)?.let { guidsBean ->
                    if (feedBean.type == FeedType.Type_Video.num) {
                        cover.visibility = View.VISIBLE
                        ImageLoadUtils.loadImage(cover, WowoKit.getVideoPoster(guidsBean.guid))
                    }
                }
            }
        }

        /**
         * An active video that is not playing is started or resumed; an inactive card of any type
         * just shows its cover.
         */
        fun onResume() {
            if (isActive.get()) {
                if (feedBean.type == FeedType.Type_Video.num) {
                    if (!player.isPlaying) {
                        prepareOrPlay(this)
                    }
                }
            } else {
                cover.visibility = View.VISIBLE
            }
        }

        /**
         * Pauses only an active card, and leaves isActive set so onResume can restart it.
         */
        fun onPause() {
            if (isActive.get()) {
                if (feedBean.type == FeedType.Type_Video.num) {
                    player.pause()
                } else if (feedBean.type == FeedType.Type_Image.num) {
                    if (feedBean.music != null) {
                        WPlayerManager.getInstance().pauseAudio()
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no holder is bound.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun tryPause() {
        holder?.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun tryResume() {
        holder?.onResume()
    }
}
