package com.talvetra.wowos.base.ui

import android.os.Bundle

import com.talvetra.wowos.base.util.WowoLog

/**
 * Lazy loading waits until the fragment is visible to the user, resumed and has its activity
 * created. Until then it does nothing.
 */
abstract class BaseLazyFragment : BaseFragment() {

    @JvmField
    var isLazyLoaded = false

    @JvmField
    var isPrepared = false

    private fun lazyLoad() {
        // Three callers can reach this: onActivityCreated, onResume and setUserVisibleHint(true).
        // Only the call that finds all three conditions true does the load, and only while
        // isLazyLoaded is false.
        if(userVisibleHint && isResumed && isPrepared && !isLazyLoaded) {
            showFirstLoading()
            onLazyLoad()
            // Set after onLazyLoad, so one view lifetime gets one lazy load.
            isLazyLoaded = true
        } else if(isLazyLoaded) {
            stopLoad()
        }
    }

    /**
     * 页面是否已执行过懒加载
     * @return 是否已执行过懒加载
     */
    fun isLazyLoaded() = isLazyLoaded

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isPrepared = true
        lazyLoad()
    }

    override fun noLazyLoad() {
    }

    /**
     * 页面停止加载
     */
    fun stopLoad() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting both flags lets a recreated view lazy-load again.
        isLazyLoaded = false
        isPrepared = false
    }

    /**
     * 懒加载执行
     */
    fun onLazyLoad() {
        // The isInit guard keeps the init steps to one run, even after the flags above are reset.
        // onViewCreated has usually run them already; observeData and load run once here, through
        // BaseFragment.noLazyLoad (this class's override does nothing).
        if (!isInit)  {
            isInit = true
            initView()
            initEvent()
            initBackBtn()
        }
        super.noLazyLoad()
    }

    override fun onResume() {
        super.onResume()
        lazyLoad()
    }

    /**
     * 页面是否已执行过懒加载
     * @param lazyLoaded 是否已执行过懒加载
     */
    fun setLazyLoaded(lazyLoaded: Boolean) {
        isLazyLoaded = lazyLoaded
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        WowoLog.d("setUserVisibleHint---$isVisibleToUser")
        if (isVisibleToUser) {
            lazyLoad()
        }
    }

    /**
     * 首次可见时loading
     */
    fun showFirstLoading() {
        WowoLog.i("第一次可见时show全局loading")
    }



}
