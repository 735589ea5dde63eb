/*
 * Shows the privacy settings screen and wires its two entries: one opens the black list, and the
 * other opens an in-app web page for account cancellation.
 */
package com.talvetra.wowos.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.databinding.PrivacyDatabinding
import com.talvetra.wowos.webview.TYPE_CANCELLATION_WEB

import androidx.navigation.fragment.findNavController

class PrivacyFragment : BaseFragment() {

    /**
     * This is lateinit, so reading it before getBindRoot has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PrivacyDatabinding

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PrivacyDatabinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initView, load and observeData stay empty; this screen holds no data and only reacts to
     * clicks.
     */
    override fun initView() {
    }

    override fun load() {
    }

    override fun observeData() {

    }

    override fun initEvent() {
        binding.black.setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View) {
                // Each click is first handed to VdsAgent with the listener and the view, and
                // navigation runs after that.
                VdsAgent.onClick(this, view)
                // this@PrivacyFragment is needed because inside the object expression a plain this
                // means the listener, not the fragment.
                this@PrivacyFragment.findNavController().navigate(
                    MainNavGraphDirections.actionGlobalBlackListFragment()
                )
            }
        })

        binding.cancellation.setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View) {
                VdsAgent.onClick(this, view)
                // Passes a fixed title and address with TYPE_CANCELLATION_WEB as the mode,
                // replacing the default mode 0; extra stays null.
                this@PrivacyFragment.findNavController().navigate(
                    MainNavGraphDirections.actionGlobalWebviewFragment("注销账号","https://app.example/cancellation.php", TYPE_CANCELLATION_WEB)
                )
            }
        })
    }




}
