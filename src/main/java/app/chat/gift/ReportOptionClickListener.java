/*
 * Opens ReportActivity when an option is picked from a selection list, passing the report type
 * stored in list at the same position, the option's text and the chat partner's id.
 */
package app.chat.gift;

import android.content.Intent;

import com.lxj.xpopup.interfaces.OnSelectListener;

import com.spring.happy.common.ReportActivity;
import com.spring.happy.conversation.ChatCommentActivity;

import java.io.Serializable;
import java.util.List;

public final class ReportOptionClickListener implements OnSelectListener {
  public final ChatCommentActivity activity;
  public final List list;

  public ReportOptionClickListener(ChatCommentActivity activity, List list) {
    this.activity = activity;
    this.list = list;
  }

  @Override
  public final void onSelect(int position, String item)  {
    ChatCommentActivity chatActivity = this.activity;
    List reportTypes = this.list;

    Intent intent = new Intent(chatActivity, ReportActivity.class);
    // The list must hold the report types in the shown options' order, and each must be
    // Serializable for this cast.
    intent.putExtra("report_type", (Serializable) reportTypes.get(position));
    intent.putExtra("reportName", item);
    intent.putExtra("otherID", chatActivity.otherUserId);
    chatActivity.startActivity(intent);
  }
}
