package app.ui.reference;

import com.spring.happy.bean.BlackListBean;

import java.util.List;

import app.chat.gift.chat.ChatView;

/**
 * The blacklist screen: a page of blocked members and the outcome of an unblock.
 */
public interface BlackListView extends ChatView {
    void showBlackList(List<BlackListBean.DatasBean> list);

    void onUnblockSuccess();

    void onUnblockFailed();
}
