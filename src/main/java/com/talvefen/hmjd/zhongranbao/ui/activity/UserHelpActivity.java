/*
 * Help screen: once the help layout's views exist, it shows the help menu text as the second
 * title.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.yushun.gasfurnace.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_help)
public class UserHelpActivity extends BaseActivity {
    @AfterViews
    void setupTitle() {
        showSecondTitle(Integer.valueOf(R.string.menu_item_help_text));
    }
}
