/*
 * ChatVideoPresenter and this package's observers choose among the closing callbacks: a refused
 * dial or accept calls onCallDisconnected, a withdrawn invitation onCallCancelled, and an ended
 * call onCallEnded.
 */
package core.module.call.video;

import com.spring.happy.bean.AnchorDetailBean;
import com.spring.happy.bean.ChatGiftBean;

import java.util.List;

import app.ui.mvp.base.BaseView;

/**
 * What the server's answers tell the video call screen.
 */
public interface ChatVideoView extends BaseView {
    void onRoomIdReceived(String roomId);

    void onSendFailed(String errorMsg);

    void onGiftSent(String balance);

    void onMoneyLoaded(AnchorDetailBean.DatasBean detail);

    void setGiftList(List<ChatGiftBean.Data> giftList);

    void onCallDisconnected();

    void onCallCancelled();

    void onCallEnded();
}
