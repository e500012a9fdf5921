package core.ui.base.detail;

import com.spring.happy.bean.AnchorDetailBean;
import com.spring.happy.bean.AnchorGiftReceivedBean;
import com.spring.happy.bean.LabelBean;

import java.util.List;

import app.ui.mvp.base.BaseView;
import common.data.core.prefs.AppPreferences;

/** The profile screen as its presenter sees it. */
public interface PersonalDetailView extends BaseView {
    void onGreetSuccess();

    void startVideoCall();

    void showAnchorDetail(AnchorDetailBean.DatasBean data);

    void showLabelPicker(List<LabelBean.DatasBean> labels);

    void showGiftList(List<AnchorGiftReceivedBean.DatasBean> gifts);

    void onEmptyData();

    void onUnblockSuccess();

    void onBlockSuccess();

    void onBlockFailed();

    void onUnblockFailed();

    void setBlocked(boolean blocked);

    void setFollowed(boolean followed);

    void toggleFollow();

    /** A man's account greets an anchor instead of calling her... */
    default boolean getGreetEnabled() {
        return "1".equals(AppPreferences.getInstance().preferences.getString("GENDER", ""));
    }

    /** ...while it is still a new account. */
    default boolean getGreetAllowed() {
        return "1".equals(AppPreferences.getInstance().preferences.getString("NEW_USER", ""));
    }
}
