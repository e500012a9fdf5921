package app.main.ui;

import app.ui.mvp.base.BaseObserver;

/** The heartbeat's answer needs nothing; a failed heartbeat is simply tried again 10 s later. */
public class KeepOnlineCallback extends BaseObserver {
    public KeepOnlineCallback() {
        super(null);
    }

    @Override
    public void onSuccess(Object o) {
    }
}
