/*
 * Shows the app's version on the About screen and handles taps on the version line and the two
 * agreement links. The version text is set once the views are bound. The agreement and privacy
 * links open the same UserAgreementActivity screen, chosen by a type value of 0 or 1.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.util.DeviceTypeUtil;
import com.talvefen.sdk.util.AppUtils;
import com.talvefen.sdk.util.DialogUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_about)
public class AboutActivity extends BaseActivity {

    @ViewById(R.id.textView_version)
    TextView versionText;

    @AfterViews
    void showVersion() {
        showHeaderTitle(R.string.menu_item_about_text);
        String vCode = "";
        try {
            vCode = AppUtils.getVersionName();
            versionText.setText(getString(R.string.app_about_version_code) + " " + vCode + DeviceTypeUtil.getEmptyString());
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the version lookup or from building the text leaves the label
            // reading Unknown.
            versionText.setText("Unknown");
        }

    }

    /**
     * Time of the tap that opened the current 500 ms window. It is not reset when the dialog
     * opens, so with taps at 1000, 1300 and 1450 ms the later two both measure from 1000 and both
     * open the dialog.
     */
    private long lastClickTime = 0;

    @Click({R.id.textView_version, R.id.tv_privacy, R.id.tv_agreement})
    void onVersionOrLinkClick(View view) {
        switch (view.getId()) {
            case R.id.textView_version:
                // a second tap within 500 ms shows the app info dialog
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                } else {
                    DialogUtils.newDismissableDialog(AboutActivity.this, AppUtils.getAppInfo()).show();
                }
                break;
            case R.id.tv_agreement:
                UserAgreementActivity_.builder(this).withType(0).start();
                break;
            case R.id.tv_privacy:
                UserAgreementActivity_.builder(this).withType(1).start();
                break;
        }
    }
}
