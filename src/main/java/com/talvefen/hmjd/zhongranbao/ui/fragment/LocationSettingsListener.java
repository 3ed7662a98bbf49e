/*
 * Dialog button handler for the location prompt in DevicesFragment. Any press opens the system
 * location settings for a result, using DevicesFragment.lastRequestCode, so the return reaches
 * that fragment's onActivityResult.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsListener implements DialogInterface.OnClickListener {

    final DevicesFragment fragment;

    LocationSettingsListener(DevicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        fragment.startActivityForResult(intent, DevicesFragment.lastRequestCode);
    }
}
