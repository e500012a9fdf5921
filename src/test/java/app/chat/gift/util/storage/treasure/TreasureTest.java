/*
 * Robolectric tests of ConfigUtils' string lookup and of PresenterProvider's preferences, both
 * resolved through the application context.
 */
package app.chat.gift.util.storage.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.res.Resources;

import app.core.gift.base.common.context.ChatApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "@name" string lookup and the "beauty_default" preferences, both on the application context. */
@RunWith(RobolectricTestRunner.class)
public class TreasureTest {

    @Test
    public void atNameIsAStringResourceAndOtherTextStaysAsIs() {
        // A leading @ names a string resource and resolves to its text; without the @, the
        // argument is returned unchanged.
        assertEquals("Happy", ConfigUtils.getString("@app_name"));
        assertEquals("app_name", ConfigUtils.getString("app_name"));
        // An @ name with no matching resource throws instead of falling back to the text.
        assertThrows(Resources.NotFoundException.class, () -> ConfigUtils.getString("@no_such_string"));
    }

    @Test
    public void preferencesAreTheSharedBeautyDefaultFile() {
        assertSame(PresenterProvider.getInstance(), PresenterProvider.getInstance());
        // commit writes synchronously, so the value can be read straight back through the
        // context's beauty_default file, which shows it is the same file.
        PresenterProvider.getInstance().preferences.edit().putInt("smooth", 4).commit();
        assertEquals(4, ChatApp.getContext().getSharedPreferences("beauty_default", Context.MODE_PRIVATE).getInt("smooth", 0));
    }
}
