/*
 * Provides one-shot show, hide and attention animations for views. Some use view Animation objects
 * (XML resources and alpha/scale sets) and the rest use property animators run through a
 * BounceInAnimator. Each function starts its animation at once, returns early or does nothing for
 * a null view, and some run a callback at the end. playRecommendAnim chains into playScaleAnim.
 * The hide functions set visibility right after starting, so the view animates out while it is
 * already marked invisible.
 */
package com.talvetra.wowos.base.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation

import com.talvetra.wowos.base.R
import com.talvetra.wowos.base.util.animation.BaseViewAnimator
import com.talvetra.wowos.base.util.animation.BounceInAnimator

object AnimHelper {

    /**
     * 加载常用的xml动画
     * @param view?  为null不执行
     * @param animId 动画资源id
     * @param callback 执行完的回调
     */
    fun playAnim(view: View?, animId: Int, callback: () -> Unit) {
        // A null view means the callback is never invoked.
        view?.run {
            // Clears any animation still attached so the loaded one replaces it, and forces
            // VISIBLE so the show animation is actually drawn.
            clearAnimation()
            visibility = View.VISIBLE
            val showAnim = AnimationUtils.loadAnimation(view.context, animId)
            showAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) {}

                override fun onAnimationEnd(p0: Animation?) {
                    callback()
                }

                override fun onAnimationStart(p0: Animation?) {}
            })
            this.startAnimation(showAnim)
        }

    }

    /**
     * 时间200
     * translationX 40dpi --> 28dpi --> 18dpi --> 8dpi --> 0dpi
     * alpha 0.5 --> 0.6 --> 0.8 --> 1.0
     * 300时间
     * scale 1.0 --> 1.15 --> 1.0 -->0.8 --> 1.0
     */
    fun playRecommendAnim(view: View) {
        // Translation and alpha run together for 200ms. With 40dp equal to 120px, for example, the
        // translationX keyframes are 120, 84, 54, 24 and 0px, so the view slides in from the right
        // while fading up from half opacity.
        var inAnim: BaseViewAnimator = BounceInAnimator()
        inAnim.duration = 200
        val dpi40 = UIUtils.dipToPx(40F)
        var translationAnim = ObjectAnimator.ofFloat(
            view,
            "translationX",
            dpi40.toFloat(),
            0.7F * dpi40,
            0.45F * dpi40,
            0.2F * dpi40,
            0F
        )
        var alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0.5F, 0.6F, 0.8F, 1F)
        inAnim.animatorAgent.playTogether(translationAnim, alphaAnim)
        inAnim.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {}

            // Chains a 300ms scale pulse after the slide, so the whole effect lasts about 500ms.
            override fun onAnimationEnd(p0: Animator?) {
                playScaleAnim(
                    view,
                    300,
                    floatArrayOf(1F, 1.15F, 1F, 0.8F, 1F)
                )
            }

            override fun onAnimationCancel(p0: Animator?) {}

            override fun onAnimationStart(p0: Animator?) {}
        })

        inAnim.start()
    }

    /**
     * A one-argument call resolves to this overload rather than the defaulted one, because Kotlin
     * prefers the candidate that needs no default values. It plays a fixed 300ms pulse to 1.1 and
     * 0.9 with no callback.
     */
    fun playScaleAnim(view: View?) {
        view ?: return

        var animator: BaseViewAnimator = BounceInAnimator()
        animator.duration = 300
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1F, 1.1F, 1F, 0.9F, 1F)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1F, 1.1F, 1F, 0.9F, 1F)
        animator.animatorAgent.playTogether(scaleX, scaleY)
        animator.start()
    }

    /**
     * The same keyframe array drives both scaleX and scaleY, so the scaling stays uniform. The
     * callback is wired to both the end and cancel events.
     */
    fun playScaleAnim(
        view: View?,
        duration: Long = 300,
        float: FloatArray = floatArrayOf(1F, 1.1F, 1F, 0.9F, 1F),
        callback: () -> Unit = {}
    ) {
        view ?: return

        var animator: BaseViewAnimator = BounceInAnimator()
        animator.duration = duration
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", *float)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", *float)
        animator.animatorAgent.playTogether(scaleX, scaleY)
        animator.addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(p0: Animator?) {}

            override fun onAnimationEnd(p0: Animator?) {
                callback()
            }

            override fun onAnimationCancel(p0: Animator?) {
                callback()
            }

            override fun onAnimationStart(p0: Animator?) {}

        })

        animator.start()

    }

    fun showOrHideViewCenter(view: View?, show: Boolean) {
        view ?: return

        var anim: Animation?
        if (show) {
            anim =
                AnimationUtils.loadAnimation(view?.context, R.anim.anim_alpha_scale_show)
        } else {
            anim =
                AnimationUtils.loadAnimation(view?.context, R.anim.anim_alpha_scale_hide)
        }

        // The view is made visible for both directions, so a hide animation starts from a shown
        // state.
        view?.visibility = View.VISIBLE

        anim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {}

            override fun onAnimationEnd(p0: Animation?) {
                // Hiding sets GONE only after the animation ends, so the view stays on screen
                // while it animates out.
                if (!show) {
                    view?.visibility = View.GONE
                }
            }

            override fun onAnimationStart(p0: Animation?) {}
        })

        view?.startAnimation(anim)
    }

    /* *
     * 加载淡入动画
     */
    fun showViewAlpha0To1(view: View?) {
        // Only fades in over 500ms and never changes visibility, so a view that is not VISIBLE
        // stays unseen.
        val animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 500
        view?.startAnimation(animation)
    }

    /**
     * 将控件渐变显示
     */
    fun strongView(view: View?, callback: () -> Unit = {}) {
        view ?: return

        // AnimationSet(false) lets each child keep its own interpolator instead of sharing the
        // set's.
        val animationSet = AnimationSet(false)
        //第一个动画，透明度；动画时间这里设置的150毫秒。
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        alphaAnimation.duration = 150
        // A view holds one animation at a time, so starting the set below replaces this lone alpha
        // animation.
        view.startAnimation(alphaAnimation)
        animationSet.addAnimation(alphaAnimation)
        //第二个动画，缩放动画；后四个参数为该控件缩放的中心点
        val scaleAnimation = ScaleAnimation(
            1.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f,
            ScaleAnimation.RELATIVE_TO_SELF, 1.0f
        )
        scaleAnimation.duration = 150
        scaleAnimation.interpolator =  AccelerateInterpolator()//设置变化率
        animationSet.addAnimation(scaleAnimation)

        view.startAnimation(animationSet)
        // The listener is attached after startAnimation but before the next frame, so the end
        // callback still fires.
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {}

            override fun onAnimationEnd(p0: Animation?) {
                callback()
            }

            override fun onAnimationStart(p0: Animation?) {}
        })
        // Y scale grows from 0 to 1 with the pivot at the bottom edge, so the view unrolls upward
        // while fading in.
        view.visibility = View.VISIBLE
    }

    /**
     * 将控件渐变隐藏(缩小)
     */
    fun weakCenterView(view: View?) {
        view ?: return

        // Shrinks both axes to zero around the center while fading out, with no completion
        // callback.
        val animationSet = AnimationSet(false)
        //第一个动画，透明度；动画时间这里设置的150毫秒。
        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
        alphaAnimation.duration = 150
        view.startAnimation(alphaAnimation)
        animationSet.addAnimation(alphaAnimation)
        //第二个动画，缩放动画
        val scaleAnimation = ScaleAnimation(
            1.0f, 0.0f, 1.0f, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 150
        scaleAnimation.interpolator =  AccelerateInterpolator()//设置变化率
        animationSet.addAnimation(scaleAnimation)

        view.startAnimation(animationSet)
        // The parent keeps drawing a child that still has an animation attached even when it is
        // invisible, so the fade plays out. Afterward the view stays hidden but keeps its layout
        // space.
        view.visibility = View.INVISIBLE
    }

    /**
     * 将控件渐变隐藏
     */
    fun weakView(view: View?, callback: () -> Unit = {}) {
        // Collapses only the height toward the bottom edge while fading. The view ends INVISIBLE
        // and then runs the callback.
        view ?: return

        val animationSet = AnimationSet(false)
        //第一个动画，透明度；动画时间这里设置的150毫秒。
        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
        alphaAnimation.duration = 150
        view.startAnimation(alphaAnimation)
        animationSet.addAnimation(alphaAnimation)
        //第二个动画，缩放动画；后四个参数为该控件缩放的中心点
        val scaleAnimation = ScaleAnimation(
            1.0f, 1.0f, 1.0f, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f,
            ScaleAnimation.RELATIVE_TO_SELF, 1.0f
        )
        scaleAnimation.duration = 150
        scaleAnimation.interpolator =  AccelerateInterpolator()//设置变化率
        animationSet.addAnimation(scaleAnimation)

        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {}

            override fun onAnimationEnd(p0: Animation?) {
                callback()
            }

            override fun onAnimationStart(p0: Animation?) {}
        })

        view.startAnimation(animationSet)
        view.visibility = View.INVISIBLE
    }
}
