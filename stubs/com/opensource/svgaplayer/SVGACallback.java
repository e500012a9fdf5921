// Stand-in for SVGAPlayer's SVGACallback (com.opensource.svgaplayer): told when an animation pauses, steps and
// finishes.
package com.opensource.svgaplayer;

public interface SVGACallback {
    default void onPause() {
    }

    default void onFinished() {
    }

    default void onStep(int frame, double percentage) {
    }
}
