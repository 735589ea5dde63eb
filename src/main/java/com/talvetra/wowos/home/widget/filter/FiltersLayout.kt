/*
 * Shows a three-tab panel for effects, filters and beauty, and lets one shared TickSeekBar adjust
 * whichever item the selected tab points at. Tab clicks set selectedTab, swap which child view is
 * visible, and call recoverProgress to put that tab's stored value back on the slider. Slider
 * moves, beauty picks and filter clicks all go through dispatchSeekEvent. It stores the value per
 * filter entry or per beauty mode, then reports it scaled to the filter-density listener or to
 * selectListener. The filter list is built lazily on the first onFilterSelected, so the adapter
 * exists only after that call.
 */
package com.talvetra.wowos.home.widget.filter

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.R
import com.talvetra.wowos.base.MMKVDefault
import com.talvetra.wowos.base.recoder.FiltersManager
import com.talvetra.wowos.base.ui.seekbar.OnSeekChangeListener
import com.talvetra.wowos.base.ui.seekbar.SeekParams
import com.talvetra.wowos.base.ui.seekbar.TickSeekBar
import com.talvetra.wowos.base.util.ColorUtils
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.home.listener.FilterSelectListener
import com.talvetra.wowos.home.listener.OnBeautySelectedListener
import com.talvetra.wowos.home.listener.OnFilterDensityChangeListener
import com.talvetra.wowos.home.widget.effect.EffectsLayout
import com.talvetra.wowos.home.widget.filter.binder.FilterBinder
import com.talvetra.wowos.home.widget.filter.diff.FilterDiffCallBack
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.widget.multi.ClassLinker
import com.talvetra.wowos.widget.multi.MultiTypeAdapter

/**
 * All three constructors inflate the same panel layout into this view; the child views are looked
 * up later in onFinishInflate.
 */
class FiltersLayout : RelativeLayout {

    companion object {
        /**
         * Tab ids held in selectedTab; they decide what the reset button and dispatchSeekEvent act
         * on.
         */
        const val TAB_EFFECT = 0
        const val TAB_FILTER = 1
        const val TAB_BEAUTY = 2

        /**
         * Beauty mode ids arrive as positions from FiltersBeautyLayout. Only modes 1 to 4 have a
         * stored progress field. Any other mode reads DEFAULT_PROGRESS and is forwarded by
         * dispatchSeekEvent without being stored.
         */
        const val TYPE_SKIN_NONE = 0
        const val TYPE_SKIN_SMOOTH = 1
        const val TYPE_WHITE = 2
        const val TYPE_BIG_EYE = 3
        const val TYPE_THIN_FACE = 4
        const val TYPE_SLIMMING = 5
        const val TYPE_LONG_LEGS = 6

        /**
         * Slider units are percent. For a filter, 20 becomes a density of 20 / 50 = 0.4; for
         * beauty it becomes 20 / 100 = 0.2.
         */
        const val DEFAULT_PROGRESS = 20f
    }

    private lateinit var tvEffect: TextView
    private lateinit var tvFilter: TextView
    private lateinit var tvBeauty: TextView
    private lateinit var ivReset: LinearLayout
    private lateinit var recycler: RecyclerView
    private lateinit var effectLayout: EffectsLayout
    private lateinit var seekBar: TickSeekBar

    private lateinit var beautyLayout: FiltersBeautyLayout

    private var isInited: Boolean = false

    var selectListener: FilterSelectListener? = null
    /**
     * The initial TAB_BEAUTY is overwritten at once, because onFinishInflate calls
     * onEffectSelected.
     */
    private var selectedTab: Int = TAB_BEAUTY

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_filter_pannel, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_filter_pannel, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_filter_pannel, this)
    }

    /**
     * Working list of filter entries. dispatchSeekEvent replaces the entry at
     * mCurrentFilterPosition with a copy holding the new progress, so each filter keeps its own
     * slider value.
     */
    private var filters: MutableList<WFilter> = mutableListOf()
    /**
     * Index 0 is handled as no filter: the seek bar is hidden and its progress is taken as 0.
     */
    private var mCurrentFilterPosition = 0

    private var selectedBeautyMode = TYPE_SKIN_SMOOTH

    // Stored values are fractions (0..1); the seek bar works in percent
    var bigEyeProgress: Float =
        MMKVDefault().getFloat("curFilterEye", 0.2f) * 100
    var thinFaceProgress: Float =
        MMKVDefault().getFloat("curFilterThinFace", 0.2f) * 100
    var whiteSkinProgress: Float =
        MMKVDefault().getFloat("curFilterWhiteSkin", 0.2f) * 100
    var skinSmoothProgress: Float =
        MMKVDefault().getFloat("curFilterSmoothSkin", 0.2f) * 100

    var filterDensityChangeListener: OnFilterDensityChangeListener? = null

    /**
     * initView must run before initEvent, since initEvent uses the lateinit views; the effect tab
     * is then shown as the starting state.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
        initEvent()
        onEffectSelected()
    }

    private var isFilterLoaded: Boolean = false

    private fun initEvent() {
        // An empty click listener makes the panel clickable, so touches on its blank areas are
        // consumed here instead of reaching views underneath.
        setOnClickListener {}
        ivReset.setOnClickListener {
            when (selectedTab) {
                TAB_EFFECT -> {
                    effectLayout.reset()
                }
                TAB_FILTER -> {
                    resetFilter()
                }
                TAB_BEAUTY -> {
                    resetBeauty()
                }
            }
        }
        tvEffect.setOnClickListener {
            onEffectSelected()
        }
        tvFilter.setOnClickListener {
            onFilterSelected()
        }
        tvBeauty.setOnClickListener {
            onBeautySelected()
        }

        seekBar.setProgress(DEFAULT_PROGRESS)

        // Picking a beauty item loads that mode's stored value, shows the slider and dispatches
        // right away, so the listener receives the current strength for the new mode.
        beautyLayout.listener = (object : OnBeautySelectedListener {
            override fun onBeautySelected(position: Int) {
                selectedTab = TAB_BEAUTY
                selectedBeautyMode = position
                var progress = DEFAULT_PROGRESS
                when (position) {
                    TYPE_SKIN_SMOOTH -> {
                        progress = skinSmoothProgress
                    }
                    TYPE_WHITE -> {
                        progress = whiteSkinProgress
                    }
                    TYPE_BIG_EYE -> {
                        progress = bigEyeProgress
                    }
                    TYPE_THIN_FACE -> {
                        progress = thinFaceProgress
                    }
                }
                seekBar.visibility = View.VISIBLE
                seekBar.setProgress(progress)

                dispatchSeekEvent(progress)
            }
        })

        seekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
                // Null params are ignored; the integer-based progress is widened to Float before
                // routing.
                if (seekParams != null) {
                    dispatchSeekEvent(seekParams.progress.toFloat())
                }
            }

            override fun onStartTrackingTouch(seekBar: TickSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: TickSeekBar?) {
            }
        })

        // This callback must be assigned before onFilterSelected builds the FilterBinder, which
        // receives it; onFinishInflate's call order guarantees that.
        listener = object : ItemCallBack<WFilter> {
            override fun onItemClick(data: WFilter, view: View) {
                selectedTab = TAB_FILTER
                // Builds fresh copies with updated isSelected flags for the adapter, so the diff
                // callback sees changed items; the filters list keeps its own objects here.
                val tmpList = arrayListOf<WFilter>()
                filters.forEachIndexed { index, wFilter ->
                    if (TextUtils.equals(data.filter?.mFilterId, wFilter.filter?.mFilterId)) {
                        mCurrentFilterPosition = index
                        tmpList.add(index, wFilter.copy(isSelected = true))
                    } else {
                        tmpList.add(index, wFilter.copy(isSelected = false))
                    }
                }
                // Clicking index 0 gives 0. Clicking index 3 whose stored progress is 35 gives 35.
                // data.progress is used only if the index is outside the list.
                var progress: Float =
                    if (mCurrentFilterPosition == 0) 0f else filters.getOrNull(mCurrentFilterPosition)?.progress ?: data.progress

                selectListener?.onFilterTabSelect(mCurrentFilterPosition, data.filter?.mFilterName ?: "")

                // With selectedTab set to TAB_FILTER, this writes the value back to the entry and
                // sends 35 / 50 = 0.7 as density.
                dispatchSeekEvent(progress)

                if (mCurrentFilterPosition == 0) {
                    seekBar.visibility = View.GONE
                } else {
                    seekBar.visibility = View.VISIBLE
                }
                seekBar.setProgress(progress)
                adapter.submitList(tmpList)
            }

            override fun onItemLongClick(data: WFilter) {
            }
        }
    }

    /**
     * Routes a slider value by tab. The effect tab has no branch, so values arriving there are
     * dropped.
     */
    private fun dispatchSeekEvent(progress: Float) {
        when (selectedTab) {
            TAB_FILTER -> {
                filters.getOrNull(mCurrentFilterPosition)?.let {
                    filters[mCurrentFilterPosition] = it.copy(progress = progress)
                }
                // Density is progress / 50, so 50 gives 1.0 and the slider's full 100 gives 2.0.
                filterDensityChangeListener?.onFilterDensityChange(progress / 50.0f)
            }
            TAB_BEAUTY -> {
                when (selectedBeautyMode) {
                    TYPE_SKIN_SMOOTH -> {
                        skinSmoothProgress = progress
                    }
                    TYPE_WHITE -> {
                        whiteSkinProgress = progress
                    }
                    TYPE_BIG_EYE -> {
                        bigEyeProgress = progress
                    }
                    TYPE_THIN_FACE -> {
                        thinFaceProgress = progress
                    }
                }
                // Beauty strength is progress / 100, passed together with the mode id.
                selectListener?.onBeautyModeSeek(progress / 100.0f, selectedBeautyMode)
            }
        }
    }

    /**
     * Adds 32dp of left spacing before the first adapter item only, using the outer class's
     * recycler to find the position.
     */
    inner class ItemDecoration : RecyclerView.ItemDecoration() {
        private val offset = UIUtils.dipToPx(32f)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            if (recycler.getChildAdapterPosition(view) == 0) {
                outRect.set(offset, 0, 0, 0)
            }
        }
    }

    private lateinit var adapter: MultiTypeAdapter<WFilter>

    private var listener: ItemCallBack<WFilter>? = null


    fun onFilterSelected() {
        selectedTab = TAB_FILTER
        tvEffect.setTextColor(ColorUtils.getColor(R.color.wowo_ff98928e))
        tvFilter.setTextColor(ColorUtils.getColor(R.color.wowo_fffef9f5))
        tvBeauty.setTextColor(ColorUtils.getColor(R.color.wowo_ff98928e))

        recycler.visibility = View.VISIBLE
        beautyLayout.visibility = View.GONE
        effectLayout.visibility = View.GONE

        // After a reset or a fresh load, position 0 hides the slider because no filter is applied.
        if (mCurrentFilterPosition == 0) {
            seekBar.visibility = View.GONE
        } else {
            seekBar.visibility = View.VISIBLE
        }

        // The first call builds the entries and the adapter; later calls only restore visibility
        // and progress.
        if (!isFilterLoaded) {
            isFilterLoaded = true

           val filterList = FiltersManager.allFilters
            filters.clear()
            // Each preset is wrapped with index 0 pre-selected and the default progress.
            filterList.forEachIndexed { index, mmPresetFilter ->
                val filter =
                    WFilter(
                        index == 0,
                        DEFAULT_PROGRESS,
                        mmPresetFilter
                    )
                filters.add(filter)
            }

            adapter = MultiTypeAdapter(FilterDiffCallBack())
            // Only one item type exists, so the class linker returns FilterBinder for every
            // position.
            adapter.register(WFilter::class.java)
                .to(FilterBinder(listener, R.layout.layout_item_filter_list))
                .withClassLinker(object : ClassLinker<WFilter> {
                    override fun index(position: Int, data: WFilter): Class<FilterBinder> {
                        return FilterBinder::class.java
                    }
                })

            recycler.addItemDecoration(ItemDecoration())

            recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recycler.adapter = adapter
            adapter.submitList(filters)
        }
        recoverProgress()
    }

    /**
     * Sets the slider to the value stored for the current tab or beauty mode without dispatching,
     * so listeners are not notified. On the effect tab it falls back to DEFAULT_PROGRESS.
     */
    private fun recoverProgress() {
        var progress = DEFAULT_PROGRESS
        when (selectedTab) {
            TAB_FILTER -> {
                val filter = filters.getOrNull(mCurrentFilterPosition)
                filter?.let {
                    progress = it.progress
                }
            }
            TAB_BEAUTY -> {
                when (selectedBeautyMode) {
                    TYPE_SKIN_SMOOTH -> {
                        progress = skinSmoothProgress
                    }
                    TYPE_WHITE -> {
                        progress = whiteSkinProgress
                    }
                    TYPE_BIG_EYE -> {
                        progress = bigEyeProgress
                    }
                    TYPE_THIN_FACE -> {
                        progress = thinFaceProgress
                    }
                }
            }
        }
        seekBar.setProgress(progress)
    }

    fun onEffectSelected() {
        selectedTab = TAB_EFFECT
        tvEffect.setTextColor(ColorUtils.getColor(R.color.wowo_fffef9f5))
        tvFilter.setTextColor(ColorUtils.getColor(R.color.wowo_ff98928e))
        tvBeauty.setTextColor(ColorUtils.getColor(R.color.wowo_ff98928e))
        effectLayout.visibility = View.VISIBLE
        recycler.visibility = View.GONE
        beautyLayout.visibility = View.GONE
        seekBar.visibility = View.GONE

        // load is called on every switch to the effect tab, not just the first.
        effectLayout.load()
    }

    private fun onBeautySelected() {
        selectedTab = TAB_BEAUTY
        tvEffect.setTextColor(ColorUtils.getColor(R.color.wowo_ff98928e))
        tvFilter.setTextColor(ColorUtils.getColor(R.color.wowo_ff98928e))
        tvBeauty.setTextColor(ColorUtils.getColor(R.color.wowo_fffef9f5))
        // The slider is shown for beauty whatever mode is selected, unlike the filter tab, which
        // hides it at position 0.
        seekBar.visibility = View.VISIBLE
        recycler.visibility = View.GONE
        beautyLayout.visibility = View.VISIBLE
        effectLayout.visibility = View.GONE

        recoverProgress()
    }

    private fun onStyleSelected() {
        tvEffect.setTextColor(ColorUtils.getColor(R.color.wowo_fffef9f5))
        tvFilter.setTextColor(ColorUtils.getColor(R.color.wowo_ff98928e))
        tvBeauty.setTextColor(ColorUtils.getColor(R.color.wowo_ff98928e))

        recycler.visibility = View.VISIBLE
        beautyLayout.visibility = View.GONE
    }

    fun loadFilter() {
        if (!isInited) {
            isInited = true
        }
    }

    private fun initView() {
        tvEffect = findViewById(R.id.tvEffect)
        tvFilter = findViewById(R.id.tvFilter)
        tvBeauty = findViewById(R.id.tvBeauty)
        ivReset = findViewById(R.id.ivReset)
        recycler = findViewById(R.id.recycler)
        effectLayout = findViewById(R.id.effectsLayout)
        seekBar = findViewById(R.id.seekBar)

        beautyLayout = findViewById(R.id.beautyLayout)
    }

    /**
     * Unlike the click handler, this mutates the existing entries in place. It selects index 0,
     * restores the default progress and hides the slider, since index 0 means no filter.
     */
    private fun resetFilter() {
        selectListener?.onClearFilter()
        val tmp = arrayListOf<WFilter>()
        filters.forEachIndexed { index, item ->
            item.isSelected = index == 0
            item.progress = DEFAULT_PROGRESS
            tmp.add(item)
        }
        mCurrentFilterPosition = 0
        // Needs the adapter created by onFilterSelected.
        adapter.submitList(tmp)

        seekBar.setProgress(DEFAULT_PROGRESS)
        seekBar.visibility = View.GONE
    }

    /**
     * Notifies the listener, returns all four stored strengths and the slider to 20, and resets
     * the beauty item list. No value is dispatched, so only onClearBeauty reports the change.
     */
    private fun resetBeauty() {
        selectListener?.onClearBeauty()

        seekBar.setProgress(DEFAULT_PROGRESS)

        skinSmoothProgress = DEFAULT_PROGRESS
        whiteSkinProgress = DEFAULT_PROGRESS
        bigEyeProgress = DEFAULT_PROGRESS
        thinFaceProgress = DEFAULT_PROGRESS

        beautyLayout.reset()
        selectedBeautyMode = selectedBeautyMode
    }

}
