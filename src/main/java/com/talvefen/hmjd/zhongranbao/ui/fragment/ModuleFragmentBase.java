/*
 * Module tab fragment whose only logic sets the header title to the module string. headerTitle is
 * injected from the fragment_module layout, and onResume and onHiddenChanged just defer to
 * BaseFragment.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_module)
public class ModuleFragmentBase extends BaseFragment {

    @ViewById(R.id.header_title)
    TextView headerTitle;

    @Override
    public void setupViews() {
        // headerTitle must already be bound when this runs, or the call throws a
        // NullPointerException.
        headerTitle.setText(R.string.module);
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
