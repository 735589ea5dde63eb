/*
 * Shows the blocked-user list in a paged RecyclerView with pull-to-refresh, load-more, and row
 * actions to unblock a user or open their profile. The view model receives requests through
 * fetchBlackList and remBlack. It reports results through its userData and remBlack streams, which
 * observeData turns into adapter and spinner updates. The adapter holds BlackItemModel rows built
 * by wrapModel, plus load-more and empty-view models set in initView.
 */
package com.talvetra.wowos.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.SimpleCementAdapter
import com.talvetra.wowos.base.ui.cement.eventhook.OnClickEventHook
import com.talvetra.wowos.base.ui.recycle.EmptyItemModel
import com.talvetra.wowos.base.ui.recycle.LoadMoreItemModel
import com.talvetra.wowos.base.ui.recycle.LoadMoreRecyclerView
import com.talvetra.wowos.databinding.BlackListDatabinding
import com.talvetra.wowos.ext.getViewModelFactory
import app.toast.BaseToast

class BlackListFragment : BaseFragment() {
  private lateinit var databinding: BlackListDatabinding
  private val model: BlackListViewModel by viewModels { getViewModelFactory() }
  private val adapter = SimpleCementAdapter(false)

  override fun getBindRoot(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // The binding gets the view model so the layout can bind to it directly.
    databinding = BlackListDatabinding.inflate(inflater, container, false).apply {
      viewModel = model
    }
    return databinding.root
  }

  override fun initEvent() {
    //返回
    databinding.toolbarBack.setOnClickListener {
      findNavController().navigateUp()
    }
    //下拉加载
    databinding.swipeRefreshLayout.setOnRefreshListener {
      model.fetchBlackList(false)
    }
    //取消黑名单
    adapter.addEventHook(object :
        OnClickEventHook<BlackItemModel.BlackItemHolder>(BlackItemModel.BlackItemHolder::class.java) {
      // Both the whole row and its unblock button get click listeners, so onClick tells them apart
      // by which view was hit.
      override fun onBindMany(viewHolder: BlackItemModel.BlackItemHolder): List<View?>? {
        return listOf(viewHolder.rootView, viewHolder.remBlack)
      }

      override fun onClick(
          view: View,
          viewHolder: BlackItemModel.BlackItemHolder,
          position: Int,
          rawModel: CementModel<*>
      ) {
        if (rawModel !is BlackItemModel) return
        if (view == viewHolder.remBlack) {
          // The row is not removed here; it disappears only when the remBlack result comes back as
          // Success in observeData.
          model.remBlack(rawModel.userBean.wid)
        } else if (view == viewHolder.rootView) {
          findNavController().navigate(
              MainNavGraphDirections.actionGlobalUserProfile(rawModel.userBean.wid, "blackList")
          )
        }
      }
    })
    //加载更多
    databinding.recyclerView.setOnLoadMoreListener(object : LoadMoreRecyclerView.OnLoadMoreListener {
      override fun loadMore() {
        // Marks load-more as in progress. The Success branch ends it with setLoadMoreComplete, and
        // the Error branch ends it with setLoadMoreFailed.
        databinding.recyclerView.setLoadMoreStart()
        model.fetchBlackList(true)
      }
    })
  }

  override fun initView() {
    //下拉
    databinding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context!!, R.color.wowo_main_black))
    //RecyclerView
    databinding.recyclerView.layoutManager = LinearLayoutManager(context)
    databinding.recyclerView.adapter = adapter
    adapter.setLoadMoreModel(LoadMoreItemModel())
    adapter.setEmptyViewModel(EmptyItemModel())
  }

  override fun load() {
    model.fetchBlackList(false)
    // The spinner is shown for the first load, and a Success or Error result hides it.
    databinding.swipeRefreshLayout.isRefreshing = true
  }

  override fun observeData() {
    //加载黑名单
    model.userData.observe(this) {
      when (it) {
        is WResult.Error -> {
          // Both refresh and load-more failures land here, so the spinner and the load-more footer
          // are reset together.
          BaseToast.show(it.exception.message)
          databinding.swipeRefreshLayout.isRefreshing = false
          databinding.recyclerView.setLoadMoreFailed()
        }
        is WResult.Success -> {
          databinding.swipeRefreshLayout.isRefreshing = false
          // A start of 0 marks the first page, such as a pull-to-refresh, and replaces all rows;
          // any other start appends a further page.
          if (it.data.start == 0) {
            adapter.updateDataList(wrapModel(it.data.userList))
          } else {
            adapter.addDataList(wrapModel(it.data.userList))
          }
          databinding.recyclerView.setLoadMoreComplete()
          // Only a page of exactly 10 users keeps load-more enabled; for example, a page of 7 ends
          // paging.
          adapter.setHasMore(it.data.userList.size == 10)
        }
        else -> {}
      }
    }
    //取消拉黑
    model.remBlack.observe(this,WResultObserver{
      when (it) {
        is WResult.Error -> {
          BaseToast.showObject(it.exception)
        }
        is WResult.Success -> {
          // Rows are matched by wid against the unblocked id from the result, and TextUtils.equals
          // treats two nulls as equal. If no row matches, nothing is removed.
          adapter.dataList.firstOrNull { item ->
            item is BlackItemModel && TextUtils.equals(item.userBean.wid,it.data)
          }?.let {
            adapter.removeData(it)
          }
        }
        else -> {}
      }
    })
  }

  /**
   * A null or empty list gives an empty result; otherwise each user becomes one BlackItemModel in
   * the same order.
   */
  private fun wrapModel(list: List<WowoUserBean>?): List<BlackItemModel> {
    list ?: return emptyList()
    if (list.isEmpty()) return emptyList()
    val size = list.size
    var model: BlackItemModel
    val result: MutableList<BlackItemModel> = ArrayList(size)
    for (i in 0 until size) {
      model = BlackItemModel(list[i])
      result.add(model)
    }
    return result
  }
}
