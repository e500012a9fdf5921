/*
 * View callbacks for label editing: an error, the list of available labels, and updated user info.
 */
package app.ui.reference;

import com.spring.happy.bean.LabelBean;
import com.spring.happy.bean.UserInfoUpdateBean;

import java.util.List;

import app.ui.mvp.base.BaseView;

public interface LabelView extends BaseView {
    void onError();

    void showLabels(List<LabelBean.DatasBean> list);

    void showUserInfo(UserInfoUpdateBean.DatasBean datasBean);
}
