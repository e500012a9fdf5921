package app.svga.player;

import com.opensource.svgaplayer.SVGACallback;

// The SVGA player's callback, under the name the chat screen uses (onEffectStart/End/Progress).
public interface MessageGsonHolder extends SVGACallback {
}
