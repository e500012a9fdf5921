/*
 * Report menu: builds a name array from activity.datas, shows it in a bottom list popup and hands
 * the same list to ReportOptionClickListener, so the popup's entries and the listener's list share
 * one order.
 */
package app.chat.gift.setting;

import android.view.View;

import com.lxj.xpopup.impl.BottomListPopupView;
import com.spring.happy.conversation.ChatCommentActivity;

import app.chat.gift.ReportOptionClickListener;
import app.common.util.toast.ToastUtil;

/** The report row: a menu of the report reasons; the picked one opens the report screen. */
public class ChatHelperListener implements View.OnClickListener {
    public final ChatCommentActivity activity;

    public ChatHelperListener(ChatCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no reasons loaded yet, only a toast is shown and no popup opens.
        if (activity.datas == null || activity.datas.isEmpty()) {
            ToastUtil.show("举报类型加载中，请稍后");
            return;
        }
        String[] names = new String[activity.datas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = activity.datas.get(i).getName();
        }
        // names[i] lines up with datas.get(i), the order ReportOptionClickListener receives.
        BottomListPopupView menu = new BottomListPopupView(activity, 0, 0);
        menu.data = names;
        menu.selectListener = new ReportOptionClickListener(activity, activity.datas);
        menu.show();
    }
}
