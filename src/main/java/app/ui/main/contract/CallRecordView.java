package app.ui.main.contract;

import com.spring.happy.bean.CallRecordBean;

import java.util.List;

import app.ui.mvp.base.BaseView;

/**
 * The call-record screen: one page of the user's calls.
 */
public interface CallRecordView extends BaseView {
    void showRecords(List<? extends CallRecordBean.DatasBean> data);
}
