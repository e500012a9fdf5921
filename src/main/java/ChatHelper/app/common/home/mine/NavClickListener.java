/*
 * Handles clicks on the fragment's menu entries: each listener holds the fragment and one entry's
 * view id, and on click that id picks the activity the fragment opens through its Navigator role,
 * or shows a toast.
 */
package ChatHelper.app.common.home.mine;

import app.main.ui.home.fragment.MineFragment;

import android.view.View;

import com.spring.happy.common.BeautyPreviewActivity;
import com.spring.happy.common.HelpCenterActivity;
import com.spring.happy.common.PrivateChatSettingActivity;
import com.spring.happy.common.TaskActivity;
import com.spring.happy.conversation.LatestVisitorActivity;

import app.common.util.toast.ToastUtil;
import ChatHelper.app.common.base.Navigator;

import java.util.Objects;

public class NavClickListener implements View.OnClickListener {
    public final MineFragment apiService;
    // View id of the menu entry this listener is attached to
    public final int menuId;

    public NavClickListener(MineFragment apiService, int menuId) {
        this.apiService = apiService;
        this.menuId = menuId;
    }

    @Override
    public void onClick(View v) {
        // The fragment is used through its Navigator type, so every screen opens via openScreen.
        Navigator navigator = apiService;
        int mode = MineFragment.mode;
        // A null fragment fails here with a NullPointerException before any navigation.
        Objects.requireNonNull(navigator);
        // Only the stored menuId is compared, not the clicked view's id; an id with no case does
        // nothing.
        switch (menuId) {
            case 2131231115:
                navigator.openScreen(PrivateChatSettingActivity.class);
                break;
            case 2131231114:
                navigator.openScreen(BeautyPreviewActivity.class);
                break;
            case 2131231119:
                navigator.openScreen(TaskActivity.class);
                break;
            case 2131231120:
                navigator.openScreen(LatestVisitorActivity.class);
                break;
            case 2131231117:
                navigator.openScreen(HelpCenterActivity.class);
                break;
            case 2131231118:
                // This entry opens no screen and only shows a toast message.
                ToastUtil.show("该功能待开放...");
                break;
        }
    }
}
