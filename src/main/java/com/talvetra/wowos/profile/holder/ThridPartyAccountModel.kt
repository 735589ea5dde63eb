/*
 * Renders a profile section of up to six liked third-party accounts from a WowoUserBean, plus a
 * title, an edit/more text and an empty-state group with a red dot. The model only passes the bean
 * and isSelf to the holder's setData, which does all the view work. Each account fills a ViewStub
 * that is inflated only when needed. The fixed id and the diff answers make the adapter treat any
 * two instances as the same item whose content always changed, so every update rebinds the
 * section.
 */
package com.talvetra.wowos.profile.holder

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.talvetra.wowos.R
import com.talvetra.wowos.base.MMKVUser
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.ui.cement.CementAdapter
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder
import com.talvetra.wowos.base.util.ViewUtil
import com.talvetra.wowos.home.view.RedDotTime

class ThridPartyAccountModel(
    val wowoUserBean: WowoUserBean,
    val isSelf: Boolean
) :
    CementModel<ThridPartyAccountModel.ThridPartyAccountHolder>(-2L) {
    override fun getLayoutRes(): Int {
        return R.layout.layout_thrid_party_model_layout
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ThridPartyAccountHolder> {
        return object : CementAdapter.IViewHolderCreator<ThridPartyAccountHolder> {
            override fun create(view: View): ThridPartyAccountHolder {
                return ThridPartyAccountHolder(view)
            }

        }
    }

    override fun bindData(holder: ThridPartyAccountHolder) {
        super.bindData(holder)
        holder.setData(wowoUserBean, isSelf)
    }

    /**
     * Returning false means any diff marks this section changed, so setData runs again.
     */
    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return false
    }

    /**
     * Returns true for any model, whatever its type, so this section is matched against whatever
     * shares its position.
     */
    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return true
    }

    /**
     * arrStub keeps the six stubs in slot order, and likeOtherAccount[i] is shown in arrStub[i].
     */
    class ThridPartyAccountHolder(view: View) : CementViewHolder(view) {

        val redDot = view.findViewById<View>(R.id.redDot)
        val addLike = view.findViewById<View>(R.id.addLike)
        val title = view.findViewById<TextView>(R.id.title)
        val group = view.findViewById<Group>(R.id.addLikeGroup)
        val rightText = view.findViewById<TextView>(R.id.rightText)
        val viewStub0 = view.findViewById<ViewStub>(R.id.viewStub0)
        val viewStub1 = view.findViewById<ViewStub>(R.id.viewStub1)
        val viewStub2 = view.findViewById<ViewStub>(R.id.viewStub2)
        val viewStub3 = view.findViewById<ViewStub>(R.id.viewStub3)
        val viewStub4 = view.findViewById<ViewStub>(R.id.viewStub4)
        val viewStub5 = view.findViewById<ViewStub>(R.id.viewStub5)
        val arrStub =
            arrayOf<ViewStub>(viewStub0, viewStub1, viewStub2, viewStub3, viewStub4, viewStub5)
        fun setData(bean: WowoUserBean, isSelf: Boolean) {
            // isSelf is checked first; otherwise gender == 1 picks one pronoun and any other value
            // picks the other.
            title.text = "${if (isSelf) "我" else if (bean.gender == 1) "他" else "她"}的喜欢"
            // Takes the larger of the reported count and the list size. For example, a count of 10
            // with a list of 6 gives 10, and a count of 0 with a list of 3 gives 3.
            val likeOtherAccountCount = if (bean.likeOtherAccountNum > bean.likeOtherAccount.size) {
                bean.likeOtherAccountNum
            } else {
                bean.likeOtherAccount.size
            }
            var ind = 0
            // && binds tighter than ||, so the text shows for the owner with at least one liked
            // account, or for anyone above six. Another user with 6 accounts sees it hidden; with
            // 7, shown.
            rightText.visibility =
                if (isSelf && likeOtherAccountCount != 0 || likeOtherAccountCount > 6) View.VISIBLE else View.GONE
            rightText.text = if (isSelf) "编辑" else "更多"
            // Walks exactly six slots; any accounts past index 5 are never shown.
            while (ind < 6) {
                val bean = bean.likeOtherAccount.getOrNull(ind)
                val viewStub = arrStub[ind]
                if (bean != null) {
                    // The view is fetched via ViewUtil using the stub's id and forced visible,
                    // because an earlier bind with fewer accounts may have hidden it.
                    val root = ViewUtil.inflateStub(viewStub, viewStub.id)
                    root.visibility = View.VISIBLE
                    var titleView = root.findViewById<TextView>(R.id.title)
                    val lableView = root.findViewById<ImageView>(R.id.lable)
                    val avatarView = root.findViewById<ImageView>(R.id.avatar)
                    // subTitle's id comes from the base module's R, unlike the other ids in this
                    // item.
                    var subTitleView = root.findViewById<TextView>(com.talvetra.wowos.base.R.id.subTitle)
                    titleView.text = bean.nickName
                    subTitleView.text = bean.signature
                    ImageLoadUtils.loadImage(lableView, bean.logoUrl)
                    ImageLoadUtils.loadImage(avatarView, bean.headPhoto)
                    subTitleView.visibility =
                    (if (TextUtils.isEmpty(bean.signature)) View.GONE else View.VISIBLE)
                    // Clicking opens homeUrl with ACTION_VIEW; a null or empty homeUrl makes the
                    // click do nothing.
                    root.setOnClickListener {
                        if (!TextUtils.isEmpty((bean.homeUrl))) {
                            val uri = Uri.parse(bean.homeUrl)
                            val i = Intent(Intent.ACTION_VIEW, uri)
                            root.context.startActivity(i)
                        }
                    }
                } else if (ViewUtil.isInflated(viewStub)) {
                    val root = ViewUtil.getStubedView(viewStub, viewStub.id)
                    root.visibility = View.GONE
                }
                ind++
            }
            group.visibility = if (bean.likeOtherAccount.isEmpty()) View.VISIBLE else View.GONE;
            // Red dot only appears when nothing is liked yet and enough time passed since the last click
            if (bean.likeOtherAccount.isEmpty()) {
                // A missing key or a null MMKVUser falls back to 0, so the elapsed time equals the
                // current epoch milliseconds.
                if(System.currentTimeMillis() - (MMKVUser()?.decodeLong(
                        "lastClickThridAccount",
                        0L
                    ) ?: 0L) < RedDotTime
                ) {
                    redDot.visibility = View.GONE
                } else {
                    redDot.visibility = View.VISIBLE
                }

            } else {
                redDot.visibility = View.GONE
            }
        }
    }
}
