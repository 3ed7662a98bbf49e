/*
 * Forwards a click on a CheckBox to the owning SwitchItemView's listener, if one is set. It passes
 * the box's checked state, which the CheckBox has already toggled before onClick runs. The cast
 * requires the clicked view to be a CheckBox.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget;

import android.view.View;
import android.widget.CheckBox;

/**
 * 开关项点击监听
 */
class SwitchItemClickListener implements View.OnClickListener {
    final SwitchItemView owner;

    SwitchItemClickListener(SwitchItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onSwitchChanged(owner, ((CheckBox) v).isChecked());
        }
    }
}
