package app.ui.core.mine;

import com.spring.happy.bean.BillBean;

import java.util.List;

import app.ui.mvp.base.BaseView;

/**
 * The bill screen: one page of the user's money in and out.
 */
public interface BillView extends BaseView {
    void showBills(List<BillBean.DatasBean> list);
}
