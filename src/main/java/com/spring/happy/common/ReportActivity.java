/*
 * Builds a report from the reason passed in, a typed description and optional pictures. The
 * picture grid starts with a single placeholder cell; tapping it picks a gallery image, which is
 * uploaded with the credentials fetched from stsCert in initView and, on success, inserted just
 * before the placeholder. submit gathers the URLs of every non-placeholder entry into a
 * comma-joined string and sends it with the member id, the reason and the description, closing the
 * screen on success. A pick made before the credentials arrive is dropped with a toast.
 */
package com.spring.happy.common;

import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.spring.happy.R;
import com.spring.happy.bean.ReportPicBean;
import com.spring.happy.bean.STSCertBean;
import com.spring.happy.userinfo.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.lib.common.tools.util.misc.CommonUtils;
import app.chat.gift.chat.BasePresenter;
import app.common.util.toast.ToastUtil;
import app.ui.reference.ReportPicAdapter;
import app.ui.mvp.base.BaseObserver;
import common.ui.mvp.contract.UploadCallback;
import common.ui.mvp.utils.PresenterProvider;
import common.upload.client.internal.model.request.VideoPageView;

/**
 * Reports a member (extras "otherID", the reason "reportName"/"report_type"): a description and up to four
 * pictures (uploaded as they are picked), sent to member-report.
 */
public class ReportActivity extends BaseActivity<BasePresenter<?>> {
    /**
     * Request code that onActivityResult matches to recognise the gallery pick.
     */
    public static final int PICK_PICTURE = 189;
    /**
     * Upload limit. The list also holds the placeholder, so the check compares against size rather
     * than a count of pictures.
     */
    public static final int MAX_PICTURES = 4;
    /**
     * Backing data for the grid. submit and onActivityResult read this list directly, so it must
     * stay the same list the adapter edits.
     */
    public final List<ReportPicBean> pictures = new ArrayList<>();
    public ReportPicAdapter adapter;
    public PresenterProvider uploader;
    public String otherId;
    public String reason;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void initView() {
        titleView.setText("举报");
        otherId = getIntent().getStringExtra("otherID");
        reason = getIntent().getStringExtra("reportName");
        ((TextView) findViewById(R.id.tv_report_reason)).setText("举报原因：" + reason);
        // Seeds the grid with one placeholder entry that has no path; isPlaceholder is what the
        // click handler and submit test.
        pictures.add(new ReportPicBean(null, true, false));
        adapter = new ReportPicAdapter(R.layout.item_report_pic, pictures);
        RecyclerView pictureList = findViewById(R.id.rv_report_pics);
        pictureList.setLayoutManager(new GridLayoutManager(this, 4));
        pictureList.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Only the placeholder opens the picker; taps on uploaded pictures do nothing.
            if (!pictures.get(position).isPlaceholder()) {
                return;
            }
            // pictures includes the placeholder, so size above 4 means four uploads already. With
            // 4 pictures plus the placeholder, size is 5 and the pick is refused; with 3, size is
            // 4 and it goes ahead.
            if (pictures.size() > MAX_PICTURES) {
                ToastUtil.show("最多上传" + MAX_PICTURES + "张图片");
                return;
            }
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PICTURE);
        });
        adapter.addChildClickViewIds(R.id.iv_delete);
        // Deletion goes through the adapter so that the grid and its data change together.
        adapter.setOnItemChildClickListener((a, view, position) -> adapter.removeAt(position));
        findViewById(R.id.btn_report_submit).setOnClickListener(v -> submit());
        // Credentials are fetched once as the screen opens. Until they arrive, uploader stays null
        // and onActivityResult refuses picks.
        presenter.subscribe(presenter.api.stsCert(), new BaseObserver(this) {
            @Override
            public void onSuccess(Object bean) {
                STSCertBean.DatasBean cert = ((STSCertBean) bean).getDatas();
                uploader = PresenterProvider.create(cert.getAccessKeyId(), cert.getAccessKeySecret(), cert.getSecurityToken());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result that carries no URI.
        if (requestCode != PICK_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        if (uploader == null) {
            ToastUtil.show("上传凭证获取中，请稍后");
            return;
        }
        showProgress();
        // The picked URI is first copied to a file, which is what the uploader takes.
        uploader.upload(CommonUtils.copyUriToFile(this, data.getData()), new UploadCallback<Object, Object>() {
            @Override
            public void onFailure(String msg) {
                hideProgress();
                ToastUtil.show("上传失败" + msg);
            }

            @Override
            public void onSuccess(Object result, String url) {
                hideProgress();
                // Inserts before the last cell, the placeholder. With [a, +] the size is 2, so the
                // new picture goes to index 1, giving [a, b, +].
                adapter.addData(pictures.size() - 1, new ReportPicBean(url, false, true));
            }

            // Progress is not shown; the spinner from showProgress is the only feedback until
            // success or failure.
            @Override
            public void onProgress(VideoPageView request, long currentSize, long totalSize) {
            }
        });
    }

    public void submit() {
        String content = ((EditText) findViewById(R.id.et_report_content)).getText().toString().trim();
        // The description is required; pictures are not.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请描述举报内容");
            return;
        }
        // Collects the uploaded URLs in grid order. Two pictures give "u1,u2", and with none the
        // pics parameter is sent empty.
        List<String> urls = new ArrayList<>();
        for (ReportPicBean picture : pictures) {
            if (!picture.isPlaceholder()) {
                urls.add(picture.getPicPath());
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("memberId", otherId);
        // type carries the reason text exactly as it was displayed.
        params.put("type", reason);
        params.put("content", content);
        params.put("pics", TextUtils.join(",", urls));
        presenter.subscribe(presenter.api.memberReport(params), new BaseObserver(this) {
            @Override
            public void onSuccess(Object bean) {
                ToastUtil.show("举报成功");
                finish();
            }
        });
    }
}
