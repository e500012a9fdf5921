package app.chat.gift;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.chat.ui.input.EmotionFragment;

import com.spring.happy.bean.TalkRepositoryBean;

import java.util.List;

public final class ContentTextBinder implements OnItemClickListener {
  public final List items;

  public ContentTextBinder(List items) {
    this.items = items;
  }

  // Puts the tapped phrase into the chat input and moves the cursor to its end
  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    List data = this.items;
    // position must index items, and getContent() must not be null, or the length call below
    // throws.
    String s = ((TalkRepositoryBean.DatasBean.ContentArrayBean) data.get(position)).getContent();
    // inputEdit is read from the EmotionFragment class, not from this adapter.
    EmotionFragment.inputEdit.setText(s);
    EmotionFragment.inputEdit.setSelection(s.length());
  }
}
