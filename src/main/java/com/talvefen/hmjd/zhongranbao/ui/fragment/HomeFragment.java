/*
 * Home tab fragment whose only own work is setting the header title to the home string in
 * setupViews; its resume and visibility callbacks just delegate to BaseFragment.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_home)
public class HomeFragment extends BaseFragment {

    @ViewById(R.id.header_title)
    TextView tvHeaderTitle;

    @Override
    public void setupViews() {
        tvHeaderTitle.setText(R.string.home);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
