package app.ui.core.module;

import com.spring.happy.bean.BillListBean;

import java.util.List;

import app.ui.mvp.base.BaseView;

/**
 * The charge-record screen: one page of the user's charge orders.
 */
public interface ChargeRecordView extends BaseView {
    void showBills(List<BillListBean.Data> list);
}
