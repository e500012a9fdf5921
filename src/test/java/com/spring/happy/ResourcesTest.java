package com.spring.happy;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import androidx.appcompat.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's job: aapt's resource apk and R reach Robolectric, and the manifest's theme styles AppCompat. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appResourcesAndThemeLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Happy", app.getString(R.string.app_name));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertEquals(R.style.AppTheme, activity.getApplicationInfo().theme);
    }
}
