/*
 * Lets the user edit a signature text passed in through the "userSignature" intent extra, with a
 * live count out of 40 that changes color once the trimmed text is longer than 40. Tapping the
 * title bar's right view trims the input and rejects empty or over-40 text with a toast. Otherwise
 * it sends the text to the presenter's updateMember request, handled by a SaveCallback.
 * saveSignature hands the trimmed text back to the caller under the same extra key and closes the
 * screen, while onSaveFailed only shows a toast.
 */
package com.spring.happy.userinfo;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import app.common.util.toast.ToastUtil;
import com.spring.happy.userinfo.BaseActivity;
import app.chat.gift.chat.BasePresenter;
import com.spring.happy.userinfo.SaveCallback;
import com.spring.happy.userinfo.SignaturePresenterImpl;
import app.feature.mvp.presenter.InputFilters;
import app.ui.reference.SignatureEditView;
import app.shared.util.lang.Builders;
import androidx.core.content.ContextCompat;

public class SelfSignatureEditActivity extends BaseActivity implements SignatureEditView {
    public EditText signatureInput;
    public TextView counterView;
    /**
     * Installed in initView as the input's only filter, replacing any filters the layout set.
     */
    public InputFilter lengthFilter = InputFilters.lengthFilter;
    public static final int DEFAULT_ZERO = 0;


    @Override
    public BasePresenter createPresenter() {
        return new SignaturePresenterImpl(this);
    }

    @Override
    public void saveSignature() {
        Intent intent = new Intent(this, UserInfoEditActivity.class);
        intent.putExtra("userSignature", signatureInput.getText().toString().trim());
        // -1 is Activity.RESULT_OK, so the calling activity receives the trimmed text in the
        // "userSignature" extra.
        setResult(-1, intent);
        ToastUtil.show("保存成功");
        finish();

    }

    @Override
    public void onSaveFailed() {
        ToastUtil.show("保存失败:(");

    }

    @Override
    public int getLayoutId() {
        return 2131492949;
    }

    @Override
    public void initView() {
        // The caller has to supply "userSignature", because a missing extra yields null and the
        // length() calls below would then throw.
        String userSignature = getIntent().getStringExtra("userSignature");
        titleView.setText("交友心声");
        ((TextView) findViewById(com.spring.happy.R.id.title_right)).setText("保存");
        signatureInput = (EditText) findViewById(2131296512);
        signatureInput.setText(userSignature);
        // Puts the cursor after the prefilled text.
        signatureInput.setSelection(userSignature.length());
        signatureInput.setFilters(new InputFilter[]{lengthFilter});
        counterView = (TextView) findViewById(2131297365);
        counterView.setText(userSignature.length() + "/40");
        signatureInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, so "ab  " shows 2/40 even though four characters are
                // held; the save check uses the same measure.
                int textLength = signatureInput.getText().toString().trim().length();
                counterView.setText(textLength + "/40");
                // highlight the counter once the limit of 40 characters is exceeded
                if (textLength > 40) {
                    counterView.setTextColor(ContextCompat.getColor(SelfSignatureEditActivity.this, 2131099943));
                } else {
                    counterView.setTextColor(ContextCompat.getColor(SelfSignatureEditActivity.this, 2131099779));
                }
            }


            @Override
            public void onTextChanged(CharSequence s, final int start, final int before, final int count) {
                // Logs the changed span; typing one character at index 5 logs
                // start=5,before=0,count=1.
                SelfSignatureEditActivity.this.log(Builders.stringBuilder("start=", start, ",before=", before, ",count=").append(count).toString());

            }
        });
        ((TextView) findViewById(com.spring.happy.R.id.title_right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = signatureInput.getText().toString().trim();
                // Whitespace-only input counts as empty here, because content is already trimmed.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("交友心声不能为空");
                    return;
                }

                if (content.length() > 40) {
                    ToastUtil.show("交友心声字数大于40");
                    return;
                }

                // The request body holds the single key "signature" mapped to the trimmed text.
                HashMap signature = Builders.hashMapOf("signature", content);
                SignaturePresenterImpl signaturePresenter = (SignaturePresenterImpl) presenter;
                signaturePresenter
                        .subscribe(signaturePresenter.api.updateMember(signature), new SaveCallback(signaturePresenter, signaturePresenter.view));


            }
        });


    }

}
