/*
 * Binds the profile screen's views for MineFragment and sends clicks on its menu rows to
 * onMenuClick. onCreate registers this fragment with its own OnViewChangedNotifier, and
 * onViewCreated fires it. onViewChanged then fills tetPhoneFeedback, civHeader, tvNickname and
 * tvHeaderTitle, gives the same handler to each of the eight clickable views, and runs afterViews
 * and init. onMenuClick receives the clicked view, which is the only thing here that tells the
 * rows apart. contentView_ is shared by onCreateView, findViewById and onDestroyView.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.talvefen.hmjd.zhongranbao.ui.widget.TipEditText;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MineFragment_ extends MineFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;
    /**
     * A notifier of its own, so that creating this view calls only this fragment's onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is replaced only around init_ and super.onCreate, so init_ registers
        // with this fragment's notifier. The one that was current before is restored afterwards.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before onCreateView and after onDestroyView; lookups made outside that span find
        // nothing.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // fragment_mine is inflated only when MineFragment's onCreateView returns no view of
            // its own.
            contentView_ = inflater.inflate(R.layout.fragment_mine, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropped before super.onDestroyView, so later lookups cannot reach views of the destroyed
        // layout.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // afterInject runs inside onCreate, before the parent's onCreate body and before any view
        // is bound, so the view fields are still unset when it runs.
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so contentView_ already holds the layout that
        // onViewChanged searches.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static MineFragmentBuilder builder() {
        return new MineFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Kept in a field because it is also a click target further down, besides being a bound
        // view.
        tetPhoneFeedback = (TipEditText) hasViews.findViewById(R.id.tet_phone_feedback);
        civHeader = (CircleImageView) hasViews.findViewById(R.id.iv_header);
        tvNickname = (TextView) hasViews.findViewById(R.id.tv_nickname);
        tvHeaderTitle = (TextView) hasViews.findViewById(R.id.header_title);
        View userInfoView = hasViews.findViewById(R.id.rl_user_info);
        // Every row gets its listener only if its id exists in the layout; an absent row is
        // skipped without error.
        if (userInfoView != null) {
            userInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.onMenuClick(view);
                }
            });
        }
        View managementView = hasViews.findViewById(R.id.tet_management);
        if (managementView != null) {
            managementView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.onMenuClick(view);
                }
            });
        }
        View addView = hasViews.findViewById(R.id.tet_add);
        if (addView != null) {
            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.onMenuClick(view);
                }
            });
        }
        View scanView = hasViews.findViewById(R.id.tet_scan);
        if (scanView != null) {
            scanView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.onMenuClick(view);
                }
            });
        }
        View settingView = hasViews.findViewById(R.id.tet_setting);
        if (settingView != null) {
            settingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.onMenuClick(view);
                }
            });
        }
        View feedbackView = hasViews.findViewById(R.id.tet_feedback);
        if (feedbackView != null) {
            feedbackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.onMenuClick(view);
                }
            });
        }
        // Unlike the other rows, this one reuses the field bound above instead of a new lookup, so
        // it is wired only when tet_phone_feedback is in the layout.
        if (tetPhoneFeedback != null) {
            tetPhoneFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.onMenuClick(view);
                }
            });
        }
        View aboutView = hasViews.findViewById(R.id.tet_about);
        if (aboutView != null) {
            aboutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.onMenuClick(view);
                }
            });
        }
        // afterViews runs before init, so init sees the bound views and listeners.
        afterViews();
        init();
    }

    /**
     * A fluent builder for the {@link com.talvefen.hmjd.zhongranbao.ui.fragment.MineFragment} fragment.
     */
    public static class MineFragmentBuilder
            extends FragmentBuilder<MineFragmentBuilder, MineFragment> {

        @Override
        public MineFragment build() {
            // Builds the subclass so this binding takes effect; args holds the arguments collected
            // on the builder.
            MineFragment MineFragment_ = new MineFragment_();
            MineFragment_.setArguments(args);
            return MineFragment_;
        }
    }
}
