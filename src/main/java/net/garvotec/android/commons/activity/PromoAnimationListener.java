/*
 * Gives the promotion slide-in animation a listener whose three callbacks do nothing, so start,
 * end and repeat events pass without any side effect.
 */
package net.garvotec.android.commons.activity;

import android.view.animation.Animation;

/**
 * Listener of the promotion slide-in animation; the animation needs no follow-up, so it does
 * nothing.
 */
final class PromoAnimationListener implements Animation.AnimationListener {

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
