/*
 * Disables a button and runs a countdown on it. The countdown is a ButtonCountDownTimer, which
 * receives this object, the button and the label format. start must be called to begin.
 * finishListener holds the callback for the end.
 */
package com.talvefen.hmjd.zhongranbao.util;

import android.os.CountDownTimer;
import android.widget.Button;

public class CountdownButton {

    private Button button;
    private CountDownTimer timer;

    public CountdownButton(Button button, String btnTipFormat, int countSeconds, int intervalSeconds) {
        this.button = button;
        // Seconds become milliseconds, and the tick interval is cut by 10 ms: a 60 s count with 1
        // s steps gives 60000 and 990.
        timer = new ButtonCountDownTimer(this, countSeconds * 1000, intervalSeconds * 1000 - 10, button, btnTipFormat);
    }

    public void start() {
        button.setEnabled(false);
        timer.start();
    }

    /**
     * Package-private, so the timer class in this package can read it.
     */
    CountdownListener finishListener;

    public void setOnFinishListener(CountdownListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface CountdownListener {
        void onFinish();
    }
}
