/*
 * Shows the pieces of a multi-part recording as a horizontal strip, with a label giving total
 * seconds and piece count. Each constructor inflates the layout, and onFinishInflate wires up
 * views and listeners. load() creates the adapter, so it must run before add or doRemoveLast.
 * items is the working list, and every change hands the adapter a fresh copy. removeRecentVideo
 * only reports to deleteCallBack what the totals would be after a delete, while doRemoveLast
 * changes the list.
 */
package com.talvetra.wowos.home.widget.multi

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.R
import com.talvetra.wowos.base.getScreenWidth
import com.talvetra.wowos.base.util.NoDoubleClickListener
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.home.widget.multi.binder.VideoFragmentsBinder
import com.talvetra.wowos.home.widget.multi.binder.VideoFragmentsDiffCallBack
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.widget.multi.ClassLinker
import com.talvetra.wowos.widget.multi.MultiTypeAdapter

/**
 * Receives the summed duration in ms of the pieces that would remain, and the progress of what
 * would become the last piece, or 0 when none would remain.
 */
typealias OnDeleteListener = (duration: Long, lastProgress: Float) -> Unit

class MultiRecordLayout :RelativeLayout {

    var items: MutableList<VideoPiece> = mutableListOf()
    var deleteCallBack: OnDeleteListener = { _, _ -> }

    /**
     * Guards load() so the adapter and decoration are set up only once.
     */
    private var isInited = false

    private lateinit var adapter: MultiTypeAdapter<VideoPiece>

    private lateinit var recycler: RecyclerView

    private lateinit var tvMultiRecord: TextView
    private lateinit var deleteMultiRecord: ImageView

    private var listener: ItemCallBack<VideoPiece>? = null

    constructor(context: Context): super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_multi_record, this)
    }
    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_multi_record, this)
    }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.layout_multi_record, this)
    }

    private fun initEvent() {
        // An empty listener still makes the layout clickable, so taps on its background are
        // consumed here instead of reaching views behind it.
        setOnClickListener {  }
        listener = object: ItemCallBack<VideoPiece> {
            override fun onItemClick(data: VideoPiece, view: View) {

            }

            override fun onItemLongClick(data: VideoPiece) {
            }

        }
        deleteMultiRecord.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                removeRecentVideo()
            }

        })
    }

    private fun initView() {
        recycler = findViewById(R.id.videoFragmentRecycler)
        tvMultiRecord = findViewById(R.id.tvMultiRecord)
        deleteMultiRecord = findViewById(R.id.deleteMultiRecord)
    }

    fun add(path: String, time: Long, totalTime: Long, progress: Float) {

        // Width is the screen minus 84dp, less a 2dp gap per piece already present, spread over
        // 60000 ms; e.g. a 1080px screen at 3x density with two pieces gives (1080 - 252 - 12) /
        // 60000 = 0.0136 px per ms.
        val recyclerWidth = getScreenWidth() - UIUtils.dipToPx(84f)
        // display width per millisecond of recorded video
        val wtd = (recyclerWidth - (items.size) * UIUtils.dipToPx(2f)) / 60000f
        items.add(VideoPiece(path, time, progress, wtd))
        // A copy is submitted so the adapter gets a list distinct from items, which keeps
        // changing.
        adapter.submitList(items.toMutableList())
        // For example, a totalTime of 12500 with three pieces gives "12s · 3段"; the seconds come
        // from integer division.
        tvMultiRecord.text = "${totalTime / 1000}s · ${(items.size)}段"
    }

    fun doRemoveLast() {
        if (items.isEmpty()) {
            return
        }
        items.removeAt(items.size - 1)
        // Durations of the remaining pieces are summed as Int, so the label is rebuilt from the
        // list itself rather than taken from a caller as in add.
        var totalTime = 0
        items.forEach {
            totalTime += it.duration.toInt()
        }
        if (items.size == 0) {
            tvMultiRecord.text = ""
        } else {
            tvMultiRecord.text = "${totalTime / 1000}s · ${items.size}段"
        }
        adapter.submitList(items.toMutableList())
    }

    fun load() {
        if (isInited) {
            return
        }
        isInited = true
        val list: MutableList<VideoPiece> = mutableListOf()
        // The binder receives listener, which initEvent sets during onFinishInflate, so load must
        // come after inflation.
        adapter = MultiTypeAdapter<VideoPiece>(VideoFragmentsDiffCallBack())
        adapter.register<VideoPiece>(VideoPiece::class.java).to(
            VideoFragmentsBinder(listener, R.layout.layout_item_multi_record)
        ).withClassLinker(object : ClassLinker<VideoPiece> {
            override fun index(position: Int, data: VideoPiece): Class<VideoFragmentsBinder> {
                return VideoFragmentsBinder::class.java
            }

        })
        recycler.addItemDecoration(ItemDecoration())
        recycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recycler.adapter = adapter
        adapter.submitList(list.toMutableList())
        // items becomes a list separate from the copy given to the adapter, and any earlier
        // pieces are dropped.
        items = list
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
        initEvent()
    }

    fun removeRecentVideo() {
        // Works on a copy, so items and the strip stay unchanged here.
        val list = items.toMutableList()
        if (list.isEmpty()) {
            return
        }
        list.removeAt(list.size - 1)
        var totalTime = 0
        list.forEach {
            totalTime += it.duration.toInt()
        }
        var lastProgress = 0f
        // After the drop, the last element is the piece recorded before the most recent one; with
        // only one piece recorded, the copy is empty and 0 is reported.
        val last = list.getOrNull(list.size - 1)
        last?.let {
            lastProgress = it.progress
        }
        deleteCallBack.invoke(totalTime.toLong(), lastProgress)
    }

    inner class ItemDecoration: RecyclerView.ItemDecoration() {
        private val offset = UIUtils.dipToPx(2f)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Each item but the first gets a 2dp left gap, matching the gaps that add subtracts
            // when sizing pieces.
            val position = recycler.getChildAdapterPosition(view)
            if (position != 0) {
                outRect.set(offset, 0, 0, 0)
            }
        }
    }

    fun reset() {
        // reset can be called before load; then there is no adapter to clear, and nothing happens.
        if (!this::adapter.isInitialized) {
            return
        }
        items.clear()
        adapter.submitList(items.toMutableList())
        tvMultiRecord.text = ""
    }
}
