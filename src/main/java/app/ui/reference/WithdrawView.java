package app.ui.reference;

import com.spring.happy.bean.WithdrawRecordBean;

import java.util.List;

import app.chat.gift.chat.ChatView;

/**
 * Receives withdraw record entries to display.
 */
public interface WithdrawView extends ChatView {
    void showWithdrawRecords(List<WithdrawRecordBean.DatasBean> list);
}
