/*
 * Provides a fragment base class built around a cached root view and one-time setup. onCreateView
 * reuses the first inflated view, detaching it from its old parent; the first onViewCreated runs
 * initView, initEvent and initBackBtn; and the first resume triggers observeData and load. It also
 * tracks status-bar mode and soft-input mode in top-level variables shared by every fragment, and
 * posts delayed keyboard and navigate-up tasks through AccountHelper under tag keys. The dialog
 * field holds one dialog at a time, which closeDialog dismisses on destroy.
 */
package com.talvetra.wowos.base.ui

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.talvetra.wowos.base.util.task.AccountHelper
import com.talvetra.wowos.base.BaseActivity
import com.talvetra.wowos.base.R
import com.talvetra.wowos.base.ui.dialog.WCommonDialog
import com.talvetra.wowos.base.util.KeyBoardUtil
import com.talvetra.wowos.base.util.StatusBarUtil
import com.talvetra.wowos.base.util.WowoLog

/**
 * These top-level variables are process-wide, so every fragment reads and overwrites the same
 * values.
 */
var isLightMode = false
var isShowKeyboardShow: Boolean = false
/**
 * Holds the last soft-input mode that was applied. It starts at 0, the value of
 * SOFT_INPUT_STATE_UNSPECIFIED, so a first setSoftUnspecified call returns early without touching
 * the window.
 */
var softInputMode = 0

abstract class BaseFragment : Fragment() {
    var dialog: Dialog? = null
    private var rootView: View? = null
    var isInit: Boolean = false
    var isLoaded = false
    /**
     * The hash code gives each fragment instance its own key, so hideKeyBoard cancels only this
     * instance's pending keyboard task.
     */
    private val TAG_KEYBOARD = this.hashCode()
    /**
     * The same string for every instance, so postNavigateUp tasks from all fragments share one
     * key.
     */
    private val TAG_UP = "TAG_UP"
    /**
     * Returns true by default; subclasses override it to choose the status-bar mode applied on
     * each resume.
     */
    open fun isLightMode() = true

    /**
     * The status bar mode is applied to this fragment's activity on every resume. Errors are
     * logged and swallowed.
     */
    private fun changeStatusBarMode() {
        try {
            isLightMode = isLightMode()
            StatusBarUtil.StatusBarLightMode(activity, isLightMode);

        } catch (e: java.lang.Exception) {
            WowoLog.e(e)
        }
    }


    open fun isBindingInited(): Boolean {
        return false
    }

    abstract fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?


    open fun noLazyLoad() {
        // Runs observeData and then load once per instance, and only while the fragment is
        // resumed; the isLoaded flag makes later resumes return early.
        if (isLoaded || !isResumed) return
        isLoaded = true
        observeData()
        load()
    }

    open fun needRemoveParent() = true

    abstract fun observeData()
    abstract fun initEvent()
    abstract fun initView()
    abstract fun load()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        WowoLog.d("onCreateView==${this} onCreate")
        // The inflated view is kept for the fragment's lifetime, so a later onCreateView returns
        // the same view.
        if (rootView == null) {
            WowoLog.d("onCreateView==${this} create rootview")
            rootView = getBindRoot(inflater, container, savedInstanceState)

        } else {
            WowoLog.d("onCreateView==${this} not null")
            // A view can have only one parent, and adding a view that still has one throws
            // IllegalStateException, so it is first detached from the container it was last in.
            if (needRemoveParent()) {
                WowoLog.d("onCreateView==${this} -> ${rootView!!.parent} remove")
                (rootView!!.parent as? ViewGroup)?.removeView(rootView)
            }
        }
        return rootView;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is reused, so setup runs only the first time: views first, then events, then
        // the back button.
        if (!isInit) {
            isInit = true
            initView()
            initEvent()
            initBackBtn()
        }
    }

    open fun setSoftInputPanMode() {
        setCurrentSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    open fun setSoftUnspecified() {
        setCurrentSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
    }

    open fun setSoftInputResizeMode() {
        // Unlike setCurrentSoftInputMode, this always writes the window and the shared value, with
        // no early return.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        activity?.window?.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
    }


    open fun setCurrentSoftInputMode(model: Int) {
        // Skips the window call when the requested mode equals the shared value, which may have
        // been set by another fragment.
        if (model == softInputMode) return
        softInputMode = model
        activity?.window?.run {
            setSoftInputMode(model)
        }
    }


    internal fun goSetting() {
        try {
            // Opens the system app-details settings page for this package; any failure, including
            // a null context, is silently ignored.
            var intent =  Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", context?.packageName, null)
            intent.data = uri
            context?.startActivity(intent)
        } catch (e: Exception) {
            // the settings screen could not be opened; ignore
        }
    }

    open fun closePermission(){

    }
    override fun onDestroy() {
        super.onDestroy()
        closeDialog()
    }

    override fun onResume() {
        // The status bar mode is applied and the lazy load runs before the superclass onResume.
        changeStatusBarMode()
        noLazyLoad()
        super.onResume()
    }


    override fun onPause() {
        super.onPause()
        hideKeyBoard()
    }

    fun hideKeyBoard() {
        // Cancelling the pending task stops a delayed showKeyBoardPost from raising the keyboard
        // after the fragment has paused.
        isShowKeyboardShow=false
        AccountHelper.cancel(TAG_KEYBOARD)
        KeyBoardUtil.hideSoftKeyboardNotAlways(activity)
    }

    fun showKeyBoardPost(view: View, delay: Long = 500) {
        // Runs after the delay (500 ms by default) and shows the keyboard only if the fragment is
        // still attached and resumed at that moment.
        AccountHelper.postDelayed(TAG_KEYBOARD, Runnable {
            if (activity != null && isResumed) {
                isShowKeyboardShow=true
                KeyBoardUtil.showSoftKeyboardForce(activity, view)
            }
        }, delay)
    }

    fun postNavigateUp() {
        AccountHelper.postDelayed(TAG_UP, Runnable {
            // Navigates up only if the fragment's lifecycle is still at least CREATED when the
            // task runs 500 ms later.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED))
                findNavController().navigateUp()
        }, 500)
    }

    /**
     * The cast requires a BaseActivity host; any other host, or a detached fragment, makes it
     * throw.
     */
    fun showLoading(text: String = "", shiedlBack: Boolean = true) {
        (activity as BaseActivity).showDialog(text, shiedlBack)
    }

    fun showLoadingOrSetText(text: String = "", shiedlBack: Boolean = true) {
        (activity as BaseActivity).showDialogOrSetText(text, shiedlBack)
    }

    fun dismissLoading() {
        (activity as BaseActivity).dismissDialog()
    }

    fun closeDialog() {
        // Dismisses only a showing dialog while the fragment has an activity: its windows are still
        // open then, even in the activity's onDestroy. In any other case, the reference is kept.
        synchronized(this) {
            if (dialog != null && dialog!!.isShowing && activity != null) {
                dialog!!.dismiss()
                dialog = null
            }
        }
    }

    fun showDialog(dialog: Dialog) {
        synchronized(this) {
            // Any previous dialog is closed first, then the new one is stored. It is shown only
            // while the activity exists and is not finishing; otherwise it is kept but not shown.
            closeDialog()
            this.dialog = dialog
            if (activity != null && !activity!!.isFinishing) {
                dialog.show()
            }
        }
    }


    fun initBackBtn() {
        // The toolbarBack view is optional; if the layout has none, no listener is set.
        rootView?.findViewById<View?>(R.id.toolbarBack)?.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    fun showPermissionDiaog(text: String) {
        context?.let {
            // This dialog is not stored in the dialog field, so closeDialog and onDestroy do not
            // dismiss it. Confirming opens the settings page; cancelling calls the closePermission
            // hook.
            val dialog = WCommonDialog(it, "权限申请", text)
            dialog.setButtonText("取消", "一键开启")
            dialog.setListener(object : WCommonDialog.onClickListener {
                override fun sure() {
                    dialog.dismiss()
                    goSetting()
                }

                override fun cancle() {
                    dialog.dismiss()
                    closePermission()
                }
            })
            dialog.show()
        }

    }
}
