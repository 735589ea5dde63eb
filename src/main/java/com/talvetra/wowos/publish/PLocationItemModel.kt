/*
 * Shows a selectable location row in a Cement list. The model wraps a Location, and bindData
 * passes it to a LocationItemHolder that shows a check mark and two text lines. Rows are matched
 * by sid. Content also compares isCheck, so toggling the selection counts as a content change on
 * the same row.
 */
package com.talvetra.wowos.publish

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talvetra.wowos.R
import com.talvetra.wowos.base.bean.network.Location
import com.talvetra.wowos.base.ui.cement.CementAdapter
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder
import com.talvetra.wowos.base.util.UIUtils

class PLocationItemModel(
    var mData: Location
) : CementModel<PLocationItemModel.LocationItemHolder>() {

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<LocationItemHolder> {
        return object : CementAdapter.IViewHolderCreator<LocationItemHolder> {
            override fun create(view: View): LocationItemHolder {
                return LocationItemHolder(view)
            }
        }
    }

    override fun bindData(holder: LocationItemHolder) {
        holder.bindData(mData)
    }

    override fun getLayoutRes() = R.layout.item_location_list

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        if (item is PLocationItemModel) {
            // Equal sid with a different isCheck returns false, so a selection change counts as
            // changed content while isItemTheSame still sees the same row.
            return TextUtils.equals(
                mData.sid,
                item.mData.sid
            ) && mData.isCheck == item.mData.isCheck
        }
        return super.isContentTheSame(item)
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        if (item is PLocationItemModel) {
            // Identity uses sid alone, so a row keeps its identity when its check state or text
            // changes.
            return TextUtils.equals(mData.sid, item.mData.sid)
        }
        return super.isItemTheSame(item)
    }

    class LocationItemHolder(var view: View) : CementViewHolder(view) {

        val mLocationName: TextView = UIUtils.findView(itemView, R.id.locationItemName)
        val mLocationDesc: TextView = UIUtils.findView(itemView, R.id.locationItemDesc)
        val locationCheck: ImageView = UIUtils.findView(itemView, R.id.locationCheck)

        fun bindData(location: Location) {
            // GONE hides the check mark and also removes the space it would take.
            locationCheck.visibility = if (location.isCheck) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Either text may be empty, so the other fills both lines: name "" with address "Main
            // St" shows "Main St" twice, and name "Cafe" with address "" shows "Cafe" twice. When
            // both are empty, both lines get address.
            if (TextUtils.isEmpty(location.name)) {
                mLocationName.text = location.address
                mLocationDesc.text = location.address
            } else {
                if (TextUtils.isEmpty(location.address)) {
                    mLocationName.text = location.name
                    mLocationDesc.text = location.name
                } else {
                    mLocationName.text = location.name
                    mLocationDesc.text = location.address
                }
            }
        }
    }
}
