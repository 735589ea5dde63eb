package com.talvetra.wowos.ui.emoji

import android.text.Editable
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.SimpleCementAdapter
import com.talvetra.wowos.base.ui.cement.eventhook.OnClickEventHook
import com.talvetra.wowos.utils.SimpleTextWatcher
import kotlin.math.min

class EmojiPannelController(val layout: EmojiPannelLayout, val listener: EmojiPannelClickListener, val black:Boolean = true, eitText: EditText) {

    /**
     * Paged in order, 18 per page. With these 63 entries there are 4 pages, and the last page
     * holds 9.
     */
    val list = listOf<String>(
        "\uD83D\uDE0A", "\uD83D\uDE12", "\uD83D\uDE0D", "\uD83D\uDE26", "\uD83D\uDE0E",
        "\uD83D\uDE2D", "\uD83D\uDE33", "\uD83E\uDD10", "\uD83D\uDE34", "\uD83D\uDE22",
        "\uD83D\uDE05", "\uD83D\uDE21", "\uD83D\uDE1D", "\uD83D\uDE04", "\uD83D\uDE32",
        "\uD83D\uDE43", "\uD83D\uDE29", "\uD83E\uDD22", "\uD83D\uDE44", "\uD83D\uDE15",
        "\uD83D\uDE2A", "\uD83D\uDE31", "\uD83D\uDE13", "\uD83D\uDE02", "\uD83E\uDD2C",
        "\uD83E\uDD28", "\uD83E\uDD2B", "\uD83D\uDE35", "\uD83E\uDD7A", "\uD83D\uDE37",
        "\uD83E\uDD14", "\uD83E\uDD2A", "\uD83D\uDE11", "\uD83D\uDE24", "\uD83D\uDE18",
        "\uD83D\uDE41", "\uD83D\uDE0F", "\uD83D\uDE16", "\uD83E\uDD76", "\uD83D\uDE4B",
        "\uD83E\uDD26", "\uD83E\uDD37", "\uD83D\uDE48", "\uD83C\uDF39",
        "❤️", "\uD83D\uDC94", "\uD83C\uDF82", "\uD83D\uDCA3", "\uD83D\uDCA9",
        "\uD83D\uDC4D", "\uD83D\uDC4E", "\uD83E\uDD1D", "✌", "\uD83D\uDE4F",
        "✊", "\uD83D\uDC4C", "\uD83C\uDF89", "\uD83D\uDC4F", "\uD83D\uDC4B",
        "\uD83E\uDD19", "\uD83D\uDC7F", "\uD83D\uDC7B", "\uD83D\uDC8A"
    )

    /**
     * Starts true, to match an input that is empty at creation. The send and delete models of
     * every new page copy it.
     */
    private var isEmpty = true

    /**
     * Keyed by page position. It holds only pages that are currently instantiated, because
     * destroyItem removes them.
     */
    private val adapters = SparseArray<SimpleCementAdapter>()

    init {
        layout.setBackgroundColor(ContextCompat.getColor(WowoKit.getapplicationContext(), if (black) R.color.wowo_main_black else R.color.wowo_main_white))
        val adapter = EmojiAdapter()
        layout.viewPager.adapter = adapter
        // onPageSelected does not fire for the page shown first, so the dots are drawn here for
        // page 0.
        layout.onPageChangeListener(0, adapter.count, black)
        layout.viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                layout.onPageChangeListener(position, adapter.count, black)
            }
        })

        eitText.addTextChangedListener(object: SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updateSendTextbg(TextUtils.isEmpty(s.toString()))
            }

        })
    }

    private fun updateSendTextbg(isEmpty: Boolean) {
        // This returns early so that models are only re-bound when the empty/non-empty state
        // actually flips, not on every keystroke.
        if (this.isEmpty == isEmpty) {
            return
        }
        this.isEmpty = isEmpty
        for (index in 0 until adapters.size()) {
            val adapter = adapters.valueAt(index)
            for (model in adapter.getDataList()) {
                if (model is EmojiSendModel) {
                    model.isBlack = isEmpty
                    adapter.notifyDataChanged(model)
                } else if (model is EmojiDeleteModel){
                    model.isBlack = isEmpty
                    adapter.notifyDataChanged(model)
                }
            }
        }
    }

    inner class EmojiAdapter : PagerAdapter() {
        /**
         * 包装一页表情，第 18 项为删除，第 19 项为发送
         */
        private fun wrapModel(data: MutableList<String>?): MutableList<CementModel<*>> {
            // An empty page yields no cells at all, including no send or delete.
            if (data.isNullOrEmpty()) {
                return mutableListOf()
            }
            val canStartScrollModels = mutableListOf<CementModel<*>>()
            for (index in 0 until 20) {
                // Row layout in the 7-column grid: cells 0-6 and 7-13 fill two rows. Cells 14-17,
                // delete (18) and send (19, span 2) make 4+1+2 = 7 columns.
                if (index == 19) {
                    canStartScrollModels.add(EmojiSendModel(isEmpty))
                } else if (index == 18) {
                    canStartScrollModels.add(EmojiDeleteModel(isEmpty))
                } else {
                    canStartScrollModels.add(EmojitemModel(data.getOrNull(index) ?: "", black))
                }
            }
            return canStartScrollModels
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Drops the page's adapter so that text-state updates skip pages the pager has
            // discarded.
            adapters.remove(position)
            val adapter = obj as View
            container.removeView(adapter)
        }

        override fun getCount(): Int {

            // Ceiling division: 63 emoji give (63 + 17) / 18 = 4 pages.
            return (list.size + 17) / 18
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            val view = LayoutInflater.from(layout.context).inflate(R.layout.layout_emoji_pannel_item, container, false)
            val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview)
            val layoutManager = GridLayoutManager(layout.context, 7)
            recyclerView.layoutManager = layoutManager
            val adapter = SimpleCementAdapter()
            recyclerView.adapter = adapter
            // This is the slice for this page: for page 3, that is indices 54 up to min(72, 63) =
            // 63.
            adapter.updateDataList(wrapModel(list.subList(position * 18, min((position + 1) * 18, list.size)).toMutableList()))
            layoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
                // This position is the cell index within the grid, not the page. Only the send
                // cell spans 2 columns.
                override fun getSpanSize(position: Int): Int {
                    return if (position == 19) 2 else 1
                }
            }

            adapter.addEventHook(object : OnClickEventHook<EmojiDeleteModel.EmojiDeleteHolder>(
                EmojiDeleteModel.EmojiDeleteHolder::class.java
            ) {
                override fun onBindMany(viewHolder: EmojiDeleteModel.EmojiDeleteHolder): List<View> {
                    return listOf<View>(viewHolder.rootView)
                }

                override fun onClick(view: View, viewHolder: EmojiDeleteModel.EmojiDeleteHolder, position: Int, rawModel: CementModel<*>) {
                    listener.delete()
                }
            })
            adapter.addEventHook(object : OnClickEventHook<EmojiSendModel.EmojiEndHolder>(
                EmojiSendModel.EmojiEndHolder::class.java
            ) {
                override fun onBindMany(viewHolder: EmojiSendModel.EmojiEndHolder): List<View> {
                    return listOf<View>(viewHolder.emojiSend)
                }

                override fun onClick(view: View, viewHolder: EmojiSendModel.EmojiEndHolder, position: Int, rawModel: CementModel<*>) {
                    listener.send()
                }
            })
            adapter.addEventHook(object : OnClickEventHook<EmojitemModel.EmojiTextHolder>(
                EmojitemModel.EmojiTextHolder::class.java
            ) {
                override fun onBindMany(viewHolder: EmojitemModel.EmojiTextHolder): List<View> {
                    return listOf<View>(viewHolder.rootView)
                }

                override fun onClick(view: View, viewHolder: EmojitemModel.EmojiTextHolder, position: Int, rawModel: CementModel<*>) {
                    if (rawModel is EmojitemModel) {
                        // Blank padding cells carry a null or empty str and are ignored.
                        if (!TextUtils.isEmpty(rawModel.str)) {
                            listener.emojiAdd(rawModel.str!!)
                        }
                    }
                }
            })

            // Registered so that updateSendTextbg can recolour this page's send and delete cells.
            adapters.put(position, adapter)
            container.addView(view)
            return view
        }

        override fun getItemPosition(obj: Any): Int {
            // Makes the pager destroy and rebuild every page on notifyDataSetChanged, rather than
            // reusing them.
            return PagerAdapter.POSITION_NONE
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the inflated page view itself as the key object.
            return view === obj
        }
    }
}
