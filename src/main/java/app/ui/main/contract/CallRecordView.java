package app.ui.main.contract;

import com.spring.happy.bean.CallRecordBean;

import java.util.List;

import app.chat.gift.chat.ChatView;

/**
 * The call-record screen: one page of the user's calls.
 */
public interface CallRecordView extends ChatView {
    void showRecords(List<? extends CallRecordBean.DatasBean> data);
}
