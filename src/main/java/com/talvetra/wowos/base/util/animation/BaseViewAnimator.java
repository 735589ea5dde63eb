package com.talvetra.wowos.base.util.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * Base of the view animations: subclasses add their animators to the agent set in prepare; start
 * plays the set with the duration given.
 */
public abstract class BaseViewAnimator {

    public static final long DURATION = 1000;

    private final AnimatorSet animatorSet = new AnimatorSet();
    private long duration = DURATION;

    protected abstract void prepare(View target);

    /** Prepares the animators for this view and plays them. */
    public void animate(View target) {
        prepare(target);
        start();
    }

    public void start() {
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public AnimatorSet getAnimatorAgent() {
        return animatorSet;
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animatorSet.addListener(listener);
    }

    public void cancel() {
        animatorSet.cancel();
    }
}
