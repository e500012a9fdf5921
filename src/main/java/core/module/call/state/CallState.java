package core.module.call.state;

/**
 * Whether a video call is on screen, and the beauty settings it uses.
 */
public class CallState {
    public static boolean inCall;
    public static String beautyConfig;
}
