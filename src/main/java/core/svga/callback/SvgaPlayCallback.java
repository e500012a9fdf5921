package core.svga.callback;

import com.opensource.svgaplayer.SVGACallback;

// The SVGA player's callback, under the name the video-call screen uses.
public interface SvgaPlayCallback extends SVGACallback {
}
