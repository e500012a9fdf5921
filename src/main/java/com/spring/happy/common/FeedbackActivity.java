/*
 * Lets the user send feedback text plus a contact detail. Typing updates a character counter;
 * tapping submit trims both fields, stops with a toast if either is empty, then builds a map with
 * the stored user id and subscribes the API call through the presenter. onSubmitSuccess, the
 * FeedbackView callback, confirms with a toast and closes the screen.
 */
package com.spring.happy.common;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.spring.happy.R;

import java.util.HashMap;

import app.common.util.toast.ToastUtil;
import com.spring.happy.userinfo.BaseActivity;
import app.chat.gift.chat.BasePresenter;
import app.ui.core.module.FeedbackPresenter;
import app.ui.core.module.FeedbackView;
import app.chat.gift.CommonResultCallback;
import app.main.ui.api.ApiClient;

public class FeedbackActivity extends BaseActivity implements FeedbackView {
    public EditText contentEdit;
    public EditText contactEdit;
    public TextView counterView;
    public TextView submitView;
    /**
     * Read from "USERID" in initView and sent as MID with each submission.
     */
    public String userId;

    @Override
    public BasePresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtil.show("提交成功");
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        titleView.setText("意见反馈");

        contentEdit = (EditText) findViewById(R.id.content_edit);
        contactEdit = (EditText) findViewById(R.id.contact_edit);
        counterView = (TextView) findViewById(R.id.tv_counter);
        submitView = (TextView) findViewById(R.id.tv_submit);
        userId = getField("USERID", "");
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the raw length, spaces included, against a fixed 72; typing "hello" gives
                // 5/72.
                counterView.setText(s.toString().length() + "/72");
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes whitespace-only input count as empty for the checks below.
                final String content = contentEdit.getText().toString().trim();
                final String contact = contactEdit.getText().toString().trim();
                // Content is checked first, so with both fields empty only the content prompt
                // appears.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("请输入您的意见或建议~");
                    return;
                }
                if (TextUtils.isEmpty(contact)) {
                    ToastUtil.show("请输入您的联系方式");
                    return;
                }
                // Keys MID, contact and content are the fields passed to sendFeedback.
                final HashMap<String, String> map = new HashMap<String, String>();
                map.put("MID", userId);
                map.put("contact", contact);
                map.put("content", content);

                // The inherited presenter field is cast back to FeedbackPresenter so the
                // subscription and the callback use the same instance and its view.
                FeedbackPresenter presenter = (FeedbackPresenter) FeedbackActivity.this.presenter;
                presenter.subscribe(ApiClient.getInstance().getService()
                        .sendFeedback(map), new CommonResultCallback(presenter, presenter.view));
            }
        });
    }

    /**
     * Left empty, so this callback changes nothing on screen.
     */
    @Override
    public void onEmpty() {

    }
}
