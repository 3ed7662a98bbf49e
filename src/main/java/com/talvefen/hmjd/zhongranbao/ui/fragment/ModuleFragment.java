/*
 * Concrete module-screen fragment that wires the views of ModuleFragmentBase. onCreate briefly
 * installs its own notifier so that init_ registers this fragment as a view-change listener on it.
 * onCreateView keeps the root view, inflating fragment_module when the superclass supplies none,
 * and findViewById searches inside it. onViewCreated fires the notifier, and onViewChanged then
 * binds headerTitle and runs init and afterViews. The Builder creates instances with arguments
 * attached.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ModuleFragment
        extends ModuleFragmentBase implements HasViews, OnViewChangedListener {

    private View carbonColors;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers makes the registration inside init_ land on onViewChangedNotifier_;
        // the previous notifier is restored once onCreate finishes.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, since carbonColors is null
        // then.
        return carbonColors == null ? null : carbonColors.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        carbonColors = super.onCreateView(inflater, container, savedInstanceState);
        if (carbonColors == null) {
            carbonColors = inflater.inflate(R.layout.fragment_module, container, false);
        }
        return carbonColors;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root makes lookups after the view is destroyed return null rather than
        // stale views.
        carbonColors = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static ModuleFragment.Builder builder() {
        return new ModuleFragment.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // headerTitle is bound before either hook runs, so both can read it.
        headerTitle = (TextView) hasViews.findViewById(R.id.header_title);
        // Here init runs before afterViews, the reverse of MineFragment_ and
        // BathFragment_. Keep this order if either hook relies on the other.
        init();
        afterViews();
    }

    /**
     * A fluent builder for the {@link com.talvefen.hmjd.zhongranbao.ui.fragment.ModuleFragment} fragment.
     */
    public static class Builder
            extends FragmentBuilder<Builder, ModuleFragmentBase> {

        @Override
        public ModuleFragmentBase build() {
            ModuleFragment moduleFragment = new ModuleFragment();
            // args holds whatever the builder's setters collected; build always returns a
            // ModuleFragment.
            moduleFragment.setArguments(args);
            return moduleFragment;
        }
    }
}
