/*
 * Shows the drift list in a RecyclerView through a MultiTypeAdapter whose diff callback lets
 * submitList update only changed rows. initEvent builds the adapter and the row listener, and load
 * asks the view model for the list. observeData turns each result into the list, the empty stub or
 * an error toast. A row tap navigates to the chat screen with that row's wid.
 */
package com.talvetra.wowos.ui.drift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.bean.network.DriftItemBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.databinding.FragDriftBinding
import com.talvetra.wowos.ext.getSafeRoot
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.ui.drift.binder.DriftBinder
import com.talvetra.wowos.ui.drift.binder.DriftDiffCallBack
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.widget.multi.ClassLinker
import com.talvetra.wowos.widget.multi.ItemViewBinder
import com.talvetra.wowos.widget.multi.MultiTypeAdapter
import app.toast.BaseToast

/**
 * The drift list: users whose feeds drifted to this user. A row opens the chat with its user, the
 * avatar (DriftBinder) the profile.
 */
class DriftFragment : BaseFragment() {
    private lateinit var binding: FragDriftBinding
    private lateinit var adapter: MultiTypeAdapter<DriftItemBean>
    private val viewModel: DriftViewModel by viewModels { getViewModelFactory() }

    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragDriftBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        binding.toolbarTitle.text = "漂流"
    }

    override fun initEvent() {
        val listener = object : ItemCallBack<DriftItemBean> {
            override fun onItemClick(data: DriftItemBean, view: View) {
                // Uses the global action, so the chat is reached from this destination without a
                // local action of its own.
                findNavController().navigate(MainNavGraphDirections.actionGlobalChatMainFragment(data.wid, from = "drift"))
            }

            override fun onItemLongClick(data: DriftItemBean) {
            }
        }
        adapter = MultiTypeAdapter(DriftDiffCallBack())
        adapter.register(DriftItemBean::class.java)
            .to(DriftBinder(listener, R.layout.layout_item_drift))
            .withClassLinker(object : ClassLinker<DriftItemBean> {
                // Every DriftItemBean maps to DriftBinder, so the list has a single row type
                // whatever the position.
                override fun index(position: Int, t: DriftItemBean): Class<out ItemViewBinder<DriftItemBean, *>> =
                    DriftBinder::class.java
            })
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
    }

    override fun load() {
        viewModel.loadList()
    }

    override fun observeData() {
        viewModel.list.observe(this) {
            // Only Success and Error are handled; any other result leaves the screen as it was,
            // and an error also keeps the list already shown.
            when (it) {
                is WResult.Success -> {
                    val users = it.data.users
                    // An empty user list hides the list and shows the empty stub, and a non-empty
                    // one does the reverse; when getSafeRoot returns null only the list visibility
                    // changes.
                    binding.list.visibility = if (users.isEmpty()) View.GONE else View.VISIBLE
                    binding.stubEmpty.getSafeRoot()?.visibility = if (users.isEmpty()) View.VISIBLE else View.GONE
                    // Submitted even when empty, so rows from an earlier result are cleared.
                    adapter.submitList(users)
                }
                is WResult.Error -> BaseToast.show(it.exception.message)
                else -> {}
            }
        }
    }
}
