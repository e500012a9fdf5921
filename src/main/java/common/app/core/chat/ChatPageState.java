package common.app.core.chat;

/**
 * Whether a chat page is on screen; the IM router stays quiet for messages the user already sees.
 */
public class ChatPageState {
    public static boolean chatVisible;
}
