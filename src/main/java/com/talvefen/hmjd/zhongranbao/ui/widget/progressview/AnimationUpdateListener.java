package com.talvefen.hmjd.zhongranbao.ui.widget.progressview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
* Applies each animated value as the progress of the view and redraws it; a cancelled animation
* puts back the progress it started from.
*/
class AnimationUpdateListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    final MasterAbsProgress target;
    final float progress;

    AnimationUpdateListener(MasterAbsProgress target) {
        this.target = target;
        this.progress = target.progress;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        target.progress = progress;
        target.invalidate();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        target.progress = (float) animator.getAnimatedValue();
        target.invalidate();
    }
}
