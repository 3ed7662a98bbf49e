package com.talvefen.hmjd.zhongranbao.ui.widget.progressview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public abstract class MasterAbsProgress extends View {
    public MasterAbsProgress(Context context) {
        super(context);
    }

    public MasterAbsProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MasterAbsProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static final String LOG_TAG = "MasterProgress";

    protected float progress = 0, minValue, maxValue;
    protected ValueAnimator animator;
    protected ProgressDragListener dragListener;
    protected ProgressReleaseListener releaseListener;
    protected CharSequence[] texts;

    /**
     * Cancels the animation if it is currently running. Called by the setters
     * when the displayed value has been changed.
     */
    private void cancelAnimator() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * @return Returns the maximum value of the range.
     */
    public float getMaxValue() {
        return maxValue;
    }

    /**
     * @return Returns the minimum value of the range.
     */
    public float getMinValue() {
        return minValue;
    }

    /**
     * @return Returns the current progress.
     */
    public float getProgress() {
        return progress;
    }

    public CharSequence[] getTexts() {
        return texts;
    }

    /**
     * Creates an animator that moves the progress from the minimum to the
     * maximum, back to the minimum and then on to the current progress.
     */
    protected void createAnimator() {
        animator = ValueAnimator.ofFloat(minValue, maxValue, minValue, progress);
        animator.setDuration(3000).setInterpolator(new AccelerateDecelerateInterpolator());
        AnimationUpdateListener listener = new AnimationUpdateListener(this);
        animator.addUpdateListener(listener);
        animator.addListener(listener);
    }

    /**
     * @return Whether the progress animation is currently running.
     */
    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        maxValue = ss.maxValue;
        minValue = ss.minValue;
        setProgress(ss.progress);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        ss.progress = progress;
        ss.minValue = minValue;
        ss.maxValue = maxValue;

        return ss;
    }

    /**
     * Sets the maximum value of the range.
     *
     * @param maxValue The maximum value.
     */
    public void setMaxValue(float maxValue) {
        cancelAnimator();
        this.maxValue = maxValue;
        invalidate();
    }

    /**
     * Sets the minimum value of the range.
     *
     * @param minValue The minimum value.
     */
    public void setMinValue(float minValue) {
        cancelAnimator();
        this.minValue = minValue;
        invalidate();
    }

    /**
     * Registers a callback to be invoked when the progress is dragged.
     *
     * @param dragListener The callback to call.
     */
    public void setDragListener(ProgressDragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * Registers a callback to be invoked when the touch on the progress is released.
     *
     * @param releaseListener The callback to call.
     */
    public void setReleaseListener(ProgressReleaseListener releaseListener) {
        this.releaseListener = releaseListener;
    }

    /**
     * Sets the progress and updates the view. A value above the maximum is
     * reduced with the remainder of the maximum, one below the minimum becomes the minimum.
     *
     * @param progress The new progress.
     */
    public void setProgress(float progress) {
        cancelAnimator();
        this.progress = progress;
        if (this.progress > maxValue) {
            this.progress %= maxValue;
        }else if (this.progress < minValue){
            this.progress = minValue;
        }
        invalidate();
    }

    public void setTexts(CharSequence[] texts) {
        cancelAnimator();
        this.texts = texts;
        invalidate();
    }

    /**
     * Restarts the view animation.
     */
    public void start() {
        stop();
        createAnimator();
        animator.start();
    }

    /**
     * Stops the view animation.
     */
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * The saved state that keeps the minimum, maximum and progress when
     * a configuration change occurs.
     */
    static class SavedState extends View.BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        float minValue;
        float maxValue;
        float progress;

        private SavedState(Parcel in) {
            super(in);
            minValue = in.readFloat();
            maxValue = in.readFloat();
            progress = in.readFloat();
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public String toString() {
            return LOG_TAG + ".SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " mMinValue=" + minValue
                    + " mMaxValue=" + maxValue
                    + " mProgress=" + progress
                    + "}";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(minValue);
            out.writeFloat(maxValue);
            out.writeFloat(progress);
        }
    }

    static class SavedStateCreator implements Parcelable.Creator<SavedState> {
        @Override
        public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    }

    public interface ProgressDragListener {
        void onDrag(float value);
    }

    public interface ProgressReleaseListener {
        void onRelease(float value);
    }

}
