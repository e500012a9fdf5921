package core.module.call.video;

import com.spring.happy.bean.LiveAcceptChatBean;

import java.util.HashMap;

import app.chat.gift.chat.BasePresenter;
import app.ui.mvp.base.BaseObserver;

/**
 * The video call's server side: accepting a call hands back the room both sides enter.
 */
public class ChatVideoPresenter extends BasePresenter<ChatVideoView> {
    public ChatVideoPresenter(ChatVideoView view) {
        super(view);
    }

    /** The caller's invitation: the server rings the other party through IM; a refused dial closes the screen. */
    public void applyCall(String otherId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("anchorId", otherId);
        subscribe(api.applyChat(params), new BaseObserver(view) {
            @Override
            public void onSuccess(Object bean) {
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                ChatVideoPresenter.this.view.onCallDisconnected();
            }
        });
    }

    public void acceptCall(String selfId, String otherId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("MID", selfId);
        params.put("memberId", otherId);
        subscribe(api.acceptChat(params), new BaseObserver(view) {
            @Override
            public void onSuccess(Object bean) {
                ChatVideoPresenter.this.view.onRoomIdReceived(((LiveAcceptChatBean) bean).getDatas().getRoomId());
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                ChatVideoPresenter.this.view.onCallDisconnected();
            }
        });
    }
}
