package app.chat.gift;

import android.view.View;

import app.common.util.toast.ToastUtil;
import core.module.call.video.ChatVideoPresenter;
import app.base.view.click.guard.utils.ClickUtils;

import com.spring.happy.conversation.BottomGiftDialog;
import com.spring.happy.conversation.ChatVideoActivity;

import java.util.HashMap;
import java.util.Objects;

/**
 * Sends one gift from the dialog's selected item to anchorId through the ChatVideoActivity.GiftActionHandler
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
    if (ClickUtils.isFastClick()) {
      ToastUtil.show("请不要频繁操作");
      return;
    }

    // Each tap sends exactly one gift; number, roomId and type are fixed values.
    HashMap<String, String> params = new HashMap<>();
    params.put("MID", giftDialog.userId);
    params.put("anchorId", otherId);
    // With no gift to pick (an empty list) nothing is sent.
    if (giftDialog.selectedPosition >= giftDialog.giftItems.size()) {
      ToastUtil.show("请选择礼物");
      return;
    }
    params.put("giftId", giftDialog.giftItems.get(giftDialog.selectedPosition).getId().toString());
    params.put("number", "1");
    params.put("roomId", "0");
    params.put("type", "1");
    BottomGiftDialog.GiftActionListener listener = giftDialog.getListener();
    if (listener != null) {
      // The cast fails unless the listener is a ChatVideoActivity.GiftActionHandler; with no listener the tap
      // sends nothing.
      ChatVideoActivity.GiftActionHandler callback = (ChatVideoActivity.GiftActionHandler) listener;
      callback.activity.log("onSendGift=============");
      ChatVideoPresenter presenter = callback.activity.presenter;
      // Throws if the presenter has no model, so no request is subscribed.
      Objects.requireNonNull(presenter.api);
      presenter.subscribe(presenter.api.giveGift(params),
          new ResponseCallback(presenter));
    }

  }
}
