package app.chat.gift;

import android.content.Intent;
import android.view.View;

import com.spring.happy.common.WalletActivity;
import com.spring.happy.conversation.BottomGiftDialog;
import com.spring.happy.conversation.ChatVideoActivity$5;

/**
 * Opens WalletActivity from the gift dialog.
 */
public final class WalletClickListener implements View.OnClickListener {
  public final BottomGiftDialog dialog;

  public WalletClickListener(BottomGiftDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    BottomGiftDialog giftDialog = this.dialog;
    BottomGiftDialog.GiftActionListener listener = giftDialog.getListener();
    if (listener != null) {
      // Only a ChatVideoActivity$5 listener works; its this$0 is the Context that starts
      // WalletActivity. With no listener the tap does nothing.
      ChatVideoActivity$5 callback = (ChatVideoActivity$5) listener;
      Intent intent = new Intent(callback.this$0, WalletActivity.class);
      callback.this$0.startActivity(intent);
    }

  }
}
