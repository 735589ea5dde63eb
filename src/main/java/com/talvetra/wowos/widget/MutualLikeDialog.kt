/*
 * Shows a dialog that cannot be cancelled and pairs the current user's avatar with another user's
 * avatar. It also shows a line about that user's recent activity and a sentence naming both users,
 * with chat and close buttons. The constructor sizes the window, blocks cancellation and wires the
 * buttons, then fills the views through initView, so the layout must be set before any view
 * lookup. Each button dismisses the dialog first and then forwards to the matching MutualLikeEvent
 * callback.
 */
package com.talvetra.wowos.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.TextView

import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.util.UIUtils

import de.hdodenhof.circleimageview.CircleImageView

class MutualLikeDialog(context: Context, var userBean: WowoUserBean, listener: MutualLikeEvent) :
    Dialog(context, R.style.AppTheme_Light_FullScreenDialogAct) {

    interface MutualLikeEvent {
        fun chat()
        fun close()
    }


    init {
        setContentView(R.layout.layout_mutual_like_dialog)

        val window = this.window!!
        val lp: WindowManager.LayoutParams = window.attributes
        // The window becomes 64dp narrower than the screen; changing the attributes object has no
        // effect until setAttributes below applies it.
        lp.width = UIUtils.getScreenWidth() - UIUtils.dipToPx(64f)
        window.setWindowAnimations(R.style.Dialog_Bottom_Animation_DownUp)
        window.setAttributes(lp)

        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Returning true for the back key consumes it, so together with the two calls above only
        // the chat and close buttons can close the dialog.
        setOnKeyListener { dialogInterface: DialogInterface?, i: Int, keyEvent: KeyEvent? -> i == KeyEvent.KEYCODE_BACK }
        findViewById<TextView>(R.id.chat).setOnClickListener {
            dismiss()
            listener.chat()
        }

        findViewById<TextView>(R.id.close).setOnClickListener {
            dismiss()
            listener.close()
        }

        initView()
    }

    private fun initView() {
        val avatar1View = findViewById<CircleImageView>(R.id.avatar1)
        ImageLoadUtils.loadImage(
            avatar1View,
            WowoKit.getPhotoS(ObjectBox.tryGetCurrentUserData()?.headPhoto ?: "")
        )

        val avatar2View = findViewById<CircleImageView>(R.id.avatar2)
        ImageLoadUtils.loadImage(avatar2View, WowoKit.getPhotoS(userBean.headPhoto))


        // Only the text before the first "/" is used, and with no "/" the whole onlineInfo is
        // kept. Gender 1 selects 他 and any other value 她. 在 is inserted unless the text contains
        // 现在活跃, so "x/y" with gender 2 gives 她在x.
        val mList = userBean.onlineInfo.split("/")
        val message = if (userBean.onlineInfo.contains("现在活跃")) {
            "${if (userBean.gender == 1) "他" else "她"}${mList.first()}"
        }else {
            "${if (userBean.gender == 1) "他" else "她"}在${mList.first()}"
        }
        findViewById<TextView>(R.id.liveMessage).text = message


        val mutualMessageSpan = SpannableString("你和${userBean.nickName}互相喜欢对方的视频")
        // This span colours index 0, the character 你. The next span starts at 2, just after 你和,
        // and covers the nickname, so a three-character nickname gives 2..5.
        mutualMessageSpan.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mutualMessageSpan.setSpan(
            ForegroundColorSpan(Color.BLACK),
            2,
            2 + userBean.nickName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.mutualMessage).text = mutualMessageSpan
    }
}
