package common.settings.config;

/**
 * Set once the Application has started: the app's settings may be read from then on.
 */
public class AppConfig {
    public static boolean enabled;
}
