/*
 * The registration screen switches between a phone fragment and an email fragment with a radio
 * group. showFragment keeps one instance of each, adds it to R.id.content under a fixed tag the
 * first time, and hides the previous fragment while showing the chosen one in a single
 * transaction. When the language is not Chinese, the first radio button is hidden and the second
 * is checked. onActivityResult handles one request code and logs the returned country number.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.fragment.EmailRegisterBaseFragment;
import com.talvefen.hmjd.zhongranbao.ui.fragment.EmailRegisterFragment_;
import com.talvefen.hmjd.zhongranbao.ui.fragment.PhoneRegisterBaseFragment;
import com.talvefen.hmjd.zhongranbao.ui.fragment.PhoneRegisterFragment_;
import com.talvefen.sdk.util.Logger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.Locale;

@EActivity(R.layout.activity_register_choose)
public class RegisterChooseActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @ViewById
    protected RadioGroup radioGroup;

    /**
     * These fragments are built lazily, or taken back from the fragment manager after a
     * recreation, and reused. currentFragment is the one shown most recently
     * and is null until the first showFragment call.
     */
    private PhoneRegisterBaseFragment phoneFragment;
    private EmailRegisterBaseFragment emailFragment;
    private Fragment currentFragment;

    @AfterViews
    public void setupViews() {

        // The first call happens before the listener is registered, so it shows the phone fragment
        // directly rather than through onCheckedChanged.
        showFragment(R.id.phoneRB);

        showHeaderTitle(R.string.title_bar_text_register);
        radioGroup.setOnCheckedChangeListener(this);
        if (!Locale.CHINESE.getLanguage().equals(getLanguage2())) {
            ((RadioButton) radioGroup.getChildAt(0)).setVisibility(View.GONE);
            ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        showFragment(checkedId);
    }

    /**
     * Example: phone, then email, then phone. Switching to email hides phone, builds email once,
     * adds it under its tag and shows it. Going back to phone hides email and finds phone's tag
     * already present, so it is only shown, not added again.
     */
    public void showFragment(int id) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        // An id matching neither case leaves currentFragment unchanged, so the same fragment is
        // hidden and shown in one transaction and stays visible.
        switch (id) {
            case R.id.phoneRB:
                if (phoneFragment == null) {
                    phoneFragment = (PhoneRegisterBaseFragment) getSupportFragmentManager().findFragmentByTag("mFragmentByPhone");
                }
                if (phoneFragment == null) {
                    phoneFragment = PhoneRegisterFragment_.builder().build();
                }
                if (getSupportFragmentManager().findFragmentByTag("mFragmentByPhone") == null) {
                    ft.add(R.id.content, phoneFragment, "mFragmentByPhone");
                }
                currentFragment = phoneFragment;
                break;
            case R.id.emailRB:
                if (emailFragment == null) {
                    emailFragment = (EmailRegisterBaseFragment) getSupportFragmentManager().findFragmentByTag("mFragmentByEmail");
                }
                if (emailFragment == null) {
                    emailFragment = EmailRegisterFragment_.builder().build();
                }
                if (getSupportFragmentManager().findFragmentByTag("mFragmentByEmail") == null) {
                    ft.add(R.id.content, emailFragment, "mFragmentByEmail");
                }
                currentFragment = emailFragment;
                break;
        }
        ft.show(currentFragment);
        // commitAllowingStateLoss commits even after the state has been saved, accepting that this
        // transaction may be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 12 is handled: on RESULT_OK the country extras are read and the number
        // is logged. Every code then passes to super.
        switch (requestCode) {
            case 12:
                if (resultCode == RESULT_OK) {
                    Bundle extras = data.getExtras();
                    String countryName = extras.getString("countryName");
                    String countryNumber = extras.getString("countryNumber");
                    Logger.log("Register-----" + countryNumber);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
