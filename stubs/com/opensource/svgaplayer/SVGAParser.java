// Stand-in for SVGAPlayer's SVGAParser (com.opensource.svgaplayer): every asset or URL parses, on the main looper,
// to an (empty) video entity; nothing is read or downloaded.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        handler.post(() -> callback.onComplete(new SVGAVideoEntity()));
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        handler.post(() -> callback.onComplete(new SVGAVideoEntity()));
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);
    }
}
