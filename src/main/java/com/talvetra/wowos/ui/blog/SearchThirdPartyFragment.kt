/*
 * Searches third-party accounts of the type passed in the navigation arguments as the user types,
 * pages through the results as the list is scrolled, and adds a tapped result. Text edits are
 * debounced through AccountHelper under TAG and then call model.search. Reaching the bottom of the
 * list calls model.loadMore for the next page. Three LiveData observers show the first page,
 * append later pages and report the add outcome. The handlers share items, page, isLoading and two
 * generation counters; a returned page is appended only if no newer search has fired since it was
 * requested.
 */
package com.talvetra.wowos.ui.blog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.talvetra.wowos.R
import com.talvetra.wowos.base.bean.network.EmptyData
import com.talvetra.wowos.base.bean.network.ThirdPartyBean
import com.talvetra.wowos.base.bean.network.ThirdPartyResultBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.data.AddSearchThirdPartyParam
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.util.BaseTypeUtils
import com.talvetra.wowos.base.util.RecyclerViewScrollListener
import com.talvetra.wowos.base.util.json.GIOBuilder
import com.talvetra.wowos.databinding.FragSearchThirdPartyBinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.ui.blog.binder.SearchThirdPartyResultBinder
import com.talvetra.wowos.ui.blog.binder.ThirdPartyBeanCallBack
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.widget.multi.MultiTypeAdapter
import com.talvetra.wowos.base.util.task.AccountHelper
import app.toast.BaseToast

class SearchThirdPartyFragment : BaseFragment() {
    /**
     * Supplies thirdPartyBean, whose type is sent with every request and whose reTitle and showMsg
     * label the screen.
     */
    private val args by navArgs<SearchThirdPartyFragmentArgs>()
    private lateinit var binding: FragSearchThirdPartyBinding
    private val model by viewModels<SearchThirdPartyViewModel> { getViewModelFactory() }
    private lateinit var listener : ItemCallBack<ThirdPartyBean>
    private lateinit var adapter: MultiTypeAdapter<ThirdPartyBean>
    /**
     * Key under which AccountHelper posts and cancels the debounced search.
     */
    val TAG: Class<out SearchThirdPartyFragment> = SearchThirdPartyFragment::class.java
    private var isLoading = false
    val START_PAGE = 1
    /**
     * Results gathered across pages; the first page replaces them and each later page is added to
     * the end.
     */
    private val items = mutableListOf<ThirdPartyBean>()
    private var page = START_PAGE
    // Counts debounced searches, so a load-more result can be matched to the query it was asked for.
    private var searchGeneration = 0
    /**
     * Copy of searchGeneration taken when a load-more starts. Example: a search fires (1), a
     * scroll copies 1, a new search fires (2), so the late page (1 ≠ 2) is dropped.
     */
    private var loadingGeneration = 0


    /**
     * The binding is stored here because it is lateinit and every other method reads it.
     */
    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragSearchThirdPartyBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun initView() {
        listener = object : ItemCallBack<ThirdPartyBean> {
            override fun onItemClick(data: ThirdPartyBean, view: View) {
                // Sends the result's nickName, headPhoto, signature and homeUrl with the
                // argument's type; the addResult observer reports the outcome.
                model.addThirdParty(
                    AddSearchThirdPartyParam(
                    args.thirdPartyBean.type.toString(), data.nickName, data.headPhoto,
                        data.signature,data.homeUrl
                ))
                AbstractGrowingIO.getInstance().track(
                    "clickAddOA", GIOBuilder().toJSONObject())
            }

            override fun onItemLongClick(data: ThirdPartyBean) {
            }
        }
        adapter = MultiTypeAdapter(ThirdPartyBeanCallBack())
        // Registers a single binder for ThirdPartyBean, and the linker returns it for every item.
        adapter.register(ThirdPartyBean::class.java)
            .to(SearchThirdPartyResultBinder(listener, R.layout.layout_item_search_third_party_result))
            .withClassLinker { _, _ ->
                SearchThirdPartyResultBinder::class.java
            }
        val listItem : MutableList<ThirdPartyBean> = ArrayList()
        binding.resultList.adapter = adapter
        binding.resultList.layoutManager = LinearLayoutManager(context)
        adapter.submitList(listItem)
        showKeyBoardPost(binding.searchEditText)
        binding.tvShowText.text = args.thirdPartyBean.reTitle
        binding.searchEditText.hint = args.thirdPartyBean.showMsg
    }

    override fun initEvent() {
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable compares unequal to 0, so it takes the search branch.
                if (s?.length == 0){
                    // Cancels any pending search so that clearing the field does not later run a
                    // search with empty text.
                    AccountHelper.cancel(TAG)
                    binding.icCancel.visibility = View.GONE
                    binding.tvEmpty.isVisible = false
                    binding.tvShowText.isVisible = true
                    adapter.submitList(emptyList())
                } else {
                    binding.icCancel.visibility = View.VISIBLE
                    binding.tvShowText.isVisible = false
                    // Debounce: only the last edit within 200 ms triggers a search.
                    AccountHelper.cancel(TAG)
                    AccountHelper.postDelayed(
                        TAG,
                        Runnable {
                            // The runnable reads the text when it fires, so it searches the latest
                            // input, starting again at page 1.
                            page = START_PAGE
                            searchGeneration++
                            model.search(binding.searchEditText.text.toString(),args.thirdPartyBean.type.toString(),  page)
                        },
                        200L
                    )
                }
            }
        })
        binding.icCancel.setOnClickListener {
            // Setting empty text runs afterTextChanged, which does the clearing work.
            binding.searchEditText.setText("")
        }
        binding.toolbarCancel.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.resultList.addOnScrollListener(object : RecyclerViewScrollListener() {
            override fun onScrollToBottom() {
                // Blocks repeated bottom events while one request is in flight; the flag is
                // cleared when a load-more result arrives.
                if (isLoading) {
                    return
                }
                BaseToast.show("加载中...")
                // The first bottom event after a search asks for page 2.
                page++
                isLoading = true
                loadingGeneration = searchGeneration
                model.loadMore(binding.searchEditText.text.toString(),args.thirdPartyBean.type.toString(), page)
            }
        })
    }

    override fun observeData() {
        // Observers use the fragment as lifecycle owner, so updates are delivered only while it is
        // active.
        model.searchResult.observe(this, WResultObserver() {
            when(it) {
                is WResult.Success<ThirdPartyResultBean> -> {
                    // Resets items to the new query's first page so that later pages are added
                    // after it.
                    items.clear()
                    items.addAll(it.data.data)
                    // An empty first page hides the list and shows the empty-state text.
                    if (it.data.data.isNotEmpty()) {
                        binding.resultList.isVisible = true
                        binding.tvEmpty.isVisible = false
                    } else {
                        binding.resultList.isVisible = false
                        binding.tvEmpty.isVisible = true
                    }
                    adapter.submitList(it.data.data)
                }
                is WResult.Error -> {
                    BaseToast.show(it.exception.message)
                }
                else -> {}
            }
        })
        model.addResult.observe(this, WResultObserver() {
            when(it) {
                is WResult.Success<EmptyData> -> {
                    BaseToast.show("操作成功")
                }
                is WResult.Error -> {
                    BaseToast.show(it.exception.message)
                }
                else -> {}
            }
        })
        model.searchMoreResult.observe(this, WResultObserver() {
            when(it) {
                is WResult.Success<ThirdPartyResultBean> -> {
                    // The flag is cleared before the generation check, so a dropped stale page
                    // still lets the next scroll load.
                    isLoading = false
                    if (loadingGeneration != searchGeneration) {
                        // Drops a page that was requested for an earlier query.
                    } else if (!BaseTypeUtils.isListEmpty(it.data.data)) {
                        items.addAll(it.data.data)
                        // Submits a new copy of items rather than the list this fragment keeps
                        // changing.
                        adapter.submitList(items.toMutableList())
                    } else {
                        // page keeps its increased value, so the next bottom event asks for the
                        // page after it.
                        BaseToast.show("没有更多结果了")
                    }
                }
                is WResult.Error -> {
                    // Clears the flag on failure too; otherwise no further load-more could start.
                    isLoading = false
                    BaseToast.show(it.exception.message)
                }
                else -> {}
            }
        })
    }

    /**
     * Records the screen-entry event when the fragment loads.
     */
    override fun load() {
        AbstractGrowingIO.getInstance().track(
            "enterSearchOA", GIOBuilder().toJSONObject())
    }
}
