/*
 * Shows either the privacy policy or the user agreement, as a header title and HTML-rendered body
 * text, depending on the type extra.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.text.Html;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_agreement)
public class UserAgreementActivity extends BaseActivity {

    @ViewById
    TextView titleView;
    @ViewById
    TextView contentView;
    @Extra
    int type;     // type = 1: 隐私声明;

    @AfterViews
    void init2() {
        showHeaderTitle(type == 1 ? R.string.privacy_policy_title : R.string.user_agreement_title);
        // The string resource is parsed as HTML, so its markup renders as formatting rather than
        // showing as literal text.
        contentView.setText(Html.fromHtml(type == 1 ? getString(R.string.privacy_policy_detail) : getString(R.string.user_agreement_detail)));

        // titleView may be absent from the layout, so it is set only when found, and only for the
        // privacy policy.
        if (type == 1 && titleView != null)
            titleView.setText(R.string.privacy_policy_title);
    }
}
