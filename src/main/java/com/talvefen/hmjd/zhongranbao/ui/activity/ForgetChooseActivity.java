/*
 * Shows one of two password-reset fragments in the content area and swaps them whenever the radio
 * group's selection changes. Each fragment is created and added only on first use. After that it
 * is only hidden and shown, so it is kept rather than rebuilt when switching back. initViews opens
 * on the phone fragment and only then attaches the change listener.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.fragment.ForgetEmailFragment;
import com.talvefen.hmjd.zhongranbao.ui.fragment.ForgetMobileFragment;

/**
 * Forgotten password: the phone and e-mail ways to reset it, switched by the radio group as the
 * registration screen switches its fragments.
 */
public class ForgetChooseActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Must be set before initViews runs, because initViews attaches the change listener to it.
     */
    protected RadioGroup chooseGroup;

    private Fragment mobileFragment;
    private Fragment emailFragment;
    private Fragment currentFragment;

    void initViews() {
        showHeaderTitle(R.string.title_bar_text_forget);
        showFragment(R.id.phoneRB);
        chooseGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        showFragment(checkedId);
    }

    void showFragment(int id) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // On the first call nothing is shown yet, so there is nothing to hide.
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        if (id == R.id.emailRB) {
            if (emailFragment == null) {
                emailFragment = ForgetEmailFragment.builder().newInstance();
                ft.add(R.id.content, emailFragment, "mFragmentByEmail");
            }
            currentFragment = emailFragment;
        } else {
            if (mobileFragment == null) {
                mobileFragment = ForgetMobileFragment.builder().newInstance();
                ft.add(R.id.content, mobileFragment, "mFragmentByMobile");
            }
            currentFragment = mobileFragment;
        }
        ft.show(currentFragment);
        // Lets a switch go through even after the activity state was saved, at the cost of that
        // change not being kept in the saved state.
        ft.commitAllowingStateLoss();
    }
}
