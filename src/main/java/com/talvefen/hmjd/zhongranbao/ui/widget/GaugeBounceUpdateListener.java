/*
 * Applies each frame of the bounce animation to the gauge reached through the parent listener. It
 * stores the animated int as the value and invalidates the gauge so it redraws.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget;

import android.animation.ValueAnimator;

/**
 * 颤动更新监听
 */
class GaugeBounceUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final GaugeBounceListener parent;

    GaugeBounceUpdateListener(GaugeBounceListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        parent.owner.value = (int) animation.getAnimatedValue();
        parent.owner.invalidate();
    }
}
