package ChatHelper.TangPoems.review.anchor;

/**
 * The anchor a review is made for; reviewers only pass it on.
 */
public class AnchorListFragment {
}
