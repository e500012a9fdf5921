package com.spring.happy.userinfo;

import java.util.List;

import common.permission.request.PermissionListener;
import common.util.view.toast.ToastUtils;

/**
 * Starts the camera only when every requested permission was granted. Partial grant and denial
 * show the same toast.
 */
public final class CameraPermissionListener implements PermissionListener {

	public final AuthRealActivity activity;

	@Override
	public void onGranted(List<String> permissions, boolean all) {
		if (all) {
			activity.launchCamera();
		} else {
			ToastUtils.showToast("无法进行真人认证");
		}
	}

	@Override
	public void onDenied(List<String> permissions, boolean never) {
		ToastUtils.showToast("无法进行真人认证");
	}

	public CameraPermissionListener(AuthRealActivity activity) {
		this.activity = activity;
	}
}
