/*
 * Binds the registration form to its layout. onCreateView inflates it, and onViewCreated puts the
 * three fields and the code button into the base class fields. It also sends the clicks of the
 * four buttons to onFormClick. The Builder creates instances with their arguments.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.talvefen.hmjd.yushun.gasfurnace.R;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * The phone registration fragment with its layout, views and clicks bound.
 */
public final class PhoneRegisterFragment_ extends PhoneRegisterBaseFragment {

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        afterInject();
        return inflater.inflate(R.layout.fragment_forget_mobile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mobileEdit = (EditText) view.findViewById(R.id.mobileNumberEdit);
        validateCodeEdit = (EditText) view.findViewById(R.id.validateMessageEdit);
        passwordEdit = (EditText) view.findViewById(R.id.registerPWEdit);
        validateButton = (Button) view.findViewById(R.id.btn_validate);
        // One listener per id, each forwarding to onFormClick, which tells the buttons apart by
        // view id.
        for (int id : new int[]{R.id.btn_validate, R.id.btn_submit, R.id.iv_see_password, R.id.btn_register_cancel}) {
            view.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFormClick(v);
                }
            });
        }
        // init runs last, once the fields and click listeners are in place.
        init();
    }

    public static class Builder extends FragmentBuilder<Builder, PhoneRegisterBaseFragment> {
        @Override
        public PhoneRegisterBaseFragment build() {
            PhoneRegisterFragment_ fragment = new PhoneRegisterFragment_();
            // args is the Bundle filled through the builder's setters.
            fragment.setArguments(args);
            return fragment;
        }
    }
}
