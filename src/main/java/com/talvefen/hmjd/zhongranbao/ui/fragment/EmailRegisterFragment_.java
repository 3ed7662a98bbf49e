/*
 * The e-mail registration fragment, inflating fragment_register_email and wiring its fields and
 * buttons. onCreateView runs afterInject and inflates the layout. onViewCreated binds both edit
 * texts, routes the submit and cancel clicks to onFormClick, and then runs init. Instances come
 * from builder().
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talvefen.hmjd.yushun.gasfurnace.R;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * The email registration fragment with its layout, views and clicks bound.
 */
public final class EmailRegisterFragment_ extends EmailRegisterBaseFragment {

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        afterInject();
        return inflater.inflate(R.layout.fragment_register_email, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailEdit = (EditText) view.findViewById(R.id.emailEdittext);
        passwordEdit = (EditText) view.findViewById(R.id.registerPWEdit);
        // Both ids must exist in the layout, because the lookups are not null-checked; onFormClick
        // tells the two buttons apart by id.
        for (int id : new int[]{R.id.btn_submit, R.id.btn_register_cancel}) {
            view.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFormClick(v);
                }
            });
        }
        // init runs last, after the fields and listeners are in place.
        init();
    }

    public static class Builder extends FragmentBuilder<Builder, EmailRegisterBaseFragment> {
        @Override
        public EmailRegisterBaseFragment build() {
            EmailRegisterFragment_ fragment = new EmailRegisterFragment_();
            // Arguments are set before the fragment is returned, so they are there when it
            // attaches.
            fragment.setArguments(args);
            return fragment;
        }
    }
}
