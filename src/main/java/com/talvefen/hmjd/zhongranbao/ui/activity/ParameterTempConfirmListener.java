/*
 * Checks the room temperature typed into a dialog and sends it as a setting command when it is a
 * whole number from 5 to 35.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.HMJDProtocol;
import com.talvefen.sdk.util.Logger;

class ParameterTempConfirmListener implements DialogInterface.OnClickListener {
    final ParameterSettingsActivity activity;
    final EditText text;

    ParameterTempConfirmListener(ParameterSettingsActivity parametersettingsactivity, EditText edittext) {
        this.activity = parametersettingsactivity;
        this.text = edittext;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            String s = text.getText().toString().trim();
            // Blank input, after trimming, returns early and leaves the dialog open.
            if ("".equals(s)) {
                return;
            }
            int i = Integer.parseInt(s);
            // The bounds are inclusive, so 5 and 35 are sent, while 4 or 36 show a toast and keep
            // the dialog open.
            if (i < 5 || i > 35) {
                activity.showToastRes(R.string.temp_limit_5_35);
                return;
            }
            activity.sendCommand(activity.deviceId, HMJDProtocol.Status.roomSettingTemp.getProtocol(i));
        } catch (Exception exception) {
            Logger.logException(exception);
        }
        dialog.dismiss();
    }
}
