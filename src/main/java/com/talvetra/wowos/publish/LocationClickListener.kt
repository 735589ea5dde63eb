/*
 * Handles a tap on the location entry in PublishFragment. It hides the keyboard, fades the view
 * pager if it is showing, clears the search text and reveals the location search box. It then
 * requests coarse and fine location permission. On grant it shows the location panel and loads the
 * location list with an empty query. On denial it shows a dialog pointing the user to the app
 * settings.
 */
package com.talvetra.wowos.publish

import android.Manifest
import android.view.View
import com.talvetra.wowos.base.util.AnimHelper
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

class LocationClickListener constructor(private val fragment: PublishFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.hideKeyBoard()
        // Only a visible pager is animated, so a hidden pager is left untouched.
        if (fragment.dataBinding.viewpager.visibility == View.VISIBLE) {
            AnimHelper.weakView(fragment.dataBinding.viewpager)
        }
        fragment.dataBinding.search.text.clear()
        fragment.dataBinding.locationSearch.visibility = View.VISIBLE
        // The search box is already visible whether or not permission is granted; only the panel
        // and list load wait for the grant.
        AndPermission.with(fragment)
            .runtime()
            .permission( Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            .onGranted(Action<List<String>> {
                //权限同意
                val l = fragment.dataBinding.locationLayout
                fragment.showPanel(l) { fragment.viewModel.loadLocationList(true, "") }
            }).onDenied(Action<List<String>> {
                //权限拒绝
                fragment.showPermissionDiaog("请在“对眼app”应用设置中打开 位置信息权限")
            }).start()
    }

}
