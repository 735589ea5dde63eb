/*
 * Shows a bottom-anchored dialog that lists third-party account options in a RecyclerView. The
 * init block sets the content view, window width, gravity and animation, then calls initView,
 * which creates the adapter and its click hook. showDialog picks a layout manager by list size,
 * adds the spacing decoration once, wraps each bean in an AddThirdDialogItemModel, passes the
 * models to the adapter and shows the dialog. Tapping a row dismisses the dialog and reports that
 * row's bean and position to the DialogClickListener given to the constructor.
 */
package com.talvetra.wowos.base.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.wowos.base.R
import com.talvetra.wowos.base.bean.network.AddThirdPartyBean
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.SimpleCementAdapter
import com.talvetra.wowos.base.ui.cement.eventhook.OnClickEventHook
import com.talvetra.wowos.base.util.UIUtils

class AddThirdBlogBottomDialog(
    context: Context,
    val listener: DialogClickListener
) : Dialog(context, R.style.Dialog_Bottom_Style) {


    /**
     * Set in initView during construction, so it is ready before any showDialog call.
     */
    private lateinit var adapter: SimpleCementAdapter

    init {
        setContentView(R.layout.layout_add_third_blog_dialog)
        window!!.let {
            val attributes = it.attributes.apply {
                // Full screen width, so the sheet spans the bottom edge; the changed attributes
                // take effect when they are assigned back to the window below.
                width = UIUtils.getScreenWidth()
            }
            it.setWindowAnimations(R.style.Dialog_Bottom_Animation_DownUp)
            it.attributes = attributes
            it.setGravity(Gravity.BOTTOM)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView() {
        adapter = SimpleCementAdapter()
        // A two-column grid to start with; showDialog sets its own layout manager on every call.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            GridLayoutManager(context, 2)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.addEventHook(object :
            OnClickEventHook<AddThirdDialogItemModel.CommonDialogItemHolder>(
                AddThirdDialogItemModel.CommonDialogItemHolder::class.java
            ) {
            override fun onBind(viewHolder: AddThirdDialogItemModel.CommonDialogItemHolder): View {
                return viewHolder.rootView
            }

            override fun onClick(
                view: View,
                viewHolder: AddThirdDialogItemModel.CommonDialogItemHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                // The dialog is dismissed before the listener runs, so the callback sees it
                // already closed.
                dismiss()
                // The cast holds because the adapter is only filled through wrapModel, which
                // yields AddThirdDialogItemModel instances.
                listener.onItemClick((rawModel as AddThirdDialogItemModel).item, position)
            }
        })
    }

    fun showDialog(
        list: List<AddThirdPartyBean> = listOf(
            AddThirdPartyBean(
                "添加微博账户",
                "搜索微博账户",
                2,
                icon = "https://cdn.example/images/72/ED/72ED5F42-4900-4A6B-762B-BA9A5CBF4AA520200210_S.jpg"
            ),
            AddThirdPartyBean(
                "添加bilibili账户",
                "搜索bilibili账户",
                1,
                icon = "https://cdn.example/images/72/ED/72ED5F42-4900-4A6B-762B-BA9A5CBF4AA520200210_S.jpg"
            )
        )
    ) {

        // More than two items get a two-column grid; two or fewer get a single vertical list, so
        // the default list of 2 shows as one column. The LinearLayoutManager is built on every
        // call, even when the grid is used.
        LinearLayoutManager(context).let {
            val manager = if (list.size > 2) {
                GridLayoutManager(context, 2)
            } else {
                it
            }
            findViewById<RecyclerView>(R.id.recyclerView).apply {
                // The count check stops repeated showDialog calls from stacking decorations, each
                // of which would add another 12dp gap.
                if (itemDecorationCount == 0) addItemDecoration(ItemDecoration())
            }
            findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        }

        adapter.updateDataList(wrapModel(list))
        show()
    }

    private fun wrapModel(list: List<AddThirdPartyBean>): List<AddThirdDialogItemModel> {
        return list.map {
            AddThirdDialogItemModel(it)
        }
    }

    /**
     * Adds a 12dp gap below every item, the last one included, and no offset on the other three
     * sides.
     */
    private inner class ItemDecoration : RecyclerView.ItemDecoration() {
        private val offset = UIUtils.dipToPx(12f)
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.set(0, 0, 0, offset)
        }
    }

    /**
     * Called after the dialog has been dismissed, with the tapped bean and its adapter position.
     */
    interface DialogClickListener {
        fun onItemClick(item: AddThirdPartyBean, index: Int)
    }


}
