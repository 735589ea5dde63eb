/*
 * Base for the profile-card pages. Once the view exists, it binds a shared header: the user's
 * avatar, a completion bar and text taken from caculateProgress, a close button and a skip button.
 * All of the header styling switches between two palettes, depending on whether the score is
 * exactly 100. Close posts a WEvent to the model's close stream, and skip is handed to each page
 * through onSkip.
 */
package com.talvetra.wowos.ui.profilecard.page

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.result.event.WEvent
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.util.ColorUtils
import com.talvetra.wowos.ui.profilecard.ProfileCardViewModel
import de.hdodenhof.circleimageview.CircleImageView

abstract class BaseProfileCardFragment(val model: ProfileCardViewModel) : BaseFragment() {

    /**
     * Every lookup is null-chained, so a page layout may leave out any of these widgets.
     */
    fun commonEvent(view: View) {
        val progressLayout = view.findViewById<FrameLayout>(R.id.progressLayout)
        val ivHeader = view.findViewById<CircleImageView>(R.id.ivHead)
        val ivClose = view.findViewById<ImageView>(R.id.ivClose)
        val tvSkip = view.findViewById<TextView>(R.id.tvSkip)
        val tvProgress = view.findViewById<TextView>(R.id.tvProgress)
        val pbProgress = view.findViewById<ProgressBar>(R.id.processBar)

        // The score is computed only here, once per view creation, so the header does not redraw
        // when a page later edits user fields.
        val progress = model.caculateProgress()


        pbProgress?.let {
            it.progressDrawable = ContextCompat.getDrawable(context!!, if (progress == 100) {
                R.drawable.horizontal_progress_drawable_ffffff
            } else {
                R.drawable.horizontal_progress_drawable_363636
            })
        }

        tvProgress?.setTextColor(ColorUtils.getColor(if (progress == 100) {
            R.color.wowo_ffffffff
        } else {
            R.color.wowo_ff363636
        }))

        progressLayout?.setBackgroundResource(if (progress == 100) {
            R.drawable.shape_ffc4b088_round_12
        } else {
            R.drawable.shape_fffff9f5_round_12
        })

        ivHeader?.setBorderColor(ColorUtils.getColor(if (progress == 100) {
            R.color.wowo_ffffffff
        } else {
            R.color.wowo_ff000000
        }))
        tvProgress?.text = "我的资料完善度 $progress%"
        pbProgress?.progress = progress

        // A null user or photo falls back to an empty string before it is converted by
        // WowoKit.getPhotoS.
        val photoUrl = model.user?.headPhoto ?: ""
        ImageLoadUtils.loadImage(ivHeader, WowoKit.getPhotoS(photoUrl))

        ivClose?.setOnClickListener {
            model.close.value = WEvent(Unit)
        }

        tvSkip?.text = "都不选"
        tvSkip?.setOnClickListener {
            onSkip()
        }
    }

    abstract fun onSkip()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonEvent(view)
    }

    /**
     * Shows a tag as chosen by setting its selected state and white text. Unselected tags get the
     * dark text colour.
     */
    fun selectText(text: TextView, select: Boolean) {
        text.isSelected = select
        if (select) {
            text.setTextColor(ColorUtils.getColor(R.color.wowo_ffffffff))
        } else {
            text.setTextColor(ColorUtils.getColor(R.color.wowo_ff363636))
        }
    }
}
