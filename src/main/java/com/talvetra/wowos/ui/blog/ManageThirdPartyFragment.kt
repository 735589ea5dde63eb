/*
 * Shows the third-party accounts for the id passed in the navigation arguments, in one of two row
 * layouts chosen by whether the list is the viewer's own. initView builds the click listener and
 * adapter, and observeData feeds the view model's list and delete results into that adapter and
 * into toasts. onResume starts each list load, including the first. In the owner's mode, tapping a
 * row confirms and then deletes it, and the list is reloaded afterwards. The toolbar button
 * fetches the add-panel options once, caches them, and opens a bottom dialog whose choice
 * navigates to the search screen.
 */
package com.talvetra.wowos.ui.blog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.AddThirdPartyBean
import com.talvetra.wowos.base.bean.network.ThirdPartyAccountBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.data.DeleteSearchThirdPartyParam
import com.talvetra.wowos.base.data.WRepository
import com.talvetra.wowos.base.domain.blog.UCAddThirdPartyPanel
import com.talvetra.wowos.base.ui.AddThirdBlogBottomDialog
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.ui.dialog.MAlertDialog
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.ui.blog.binder.ManageThirdPartyBinder
import com.talvetra.wowos.ui.blog.binder.ThirdPartyAccountBeanCallBack
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.widget.multi.ClassLinker
import com.talvetra.wowos.widget.multi.MultiTypeAdapter

import com.talvetra.wowos.base.util.task.TaskExecutor
import com.talvetra.wowos.base.util.task.AccountHelper
import app.toast.BaseToast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ManageThirdPartyFragment : BaseFragment() {
    private val args: ManageThirdPartyFragmentArgs by navArgs()
    /**
     * Stays null until the first successful fetch, so later taps reuse the cached options. It is
     * written from an IO coroutine and read on the main thread.
     */
    private var listAddThirdParty : List<AddThirdPartyBean>? = null
    private val model: ManageThirdPartyViewModel by viewModels {
        getViewModelFactory()
    }

    /**
     * Both are assigned in initView. The list observer in observeData reads adapter, so initView
     * has to run before any list result is delivered.
     */
    lateinit var adapter: MultiTypeAdapter<ThirdPartyAccountBean>
    lateinit var listener: ItemCallBack<ThirdPartyAccountBean>

    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_manage_third_party,container, false)
    }

    override fun initEvent() {
        view!!.findViewById<ImageView>(R.id.toolbarNext).setOnClickListener {
            // A null cache means no fetch has succeeded yet. That tap fetches the options, and the
            // dialog opens when the result arrives.
            if (listAddThirdParty == null){
                fetchAddThirdPartyList()
            } else {
                showAddThirdPartyDialog()
            }
        }
    }

    override fun initView() {
        // isMine decides the title, whether the add button is visible and which row layout is
        // used.
        if (args.isMine) {
            view!!.findViewById<TextView>(R.id.toolbarTitle).text = "我喜欢的"
            view!!.findViewById<ImageView>(R.id.toolbarNext).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.toolbarTitle).text = "喜欢列表"
            view!!.findViewById<ImageView>(R.id.toolbarNext).visibility = View.GONE
        }

        listener = object : ItemCallBack<ThirdPartyAccountBean> {
            override fun onItemClick(data: ThirdPartyAccountBean, view: View) {
                // Both layouts share this listener; only the owner's rows open the delete
                // confirmation.
                if (args.isMine) {
                    onDeleteMessage(data)
                }
            }

            override fun onItemLongClick(data: ThirdPartyAccountBean) {

            }

        }

        // Both branches share the same listener and differ only in the layout resource.
        val binder = if (args.isMine){
            ManageThirdPartyBinder(listener,R.layout.layout_item_manage_third_party)
        } else {
            ManageThirdPartyBinder(listener,R.layout.layout_item_third_party_list)
        }

        adapter = MultiTypeAdapter<ThirdPartyAccountBean>(ThirdPartyAccountBeanCallBack()).apply {
            // The linker returns ManageThirdPartyBinder for every position, so each item goes to
            // the single registered binder.
            this.register(ThirdPartyAccountBean::class.java).to(binder).withClassLinker(object : ClassLinker<ThirdPartyAccountBean>{
                override fun index(position: Int, data: ThirdPartyAccountBean): Class<out ManageThirdPartyBinder> {
                    return ManageThirdPartyBinder::class.java
                }

            })
        }.apply {
            // Starts the RecyclerView with an empty list until the first load result is submitted.
            this.submitList(mutableListOf<ThirdPartyAccountBean>().toList())
        }

        view!!.findViewById<RecyclerView>(R.id.list).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context)

    }

    override fun load() {

    }

    override fun observeData() {
        model.deleteResult.observe(this, WResultObserver {
            when (it) {
                is WResult.Success -> {
                    BaseToast.show("操作成功")
                    // After a successful delete the list is fetched again for the same wid, rather
                    // than the row being removed locally.
                    model.loadThirdPartyList(args.wid)
                }
                is WResult.Loading -> {
                    // nothing to show while loading
                }
                is WResult.Error -> {
                    BaseToast.show(it.exception.message)
                }
            }
        })

        model.list.observe(this,WResultObserver{
            when (it) {
                is WResult.Success -> {
                    // Each success replaces the whole displayed list with accountList.
                    adapter.submitList(it.data.accountList)
                }
                is WResult.Loading -> {
                    // nothing to show while loading
                }
                is WResult.Error -> {
                    BaseToast.show(it.exception.message)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // reload the list shortly after the page is shown again
        AccountHelper.postDelayed(Runnable {
            model.loadThirdPartyList(args.wid)
        },500L)

    }

    private fun onDeleteMessage(data: ThirdPartyAccountBean) {
        val confirmPrivacy =
            MAlertDialog.makeConfirm(activity, "确定要删除此账号吗？", "取消", "删除", DialogInterface.OnClickListener { _, _ ->
                model.deleteThirdParty(DeleteSearchThirdPartyParam(data.type.toString(), data.id.toString()))
            })
        confirmPrivacy.setTitle("提醒")
        showDialog(confirmPrivacy)
    }

    private fun fetchAddThirdPartyList() {
        // The coroutine is not tied to the fragment's lifecycle, so the main-thread step checks
        // isAdded and context before it shows the dialog.
        GlobalScope.launch(Dispatchers.IO) {
            val result = UCAddThirdPartyPanel(WRepository).executeNow(WowoKit.getDeviceId())
            if (result is WResult.Success) {
                listAddThirdParty = result.data.nowOption
                withContext(Dispatchers.Main) {
                    if (isAdded && context != null) {
                        showAddThirdPartyDialog()
                    }
                }
            } else if (result is WResult.Error) {
                // On error the cache stays null, so the next toolbar tap fetches again.
                BaseToast.show(result.exception.message)
            }
        }
    }

    private fun showAddThirdPartyDialog() {
        val listener = object :AddThirdBlogBottomDialog.DialogClickListener{
            override fun onItemClick(item: AddThirdPartyBean, index: Int) {
                // The chosen AddThirdPartyBean is passed as the navigation argument of the search
                // screen.
                val action = MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(item)
                findNavController().navigate(action)
            }
        }
        val dialog = AddThirdBlogBottomDialog(context!!, listener)
        // If the cache is still null, the dialog is created but never shown.
        listAddThirdParty?.let { dialog.showDialog(it) }
    }
}
