/*
 * View callback that receives the loaded list of withdraw record entries.
 */
package app.ui.reference;

import com.spring.happy.bean.WithdrawRecordBean;

import java.util.List;

import app.ui.mvp.base.BaseView;

public interface WithdrawView extends BaseView {
    void showWithdrawRecords(List<WithdrawRecordBean.DatasBean> list);
}
