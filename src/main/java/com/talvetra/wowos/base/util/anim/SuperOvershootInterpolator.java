/*
 * Elastic ease-out interpolator: an exponentially decaying sine wave offset by 1, tuned by
 * amplitude, period and the decay exponent held in what.
 */
package com.talvetra.wowos.base.util.anim;

import android.view.animation.Interpolator;

public class SuperOvershootInterpolator implements Interpolator {

    public double amplitude;
    public double period;
    public float what = -6.0F;
    public SuperOvershootInterpolator() {
        this(1.0, 0.5, -6.0F);
    }

    public static SuperOvershootInterpolator getNewInterpolator() {
        return new SuperOvershootInterpolator(1.0, 0.8, -8.0F);
    }

    public SuperOvershootInterpolator(double a, double p) {
        this(a, p, -6.0F);
    }

    public SuperOvershootInterpolator(double a, double p, float w) {
        amplitude = a;
        period = p;
        what = w;
    }

    @Override
    public float getInterpolation(float t) {
        if (t == 0.0F || t == 1.0F)
            return t;
        // Phase shift so the wave starts from 0; asin needs 1/amplitude within [-1, 1], so
        // amplitude's magnitude must be at least 1.
        double s = period / (2 * Math.PI) * Math.asin(1 / amplitude);
        // With the defaults 1, 0.5 and -6 at t = 0.5: s = 0.125, 2^-3 = 0.125 and sin(1.5π) = -1,
        // giving 0.875.
        return (float)(amplitude * Math.pow(2, what * t) * Math.sin((t - s) * (2 * Math.PI)/ period) + 1);
    }

    public void setAmplitude(double a) {
        amplitude = a;
    }

    public void setPeriod(double p) {
        period = p;
    }

    public void setWhat(float w) {
        what = w;
    }
}
