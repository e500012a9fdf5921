/*
 * A centered popup whose layout id comes from the caller. It shows the coupon and gold-coin counts
 * and closes through CloseClickListener on the receive button. The text is built only once, in
 * onCreate, so setGift must come before the popup is created; without it both counts show "0".
 */
package com.spring.happy.dialog;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.spring.happy.R;

import app.main.core.listener.CloseClickListener;

/** The newcomer gift: shows the coupons and gold coins the new account received. */
public class NewGiftDialog extends CenterPopupView {
    public final int layoutId;
    public OnNewGiftListener listener;
    public String coupon = "0";
    public String goldCoin = "0";

    /**
     * Any layout passed in must contain tv_gift_content and tv_receive, since onCreate looks both
     * up.
     */
    public NewGiftDialog(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    public int getImplLayoutId() {
        return layoutId;
    }

    public void setOnNewGiftListener(OnNewGiftListener listener) {
        this.listener = listener;
    }

    /**
     * Only takes effect if called before onCreate builds the text.
     */
    public void setGift(String coupon, String goldCoin) {
        this.coupon = coupon;
        this.goldCoin = goldCoin;
    }

    @Override
    public void onCreate() {
        ((TextView) findViewById(R.id.tv_gift_content)).setText("优惠券 x" + coupon + "\n金币 x" + goldCoin);
        findViewById(R.id.tv_receive).setOnClickListener(new CloseClickListener(this));
    }

    public interface OnNewGiftListener {
    }
}
