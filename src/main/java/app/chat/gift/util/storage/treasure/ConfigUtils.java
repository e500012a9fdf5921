/*
 * Turns a text that may name a string resource into the text to show: "@title" gives the app's
 * string named title.
 */
package app.chat.gift.util.storage.treasure;

import android.content.res.Resources;

import app.core.gift.base.common.context.ChatApp;

public class ConfigUtils {
    public static String getString(String string) {
        String text =string;
        if (string.startsWith("@")) {//"@name" 表示字符串资源
            // If no string has that name, getIdentifier returns 0 and getString throws
            // Resources.NotFoundException.
            text = getResources().getString(getResources().getIdentifier(string.substring(1), "string", ChatApp.getPackageName()));
        }
        return text;
    }

    public static Resources getResources() {
        return ChatApp.getContext().getResources();
    }

}
