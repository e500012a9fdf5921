package app.chat.ui.input;

import android.app.Activity;
import android.widget.EditText;

import java.util.Map;
import java.util.WeakHashMap;

/** The chat input field of a screen, published by its input panel. */
public class ChatInputHolder {
    private static final Map<Activity, ChatInputHolder> holders = new WeakHashMap<>();
    public EditText keyboardInput;

    public static ChatInputHolder from(Activity activity) {
        ChatInputHolder holder = holders.get(activity);
        if (holder == null) {
            holder = new ChatInputHolder();
            holders.put(activity, holder);
        }
        return holder;
    }
}
