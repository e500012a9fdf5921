package ChatHelper.TangPoems.review.anchor.Stanza.Gradual;

import ChatHelper.TangPoems.review.anchor.Unseen.Prosody.Rhyme;
import ChatHelper.TangPoems.review.anchor.Unseen.Verse;

/**
 * Makes the Verse of a reviewed item.
 */
public class VerseBuilder {

    public static Verse reviewDetail(Object detail, Rhyme rhyme) {
        return new Verse(detail, rhyme);
    }
}
