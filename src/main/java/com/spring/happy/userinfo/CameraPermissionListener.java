/*
 * Receives the camera permission outcome for AuthRealActivity: the camera opens only when every
 * requested permission is granted, while a partial grant or a denial shows the same toast.
 */
package com.spring.happy.userinfo;

import java.util.List;

import core.permission.request.PermissionCallback;
import app.common.util.toast.ToastUtil;

public final class CameraPermissionListener implements PermissionCallback {

	public final AuthRealActivity activity;

	@Override
	public void onGranted(List<String> permissions, boolean all) {
		if (all) {
			activity.launchCamera();
		} else {
			ToastUtil.show("无法进行真人认证");
		}
	}

	@Override
	public void onDenied(List<String> permissions, boolean never) {
		ToastUtil.show("无法进行真人认证");
	}

	public CameraPermissionListener(AuthRealActivity activity) {
		this.activity = activity;
	}
}
