/*
 * Shows a user's profile facts as up to ten coloured text cards with icons, plus a separate school
 * line, as one item in a CementAdapter list. The model holds a WowoUserBean. bindData reads its
 * fields, builds an ordered list of ProfileCardBean (icon, label, background colour) and hands the
 * beans to the holder's card views in that order, hiding any card left over. The holder is made
 * through UserOtherHolderCreator. Of the two diff methods, isItemTheSame matches any model, so
 * only isContentTheSame's field comparison tells this item apart from another.
 */
package com.talvetra.wowos.profile.holder

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.growingio.android.sdk.autoburry.VdsAgent
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.ui.cement.CementAdapter
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.profile.ProfileCardBean

/**
 * userBean is a var and bindData reads it again on every bind, so the cards always follow the bean
 * currently held.
 */
class UserOtherMessageModel(var userBean: WowoUserBean, val context: Context) : CementModel<UserOtherMessageModel.UserOtherHolder>(10) {
    override fun getLayoutRes(): Int {
        return R.layout.layout_user_other_message
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<UserOtherHolder> {
        return UserOtherHolderCreator
    }

    /**
     * The card list is rebuilt from scratch on every bind, and each of the ten card views gets its
     * visibility set. A recycled holder therefore shows no card left over from an earlier user.
     */
    override fun bindData(holder: UserOtherHolder) {
        super.bindData(holder)
        // card11 is the school line and sits outside the ten-card array. A null or empty
        // schoolName hides it.
        if (TextUtils.isEmpty(userBean.schoolName)) {
            holder.card11.visibility = View.GONE
            // Each visibility change is also passed to VdsAgent.onSetViewVisibility right after
            // the setter, and the same pairing recurs for every card below.
            VdsAgent.onSetViewVisibility(holder.card11, View.GONE)
        } else {
            holder.card11.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(holder.card11, View.VISIBLE)
            holder.card11.text = String.format("学校:%s", userBean.schoolName)
        }
        // The order of additions sets the display order. Empty optional facts are skipped, so
        // later facts move forward instead of leaving gaps. For example, an empty locatePlaceName
        // with a set homeTownName puts the hometown on card1.
        val cardBean = mutableListOf<ProfileCardBean>()

        if (!TextUtils.isEmpty(userBean.locatePlaceName)) {
            cardBean.add(
                ProfileCardBean(
                    R.mipmap.ic_city,
                    String.format("常住:%s", userBean.locatePlaceName),
                    R.color.wowo_ffefebf9
                )
            )
        }
        if (!TextUtils.isEmpty(userBean.homeTownName)) {
            cardBean.add(
                ProfileCardBean(
                    R.mipmap.ic_home,
                    String.format("家乡:%s", userBean.homeTownName),
                    R.color.wowo_ffffeed5
                )
            )
        }
        if (!TextUtils.isEmpty(userBean.height)) {
            cardBean.add(
                ProfileCardBean(
                    R.mipmap.ic_height,
                    String.format("身高:%s", userBean.height),
                    R.color.wowo_ffffeae0
                )
            )
        }
        // Constellation is added with no emptiness check, so the list always holds at least this
        // bean.
        cardBean.add(
            ProfileCardBean(
                R.mipmap.ic_constellation,
                String.format("星座:%s", userBean.constellation),
                R.color.wowo_ffe5f1d3
            )
        )
        if (!TextUtils.isEmpty(userBean.love)) {
            cardBean.add(
                ProfileCardBean(
                    R.mipmap.ic_love,
                    String.format("现况:%s", userBean.love),
                    R.color.wowo_ffffeed5
                )
            )
        }
        if (!TextUtils.isEmpty(userBean.sport)) {
            cardBean.add(
                ProfileCardBean(
                    R.mipmap.ic_sport,
                    String.format("运动:%s", userBean.sport),
                    R.color.wowo_ffffeed5
                )
            )
        }
        if (!TextUtils.isEmpty(userBean.edu)) {
            cardBean.add(
                ProfileCardBean(
                    R.mipmap.ic_edu,
                    String.format("教育:%s", userBean.edu),
                    R.color.wowo_ffe5f1d3
                )
            )
        }
        if (!TextUtils.isEmpty(userBean.pet)) {
            cardBean.add(
                ProfileCardBean(
                    R.mipmap.ic_pet,
                    String.format("宠物:%s", userBean.pet),
                    R.color.wowo_ffffeae0
                )
            )
        }
        if (!TextUtils.isEmpty(userBean.want)) {
            cardBean.add(
                ProfileCardBean(
                    R.mipmap.ic_want,
                    String.format("想认识:%s", userBean.want),
                    R.color.wowo_ffefebf9
                )
            )
        }
        if (!TextUtils.isEmpty(userBean.job)) {
            cardBean.add(
                ProfileCardBean(
                    R.mipmap.ic_work,
                    String.format("职业:%s", userBean.job),
                    R.color.wowo_ffffeed5
                )
            )
        }
        // A size of 1 means only the constellation bean is present, because every optional field
        // was empty. When the shown profile is the current user's own (the current id equals wid),
        // a prompt card to add a city is appended. Example: an own profile with only a
        // constellation gives two beans, with the constellation on card1 and the prompt on card2.
        if (cardBean.size == 1 &&
            TextUtils.equals(ObjectBox.tryGetCurrentUserId(), userBean.wid)
        ) {
            cardBean.add(
                ProfileCardBean(
                    R.mipmap.ic_small_add_black, "添加常驻城市",
                    R.color.wowo_ffffeed5
                )
            )
        }

        // Cards without a matching bean are hidden
        for (i in 0..9) {
            // At most ten beans can exist: nine optional facts plus the constellation, and the
            // prompt only when the list held one. So indices 0..9 cover every bean, and getOrNull
            // returns null for the unused tail, which is hidden.
            val bean = cardBean.getOrNull(i)
            if (bean == null) {
                holder.array[i].visibility = View.GONE
                VdsAgent.onSetViewVisibility(holder.array[i], View.GONE)
            } else {
                // The bean is attached as the view's tag only for cards that are shown.
                holder.array[i].tag = bean
                holder.array[i].visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(holder.array[i], View.VISIBLE)
                holder.array[i].text = bean.text
                // bean.id is the icon drawable resource, resolved against the application's
                // resources.
                val drawable = ResourcesCompat.getDrawable(WowoKit.app.resources, bean.id, null)
                // mutate() gives this view its own background state, so recolouring it does not
                // change other views sharing the same drawable. The cast requires every card's
                // background in the layout to be a GradientDrawable.
                val mutate = holder.array[i].background.mutate() as GradientDrawable
                // bean.bg is a colour resource, turned into a colour int before it is applied.
                mutate.setColor(ContextCompat.getColor(WowoKit.app, bean.bg))
                mutate.mutate()
                holder.array[i].background = mutate
                // setCompoundDrawables draws with the drawable's existing bounds, so the bounds
                // must be set first, here to a 20dp square converted to pixels. A null drawable
                // simply leaves the card without an icon.
                drawable?.setBounds(
                    0,
                    0,
                    UIUtils.dipToPx(20f),
                    UIUtils.dipToPx(20f)
                )
                holder.array[i].setCompoundDrawables(
                    drawable, null, null,
                    null
                )
            }
        }
    }

    /**
     * Returns true for any other model, so identity never separates two models here, and the diff
     * outcome rests on isContentTheSame.
     */
    override fun isItemTheSame(item: CementModel<*>): Boolean = true

    /**
     * Compares wid and every field that bindData reads. TextUtils.equals counts two nulls as
     * equal. A model of another type falls back to the base comparison.
     */
    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return if (item is UserOtherMessageModel) {
            TextUtils.equals(userBean.job, item.userBean.job) &&
                    TextUtils.equals(userBean.pet, item.userBean.pet) &&
                    TextUtils.equals(userBean.edu, item.userBean.edu) &&
                    TextUtils.equals(userBean.wid, item.userBean.wid) &&
                    TextUtils.equals(userBean.want, item.userBean.want) &&

                    TextUtils.equals(userBean.love, item.userBean.love) &&
                    TextUtils.equals(userBean.sport, item.userBean.sport) &&
                    TextUtils.equals(userBean.height, item.userBean.height) &&
                    TextUtils.equals(userBean.schoolName, item.userBean.schoolName) &&
                    TextUtils.equals(userBean.homeTownName, item.userBean.homeTownName) &&
                    TextUtils.equals(userBean.constellation, item.userBean.constellation) &&
                    TextUtils.equals(userBean.locatePlaceName, item.userBean.locatePlaceName)

        } else
            super.isContentTheSame(item)
    }

    /**
     * All eleven TextViews are looked up once when the holder is built and reused on every bind.
     */
    class UserOtherHolder(view: View) : CementViewHolder(view) {
        val card1: TextView = view.findViewById(R.id.card1)
        val card2: TextView = view.findViewById(R.id.card2)
        val card3: TextView = view.findViewById(R.id.card3)
        val card4: TextView = view.findViewById(R.id.card4)
        val card5: TextView = view.findViewById(R.id.card5)
        val card6: TextView = view.findViewById(R.id.card6)
        val card7: TextView = view.findViewById(R.id.card7)
        val card8: TextView = view.findViewById(R.id.card8)
        val card9: TextView = view.findViewById(R.id.card9)
        val card10: TextView = view.findViewById(R.id.card10)
        val card11: TextView = view.findViewById(R.id.card11)

        /**
         * List order maps the bean index to a card: index 0 is card1 and index 9 is card10.
         * bindData's 0..9 loop needs exactly these ten entries, with card11 left out.
         */
        val array = listOf<TextView>(
            card1,
            card2,
            card3,
            card4,
            card5,
            card6,
            card7,
            card8,
            card9,
            card10
        )
    }
}
