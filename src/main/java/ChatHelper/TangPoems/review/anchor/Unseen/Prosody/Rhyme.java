package ChatHelper.TangPoems.review.anchor.Unseen.Prosody;

/**
 * The rhyme a reviewer gives each Verse it makes.
 */
public class Rhyme {
}
