/*
 * Hosts a Lua-rendered page. Argument extras and the query parameters of the url argument are
 * merged into one attribute map. The toolbar and status-bar options are taken out of that map, and
 * the rest is handed to an MLNInstance that renders into the bound container. initView uses
 * dataBinding, so it depends on getBindRoot having run first, and the instance follows the
 * fragment's pause, resume and destroy callbacks.
 */
package com.talvetra.wowos.luaview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.growingio.android.sdk.autoburry.VdsAgent
import com.talvetra.mls.InitData
import com.talvetra.wowos.base.mln.MLNInstance
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.util.StatusBarUtil
import com.talvetra.wowos.databinding.LuaViewDataBinding
import com.talvetra.wowos.ext.getViewModelFactory

/**
 *   描述: lua view 展示界面
 **/
class LuaViewFragment : BaseFragment() {

    lateinit var dataBinding: LuaViewDataBinding

    private val viewModel by viewModels<LuaViewModel> { getViewModelFactory() }

    private val params = HashMap<String, Any>()

    var instance: MLNInstance? = null

    private fun initMLN(url: String){
        // Needs an attached fragment, since context!! throws otherwise.
        instance = MLNInstance(context!!)
        instance!!.setContainer(dataBinding.container)
        val initData = InitData(url)
        initData.attributes = params
        instance!!.setData(initData)
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = LuaViewDataBinding.inflate(inflater,container,false)
        dataBinding.viewModel = viewModel
        dataBinding.lifecycleOwner = viewLifecycleOwner
        return dataBinding.root
    }

    override fun load() {

    }

    override fun observeData() {

    }

    private fun initToolbar(){
        val showToolbarStr = params["__show_toolbar"]
        // The toolbar is shown only when the value is the string "1" or the Int 1; a missing key
        // or any other value hides it.
        val showToolbar = !(("1" != showToolbarStr) && ((showToolbarStr !is Int) || (showToolbarStr != 1)))
        val title = params["__toolbar_title"] as String?
        params.remove("__show_toolbar")
        params.remove("__toolbar_title")
        if (showToolbar){
            dataBinding.toolbarTitle.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(dataBinding.toolbarTitle, View.VISIBLE)
            dataBinding.toolbarBack.visibility = View.VISIBLE
            dataBinding.toolbarTitle.text = title
        }
        else{
            dataBinding.toolbarTitle.visibility = View.GONE
            VdsAgent.onSetViewVisibility(dataBinding.toolbarTitle, View.GONE)
            dataBinding.toolbarBack.visibility = View.GONE
        }

        // Any other value, or none, leaves the status bar alone; unlike the toolbar keys, this key
        // stays in the map.
        when (params["__statusBar_style"] as String?) {
            "1" -> StatusBarUtil.StatusBarLightMode(activity, true)
            "2" -> StatusBarUtil.StatusBarLightMode(activity, false)
            "3" -> StatusBarUtil.transparencyBar(activity)
        }
    }

    private fun readArgumentsIntoParamsMap(arg: Bundle){
        // Null values are skipped; the url's query parameters are merged afterwards, so they
        // override arguments with the same key.
        for (key in arg.keySet()){
            val value = arg.get(key)
            if (value != null){
                params[key] = value
            }
        }
    }

    private fun readParametersFromUrl(url: String){
        val uri = Uri.parse(url)
        for (key in uri.queryParameterNames) {
            // getQueryParameter returns the first value of a repeated key, so later duplicates are
            // dropped.
            val value = uri.getQueryParameter(key)
            if (value != null) {
                params[key] = value
            }
        }
    }

    override fun initView() {
        val arg = arguments
        if (arg != null){
            readArgumentsIntoParamsMap(arg)
            // Without a String url, nothing is set up: the toolbar stays as inflated and no
            // instance exists, so the lifecycle forwards below do nothing.
            val url = params["url"] as? String
            if (url != null){
                // A query parameter that is also named url is added back by the merge that follows
                // this removal.
                params.remove("url")
                readParametersFromUrl(url)
                initToolbar()
                initMLN(url)
            }
        }
    }

    override fun initEvent() {

    }

    override fun onDestroy() {
        super.onDestroy()
        instance?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        instance?.onPause()
    }

    override fun onResume() {
        super.onResume()
        instance?.onResume()
    }

}
