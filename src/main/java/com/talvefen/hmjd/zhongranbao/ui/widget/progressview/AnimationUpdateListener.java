package com.talvefen.hmjd.zhongranbao.ui.widget.progressview;

import android.animation.ValueAnimator;

/**
* Applies each animated value as the progress of the view and redraws it.
*/
class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MasterAbsProgress target;

    AnimationUpdateListener(MasterAbsProgress target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        target.progress = (float) animator.getAnimatedValue();
        target.invalidate();
    }
}
