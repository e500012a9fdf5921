package app.ui.core.util.cache;

import android.content.Context;

/** The address a video is played from. No local video cache is kept, so it is the video's own address. */
public class ProxyCache {
    private static ProxyCache instance;

    public static synchronized ProxyCache getInstance(Context context) {
        if (instance == null) {
            instance = new ProxyCache();
        }
        return instance;
    }

    public String getPlayUrl(String url) {
        return url == null ? "" : url;
    }
}
