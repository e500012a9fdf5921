package app.ui.core.mine;

import com.spring.happy.bean.BillBean;

import java.util.List;

import app.chat.gift.chat.ChatView;

/**
 * The bill screen: one page of the user's money in and out.
 */
public interface BillView extends ChatView {
    void showBills(List<BillBean.DatasBean> list);
}
