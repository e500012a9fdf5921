package ChatHelper.app.ui.main.presenter;

import ChatHelper.app.ui.base.MessageGsonHolder;

public class AppPreferences extends MessageGsonHolder<ChatHelper.app.ui.main.MainView> {

    public String tag;

    public AppPreferences(ChatHelper.app.ui.main.MainView gsonBean) {
        super(gsonBean);

        // Assigned after super() returns, so tag is still null while the base constructor runs.
        tag = "MainPresenter";
    }
}
