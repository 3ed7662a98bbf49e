package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.yushun.gasfurnace.R;

/**
 * The common problems page: its header, as the help page shows it.
 */
public class CommonProblemActivity extends BaseActivity {

    @Override
    protected void initView() {
        showHeaderTitle(R.string.common_problem);
    }
}
