/*
 * Builds a review Verse for any item by passing the Reference's contents and the Rhyme fixed at
 * construction to VerseBuilder.reviewDetail.
 */
package ChatHelper.TangPoems.review.anchor.Stanza.TangPoems;

import ChatHelper.TangPoems.review.Source.Reference;
import ChatHelper.TangPoems.review.anchor.AnchorListFragment;
import ChatHelper.TangPoems.review.anchor.Reviewable;
import ChatHelper.TangPoems.review.anchor.Stanza.Gradual.VerseBuilder;
import ChatHelper.TangPoems.review.anchor.Unseen.Prosody.Rhyme;
import ChatHelper.TangPoems.review.anchor.Unseen.Verse;

public final class ActivityLifecycleTracker implements Reviewable {
    public final Rhyme rhyme;

    public ActivityLifecycleTracker(Rhyme rhyme) {
        this.rhyme = rhyme;
    }

    // Accepts every item once it is cast to a Reference.
    @Override
    public boolean matches(Object reference, AnchorListFragment anchorInstance) {
        // An item that is not a Reference makes this cast throw ClassCastException.
        Reference reference2 = (Reference) reference;
        return true;
    }

    @Override
    public Verse apply(Object reference, int stanza, int rhyme, AnchorListFragment anchorInstance) {
        // The int parameter named rhyme shadows the field, so this.rhyme is what selects the
        // stored Rhyme.
        return VerseBuilder.reviewDetail(((Reference) reference).get(), this.rhyme);
    }
}
