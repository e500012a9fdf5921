/*
 * Shows the user's photos in a three-column grid loaded from the server. A long press deletes a
 * photo, and a picked gallery image is uploaded. Every change finishes by calling load again
 * through reload, so the grid is refreshed from the server instead of being edited locally. An
 * upload runs as a chain: the picked content is copied to a cache file, an STS credential is
 * fetched, the file is uploaded with that credential, and the returned url is registered with
 * releaseMemberPhoto. The progress dialog covers the credential fetch and the upload.
 */
package com.spring.happy.userinfo;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.happy.module.photo.PhotoListAdapter;
import com.spring.happy.R;
import com.spring.happy.bean.PhotoListBean;
import com.spring.happy.bean.STSCertBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.chat.gift.chat.BasePresenter;
import app.ui.mvp.base.BaseObserver;
import common.ui.mvp.contract.UploadCallback;
import common.ui.mvp.utils.PresenterProvider;
import common.upload.client.internal.model.request.VideoPageView;

/** One's own album: the photos, "上传" adds one from the gallery, a long press deletes one. */
public class PhotoWallActivity extends BaseActivity<BasePresenter<?>> {
    /**
     * The request code that onActivityResult matches to recognise the gallery pick.
     */
    public static final int PICK_PHOTO = 1;
    public PhotoListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_list;
    }

    @Override
    public void initView() {
        // titleView is used without a null check, so the layout must contain title_text.
        titleView.setText("我的相册");
        TextView upload = findViewById(R.id.title_right);
        upload.setText("上传");
        upload.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO));
        RecyclerView recyclerView = findViewById(R.id.rvCustomize);
        // The 3 is the column count, so photos fill rows of three.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PhotoListAdapter(R.layout.item_photo_list, new ArrayList<>());
        adapter.setOnItemLongClickListener((a, view, position) -> {
            String path = adapter.getItem(position).getPhotoPath();
            // The photo is removed on the server by its path, and the list changes only after
            // reload fetches it again.
            presenter.subscribe(presenter.api.deleteMemberPhoto(Collections.singletonMap("photoPath", path)), reload());
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
        recyclerView.setAdapter(adapter);
        load();
    }

    public void load() {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", getField("USERID", ""));
        // Only page 1 is requested, so the grid shows whatever the server returns for that page.
        params.put("pageIndex", "1");
        presenter.subscribe(presenter.api.pageQueryMemberPhoto(params), new BaseObserver(this) {
            @Override
            public void onSuccess(Object o) {
                // setList replaces the adapter's whole list with the server result.
                adapter.setList(((PhotoListBean) o).getDatas());
            }
        });
    }

    /**
     * The observer's success only re-queries the list. Its failure is left to the BaseObserver
     * default.
     */
    private BaseObserver reload() {
        return new BaseObserver(this) {
            @Override
            public void onSuccess(Object o) {
                load();
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a content URI, is ignored.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The upload client takes a file path, not a content URI, so the image is first copied
        // into the cache directory. The millisecond timestamp keeps two picks from sharing a name.
        File file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null; the NullPointerException that would follow is
            // caught below like any read error and reported as a toast.
            in.transferTo(out);
        } catch (Exception e) {
            showToast("读取照片失败");
            return;
        }
        // The progress dialog appears only once the local copy succeeded, and each later outcome
        // hides it.
        showProgress();
        presenter.subscribe(presenter.api.stsCert(), new BaseObserver(this) {
            @Override
            public void onSuccess(Object o) {
                STSCertBean.DatasBean cert = ((STSCertBean) o).getDatas();
                // The temporary credentials from stsCert authorise the upload client.
                PresenterProvider.create(cert.getAccessKeyId(), cert.getAccessKeySecret(), cert.getSecurityToken())
                        .upload(file.getPath(), new UploadCallback<VideoPageView, VideoPageView>() {
                            @Override
                            public void onFailure(String msg) {
                                hideProgress();
                                showToast("上传失败");
                            }

                            @Override
                            public void onSuccess(VideoPageView result, String url) {
                                hideProgress();
                                // The progress dialog closes before the url is registered, so that
                                // last server call runs without it.
                                presenter.subscribe(presenter.api.releaseMemberPhoto(
                                        Collections.singletonMap("photoPath", url)), reload());
                            }

                            @Override
                            public void onProgress(VideoPageView request, long currentSize, long totalSize) {
                            }
                        });
            }

            @Override
            public void onFailure(int code, String msg) {
                // The dialog is hidden before the base class's default failure handling runs.
                hideProgress();
                super.onFailure(code, msg);
            }
        });
    }
}
