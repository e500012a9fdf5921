/*
 * Holds two anchor-key-to-fragment maps, one per direction, and returns the one picked by a
 * boolean flag.
 */
package app.core.data.anchor.select;

import app.core.data.anchor.AnchorKey;

import java.util.HashMap;
import java.util.Map;

public final class AnchorRegistry {
    public final Map<AnchorKey, AnchorListFragment<?>> backwardAnchors = new HashMap<>();
    public final Map<AnchorKey, AnchorListFragment<?>> forwardAnchors = new HashMap<>();
    
    /**
     * True returns forwardAnchors and false backwardAnchors; the live field itself comes back, so
     * edits through it persist.
     */
    public Map<AnchorKey, AnchorListFragment<?>> getAnchors(final boolean forward) {
        return forward ? forwardAnchors : backwardAnchors;
    }
}
