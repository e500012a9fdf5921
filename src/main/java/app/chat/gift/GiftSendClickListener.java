package app.chat.gift;

import android.view.View;

import app.base.AppConfig;
import app.chat.api.PresenterProvider;
import app.utils.ConfigUtils;

import com.spring.happy.conversation.BottomGiftDialog;
import com.spring.happy.conversation.ChatVideoActivity$5;

import java.util.HashMap;
import java.util.Objects;

/**
 * Sends one gift from the dialog's selected item to anchorId through the ChatVideoActivity$5
 * presenter.
 */
public final class GiftSendClickListener implements View.OnClickListener {
  public final BottomGiftDialog dialog;
  public final String anchorId;

  public GiftSendClickListener(BottomGiftDialog dialog, String anchorId) {
    this.dialog = dialog;
    this.anchorId = anchorId;
  }

  @Override
  public final void onClick(View view) {
    BottomGiftDialog giftDialog = this.dialog;
    String otherId = this.anchorId;

    // Ignore repeated taps in quick succession
    if (ConfigUtils.isFastClick()) {
      AppConfig.showToast("请不要频繁操作");
      return;
    }

    // Each tap sends exactly one gift; number, roomId and type are fixed values.
    HashMap<String, String> params = new HashMap<>();
    params.put("MID", giftDialog.userId);
    params.put("anchorId", otherId);
    // selectedPosition must index giftItems; an out-of-range value throws before any request is
    // sent.
    params.put("giftId", giftDialog.giftItems.get(giftDialog.selectedPosition).getId().toString());
    params.put("number", "1");
    params.put("roomId", "0");
    params.put("type", "1");
    BottomGiftDialog.GiftActionListener listener = giftDialog.getListener();
    if (listener != null) {
      // The cast fails unless the listener is a ChatVideoActivity$5; with no listener the tap
      // sends nothing.
      ChatVideoActivity$5 callback = (ChatVideoActivity$5) listener;
      callback.this$0.logDebug("onSendGift=============");
      my_presenter_coin presenter = (my_presenter_coin) callback.this$0.presenter;
      // Throws if the presenter has no model, so no request is subscribed.
      Objects.requireNonNull(presenter.model);
      presenter.subscribe(PresenterProvider.getInstance().my_api_coin().sendGift(params),
          new ResponseCallback(presenter));
    }

  }
}
