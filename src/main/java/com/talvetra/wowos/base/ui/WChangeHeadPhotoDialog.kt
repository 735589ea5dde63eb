/*
 * Shows a list of strings in a dialog anchored to the bottom of the screen, with a close button,
 * and reports the user's choice through a CommonDialogClickListener. The init block sets the
 * layout and window. It then calls initView, which wires the close button, the RecyclerView with
 * its adapter, the background, and a click hook on each row. showDialog wraps the strings into
 * DialogItemModels, hands them to the adapter and shows the dialog. Tapping a row dismisses the
 * dialog and passes that row's text and position to onItemClick. The close button calls
 * cancleClick and then dismisses.
 */
package com.talvetra.wowos.base.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.talvetra.wowos.base.R
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.SimpleCementAdapter
import com.talvetra.wowos.base.ui.cement.eventhook.OnClickEventHook
import com.talvetra.wowos.base.util.UIUtils

class WChangeHeadPhotoDialog(context: Context, listener: CommonDialogClickListener, isLight: Boolean) : Dialog(
    context, R.style.Dialog_Bottom_Style
) {
    @JvmField
    val isLight: Boolean

    @JvmField
    val listener: CommonDialogClickListener
    /**
     * Assigned in initView, which init runs, so it is set before any public method can be called.
     */
    lateinit var adapter: SimpleCementAdapter
    private fun initView() {
        findViewById<ImageView>(R.id.option).setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View) {
                VdsAgent.onClick(this, view)
                listener.cancleClick()
                dismiss()
            }
        })
        adapter = SimpleCementAdapter()
        val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
        recyclerView.setLayoutManager(LinearLayoutManager(getContext()))
        recyclerView.setAdapter(adapter)
        val _rootView: FrameLayout = findViewById(R.id.rootView)
        _rootView.setBackgroundResource(if (isLight) R.drawable.shape_main_white_corner_5 else R.drawable.shape_main_black_corner_5)
        // The hook targets CommonDialogItemHolder rows and listens on the root view that onBind
        // returns, so a tap anywhere in the row counts.
        adapter.addEventHook(object : OnClickEventHook<DialogItemModel.CommonDialogItemHolder>(DialogItemModel.CommonDialogItemHolder::class.java) {
            override fun onBind(viewHolder: DialogItemModel.CommonDialogItemHolder): View {
                return viewHolder.getRootView()
            }

            override fun onClick(
                view: View,
                viewHolder: DialogItemModel.CommonDialogItemHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                dismiss()
                // For the list ["a", "b"], tapping the second row calls onItemClick("b", 1);
                // dismiss is called before the listener runs.
                listener.onItemClick((rawModel as DialogItemModel).getText(), position)
            }
        })
    }

    /**
     * Each string becomes one DialogItemModel carrying this dialog's isLight, in list order; an
     * empty list gives no rows.
     */
    private fun wrapModel(list: List<String>): List<DialogItemModel> {
        val itemCount: Int = list.size
        val dataList: MutableList<DialogItemModel> = ArrayList(itemCount)
        for (i in 0 until itemCount) {
            val s = list[i]
            dataList.add(DialogItemModel(s, isLight))
        }
        return dataList
    }

    fun getListener(): CommonDialogClickListener {
        return this.listener
    }

    fun isLight(): Boolean {
        return this.isLight
    }

    /**
     * 显示在底部
     */
    fun showDialog(list: List<String>) {
        adapter.updateDataList(wrapModel(list))
        show()
        VdsAgent.showDialog(this)
    }

    init {
        // Both fields are set before initView runs, because initView reads isLight for the
        // background and its click handlers use listener.
        this.listener = listener
        this.isLight = isLight
        super.setContentView(R.layout.layout_w_change_head_photo_dialog)
        val lp: WindowManager.LayoutParams = getWindow()!!.getAttributes()
        // Width is the screen width less UIUtils.dipToPx(64f); if that call returns 192 on a
        // 1080-pixel-wide screen, the dialog is 888 pixels wide.
        lp.width = UIUtils.getScreenWidth() - UIUtils.dipToPx(64f)
        getWindow()!!.setWindowAnimations(R.style.Dialog_Bottom_Animation_DownUp)
        // Changes made to lp only take effect once they are passed back through setAttributes.
        getWindow()!!.setAttributes(lp)
        getWindow()!!.setGravity(Gravity.BOTTOM)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
    }
}
