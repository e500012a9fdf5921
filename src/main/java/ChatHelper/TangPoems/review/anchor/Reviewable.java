package ChatHelper.TangPoems.review.anchor;

import ChatHelper.TangPoems.review.anchor.Unseen.Verse;

/**
 * A reviewer: tells whether it takes an item, and makes the item's Verse.
 */
public interface Reviewable {
    boolean matches(Object item, AnchorListFragment anchor);

    Verse apply(Object item, int stanza, int rhyme, AnchorListFragment anchor);
}
