package common.upload.client.internal.model.request;

/** One upload to the object store: the local file and the name it is stored under. */
public class VideoPageView {
    public final String path;
    public final String objectKey;

    public VideoPageView(String path, String objectKey) {
        this.path = path;
        this.objectKey = objectKey;
    }
}
