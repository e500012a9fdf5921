package common.app.core.helper;

import com.google.gson.Gson;

/**
 * The one Gson the IM message router parses message bodies with.
 */
public class MessageGsonHolder {
    public static MessageGsonHolder instance;
    public final Gson gson = new Gson();
}
