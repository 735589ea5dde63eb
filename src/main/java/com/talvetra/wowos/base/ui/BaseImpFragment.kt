/*
 * Supplies empty observeData, initView, initEvent and load so subclasses override only the hooks
 * they need, while getBindRoot stays abstract.
 */
package com.talvetra.wowos.base.ui

import android.os.Bundle
import android.view.View

abstract class BaseImpFragment : BaseFragment() {
    override fun observeData() {
    }

    override fun initView() {
    }

    override fun initEvent() {
    }

    override fun load() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


}
