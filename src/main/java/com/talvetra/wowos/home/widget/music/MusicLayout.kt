/*
 * Shows a swipeable pager of background-music tracks with a music toggle and an original-sound
 * toggle, fetches tracks in pages of ten, downloads the selected track and plays it through a
 * MusicPlayer while reporting choices to a MusicPlayListener. initPanel must run first: it stores
 * the listener, wires the pager and checkbox callbacks and starts the first fetch. Live page views
 * sit in array keyed by position so check-state changes can restyle them, and musicList backs the
 * adapter. In record mode the two toggles exclude each other, and hiding the panel releases the
 * player.
 */
package com.talvetra.wowos.home.widget.music

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.forEach
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.talvetra.wowos.R
import com.talvetra.wowos.base.bean.network.MusicBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.RequestParam
import com.talvetra.wowos.base.data.WRepository
import com.talvetra.wowos.base.domain.music.UCMusicList
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.utils.MusicTaskUtil
import com.mm.mediasdk.utils.MusicPlayer
import com.talvetra.wowos.base.util.task.AccountHelper
import app.toast.BaseToast
import kotlinx.android.synthetic.main.layout_music_panel.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MusicLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, def: Int = 0
) :
    ConstraintLayout(context, attrs, def) {
    private var isRecord = false
    /**
     * Height for each page's Lottie view, derived from screen width minus 64dp at a 13:311 ratio;
     * for example a 1080 px screen where dipToPx(64f) gives 192 yields 888 * 13 / 311 = 37.12,
     * truncated to 37.
     */
    private val lottieHeight =
        ((UIUtils.getScreenWidth() - UIUtils.dipToPx(32 * 2f)) * 13f / 311).toInt()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_music_panel, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Lets pages and their shadows draw outside this layout's bounds.
        clipChildren = false
    }

    interface MusicPlayListener {
        fun playMusic(musicBean: MusicBean?)
        fun uriginalSoundChange(playUriginal: Boolean)
    }

    private var currentMusic: MusicBean? = null

    /**
     * Restyles every currently instantiated page, highlighting the one at position and dimming the
     * rest, then stops playback and downloads the selected page's track; pages the pager has
     * destroyed are absent from array and are skipped.
     */
    private fun updateMusicCheckState(position: Int) {
        if (array.size() == 0)
            return

        array.forEach { index, valueView ->
            val lottieAnimationView = valueView.findViewById<LottieAnimationView>(R.id.lottie)
            lottieAnimationView.visibility = if (position == index) View.VISIBLE else View.GONE
            val shadowView = valueView.findViewById<View>(R.id.shadowView)
            shadowView.alpha = if (position == index) 1f else 0.1f
            valueView.setBackgroundResource(if (position == index) R.drawable.shape_fffff9f5_round_8 else R.drawable.shape_4cfff9f5_round_8)
            (valueView.tag as? MusicBean)?.apply {
                if (position == index) {
                    playMusic(null)
                    MusicTaskUtil.downLoad(this, object : MusicTaskUtil.OnDownloadMusicListener {
                        override fun onDownloading(progress: Int) {

                        }

                        override fun onDownloadSuccess(music: MusicBean) {
                            // The download may finish after the user swiped away or unchecked
                            // music, so playback starts only if the pager still shows this
                            // position and music is still checked; the listener is told first, and
                            // local playback also needs the visibility check.
                            AccountHelper.post(Runnable {
                                //相对应的歌曲下载完毕 需要播放， 这里判断位置不为全为了确保位置和关注的item位置相同
                                if (musicViewPager.currentItem == position) {
                                    if (checkMusic.isChecked) {
                                        listener.playMusic(music)
                                        if (visibility == View.VISIBLE) {
                                            playMusic(music)
                                        }
                                    }
                                }
                            })
                        }

                        override fun onDownloadFailed() {}

                    })
                }
            }
        }
    }

    private val musicPlayer: MusicPlayer by lazy {
        MusicPlayer()
    }


    /**
     * Stops local playback and tells the listener before the early return, so playback stops even
     * when no pages exist; only the current page's styling is reset.
     */
    private fun updateMusicUnCheckState() {
        playMusic(null)
        listener.playMusic(null)
        if (array.size() == 0)
            return
        val valueView = array[musicViewPager.currentItem]
        val lottieAnimationView = valueView.findViewById<LottieAnimationView>(R.id.lottie)
        lottieAnimationView.visibility = View.GONE
        val shadowView = valueView.findViewById<View>(R.id.shadowView)
        shadowView.alpha = 0.1f
        valueView.setBackgroundResource(R.drawable.shape_4cfff9f5_round_8)
    }

    /**
     * Page counter for fetches: each uploadMusicData call requests with index * 10 and 10, so
     * index 2 passes 20 and 10.
     */
    private var index = 0
    /**
     * Page views keyed by adapter position, added in instantiateItem and removed in destroyItem.
     */
    private val array = SparseArray<View>()
    /**
     * Set in initPanel; any checkbox callback fired before that would hit an uninitialized
     * property.
     */
    private lateinit var listener: MusicPlayListener

    /**
     * Clears currentMusic so pause and resume stop touching the player, then calls the player's d.
     */
    fun releasePlayer() {
        currentMusic = null
        musicPlayer.d()
    }

    private fun uploadMusicData(musicBean: MusicBean?) {
        // The change button stays disabled until the request returns, so taps cannot start
        // overlapping fetches.
        musicChange.isEnabled = false
        GlobalScope.launch(context = Dispatchers.IO) {
            val result = UCMusicList(WRepository).executeNow(
                RequestParam(
                    index * 10,
                    10
                )
            )
            when (result) {
                is WResult.Error -> {
                    withContext(Dispatchers.Main) {
                        musicChange.isEnabled = true
                        BaseToast.show(result.exception.message)
                    }
                }
                is WResult.Success -> {
                    withContext(Dispatchers.Main) {
                        musicChange.isEnabled = true
                        var musicList: List<MusicBean> = result.data.list
                        if (musicList.isEmpty()) {
                            BaseToast.show("未获取到数据")
                            return@withContext
                        }
                        // On the first fetch the initial bean already sits in musicList, so it is
                        // kept and any duplicate of it is filtered out of the results; later
                        // fetches replace the whole list.
                        if (index == 0) {
                            if (musicBean != null)
                                musicList = musicList.filter {
                                    it.musicId != musicBean.musicId
                                }
                        } else
                            this@MusicLayout.musicList.clear()
                        this@MusicLayout.musicList.addAll(musicList)
                        musicViewPager.adapter?.notifyDataSetChanged()
                        musicViewPager.currentItem = 0
                    }
                }
                is WResult.Loading -> {
                }
            }
            // Runs on the IO coroutine after the main-thread block for every result type,
            // including errors.
            index++
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initPanel(
        isRecord: Boolean,
        bean: MusicBean?,
        listener: MusicPlayListener
    ) {
        // Listener and mode are stored before any callback is wired, since programmatic checks
        // below fire those callbacks.
        this.listener = listener
        this.isRecord = isRecord
        if (bean != null)
            musicList.add(bean)
        val adapter = MusicAdapter()
        musicViewPager.adapter = adapter
        musicViewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Swiping only triggers download and playback while music is checked; otherwise
                // pages keep their dimmed style.
                if (!isMusicChecked) {
                    return
                }
                updateMusicCheckState(position)
            }
        })
        setOnClickListener {
            //可以忽略点击事件
        }
        // Checking music restyles and plays the current page; unchecking resets it only when pages
        // exist.
        checkMusic.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                updateMusicCheckState(musicViewPager.currentItem)
            } else {
                if (array.size() != 0)
                    updateMusicUnCheckState()
            }
            // In record mode, checking music unchecks original sound, which can be used only
            // while music is checked.
            if (isRecord) {
                if (isChecked)
                    videoOriginalSound.isChecked = false
                videoOriginalSound.isEnabled = isChecked
            }
            if (isChecked)
                AbstractGrowingIO.getInstance().track("selectBGM")
        }
        // In record mode, checking original sound unchecks music, which fires the music callback
        // with false and stops playback, then disables this box again; the listener hears the new
        // state in every mode.
        videoOriginalSound.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isRecord && isChecked) {
                checkMusic.isChecked = false
                videoOriginalSound.isEnabled = false
                playMusic(null)
                listener.playMusic(null)
            }
            listener.uriginalSoundChange(isChecked)
            if (isChecked)
                AbstractGrowingIO.getInstance().track("selectNormal")
        }
        musicChange.setOnClickListener {
            uploadMusicData(null)
            AbstractGrowingIO.getInstance().track("nextBGM")
        }
        // Original sound starts disabled in record mode and is enabled only by checking music.
        if (isRecord) {
            videoOriginalSound.isEnabled = false
        }
        // The fetch is launched before the initial check so its callback runs against the seeded
        // musicList; checking music here calls updateMusicCheckState for page 0, otherwise
        // original sound is checked and the listener receives uriginalSoundChange(true).
        uploadMusicData(bean)
        if (bean != null)
            checkMusic.isChecked = true
        else
            videoOriginalSound.isChecked = true
    }


    private var musicList = mutableListOf<MusicBean>()

    val isMusicChecked: Boolean
        get() = checkMusic.isChecked

    val isOsChecked: Boolean
        get() = videoOriginalSound.isChecked

    inner class MusicAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return musicList.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Keeps array limited to pages the pager still holds.
            array.remove(position)
            container.removeView(`object` as View)
        }

        // Forces every page to be rebuilt on notifyDataSetChanged
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view =
                LayoutInflater.from(context).inflate(R.layout.layout_music_item, container, false)
            val musicName = view.findViewById<TextView>(R.id.music)
            musicName.text = musicList[position].name
            container.addView(view)
            // Each page is registered in array and tagged with its bean so updateMusicCheckState
            // can find the track from the view.
            array.put(position, view)
            view.tag = musicList[position]
            val lottieAnimationView = view.findViewById<LottieAnimationView>(R.id.lottie)
            lottieAnimationView.layoutParams = lottieAnimationView.layoutParams.apply {
                height = lottieHeight
            }
            // A page created while music is checked and already current gets the selected style at
            // once, since onPageSelected may not fire for it.
            if (checkMusic.isChecked && musicViewPager.currentItem == position) {
                val shadowView = view.findViewById<View>(R.id.shadowView)
                shadowView.alpha = 1f
                lottieAnimationView.visibility = View.VISIBLE
                view.setBackgroundResource(R.drawable.shape_fffff9f5_round_8)
            }
            // Tapping a page toggles the music checkbox, running its listener as a real click
            // would.
            view.setOnClickListener {
                checkMusic.performClick()
            }
            view.requestLayout()
            return view
        }
    }

    /**
     * Any current track is stopped through the player's e before loading localPath; null just
     * stops and clears currentMusic, and exceptions are printed and swallowed.
     */
    fun playMusic(musicBean: MusicBean?, seekTo: Int = 0) {
        try {
            musicPlayer.e()
            musicBean?.apply {
                musicPlayer.a(localPath)
                // A seekTo beyond duration * 1000 restarts from 0; with duration 30 the limit is
                // 30000, so 45000 becomes 0 while 12000 is kept.
                musicPlayer.a(
                    if (seekTo > duration * 1000) 0 else seekTo,
                    duration * 1000,
                    false,
                    1f
                )
            }
            currentMusic = musicBean
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun pause() {
        // Skips the player when nothing is loaded, as after releasePlayer or playMusic(null).
        if (currentMusic != null)
            musicPlayer.c()
    }

    fun resume() {
        if (currentMusic != null)
            musicPlayer.a(1f)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Only record mode releases the player when hidden; INVISIBLE keeps it.
        if (visibility == View.GONE && isRecord) {
            releasePlayer()
        }
    }

    /**
     * Unchecking music fires the checkbox listener, which stops playback and may also disable
     * original sound in record mode; updateMusicUnCheckState then runs again directly.
     */
    fun resetMusicPanel() {
        currentMusic = null
        if (checkMusic.isChecked) {
            checkMusic.isChecked = false
            updateMusicUnCheckState()
        }
    }
}
