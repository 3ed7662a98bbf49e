/*
 * When a gauge animation ends, starts a 600 ms decelerating follow-up animation on the owning
 * PowerGaugeView's value. It moves the value ten units down when decrease is set, and ten units up
 * otherwise. Each frame of that animation goes through GaugeBounceUpdateListener, which writes it
 * back into the view.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

/**
 * 仪表盘的颤动监听器
 */
class GaugeBounceListener implements Animator.AnimatorListener {
    final PowerGaugeView owner;
    final boolean decrease;

    GaugeBounceListener(PowerGaugeView owner, boolean decrease) {
        this.owner = owner;
        this.decrease = decrease;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The bounce starts from the value where the first animation stopped: at 50 with decrease
        // true it runs 50 to 40, and with decrease false it runs 50 to 60.
        ValueAnimator bounce = ValueAnimator.ofInt(owner.value,
                decrease ? owner.value - 10 : owner.value + 10);
        bounce.setInterpolator(new DecelerateInterpolator());
        bounce.setDuration(600);
        bounce.addUpdateListener(new GaugeBounceUpdateListener(this));
        bounce.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
