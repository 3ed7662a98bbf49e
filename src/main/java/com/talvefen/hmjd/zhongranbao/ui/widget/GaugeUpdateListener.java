/*
 * Copies each animated int frame into the owning PowerGaugeView's value, then invalidates the view
 * so the next draw shows it.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget;

import android.animation.ValueAnimator;

/**
 * 仪表盘数值更新监听
 */
class GaugeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PowerGaugeView owner;

    GaugeUpdateListener(PowerGaugeView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.value = (int) animation.getAnimatedValue();
        owner.invalidate();
    }
}
