/*
 * Feedback form in which the user enters a message and a contact, and submitFeedback validates
 * both before sending them through ToolAPIHelper. A live counter compares the message length with
 * the 140-character limit. The activity listens for the API reply, closing itself on success and
 * showing the error text on failure.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.sdk.api.v1.base.ToolAPIHelper;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.sdk.util.ValidationUtil;
import com.talvefen.sdk.volley.ApiListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_feedback)

public class FeedBackActivity extends BaseActivity implements View.OnFocusChangeListener, ApiListener {

    @ViewById
    EditText feedbackEdit;

    @ViewById
    EditText contactEdit;


    @ViewById
    TextView countView;

    /**
     * Created and registered in init4 and unregistered in onDestroy.
     */
    private ToolAPIHelper apiHelper;

    @AfterViews
    void init4() {
        showHeaderTitle(R.string.menu_item_feedback_text);
        apiHelper = new ToolAPIHelper(this);
        apiHelper.registerAPIListener(this);
        contactEdit.setOnFocusChangeListener(this);
        feedbackEdit.addTextChangedListener(textWatcher);
    }

    @Click(R.id.btn_submit)
    void onSubmitClick(){
        submitFeedback();
    }

    private void submitFeedback() {
        String feedback = feedbackEdit.getText().toString();
        String contact = contactEdit.getText().toString();

        // Checks run in this order, and the first failure shows its toast and stops. For example,
        // a 200-character message with an empty contact reports the empty contact, not the length.
        if (TextUtils.isEmpty(feedback)) {
            showToastRes(R.string.feedback_content_can_not_be_null);
            return;
        }

        if (TextUtils.isEmpty(contact)) {
            showToastRes(R.string.feedback_contact_can_not_be_null);
            return;
        }

        if (!ValidationUtil.isMobile(contact) && !ValidationUtil.isEmail(contact)) {
            showToastRes(R.string.feedback_contact_is_error);
            return;
        }

        // 140 is the same limit the counter shows; input is never cut, so longer text is refused
        // only at this point.
        if (feedback.length() > 140) {
            showToastRes(R.string.feedback_content_too_long);
            return;
        }

        // A contact that passes as a mobile number fills the third argument and leaves the second
        // null; otherwise it passed the email check above and fills the second.
        if (ValidationUtil.isMobile(contact)) {
            apiHelper.addSuggestion("2", null, contact, feedback);
        } else {
            apiHelper.addSuggestion("2", contact, null, feedback);
        }

    }

    /**
     * Created with the activity but attached to feedbackEdit only in init4, so the counter changes
     * only after the first edit.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            // Formats the current length against the fixed limit; for example, 25 typed characters
            // give the arguments 25 and 140.
            countView.setText(String.format(getString(R.string.how_much_of_the_total_char), s.length(), 140));
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init4.
        apiHelper.unRegisterAPIListener(this);
    }

    @Override
    public void OnFetchDataSuccess(int requestType, int id, String response) {
        hideLoading();
        // Only request type 2602 shows the success toast and closes the screen; replies of other
        // types just hide the loading indicator.
        switch (requestType) {
            case 2602:
                showToastRes(R.string.feedback_content_submit_success);
                finish();
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int requestType, Throwable e, String message) {
        hideLoading();
        showToast(TokenParser.getErrorMessage(message));
    }

}
