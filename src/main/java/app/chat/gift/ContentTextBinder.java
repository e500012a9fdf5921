package app.chat.gift;

import android.view.View;

import app.adapter.base.RecyclerAdapter;
import app.adapter.base.listener.ItemClickListener;
import app.chat.input.ChatInput;

import com.spring.happy.bean.TalkRepositoryBean;

import java.util.List;

public final class ContentTextBinder implements ItemClickListener {
  public final List items;

  public ContentTextBinder(List items) {
    this.items = items;
  }

  // Puts the tapped phrase into the chat input and moves the cursor to its end
  @Override
  public final void onItemClick(RecyclerAdapter adapter, View view, int position) {
    List data = this.items;
    // position must index items, and getContent() must not be null, or the length call below
    // throws.
    String s = ((TalkRepositoryBean.DatasBean.ContentArrayBean) data.get(position)).getContent();
    // editText is read from the ChatInput class, not from this adapter.
    ChatInput.editText.setText(s);
    ChatInput.editText.setSelection(s.length());
  }
}
