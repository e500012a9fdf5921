package app.ui.reference;

import com.spring.happy.bean.BlackListBean;

import java.util.List;

import app.ui.mvp.base.BaseView;

/**
 * The blacklist screen: a page of blocked members and the outcome of an unblock.
 */
public interface BlackListView extends BaseView {
    void showBlackList(List<BlackListBean.DatasBean> list);

    void onUnblockSuccess();

    void onUnblockFailed();
}
