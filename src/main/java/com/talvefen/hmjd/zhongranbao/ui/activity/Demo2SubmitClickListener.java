/*
 * Keeps only the Demo2Activity_ it is built with and, on every click, runs its onSubmitClicked
 * with no arguments, so the view plays no part.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onSubmitClicked.
 */
class Demo2SubmitClickListener implements View.OnClickListener {
    final Demo2Activity_ activity;

    Demo2SubmitClickListener(Demo2Activity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onSubmitClicked();
    }
}
