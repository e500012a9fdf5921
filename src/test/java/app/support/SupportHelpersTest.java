/*
 * Three small checks that build their helpers directly, with no server or activity. The anchor
 * registry hands out its live maps. The reviewer accepts Reference items and turns them into a
 * Verse. The lifecycle tracker runs its task on every run call.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ChatHelper.TangPoems.review.Source.Reference;
import ChatHelper.TangPoems.review.anchor.Unseen.Prosody.Rhyme;
import ChatHelper.TangPoems.review.anchor.Unseen.Verse;
import app.core.data.anchor.AnchorKey;
import app.core.data.anchor.select.AnchorListFragment;
import app.core.data.anchor.select.AnchorRegistry;
import app.tasks.cancel.ActivityLifecycleTracker;
import org.junit.Test;

/** The plain helpers: anchor registry, the reviewer, the task canceller. */
public class SupportHelpersTest {

    @Test
    public void registryHandsOutItsLiveMaps() {
        AnchorRegistry registry = new AnchorRegistry();
        AnchorKey key = new AnchorKey();
        // A put on the map returned for true must show up in forwardAnchors, so getAnchors returns
        // the field itself. The false map staying empty shows that the two directions are separate
        // maps.
        registry.getAnchors(true).put(key, new AnchorListFragment<String>());
        assertTrue(registry.forwardAnchors.containsKey(key));
        assertTrue(registry.getAnchors(false).isEmpty());
    }

    @Test
    public void reviewerTakesReferencesAndReviewsTheirItem() {
        Rhyme rhyme = new Rhyme();
        ChatHelper.TangPoems.review.anchor.Stanza.TangPoems.ActivityLifecycleTracker reviewer =
                new ChatHelper.TangPoems.review.anchor.Stanza.TangPoems.ActivityLifecycleTracker(rhyme);
        Reference<String> item = new Reference<>("poem");
        assertTrue(reviewer.matches(item, null));
        // matches casts its item, so a plain String fails with ClassCastException instead of
        // returning false. The second argument may be null here.
        assertThrows(ClassCastException.class, () -> reviewer.matches("poem", null));
        // The verse carries the reference's value as detail and the very Rhyme that was given to
        // the constructor.
        Verse verse = reviewer.apply(item, 1, 2, null);
        assertEquals("poem", verse.detail);
        assertSame(rhyme, verse.rhyme);
    }

    @Test
    public void trackerCancelsItsTaskEachRun() {
        // A one-element array lets the lambda count calls, because a captured local must be
        // effectively final. Two runs must give two cancels, so the tracker does not fire only
        // once.
        int[] cancels = {0};
        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker(() -> cancels[0]++);
        tracker.run();
        tracker.run();
        assertEquals(2, cancels[0]);
    }
}
