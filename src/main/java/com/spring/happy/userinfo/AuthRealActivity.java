/*
 * Runs a real-person verification screen. On start it requests temporary upload credentials
 * through the presenter, and when they arrive onStsCertLoaded builds the upload provider that both
 * upload paths need. The auth button opens a bottom dialog whose done action asks for camera
 * permission, or first opens a grant screen. The camera writes a JPEG into a new gallery entry.
 * onActivityResult routes each returning request code: a captured photo is uploaded and checked
 * against the current avatar, ending in the result screen, while a picked photo is uploaded and
 * becomes the shown avatar.
 */
package com.spring.happy.userinfo;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.spring.happy.R;
import com.spring.happy.bean.BlackHasBean;
import com.spring.happy.bean.STSCertBean;
import com.spring.happy.event.ImageSendSuccessEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;
import java.util.Objects;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import common.media.picker.tools.file.path.PathUtils;
import core.permission.request.PermissionHelper;
import common.ui.mvp.auth.AuthButtonClickListener;
import common.ui.mvp.auth.AuthGrantClickListener;
import common.ui.mvp.auth.AuthRealPresenter;
import common.ui.mvp.auth.RealAuthObserver;
import common.ui.mvp.auth.StsCertObserver;
import com.spring.happy.userinfo.BaseActivity;
import app.chat.gift.chat.BasePresenter;
import common.ui.mvp.contract.AuthView;
import common.ui.mvp.contract.UploadCallback;
import core.module.call.dialog.DialogCallback;
import app.main.ui.api.ApiClient;
import common.ui.mvp.utils.CommonUtils;
import common.ui.mvp.utils.PresenterProvider;
import common.upload.client.internal.model.request.VideoPageView;
import app.common.util.toast.ToastUtil;

import io.reactivex.rxjava3.core.Observable;

public final class AuthRealActivity extends BaseActivity implements AuthView {

	public LinearLayout avatarLayout;
	public RoundedImageView avatarView;
	public TextView authButton;
	public ProgressBar progressBar;
	/**
	 * Stays null until onStsCertLoaded runs, so both upload branches check it before uploading.
	 */
	public PresenterProvider presenterProvider;

	/**
	 * Request codes that let onActivityResult tell apart the camera, grant, result and
	 * photo-picker screens.
	 */
	private static final int CAMERA_CODE = 10008;
	private static final int AUTH_GRANT_CODE = 10007;
	private static final int AUTH_ACTIVITY_CODE = 10009;
	private static final int PHOTO_REQUEST_CODE = 188;
	/**
	 * When true, the camera opens directly, skipping both the explanation dialog and the runtime
	 * permission request.
	 */
	private static final boolean DEV = false;

	/**
	 * Temporary credentials, empty until the certificate call returns.
	 */
	public String accessKeyId = "";
	public String accessKeySecret = "";
	public String securityToken = "";

	/**
	 * Starts from the stored PHOTO field, is sent with each capture to the verification call, and
	 * is replaced after a picked photo uploads.
	 */
	public String currentAvatar = "";

	/**
	 * URL of the uploaded camera capture, handed to the result screen.
	 */
	public String authAvatar = "";

	/**
	 * Set by launchCamera; the CAMERA_CODE branch uploads from imageFilePath, so a capture must
	 * have been launched first.
	 */
	public String imageFileName = "";
	public String imageFilePath = "";
	/**
	 * Gallery entry made for the pending capture, deleted if the camera returns without RESULT_OK.
	 */
	public Uri captureUri;

	@Override
	public int getLayoutId() {
		return 2131492914;
	}

	@Override
	public BasePresenter createPresenter() {
		return new AuthRealPresenter(this);
	}

	@Override
	public void initView() {

		titleView.setText("真人认证");

		currentAvatar = getField("PHOTO", "");

		avatarLayout = findViewById(R.id.avatar_layout);
		avatarView = findViewById(R.id.avatar_view);
		authButton = findViewById(R.id.auth_button);
		progressBar = findViewById(R.id.progressBar);

		// Requests credentials at once, handing the observer this view, so an upload provider can
		// exist before any photo is taken.
		AuthRealPresenter authPresenter = (AuthRealPresenter) presenter;
		Observable<STSCertBean> stsCertCall = authPresenter.api.stsCert();
		AuthView view = authPresenter.view;
		authPresenter.subscribe(stsCertCall, new StsCertObserver(authPresenter, view));

		RequestBuilder<Drawable> request = Glide.with(this)
				.load(currentAvatar)
				.placeholder(2131231145);
		request.into(avatarView);

		avatarLayout.setOnClickListener(new AuthGrantClickListener(this));

		AuthRealBottomDialog bottomDialog = new AuthRealBottomDialog(this);

		bottomDialog.setOnDoneClickListener(new AuthRealBottomDialog.DoneListener() {
			@Override
			public void onDone() {

				// With the stored grant flag already set the grant screen is skipped; otherwise
				// onActivityResult checks the flag again when that screen returns.
				if (getBoolean("AUTH_REAL_GRANT", false)) {
					requestCameraPermission();
				} else {
					Intent intent = new Intent(AuthRealActivity.this, AuthRealGrantActivity.class);
					startActivityForResult(intent, AUTH_GRANT_CODE);
				}
			}
		});

		authButton.setOnClickListener(new AuthButtonClickListener(this, bottomDialog));
	}

	@Override
	public void onAuthSuccess() {
		hideProgress();
		Intent intent = new Intent(this, AuthRealResultActivity.class);
		intent.putExtra("authAvatar", authAvatar);
		intent.putExtra("currentAvatar", currentAvatar);
		intent.putExtra("authResult", true);
		startActivityForResult(intent, AUTH_ACTIVITY_CODE);
	}

	@Override
	public void onAuthFailure() {
		hideProgress();
		Intent intent = new Intent(this, AuthRealResultActivity.class);
		intent.putExtra("authAvatar", authAvatar);
		intent.putExtra("currentAvatar", currentAvatar);
		intent.putExtra("authResult", false);
		startActivityForResult(intent, AUTH_ACTIVITY_CODE);
	}

	@Override
	public void onStsCertLoaded(STSCertBean.DatasBean data) {

		accessKeyId = data.getAccessKeyId();
		accessKeySecret = data.getAccessKeySecret();
		securityToken = data.getSecurityToken();

		putField("STS_KEY_ID", accessKeyId);
		putField("STS_KEY_SECRET", accessKeySecret);
		putField("STS_SECURITY_TOKEN", securityToken);

		presenterProvider = PresenterProvider.create(accessKeyId, accessKeySecret, securityToken);
	}

	/**
	 * Explains why the camera is needed before asking; confirming starts the system request
	 * through CameraPermissionListener, and cancelling only shows a toast.
	 */
	public final void requestCameraPermission() {

		if (DEV) {
			launchCamera();
			return;
		}

		showPermissionDialog(
				new String[]{
						getString(2131820870)
				},
				new String[]{
						"您当前正在进行真人认证，该功能需要打开手机摄像头才能使用，如拒绝该权限，将无法使用该功能"
				},
				new DialogCallback() {
					@Override
					public void onConfirm() {
						PermissionHelper permissionHelper = new PermissionHelper(AuthRealActivity.this);
						permissionHelper.permission(Manifest.permission.CAMERA);
						permissionHelper.request(new CameraPermissionListener(AuthRealActivity.this));
					}

					@Override
					public void onCancel() {
						ToastUtil.show("无法进行真人认证");
					}
				});
	}

	/**
	 * Places the capture in a folder named after the app id, under DCIM on Android 10 and later;
	 * for app id "a" that is the external root plus "DCIM/a", or just "a" on older versions.
	 */
	public final void launchCamera() {

		StringBuilder storePath = new StringBuilder();

		File dirFile = null;

		int sdkInt = Build.VERSION.SDK_INT;

		File fileDir = Environment.getExternalStorageDirectory();
		storePath.append(CommonUtils.getAppId(this));

		dirFile = new File(fileDir, sdkInt >= Build.VERSION_CODES.Q ? "DCIM/" + storePath : String.valueOf(storePath));

		File dir = dirFile;
		log("fileDir=" + dir.getAbsolutePath() + ",name=" + dir.getName() + ",exists=" + dir.exists() + ",Environment.getExternalStorageDirectory()=" + Environment.getExternalStorageDirectory().getAbsolutePath());
		if (!dir.exists()) {
			dir.mkdir();
		}

		// File names come from the current time in milliseconds, such as IMG_ followed by the
		// millisecond count and .jpg.
		imageFileName = "IMG_" + System.currentTimeMillis() + ".jpg";

		imageFilePath = dir.getAbsolutePath() + "/" + imageFileName;

		ContentValues contentValues = new ContentValues();
		contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageFileName);

		// Android 10+ places the capture by relative path, older versions by absolute file path
		if (sdkInt >= Build.VERSION_CODES.Q) {
			log("QQ mFilePath=" + imageFilePath);
			contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/" + CommonUtils.getAppId(this));
		} else {

			contentValues.put(MediaStore.MediaColumns.DATA, imageFilePath);
		}

		contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");

		// Creates the gallery row the camera writes into; requireNonNull throws if the insert
		// returned null, so the camera is never started without a target.
		Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Objects.requireNonNull(uri);
		captureUri = uri;
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, CAMERA_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are dropped for every request code, including a cancelled
		// capture, whose empty gallery entry is deleted.
		if (resultCode != RESULT_OK) {
			if (requestCode == CAMERA_CODE && captureUri != null) {
				getContentResolver().delete(captureUri, null, null);
			}
			return;
		}

		switch (requestCode) {
			case AUTH_GRANT_CODE:

				if (getBoolean("AUTH_REAL_GRANT", false)) {
					requestCameraPermission();
				}

				break;
			case CAMERA_CODE:

				if (presenterProvider == null) {
					ToastUtil.show("上传失败,请稍后重试");
					break;
				}
				showProgress();
				// Uploads by file path rather than captureUri; on Android 10 and later that path
				// is built from the same DCIM folder and display name given to the gallery entry.
				presenterProvider.upload(imageFilePath, new UploadCallback<Object, Object>() {
					@Override
					public void onFailure(String value) {
						hideProgress();
						ToastUtil.show("上传失败,请稍后重试");
					}

					@Override
					public void onSuccess(Object obj, String value) {
						// An empty URL ends the flow quietly: progress hides, and no verification
						// call or message follows.
						if (TextUtils.isEmpty(value)) {
							hideProgress();
							return;
						}
						authAvatar = value;

						AuthRealPresenter authPresenter = (AuthRealPresenter) AuthRealActivity.this.presenter;
						String photoPath = currentAvatar;
						// Sends the uploaded capture URL and the current avatar URL to the
						// verification call, with an observer that holds this view.
						Observable<BlackHasBean> realAuthCall = ApiClient.getInstance().getService().authenticate(value, photoPath);
						AuthView view = authPresenter.view;
						authPresenter.subscribe(realAuthCall, new RealAuthObserver(authPresenter, view));
					}

					@Override
					public void onProgress(VideoPageView request, long currentSize, long totalSize) {
						// Progress is only logged here; this branch shows and hides loading
						// through showProgress and hideProgress, not progressBar.
						log("progress=" + (1.0 * currentSize / totalSize));
						long progress = currentSize * 10 / totalSize;
					}
				});

				break;
			case PHOTO_REQUEST_CODE:
				// Only the first selected item is used. On Android 10 and later its path is
				// resolved to a real file path, and a cropped path overrides it when the item was
				// cropped.
				if (data != null) {

					List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

					LocalMedia media = selectList.get(0);

					String path = "";

					LocalMedia localMedia = selectList.get(0);
					path = localMedia.getPath();
					int width = localMedia.getCropImageWidth();
					int height = localMedia.getCropImageHeight();

					int mWidth = localMedia.getWidth();
					int mHeight = localMedia.getHeight();

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						path = PathUtils.getRealPath(this, Uri.parse(path));
					}

					if (media.isCut()) {
						path = selectList.get(0).getCutPath();
					}

					// Without credentials the picked photo is dropped with no message.
					if (null != presenterProvider) {

						progressBar.setVisibility(View.VISIBLE);
						presenterProvider.upload(path, new UploadCallback<Object, Object>() {
							@Override
							public void onProgress(VideoPageView request, long currentSize, long totalSize) {
								log("progress=" + (1.0 * currentSize / totalSize));
								// The bar goes once the whole file is sent.
								if (currentSize >= totalSize) {
									progressBar.setVisibility(View.GONE);
								}
							}

							@Override
							public void onFailure(String value) {
								progressBar.setVisibility(View.GONE);
								ToastUtil.show("上传失败,请稍后重试");
							}

							@Override
							public void onSuccess(Object obj, String value) {
								progressBar.setVisibility(View.GONE);
								ToastUtil.show("上传成功");
								RequestBuilder<Drawable> request = Glide.with(AuthRealActivity.this)
										.load(value)
										.placeholder(2131231145);
								request.into(avatarView);
								// Replacing currentAvatar makes a later verification use the newly
								// uploaded photo; the event carries the URL with the original,
								// uncropped width and height.
								currentAvatar = value;

								ImageSendSuccessEvent event = new ImageSendSuccessEvent();
								event.setImgUrl(value);
								event.setWidth(mWidth);
								event.setHeight(mHeight);
								EventBus.getDefault().post(event);
							}
						});
					}
				}
				break;

			// A RESULT_OK from the result screen closes this screen as well.
			case AUTH_ACTIVITY_CODE:
				this.onBackPressed();
				break;
		}
	}

}
