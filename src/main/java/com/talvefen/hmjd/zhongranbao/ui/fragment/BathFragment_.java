/*
 * Binds the bath screen's views and click handlers for BathFragment, and moves its data and
 * command callbacks onto the main thread. onCreate registers this fragment with its own
 * OnViewChangedNotifier. Once the view exists, onViewCreated fires that notifier, and
 * onViewChanged looks up each widget by id, wires the reduce, add and power buttons to
 * onControlClick, then runs afterViews and init. contentView_ is the state shared by onCreateView,
 * findViewById and onDestroyView, so lookups work only between view creation and destruction.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.widget.SwitchView;
import com.talvefen.hmjd.zhongranbao.ui.widget.progressview.MasterArcProgressView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BathFragment_ extends BathFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper when the fragment is built, so posts land on the UI thread
     * whichever thread calls onDataRefresh or handleCommand.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only for init_ and super.onCreate, so the registration
        // made in init_ goes to this fragment's notifier. The previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups in those windows
        // find nothing instead of throwing.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // fragment_bath is inflated only when BathFragment's own onCreateView returns no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_bath, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the super call, so findViewById stops handing out views of the torn-down
        // layout.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, so onViewChanged binds against the view that
        // onCreateView just returned.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static BathFragmentBuilder builder() {
        return new BathFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvSmartHint = (TextView) hasViews.findViewById(R.id.tv_smart);
        tempArcView = (MasterArcProgressView) hasViews.findViewById(R.id.arc_progress_temp);
        tvOutdoor = (TextView) hasViews.findViewById(R.id.tv_outdoor);
        ivFlameGear = (ImageView) hasViews.findViewById(R.id.iv_flameGear);
        // arcProgressTemp and tempArcView end up referring to the same arc view.
        arcProgressTemp = tempArcView;
        ivFlowSwitch = (ImageView) hasViews.findViewById(R.id.iv_flowSwitch);
        svComfortableMode = (SwitchView) hasViews.findViewById(R.id.sv_comfortable_mode);
        tvComfortableHint = (TextView) hasViews.findViewById(R.id.tv_comfortable);
        tvUnit = (TextView) hasViews.findViewById(R.id.textView2);
        tvPowerOff = (TextView) hasViews.findViewById(R.id.tv_power_off);
        tvWarmthTemp = (TextView) hasViews.findViewById(R.id.tv_warmthTemp);
        btnPower = (Button) hasViews.findViewById(R.id.btn_power);
        svSmartMode = (SwitchView) hasViews.findViewById(R.id.sv_smart_mode);
        View reduceButton = hasViews.findViewById(R.id.bt_reduce);
        // Each listener is set only when its id is in the layout; a missing view is skipped rather
        // than raising a NullPointerException.
        if (reduceButton != null) {
            reduceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BathFragment_.this.onControlClick(view);
                }
            });
        }
        View addButton = hasViews.findViewById(R.id.bt_add);
        if (addButton != null) {
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BathFragment_.this.onControlClick(view);
                }
            });
        }
        if (btnPower != null) {
            btnPower.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BathFragment_.this.onControlClick(view);
                }
            });
        }
        // afterViews runs before init, the same order as MineFragment_.
        afterViews();
        init();
    }

    /**
     * A fluent builder for the {@link com.talvefen.hmjd.zhongranbao.ui.fragment.BathFragment} fragment.
     */
    public static class BathFragmentBuilder
            extends FragmentBuilder<BathFragmentBuilder, BathFragment> {

        @Override
        public BathFragment build() {
            // Creates the subclass, not BathFragment itself, so the binding and main-thread hops
            // above take effect; args carries whatever was put on the builder.
            BathFragment BathFragment_ = new BathFragment_();
            BathFragment_.setArguments(args);
            return BathFragment_;
        }
    }

    @Override
    public void onDataRefresh() {
        // post queues the call even when already on the main thread, so the parent's refresh runs
        // on a later loop turn, after the current message finishes.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BathFragment_.super.onDataRefresh();
            }
        });
    }

    @Override
    public void handleCommand(final String response) {
        // response is final so the posted Runnable can carry it to the parent's handleCommand on
        // the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BathFragment_.super.handleCommand(response);
            }
        });
    }
}
