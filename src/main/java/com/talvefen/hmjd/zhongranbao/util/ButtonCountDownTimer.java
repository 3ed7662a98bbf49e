package com.talvefen.hmjd.zhongranbao.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Writes the seconds left into the button through the format; at the end gives the button back
 * its text, enables it again and tells the countdown's listener.
 */
class ButtonCountDownTimer extends CountDownTimer {

    private final CountdownButton owner;
    private final Button button;
    private final String textFormat;
    private final CharSequence idleText;

    ButtonCountDownTimer(CountdownButton owner, long totalMillis, long tickMillis, Button button, String textFormat) {
        super(totalMillis, tickMillis);
        this.owner = owner;
        this.button = button;
        this.textFormat = textFormat;
        this.idleText = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setText(String.format(textFormat, (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        button.setText(idleText);
        button.setEnabled(true);
        if (owner.finishListener != null) {
            owner.finishListener.onFinish();
        }
    }
}
