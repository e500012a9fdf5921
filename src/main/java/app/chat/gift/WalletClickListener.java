package app.chat.gift;

import android.content.Intent;
import android.view.View;

import com.spring.happy.common.WalletActivity;
import com.spring.happy.conversation.BottomGiftDialog;
import com.spring.happy.conversation.ChatVideoActivity;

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
      // Only a ChatVideoActivity.GiftActionHandler listener works; its activity is the Context that starts
      // WalletActivity. With no listener the tap does nothing.
      ChatVideoActivity.GiftActionHandler callback = (ChatVideoActivity.GiftActionHandler) listener;
      Intent intent = new Intent(callback.activity, WalletActivity.class);
      callback.activity.startActivity(intent);
    }

  }
}
