/*
 * Opens the photo viewer with two URLs and a start position. It checks that the pager starts
 * there, that the counter shows the one-based position over the count, and that tapping a page
 * closes the screen.
 */
package com.spring.happy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.spring.happy.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

public class PhotoViewerTest extends AppTest {
    @Test
    public void showsPicturesFromGivenPosition() {
        Intent intent = new Intent(app, PhotoViewerActivity.class)
                .putStringArrayListExtra("photoListViewer", new ArrayList<>(Arrays.asList("http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg")))
                .putExtra("photoCurrentPosition", 1);
        PhotoViewerActivity activity = Robolectric.buildActivity(PhotoViewerActivity.class, intent).setup().get();
        assertEquals(1, activity.pager.getCurrentItem());
        // Position 1 of two reads "2/2"; moving to position 0 reads "1/2".
        assertEquals("2/2", activity.indexText.getText().toString());
        activity.pager.setCurrentItem(0);
        assertEquals("1/2", activity.indexText.getText().toString());
        // A tap on the page view finishes the viewer.
        activity.pager.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
