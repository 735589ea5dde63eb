/*
 * Shows a horizontal strip of camera effects that can be selected, and reports the chosen one to
 * an optional listener. Every constructor inflates the panel layout. onFinishInflate then finds
 * the recycler and builds the item click callback, so both must exist before load is called. load
 * runs once: it attaches a loaded mask model to each effect, wires up the adapter and stores the
 * result back into effects. Clicks and reset never change effects; they submit a freshly copied
 * list with the selection flags set, so effects stays the unselected baseline.
 */
package com.talvetra.wowos.home.widget.effect

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.talvetra.wowos.R
import com.talvetra.wowos.base.recoder.FilterFileUtil
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.home.listener.EffectSelectListener
import com.talvetra.wowos.home.widget.effect.binder.EffectBinder
import com.talvetra.wowos.home.widget.effect.diff.EffectDiffCallBack
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.widget.multi.ClassLinker
import com.talvetra.wowos.widget.multi.MultiTypeAdapter
import media.camera.mask.loader.MaskModelLoader
import java.io.File

class EffectsLayout : RelativeLayout {
    lateinit var recycler: RecyclerView
    /**
     * Fixed list in display order. The first entry is the no-effect item that reset reports. Each
     * path names a subdirectory of the effect home directory, and load reads a mask model from it.
     */
    var effects: List<WEffect> = listOf(
        WEffect(isSelected = false, isOverLap = false, isNoEffect = true, "无特效", "1111"),
        WEffect(
            isSelected = false,
            isOverLap = false,
            name = "故障",
            path = "shadowing",
            cover = R.drawable.ic_effect_broken
        ),
        WEffect(
            isSelected = false,
            isOverLap = false,
            name = "闪闪",
            path = "bling",
            cover = R.drawable.ic_effect_shadowing
        ),
        WEffect(
            isSelected = false,
            isOverLap = false,
            name = "铅笔画",
            path = "comic",
            cover = R.drawable.ic_effect_comic
        ),
        WEffect(
            isSelected = false,
            isOverLap = false,
            name = "胶片",
            path = "RGBShift",
            cover = R.drawable.ic_effect_shift
        ),
        WEffect(
            isSelected = false,
            isOverLap = false,
            name = "鱼眼",
            path = "fishEye",
            cover = R.drawable.ic_effect_fish_eye
        ),
        WEffect(
            isSelected = false,
            isOverLap = false,
            name = "老电影",
            path = "1111",
            cover = R.drawable.ic_effect_film
        ),
        WEffect(
            isSelected = false,
            isOverLap = false,
            name = "彩虹",
            path = "rainbow",
            cover = R.drawable.ic_effect_rainbow
        ),
        WEffect(
            isSelected = false,
            isOverLap = false,
            name = "重影",
            path = "ghost",
            cover = R.drawable.ic_effect_ghost
        ),
        WEffect(
            isSelected = false,
            isOverLap = false,
            name = "光晕",
            path = "light",
            cover = R.drawable.ic_effect_light
        ),
        WEffect(
            isSelected = false,
            isOverLap = false,
            name = "和煦",
            path = "sunshine",
            cover = R.drawable.ic_effect_sunshine
        ),
        WEffect(
            isSelected = false,
            isOverLap = false,
            name = "深海",
            path = "ocean",
            cover = R.drawable.ic_effect_ocean
        )
    )

    /**
     * Created only in load, so reset checks isInitialized because it may run before load.
     */
    lateinit var adapter: MultiTypeAdapter<WEffect>
    /**
     * The first load call sets this, so later calls return at once and never add a second item
     * decoration.
     */
    var isInited = false
    /**
     * Built in initEvent and passed to the binder in load, so initEvent must have run before load.
     */
    lateinit var listener: ItemCallBack<WEffect>

    var effectListener: EffectSelectListener? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_effect_pannel, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_effect_pannel, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_effect_pannel, this)
    }

    private fun initEvent() {
        // Taps on the panel's own background are consumed here and only passed to the
        // instrumentation agent.
        setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View) {
                VdsAgent.onClick(this, view)
            }
        })
        this.listener = object : ItemCallBack<WEffect> {
            override fun onItemClick(data: WEffect, view: View) {
                // An effect whose mask model failed to load cannot be selected, and the listener
                // is not told about the click.
                if (data.maskModel == null) return
                // Selection is matched by name, and all names are distinct, so only the clicked
                // entry is marked; clicking the fourth effect gives a list where only index 3 has
                // isSelected true.
                val result = effects.map {
                    it.copy(isSelected = TextUtils.equals(data.name, it.name))
                }
                adapter.submitList(result)
                effectListener?.onEffectSelect(data)
            }

            override fun onItemLongClick(data: WEffect) {

            }
        }
    }

    private fun initView() {
        this.recycler = findViewById(R.id.effectRecycler)
    }

    fun load() {
        if (isInited) return
        isInited = true
        // Each entry gets a model loaded from its path under the effect home directory; a null
        // result leaves maskModel null, which makes that item ignore clicks.
        val result = effects.map {
            val maskModel =
                MaskModelLoader.load(context, File(FilterFileUtil.getEffectHomeDir(), it.path))
            it.copy(maskModel = maskModel)
        }
        adapter = MultiTypeAdapter(EffectDiffCallBack())
        adapter.register(WEffect::class.java)
            .to<WEffect, EffectBinder>(
                EffectBinder(
                    listener, R.layout.layout_item_effect_list
                )
            )
            .withClassLinker(object : ClassLinker<WEffect> {
                // Every item uses the same binder, so the list has a single view type.
                override fun index(position: Int, data: WEffect): Class<out EffectBinder> {
                    return EffectBinder::class.java
                }
            })
        recycler.addItemDecoration(ItemDecoration())
        recycler.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recycler.adapter = adapter
        adapter.submitList(result)
        // Kept so that later clicks and reset copy from entries that carry their loaded models.
        effects = result
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
        initEvent()
    }

    fun reset() {
        // Before load there is no list to clear, and the listener is not notified.
        if (!::adapter.isInitialized) return
        val result = effects.map {
            it.copy(isSelected = false)
        }
        adapter.submitList(result)
        // Reports the first entry, the no-effect item, together with whatever model load attached
        // to it.
        effectListener?.onEffectSelect(effects[0])
    }

    inner class ItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * 32 dp converted to pixels.
         */
        val offset = UIUtils.dipToPx(32f)
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only the first item gets a left inset, which pads the start of the strip; all other
            // items, and views with no adapter position (-1), keep zero offsets.
            val position = recycler.getChildAdapterPosition(view)
            if (position == 0) {
                outRect.set(offset, 0, 0, 0)
            }
        }
    }
}
