/*
 * A search screen where typing in the text field schedules a search on SearchIdViewModel. The
 * results fill a RecyclerView through MultiTypeAdapter, and tapping a row calls follow on the view
 * model. The adapter and listener are lateinit fields set in initView, so the text watcher in
 * initEvent and the observer in observeData depend on initView having run first. The cancel button
 * and the empty-text branch of the watcher share one path: clearing the field hides the hints and
 * submits an empty list.
 */
package com.talvetra.wowos.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvetra.wowos.base.util.task.AccountHelper
import com.talvetra.wowos.R
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.databinding.FragSearchIdBinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.ui.search.binder.SearchResultBinder
import com.talvetra.wowos.ui.search.diff.UserBeanCallBack
import com.talvetra.wowos.widget.multi.MultiTypeAdapter

/**
 * 搜素的Fragment
 */
class SearchIdFragment : BaseFragment() {

    /**
     * The class object is used as the key for both AccountHelper.cancel and
     * AccountHelper.postDelayed, so the two calls act on the same entry.
     */
    val TAG = this::class.java

    private lateinit var binding: FragSearchIdBinding

    /**
     * Created lazily on first access and scoped to this fragment, using the factory from
     * getViewModelFactory.
     */
    private val model: SearchIdViewModel by viewModels { getViewModelFactory() }

    private lateinit var listener : ItemCallBack<WowoUserBean>

    private lateinit var adapter : MultiTypeAdapter<WowoUserBean>

    /**
     * 获取bindRoot
     */
    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragSearchIdBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun load() {

    }

    /**
     * 配置View的一些属性
     */
    override fun initView() {
        // 定义一个监听效果
        listener = object : ItemCallBack<WowoUserBean> {
            override fun onItemClick(data: WowoUserBean, view: View) {
                // Rows whose wid is empty are ignored, so follow is only called with a non-empty
                // id.
                if(!TextUtils.isEmpty(data.wid)) {
                    model.follow(data.wid)
                }
            }
            override fun onItemLongClick(data: WowoUserBean) {

            }
        }

        val diffCallBack = UserBeanCallBack()
        adapter = MultiTypeAdapter<WowoUserBean>(diffCallBack)
        // The class linker always returns SearchResultBinder, so every WowoUserBean row is drawn
        // with layout_item_search_result.
        adapter.register(WowoUserBean::class.java)
            .to(SearchResultBinder(listener,R.layout.layout_item_search_result))
            .withClassLinker (SearchResultClassLinker)

        // 将设定好的数据，实例化一个View，并绑定上去
        // 默认一个List. recyclerview的大坑
        val dataList = ArrayList<WowoUserBean>()

        binding.resultList.run {
            this.adapter = this@SearchIdFragment.adapter
            layoutManager = LinearLayoutManager(this@SearchIdFragment.context)
        }

        // Submitting an empty list up front gives the adapter a list before any search result
        // arrives.
        adapter.submitList(dataList)

        // 同时显示输入法
        showKeyBoardPost(binding.searchEditText)
    }

    override fun initEvent() {
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // If p0 is null, p0?.length == 0 is false, so the else branch runs and a search is
            // still scheduled.
            override fun afterTextChanged(p0: Editable?) {
                // 如果文本框的文字是长度为0,则清除全部。否则，倒计时开始搜索
                if (p0?.length == 0) {
                    binding.icCancel.visibility = View.GONE
                    binding.tvEmpty.visibility = View.GONE
                    adapter.submitList(emptyList())
                } else {
                    // 倒计时开始搜索
                    binding.icCancel.visibility = View.VISIBLE
                    // 清除之前的请求
                    AccountHelper.cancel(TAG)
                    // With a 100 ms delay, typing "abc" quickly keeps re-posting the search, and
                    // only the last post reads the field, so it searches for "abc".
                    AccountHelper.postDelayed(TAG, Runnable {
                        // 延迟后按输入框的文字搜索
                        model.search(binding.searchEditText.text.toString())
                    },100)
                }
            }

        })

        // 清除按钮
        binding.icCancel.setOnClickListener {
            // Setting "" fires afterTextChanged with length 0, which hides this button and clears
            // the list.
            binding.searchEditText.setText("")
        }

        // 关闭fragment
        binding.toolbarCancel.setOnClickListener {
            // Returns to the previous destination in the navigation graph.
            findNavController().navigateUp()
        }
    }

    /**
     * 观测数据的返回
     */
    override fun observeData() {
        // The fragment is the lifecycle owner, so results are only delivered while it is active.
        model.searchResult.observe(this, WResultObserver {
            if (it is WResult.Success) {
                // An empty userList shows tvEmpty instead of the list, and a non-empty one does
                // the reverse.
                if (it.data.userList.size > 0) {
                    binding.tvEmpty.visibility = View.GONE
                    binding.resultList.visibility = View.VISIBLE
                } else {
                    binding.tvEmpty.visibility = View.VISIBLE
                    binding.resultList.visibility = View.GONE
                }
                adapter.submitList(it.data.userList)
            } else if (it is WResult.Error) {

            } else if (it is WResult.Loading) {

            }
        })
    }
}
