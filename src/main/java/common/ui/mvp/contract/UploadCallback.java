package common.ui.mvp.contract;

import common.upload.client.internal.model.request.VideoPageView;

/** The end of an upload: the stored file's URL, or why it failed; progress on the way. */
public interface UploadCallback<R, T> {
    void onFailure(String msg);

    void onSuccess(T result, String url);

    void onProgress(VideoPageView request, long currentSize, long totalSize);
}
