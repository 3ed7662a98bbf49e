/*
 * Callback interface a picker uses to report a selected index and vertical scroll deltas.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget;

public interface PickerListener {

    void onItemSelected(int index);

    void onItemScrolled(int deltaY);
}
