/*
 * Two static helpers: one builds a StringBuilder from any number of parts, the other a map holding
 * one entry.
 */
package app.shared.util.lang;

import java.util.HashMap;

/** Small builders: a StringBuilder from parts, a one-entry map. */
public class Builders {
    public static StringBuilder stringBuilder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // append(Object) writes a null part as the text "null".
            builder.append(part);
        }
        return builder;
    }

    public static HashMap<String, String> hashMapOf(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
