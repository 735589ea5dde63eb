/*
 * Base for list item binders. onCreateViewHolder inflates the given layout and hands the view to
 * getHolder, and onBindViewHolder fills data with setData before wiring clicks in bindClick. The
 * optional callBack receives item clicks and long clicks. deleteCallBack, set through
 * setOnItemDelete, decides whether a chat row's delete button shows.
 */
package com.talvetra.wowos.ui.im

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.R
import com.talvetra.wowos.widget.multi.ItemViewBinder

abstract class BaseItemViewBinder<T>(private val callBack: ItemCallBack<T>?, private val layout: Int) :
    ItemViewBinder<T, RecyclerView.ViewHolder>() {

    open class BaseViewHolder(item: View) : RecyclerView.ViewHolder(item)

    /**
     * These views are nullable because findViewById returns null when a layout lacks the id, so
     * one holder fits layouts with or without them.
     */
    open class BaseChatViewHolder(item: View) : BaseViewHolder(item) {
        val btnDelete: ImageView? = itemView.findViewById(R.id.btnDelete)
        val tvTime: TextView? = itemView.findViewById(R.id.tvTime)
        val ivHead: ImageView? = itemView.findViewById(R.id.ivHead)
    }

    var deleteCallBack: ItemDeleteCallBack<T>? = null

    abstract fun getHolder(itemView: View): RecyclerView.ViewHolder

    open fun bindClick(holder: RecyclerView.ViewHolder, item: T) {
        callBack?.let { callBack ->
            holder.itemView.setOnClickListener {
                callBack.onItemClick(item, holder.itemView)
            }
            holder.itemView.setOnLongClickListener {
                callBack.onItemLongClick(item)
                // Returning true consumes the long press, so no plain click follows it.
                true
            }
        }
        if (holder is BaseChatViewHolder) {
            // The value is copied to a local so the mutable property smart-casts to non-null
            // inside the listener.
            val deleteCallBack = deleteCallBack
            if (deleteCallBack != null) {
                holder.btnDelete?.visibility = View.VISIBLE
                holder.btnDelete?.setOnClickListener {
                    deleteCallBack.onItemDeleteClick(item, it)
                }
            } else {
                holder.btnDelete?.visibility = View.GONE
            }
        }
    }

    abstract fun setData(holder: RecyclerView.ViewHolder, item: T)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T) {
        setData(holder, item)
        bindClick(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the view itself.
        val itemView = inflater.inflate(layout, parent, false)
        return getHolder(itemView)
    }

    fun setOnItemDelete(callBack: ItemDeleteCallBack<T>) {
        this.deleteCallBack = callBack
    }


}
