/*
 * Bounce-in entrance for a view: it fades in while scaling from 0.3 past full size to 1.05, back
 * to 0.9, and then settles at 1.
 */
package com.talvetra.wowos.base.util.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class BounceInAnimator extends BaseViewAnimator {

    @Override
    public void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(target, "scaleX", 0.3f, 1.05f, 0.9f, 1),
                ObjectAnimator.ofFloat(target, "scaleY", 0.3f, 1.05f, 0.9f, 1)
        );
    }

}
