/*
 * Callbacks a presenter calls on its screen: progress, success, completion, empty, error (with a
 * failure type), toasts, titles, refresh and version details.
 */
package app.ui.mvp.base;

import com.spring.happy.bean.VersionBean;

public interface BaseView {
    void showProgress();

    void hideProgress();

    void onSuccess();

    void showVersion(VersionBean.DatasBean data);

    void showToast(String error);

    void onComplete();

    void showEmpty();

    void onRefresh();

    void showError(int failType, String error);

    void showTitle(String title);
}
