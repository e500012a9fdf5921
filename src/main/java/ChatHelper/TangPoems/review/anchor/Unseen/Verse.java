package ChatHelper.TangPoems.review.anchor.Unseen;

import ChatHelper.TangPoems.review.anchor.Unseen.Prosody.Rhyme;

/**
 * The review of one item: the item and its rhyme.
 */
public class Verse {
    public final Object detail;
    public final Rhyme rhyme;

    public Verse(Object detail, Rhyme rhyme) {
        this.detail = detail;
        this.rhyme = rhyme;
    }
}
