/*
 * Animation listener base that turns start and repeat into no-ops, so subclasses only need to
 * implement the end callback.
 */
package com.talvetra.wowos.base.util.anim;

import android.view.animation.Animation;

public abstract class OnAnimationEndListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public abstract void onAnimationEnd(Animation animation);

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
