package support.lang.internal;

/** Null checks on values the code requires, naming the value in the message. */
public class Logger {
    public static void requireNonNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
