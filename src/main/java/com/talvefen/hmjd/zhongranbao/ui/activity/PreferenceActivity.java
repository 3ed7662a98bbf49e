/*
 * Shows the music and vibration switches. Their initial states are read from SettingsUtil, and
 * every toggle is written back there. The activity is the listener for both switches and tells
 * them apart by view id.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.widget.SwitchItemView;
import com.talvefen.hmjd.zhongranbao.util.SettingsUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_preference)
public class PreferenceActivity extends BaseActivity implements SwitchItemView.OnSwitchChangedListener {

    @ViewById
    SwitchItemView musicSwitch,vibrationSwitch;


    @AfterViews
    void setupViews() {
        showHeaderTitle(R.string.user_setting_more);
        // Both switches are set from the stored values before the listener is attached, so this
        // initial state is never reported to onSwitchChanged.
        musicSwitch.setChecked(SettingsUtil.isMusicSwitchOn(this));
        vibrationSwitch.setChecked(SettingsUtil.isVibrationSwitchOn(this));
        musicSwitch.setOnSwitchChangedListener(this);
        vibrationSwitch.setOnSwitchChangedListener(this);
        setTitle(R.string.user_setting_more);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both switches are released after the base teardown; the fields must be non-null, as they
        // are once the views were bound.
        musicSwitch.release();
        vibrationSwitch.release();
    }

    @Override
    public void onSwitchChanged(SwitchItemView view, boolean isChecked) {
        // Matches switchMusic and switchVibration, the ids the two fields are looked up by. Any
        // other id is ignored.
        switch (view.getId()) {
            case  R.id.switchMusic:
                SettingsUtil.setMusicSwitch(this, isChecked);
                break;
            case  R.id.switchVibration:
                SettingsUtil.setVibrationSwitch(this, isChecked);
                break;
        }
    }
}
