/*
 * Concrete subclass of ForgetEmailBaseFragment that carries out its AndroidAnnotations wiring
 * itself. onCreate registers this fragment as the view-change listener and runs afterInject, and
 * onCreateView inflates the email form. onViewCreated then triggers onViewChanged, which binds
 * emailEdit and attaches the click listeners. It finally calls init, afterViews and setupListeners
 * in that order. Instances with arguments come from the nested builder.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talvefen.hmjd.yushun.gasfurnace.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForgetEmailFragment extends ForgetEmailBaseFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is swapped in only while injection runs, so the registration
        // in injectAnnotations lands on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }


    @Override
    public View findViewById(int id) {
        // Lookups go through the inflated root, so before onCreateView or after onDestroyView they
        // return null.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Falls back to inflating the form when the parent class supplies no view;
            // attachToRoot is false because the fragment manager adds the view itself.
            rootView = inflater.inflate(R.layout.fragment_forget_email, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown so findViewById returns null once the view is gone.
        rootView = null;
        super.onDestroyView();
    }

    private void injectAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ForgetEmailFragmentBuilder builder() {
        return new ForgetEmailFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The field is bound to R.id.emailEdittext; if that view is missing, the field stays null.
        emailEdit = (EditText) hasViews.findViewById(R.id.emailEdittext);

        View view_btn_register_cancel = hasViews.findViewById(R.id.btn_register_cancel);
        if (view_btn_register_cancel != null) {
            view_btn_register_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCancelClick();
                }
            });
        }

        View view_btn_submit = hasViews.findViewById(R.id.btn_submit);
        if (view_btn_submit != null) {
            view_btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSubmitClick(view);
                }
            });
        }
        // init must run before setupListeners, because setupListeners uses the userAgent that init
        // creates.
        init();
        afterViews();
        setupListeners();
    }

    public static class ForgetEmailFragmentBuilder extends FragmentBuilder {


        @Override
        public Object build() {
            return newInstance();
        }

        public ForgetEmailBaseFragment newInstance() {
            ForgetEmailFragment fragment_ = new ForgetEmailFragment();
            // args comes from FragmentBuilder and becomes the new fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
