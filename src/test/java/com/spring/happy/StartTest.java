/*
 * Launches the splash activity visible under native graphics and walks its decor view for shown,
 * non-empty texts. It prints them with the activity class and draws the window into a bitmap saved
 * as target/start.png. The agree text must be among them. collectTexts recurses depth first, so
 * texts come in view-tree order.
 */
package com.spring.happy;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): the server stand-in is up and the app points at it (AppTest), the
 * launcher activity starts, and what the screen shows is printed and saved as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {
    @Test
    public void launcherShowsThePrivacyTerms() throws IOException {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        View window = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(window, texts);
        System.out.println("screen: " + activity.getClass().getName() + " " + texts);
        // The bitmap takes the decor view's laid-out size. The target directory must already
        // exist, because FileOutputStream does not create it.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(texts.contains("同意"));
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown also skips views hidden through an ancestor.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
