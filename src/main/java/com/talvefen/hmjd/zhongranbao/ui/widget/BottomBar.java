/*
 * Each child present at inflation is wired to select its own index. select sets every tab's
 * selected flag, reports each change, and then reports the chosen tab.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The tab bar at the bottom of the main screen: its children are the tabs; a tapped tab becomes
 * the selected one and the listener hears of both.
 */
public class BottomBar extends LinearLayout {

    public interface BottomBarListener {
        void onTabSelected(ViewGroup root, @IdRes int id, int position);

        void onTabStateChanged(View view, boolean selected);
    }

    private BottomBarListener listener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBottomBarListener(BottomBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children present after inflation get a listener; tabs added later get no click
        // handling from this bar.
        for (int i = 0; i < getChildCount(); i++) {
            // Copied to a final local so that each anonymous listener keeps its own index.
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View tab) {
                    select(position);
                }
            });
        }
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            boolean selected = i == position;
            // Only tabs whose flag actually changes are reported. With tab 1 selected and tab 2
            // tapped, tab 1 hears false and tab 2 hears true, while tabs 0 and 3 hear nothing.
            if (tab.isSelected() != selected) {
                tab.setSelected(selected);
                if (listener != null) {
                    listener.onTabStateChanged(tab, selected);
                }
            }
        }
        // Sent on every tap, even when the tapped tab was already selected.
        if (listener != null) {
            listener.onTabSelected(this, getChildAt(position).getId(), position);
        }
    }
}
