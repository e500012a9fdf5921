/*
 * Builds one uploader per set of temporary credentials and sends each file as a single HTTP PUT.
 * upload names the object with a random prefix, puts the credentials in headers and enqueues the
 * call; the response body text reaches the callback as the URL on success or as the message on
 * failure, always posted to the main looper.
 */
package common.ui.mvp.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import app.main.ui.api.ApiClient;
import common.ui.mvp.contract.UploadCallback;
import common.upload.client.internal.model.request.VideoPageView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files to the object store with the temporary (STS) credentials the server handed out;
 * the store answers the stored file's URL. Callbacks arrive on the main thread.
 */
public class PresenterProvider {
    private static final OkHttpClient client = new OkHttpClient();
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String securityToken;
    private final Handler main = new Handler(Looper.getMainLooper());

    private PresenterProvider(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    public static PresenterProvider create(String accessKeyId, String accessKeySecret, String securityToken) {
        return new PresenterProvider(accessKeyId, accessKeySecret, securityToken);
    }

    public void upload(String path, UploadCallback callback) {
        // A null path becomes an empty name, which isFile rejects, so a null path and a missing
        // file take the same failure path.
        File file = new File(path == null ? "" : path);
        if (!file.isFile()) {
            main.post(() -> callback.onFailure("文件不存在"));
            return;
        }
        // The random prefix gives each upload its own key: for example, a.jpg is stored as a
        // random UUID followed by _a.jpg, so repeat uploads of one file do not overwrite each
        // other.
        VideoPageView request = new VideoPageView(path, UUID.randomUUID() + "_" + file.getName());
        Request httpRequest = new Request.Builder()
                .url(ApiClient.baseUrl() + "oss/" + request.objectKey)
                .header("x-oss-access-key-id", accessKeyId)
                .header("x-oss-signature", accessKeySecret)
                .header("x-oss-security-token", securityToken)
                .put(RequestBody.create(file, MediaType.get("application/octet-stream")))
                .build();
        client.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's background thread before posting, since string()
                // consumes and closes the response body.
                String body = response.body().string();
                boolean ok = response.isSuccessful();
                main.post(() -> {
                    if (ok) {
                        // No progress is reported while sending; a single call with current equal
                        // to total marks completion just before onSuccess.
                        callback.onProgress(request, file.length(), file.length());
                        callback.onSuccess(request, body);
                    } else {
                        callback.onFailure(body);
                    }
                });
            }
        });
    }
}
