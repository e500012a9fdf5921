// Stand-in for SVGAPlayer's SVGACallback (com.opensource.svgaplayer): told when an animation starts, steps and
// finishes; it also carries the names the app's own copies of it use (onEffectStart/End/Progress).
package com.opensource.svgaplayer;

public interface SVGACallback {
    default void onPause() {
    }

    default void onFinished() {
        onEffectEnd();
    }

    default void onStep(int frame, double percentage) {
        onEffectProgress(frame, percentage);
    }

    default void onEffectStart() {
    }

    default void onEffectEnd() {
    }

    default void onEffectProgress(int frame, double percentage) {
    }
}
