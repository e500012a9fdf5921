/*
 * Gives access to one shared SharedPreferences file named "beauty_default", opened in private mode
 * through ChatApp's context.
 */
package app.chat.gift.util.storage.treasure;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.gift.base.common.context.ChatApp;

public class PresenterProvider {
    public static PresenterProvider instance;

    public static PresenterProvider getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (PresenterProvider.class) {
                if (instance == null) {
                    instance = new PresenterProvider("beauty_default", Context.MODE_PRIVATE);
                }
            }
        }
        return instance;
    }

    public SharedPreferences preferences;

    /**
     * Other names passed here open separate preference files.
     */
    public PresenterProvider(String name, int mode) {
        preferences = ChatApp.getContext().getSharedPreferences(name, mode);
    }
}
