/*
 * Mirrors open and closed callbacks onto the owning SwitchView by calling setOpened with true or
 * false. The SwitchView passed to each callback is ignored.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget;

/**
 * 开关状态监听
 */
class SwitchStateListener implements SwitchView.OnStateChangeListener {
    final SwitchView owner;

    SwitchStateListener(SwitchView owner) {
        this.owner = owner;
    }

    @Override
    public void onOpened(SwitchView v) {
        owner.setOpened(true);
    }

    @Override
    public void onClosed(SwitchView v) {
        owner.setOpened(false);
    }
}
