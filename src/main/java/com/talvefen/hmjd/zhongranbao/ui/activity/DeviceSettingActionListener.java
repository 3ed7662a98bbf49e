/*
 * Action-sheet item listener that sends a settings choice for one SocketDevice to the matching
 * DeviceSettingActivity dialog.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;
import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;

class DeviceSettingActionListener implements ActionSheetDialog.ActionSheetItemListener {
    final DeviceSettingActivity activity;
    final int position;
    final SocketDevice device;

    DeviceSettingActionListener(DeviceSettingActivity activity, int position, SocketDevice device) {
        this.activity = activity;
        this.position = position;
        this.device = device;
    }

    @Override
    public void onItemSelected(int buttonId) {
        // The branch is picked by the position given at construction, compared against view ids,
        // not by buttonId; for example, position equal to R.id.time_calibration opens the
        // calibration dialog, and a position matching neither id does nothing.
        switch (position) {
            case R.id.device_reset:
                activity.showUnsupportedFeature(device);
                break;
            case R.id.time_calibration:
                activity.showTimeCalibrationDialog(device);
                break;
        }
    }
}
