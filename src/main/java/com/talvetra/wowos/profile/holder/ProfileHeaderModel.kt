/*
 * Builds the profile header row for a list adapter: the model holds one user bean and the holder
 * fills the header views from it. The bean's wid is compared with the current user id to choose
 * between the own-profile and other-profile layout, and the holder repeats that check to decide
 * which texts, counts and buttons to show. The adapter diffs models by wid for identity and by a
 * few profile fields for content, and bindData passes the bean on to the holder's setData. Counts
 * are shortened to a one-decimal k form and drawn as a black, sized number over a two-character
 * label.
 */
package com.talvetra.wowos.profile.holder

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import com.talvetra.wowos.R
import com.talvetra.wowos.base.MMKVUser
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.ui.cement.CementAdapter
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.home.view.RedDotTime
import com.talvetra.wowos.widget.ProfileBaseInfoLayout

class ProfileHeaderModel(var bean: WowoUserBean) : CementModel<ProfileHeaderModel.ProfileHeaderHolder>(-1) {
    var playAnim = false

    /**
     * Replaces the bean that bindData and getLayoutRes read; playAnim defaults to false, so a call
     * without it clears an earlier true value.
     */
    fun setData(bean: WowoUserBean, playAnim: Boolean = false) {
        this.playAnim = playAnim
        this.bean = bean
    }

    override fun getLayoutRes(): Int {
        // The layout depends on whose bean this is, so a bean swapped in through setData for
        // another user can change the layout id; the current user's own wid selects the mine
        // header.
        return if (ObjectBox.tryGetCurrentUserId() == bean.wid) {
            R.layout.layout_profile_mine_header
        } else {
            R.layout.layout_profile_header
        }
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ProfileHeaderHolder> {
        return object : CementAdapter.IViewHolderCreator<ProfileHeaderHolder> {
            override fun create(it: View): ProfileHeaderHolder {
                return ProfileHeaderHolder(it)
            }
        }
    }

    override fun bindData(holder: ProfileHeaderHolder) {
        super.bindData(holder)
        holder.setData(bean)
    }

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return if (item is ProfileHeaderModel) {
            // Only wid, age, customWid, avatar, nickname and signature are compared; counts,
            // relation status, gender and online info play no part in this check.
            bean.wid == item.bean.wid && bean.age == item.bean.age &&
                    bean.customWid == item.bean.customWid &&
                    bean.headPhoto == item.bean.headPhoto &&
                    bean.nickName == item.bean.nickName &&
                    bean.signature == item.bean.signature
        } else {
            super.isContentTheSame(item)
        }
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return if (item is ProfileHeaderModel) {
            // TextUtils.equals treats two null wids as equal, so two models without a wid count as
            // the same item.
            TextUtils.equals(bean.wid, item.bean.wid)
        } else {
            super.isItemTheSame(item)
        }
    }

    /**
     * Looks up every header view once per inflated view; both layouts share this holder, so an id
     * missing from the inflated layout leaves that field null.
     */
    class ProfileHeaderHolder(view: View) : CementViewHolder(view) {
        val redDot = view.findViewById<View>(R.id.redDot)
        val userId = view.findViewById<TextView>(R.id.userId)
        val gender = view.findViewById<TextView>(R.id.gender)
        val avatar = view.findViewById<ImageView>(R.id.avatar)
        val nickname = view.findViewById<TextView>(R.id.nickname)
        val introduce = view.findViewById<TextView>(R.id.introduce)
        val likeCount = view.findViewById<TextView>(R.id.likeCount)
        val fansCount = view.findViewById<TextView>(R.id.fansCount)
        val followCount = view.findViewById<TextView>(R.id.followCount)
        val friendsCount = view.findViewById<TextView>(R.id.friendCount)
        val worksTitle = view.findViewById<TextView>(R.id.worksTitle)
        val profileEdit = view.findViewById<TextView>(R.id.profileEdit)
        val lineMessage = view.findViewById<TextView>(R.id.lineMessage)
        val profileMore = view.findViewById<ImageView>(R.id.profileMore)
        val profileChat = view.findViewById<TextView>(R.id.profileChat)
        val profileFollow = view.findViewById<ImageView>(R.id.profileFollow)
        val relationMessage = view.findViewById<TextView>(R.id.relationMessage) //关系说明
        val profileLeftButton = view.findViewById<TextView>(R.id.profileLeftButton) //打招呼、发消息
        val profileRightButton = view.findViewById<TextView>(R.id.profileRightButton) //关注、已关注、好友
        val profileRightButtonLayout = view.findViewById<FrameLayout>(R.id.profileRightButtonLayout)
        val profileBaseInfo = view.findViewById<ProfileBaseInfoLayout>(R.id.profileBaseInfo)
        val profileButtonLayout = view.findViewById<LinearLayout>(R.id.profileButtonLayout)

        /**
         * The red dot shows only when profile fill progress is below 80 and more than RedDotTime
         * has passed since the stored lastEditProfile time; with no stored value or no MMKVUser
         * the time falls back to 0, so the elapsed time is the whole current epoch time. The
         * returned label never changes.
         */
        private fun getEditMessage(bean: WowoUserBean, redDot: View): String {
            redDot.visibility = if (bean.getPrifleFillProcess() < 80) {
                if (System.currentTimeMillis() - (MMKVUser()?.decodeLong(
                        "lastEditProfile",
                        0L
                    ) ?: 0L) > RedDotTime
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                View.GONE
            }
            return "编辑资料"
        }

        /**
         * Null gives "0", 0 to 999 print as they are, and larger values are divided by 1000 and
         * printed with one decimal, e.g. 1500 becomes "1.5k" and 12345 becomes "12.3k".
         */
        private fun getNumsToString(nums: Long?): String {
            if (nums == null) {
                return "0"
            }
            return when (nums) {
                in 0..999 -> {
                    nums.toString()
                }
                else -> {
                    String.format("%.1fk", nums.toFloat() / 1000)
                }
            }
        }

        /**
         * The pronoun follows gender: 1 picks 他, any other value 她. Status 1 means you follow
         * them, 2 they follow you, 3 friends; 0 and unknown values give an empty string.
         */
        private fun getRelationInfo(bean: WowoUserBean): String {
            val isMan = bean.gender == 1
            val name = if (isMan) "他" else "她"
            return when (bean.relationStatus) {
                0 -> {
                    ""
                }
                1 -> {
                    "你关注了$name"
                }
                2 -> {
                    "${name}关注了你"
                }
                3 -> {
                    "你们是好友"
                }
                else -> {
                    ""
                }
            }
        }

        /**
         * Builds "count\nlabel" and colors and sizes all but the last two characters, so with the
         * two-character labels passed here only the count and line break get black and textSize in
         * dp; e.g. 1500 with 喜欢 gives "1.5k\n喜欢" with the spans over "1.5k\n".
         */
        private fun spanText(textView: TextView, size: Long, str: String, textSize: Int) {
            val countString = String.format("%s\n$str", getNumsToString(size))
            SpannableString(countString).also { span ->
                span.setSpan(
                    ForegroundColorSpan(0xFF000000.toInt()),
                    0,
                    span.length - 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                span.setSpan(
                    AbsoluteSizeSpan(textSize, true),
                    0,
                    span.length - 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textView.text = span
            }
        }

        /**
         * 设置个人信息
         */
        fun setData(bean: WowoUserBean) {
            nickname.text = bean.nickName
            val isMine = TextUtils.equals(ObjectBox.tryGetCurrentUserId(), bean.wid)
            //个人还是别人的处理
            val fontSize = if (isMine) {
                if (!TextUtils.isEmpty(bean.signature)) {
                    introduce.text = bean.signature
                    // Removes the edit icon that the empty-signature branch adds.
                    introduce.setCompoundDrawables(
                        null,
                        null,
                        null,
                        null
                    )
                } else {
                    val drawable = ResourcesCompat.getDrawable(
                        WowoKit.app.resources,
                        R.mipmap.ic_edit_signature, null
                    )
                    introduce.text = "添加你的个人签名"
                    // setCompoundDrawables draws with the drawable's own bounds, so the icon is
                    // sized to 14dp square first; without setBounds it would have empty bounds.
                    drawable?.setBounds(0, 0, UIUtils.dipToPx(14F), UIUtils.dipToPx(14F))
                    introduce.setCompoundDrawables(
                        null,
                        null,
                        drawable,
                        null
                    )
                }
                lineMessage.visibility = View.GONE
                20
            } else {
                // For other users an empty signature leaves introduce's text as it was and no
                // placeholder is shown.
                if (!TextUtils.isEmpty(bean.signature)) {
                    introduce.text = bean.signature
                }
                lineMessage.text = bean.onlineInfo
                22
            }
            ImageLoadUtils.loadImage(avatar, WowoKit.getPhotoS(bean.headPhoto))
            profileEdit.visibility = if (isMine) View.VISIBLE else View.GONE
            if (isMine) {
                profileEdit.text = getEditMessage(bean, redDot)
            }
            // Gender 1 shows 男 and any other value 女, followed by the age, e.g. gender 1 and age
            // 25 give 男·25; the background follows the same test.
            gender.text = "${if (bean.gender == 1) "男" else "女"}·${bean.age}"
            gender.setBackgroundResource(if (bean.gender == 1) R.drawable.shape_ff59deff_10 else R.drawable.shape_ffff7c7c_10)
            worksTitle.text = String.format(
                if (isMine) "我的随拍%d" else "${if (bean.gender == 1) "他" else "她"}的随拍%d",
                bean.feedCount
            )
            spanText(likeCount, bean.likeCount, "喜欢", fontSize)

            // INVISIBLE keeps the space the hidden counts take, so the surrounding layout does not
            // shift.
            if (bean.isOffical == 1) {  //官方类型的账号隐藏粉丝/喜欢
                fansCount.visibility = View.INVISIBLE
                likeCount.visibility = View.INVISIBLE
            } else {
                spanText(likeCount, bean.likeCount, "喜欢", fontSize)
                // fansCount is nullable and converted to Long, with null shown as 0.
                spanText(fansCount, if(bean.fansCount==null) 0 else bean.fansCount!!.toLong(), "粉丝", fontSize)
            }
            if (isMine) { //仅我的主页显示关注、好友
                spanText(followCount, bean.followCount, "关注", fontSize)
                spanText(friendsCount, bean.friendsCount, "好友", fontSize)
            }
            relationMessage.text = getRelationInfo(bean)
            // A non-empty custom ID wins; otherwise the system wid is shown.
            userId.text =
                String.format("ID %s", if (TextUtils.isEmpty(bean.customWid)) bean.systemWid else bean.customWid)
            if (isMine) {
                userId.visibility = View.VISIBLE
            } else {
                // The more button is made visible only for a non-official account of another user.
                if (bean.isOffical != 1) {
                    profileMore.visibility = View.VISIBLE
                }
            }
            //处理底部按钮显示
            if (isMine) {
                userId.visibility = View.VISIBLE
            }
            if (isMine) {
                // The safe call allows for a layout where this view is not found.
                profileButtonLayout?.visibility = View.GONE
            } else {
                profileButtonLayout?.visibility = View.VISIBLE
                //未关注状态: 1关注了对方   2:对方关注了你  3:互相好友
                if (bean.relationStatus == 3) {
                    // Friends (status 3) get a send-message button and the friend icon; status 1
                    // gets say-hi and followed.
                    profileLeftButton.text = "发消息"
                    profileRightButton.text = "好友"
                    val drawable = ResourcesCompat.getDrawable(
                        WowoKit.app.resources,
                        R.drawable.ic_profile_right_friend, null
                    )
                    // WithIntrinsicBounds sizes the icon from the drawable itself, unlike the
                    // signature icon, which needs explicit bounds.
                    profileRightButton.setCompoundDrawablesWithIntrinsicBounds(
                        drawable,
                        null,
                        null,
                        null
                    )
                } else if (bean.relationStatus == 1) {
                    profileLeftButton.text = "打招呼"
                    profileRightButton.text = "已关注"
                    val drawable = ResourcesCompat.getDrawable(
                        WowoKit.app.resources,
                        R.drawable.ic_profile_right_requested, null
                    )
                    profileRightButton.setCompoundDrawablesWithIntrinsicBounds(
                        drawable,
                        null,
                        null,
                        null
                    )
                } else {
                    // Status 0, 2 and unknown values all land here, so a user who only follows you
                    // still gets a follow button with the add icon.
                    profileLeftButton.text = "打招呼"
                    profileRightButton.text = "关注"
                    val drawable =
                        ResourcesCompat.getDrawable(
                            WowoKit.app.resources,
                            R.drawable.ic_profile_right_add,
                            null
                        )
                    profileRightButton.setCompoundDrawablesWithIntrinsicBounds(
                        drawable,
                        null,
                        null,
                        null
                    )
                }
                // A non-empty chatBtnMsg replaces the left label chosen above, whatever the
                // relation status.
                if (!TextUtils.isEmpty(bean.chatBtnMsg)) {
                    profileLeftButton.text = bean.chatBtnMsg
                }
            }
            // Base info is filled last from the same bean and the same ownership flag.
            profileBaseInfo.displayBaseInfo(bean, isMine)
        }
    }
}
