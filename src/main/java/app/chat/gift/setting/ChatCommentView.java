package app.chat.gift.setting;

import com.spring.happy.bean.LabelBean;

import java.util.List;

import app.ui.mvp.base.BaseView;

/** The chat settings screen: follow state (setRunning, toggleFollow), blacklist state, report reasons. */
public interface ChatCommentView extends BaseView {
    void setRunning(boolean running);

    void setDatas(List<? extends LabelBean.DatasBean> datas);

    void onReady();

    void selectAll();

    void unselect();

    void setSelected(boolean select);

    void clearSelection();

    void markSelected();

    void toggleFollow();
}
