package ChatHelper.app.common.base;

/** Something that can open a screen of the app. */
public interface Navigator {
    void openScreen(Class<?> screen);
}
