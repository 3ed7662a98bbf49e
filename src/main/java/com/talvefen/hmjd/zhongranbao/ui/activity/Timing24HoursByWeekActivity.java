/*
 * Lets the user edit a 24-slot hourly on/off schedule for each weekday and send it to a device.
 * initData builds a 24-entry hours list shown through a ToggleGridAdapter and posts a
 * TimingHourQueryRunnable for initWeek 100 ms later. Device replies arrive in onHardwareCmd, where
 * type-3 frames are parsed into protocol. Their timer24 is cached per weekday in timers and drawn
 * into hours when that weekday is checked. The save button sends the current hours for the checked
 * weekday, and a send timeout clears both the selection and the grid.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.annotation.SuppressLint;
import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.HMJDProtocol;
import com.talvefen.hmjd.zhongranbao.bean.HMJDProtocol.HMJDTimer24;
import com.talvefen.hmjd.zhongranbao.ui.adapter.ToggleGridAdapter;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.util.Logger;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("Registered")
@EActivity(R.layout.activity_timing_24_hours_by_week)
public class Timing24HoursByWeekActivity extends BaseControlActivity {

    @ViewById(R.id.week_radio_group)
    RadioGroup weekRadioGroup;
    @ViewById(R.id.gv_timer)
    GridView timerGrid;
    /**
     * Read from the intent; it is 0 when the extra is absent, which initData maps to 1.
     */
    @Extra
    int initWeek;
    /**
     * Latest parsed device state; it stays null until a type-3 frame arrives, and saving is
     * refused while it is null or reports the device off.
     */
    private HMJDProtocol protocol;
    private ToggleGridAdapter<Boolean> adapter;
    /**
     * Received schedules keyed by weekday 1..7; a later reply for the same weekday replaces the
     * earlier one.
     */
    private SparseArray<HMJDTimer24> timers = new SparseArray<>();
    /**
     * Backing list for the grid, holding 24 entries after resetHours. It is changed in place and
     * never reassigned, and each refill is followed by notifyDataSetChanged.
     */
    List<Boolean> hours = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
        showHeaderTitle(R.string.timing_setting);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.save);
        // Any value outside 1..7, such as 0 from a missing extra or 9, falls back to 1.
        if (initWeek < 1 || initWeek > 7) initWeek = 1;
        // Posted on the radio group's queue with a 100 ms delay, so it runs after this method
        // returns.
        weekRadioGroup.postDelayed(new TimingHourQueryRunnable(this, initWeek), 100);
        resetHours(hours);
        adapter = new ToggleGridAdapter<Boolean>(hours, new TimingHourGridAdapter(this));
        timerGrid.setAdapter(adapter);
    }

    @Override
    public void onRightButtonClick(View v) {
        super.onRightButtonClick(v);
        sendTimerSettings();
    }

    private void sendTimerSettings() {
        if (protocol != null && protocol.isOn) {
            // getCheckedRadioButtonId returns -1 when nothing is checked, and the mapping turns
            // that into -1, so the user is asked to pick a day.
            int weekday = weekdayFromRadioId(weekRadioGroup.getCheckedRadioButtonId());
            if (weekday < 0) {
                showToastRes(R.string.select_week);
                return;
            } else {
                HMJDTimer24 timer24 = new HMJDTimer24();
                timer24.weekday = weekday;
                // Copies the 24 grid values into the frame, with index i as hour slot i; hours
                // must hold 24 entries or get throws.
                for (int i = 0; i < 24; i++) {
                    timer24.times[i] = hours.get(i);
                }
                sendControl(HMJDProtocol.Status.timer24.getProtocol(timer24));
            }
        } else {
            showToastRes(R.string.tip_power_on);
            return;
        }
    }

    /**
     * Clears the list and refills it with 24 false values; callers still have to notify the
     * adapter themselves.
     */
    private void resetHours(List<Boolean> hours) {
        int i;
        hours.clear();
        for (i = 0; i < 24; i++) {
            hours.add(false);
        }
    }

    /**
     * Maps rb_week_1..rb_week_7 to 1..7; any other id, including -1 for no selection, gives -1.
     */
    int weekdayFromRadioId(@IdRes int id) {
        int weekday;
        switch (id) {
            case R.id.rb_week_1:
                weekday = 1;
                break;
            case R.id.rb_week_2:
                weekday = 2;
                break;
            case R.id.rb_week_3:
                weekday = 3;
                break;
            case R.id.rb_week_4:
                weekday = 4;
                break;
            case R.id.rb_week_5:
                weekday = 5;
                break;
            case R.id.rb_week_6:
                weekday = 6;
                break;
            case R.id.rb_week_7:
                weekday = 7;
                break;
            default:
                weekday = -1;
                break;
        }
        return weekday;
    }

    @IdRes
    int radioIdFromWeekday(int weekday) {
        int id;
        switch (weekday) {
            case 1:
                id = R.id.rb_week_1;
                break;
            case 2:
                id = R.id.rb_week_2;
                break;
            case 3:
                id = R.id.rb_week_3;
                break;
            case 4:
                id = R.id.rb_week_4;
                break;
            case 5:
                id = R.id.rb_week_5;
                break;
            case 6:
                id = R.id.rb_week_6;
                break;
            case 7:
                id = R.id.rb_week_7;
                break;
            default:
                id = -1;
                break;
        }
        return id;
    }

    private void applyTimer(HMJDProtocol prot) {
        if (prot != null) {
            if (prot.timer24 != null) {
                HMJDTimer24 timer24 = prot.timer24;
                // Every received schedule is cached, but the grid is redrawn only for the checked
                // weekday, so a reply for another day never overwrites what is on screen.
                timers.put(timer24.weekday, timer24);
                if (weekdayFromRadioId(weekRadioGroup.getCheckedRadioButtonId()) == timer24.weekday)
                    showTimer(timer24.weekday);
            }
        }
    }

    private void showTimer(int weekday) {
        // A weekday with no cached schedule shows all 24 slots off.
        HMJDTimer24 timer = timers.get(weekday);
        if (timer == null) {
            resetHours(hours);
        } else {
            hours.clear();
            // Replaces the list contents with the schedule's slot values while keeping the same
            // list instance that was passed to the adapter.
            hours.addAll(Arrays.asList(timer.times));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHardwareCmd(HardwareCmd cmd) {
        super.onHardwareCmd(cmd);
        try {
            // Frames for other devices are ignored; a matching frame ends the pending send.
            if (device.getId().equals(cmd.deviceId)) {
                cancelSending();
                // the fourth byte of the hex frame selects the message type
                int mark = Integer.parseInt(cmd.data.substring(6, 8), 16);
                switch (mark) {
                    case 3:
                        HMJDProtocol protocol = HMJDProtocol.parse(cmd.data);
                        // A frame that fails to parse leaves the previous protocol in place.
                        if (protocol != null) {
                            this.protocol = protocol;
                            applyTimer(this.protocol);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception, such as a frame shorter than 8 characters, non-hex type characters or
            // a null device, is logged and the frame is dropped.
            Logger.logException(e);
        }
    }

    @Override
    protected void onSendTimeout() {
        super.onSendTimeout();
        // With the selection cleared, a later save asks for a weekday until one is checked again.
        weekRadioGroup.clearCheck();
        resetHours(hours);
        adapter.notifyDataSetChanged();
    }
}
