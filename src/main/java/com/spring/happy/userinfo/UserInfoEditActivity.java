/*
 * Loads the member's profile into the edit fields. Age, height and city are changed through bottom
 * pickers, and save sends the values with updateMember. The signature is edited in a separate
 * activity started for result with request code 1, and its returned text is copied into the row.
 * The voice-signature row first fetches STS credentials and passes them to the recorder as intent
 * extras. picker holds whichever popup was shown last.
 */
package com.spring.happy.userinfo;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.spring.happy.R;
import com.spring.happy.bean.AnchorDetailBean;
import com.spring.happy.bean.STSCertBean;
import com.spring.happy.widget.UserInfoBottomDialog;
import com.spring.happy.widget.UserInfoLocationDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat.gift.chat.BasePresenter;
import app.ui.mvp.base.BaseObserver;

/**
 * Edits one's own nickname, age, height and city; saving sends them to the server. The signature row opens the
 * signature editor and shows what it saved; the voice-signature row opens the recorder with upload credentials.
 */
public class UserInfoEditActivity extends BaseActivity<BasePresenter<?>> {
    /**
     * Each row is a province followed by its cities. A single-city entry repeats its name, so
     * {"北京","北京"} gives province 北京 with the city list [北京].
     */
    static final String[][] CITIES = {{"北京", "北京"}, {"上海", "上海"}, {"广东", "广州", "深圳", "珠海"},
            {"浙江", "杭州", "宁波", "温州"}, {"江苏", "南京", "苏州", "无锡"}, {"四川", "成都", "绵阳"}};
    public EditText nicknameInput;
    public TextView signatureText;
    public TextView ageText;
    public TextView heightText;
    public TextView cityText;
    public BasePopupView picker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    public void initView() {
        titleView.setText("编辑资料");
        nicknameInput = findViewById(R.id.et_nickname);
        signatureText = findViewById(R.id.tv_signature);
        // The current text is passed so the editor starts from it. The request code 1 is matched
        // in onActivityResult.
        signatureText.setOnClickListener(v -> startActivityForResult(new Intent(this, SelfSignatureEditActivity.class)
                .putExtra("userSignature", signatureText.getText().toString()), 1));
        // Credentials are fetched on every tap. If the request fails, the recorder is not opened.
        findViewById(R.id.tv_voice_sign).setOnClickListener(v -> presenter.subscribe(presenter.api.stsCert(), new BaseObserver(this) {
            @Override
            public void onSuccess(Object o) {
                STSCertBean.DatasBean cert = ((STSCertBean) o).getDatas();
                startActivity(new Intent(UserInfoEditActivity.this, VoiceSignActivity.class)
                        .putExtra("ali_key_id", cert.getAccessKeyId()).putExtra("ali_key_secret", cert.getAccessKeySecret())
                        .putExtra("ali_security_token", cert.getSecurityToken()));
            }
        }));
        ageText = findViewById(R.id.tv_edit_age);
        heightText = findViewById(R.id.tv_edit_height);
        cityText = findViewById(R.id.tv_edit_city);
        // numbers(18, 70) gives the 53 strings "18" to "70", and the picked text goes straight
        // into the row.
        ageText.setOnClickListener(v -> showPicker(numbers(18, 70), ageText));
        heightText.setOnClickListener(v -> showPicker(numbers(140, 200), heightText));
        cityText.setOnClickListener(v -> {
            List<String> provinces = new ArrayList<>();
            List<List<String>> cities = new ArrayList<>();
            // The province and city lists are rebuilt from CITIES on every tap.
            for (String[] row : CITIES) {
                provinces.add(row[0]);
                // subList drops the province, so {"四川","成都","绵阳"} yields [成都, 绵阳] at the same
                // index as 四川.
                cities.add(Arrays.asList(row).subList(1, row.length));
            }
            // Only the chosen city is shown. The province is discarded.
            picker = new UserInfoLocationDialog(this, provinces, cities, (province, city) -> cityText.setText(city)).show();
        });
        TextView save = findViewById(R.id.title_right);
        save.setText("保存");
        save.setOnClickListener(v -> save());
        Map<String, String> params = new HashMap<>();
        params.put("memberId", getField("USERID", ""));
        // The fields are filled only when showDetail answers, so until then they show the layout's
        // defaults.
        presenter.subscribe(presenter.api.showDetail(params), new BaseObserver(this) {
            @Override
            public void onSuccess(Object o) {
                AnchorDetailBean.DatasBean data = ((AnchorDetailBean) o).getDatas();
                nicknameInput.setText(data.getNickname());
                signatureText.setText(data.getSignature());
                ageText.setText(data.getAge());
                heightText.setText(data.getHeight());
                cityText.setText(data.getCity());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The text is read from the result Intent without a null check on data. A missing extra
        // makes setText show an empty row.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            signatureText.setText(data.getStringExtra("userSignature"));
        }
    }

    private void showPicker(List<String> items, TextView target) {
        picker = new UserInfoBottomDialog(this, items, (index, text) -> target.setText(text)).show();
    }

    /**
     * Both ends are included, so from 140 to 200 gives 61 entries.
     */
    private static List<String> numbers(int from, int to) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(String.valueOf(i));
        }
        return items;
    }

    private void save() {
        String nickname = nicknameInput.getText().toString().trim();
        // The nickname is trimmed, so a nickname of only spaces is refused. Age, height and city
        // are sent as displayed, even when empty.
        if (nickname.isEmpty()) {
            showToast("昵称不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("nickname", nickname);
        params.put("age", ageText.getText().toString());
        params.put("height", heightText.getText().toString());
        params.put("city", cityText.getText().toString());
        presenter.subscribe(presenter.api.updateMember(params), new BaseObserver(this) {
            @Override
            public void onSuccess(Object o) {
                showToast("保存成功");
                // The screen closes only on success. On failure it stays open with the entered
                // values.
                finish();
            }
        });
    }
}
