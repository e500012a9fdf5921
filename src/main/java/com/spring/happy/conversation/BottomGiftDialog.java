/*
 * Shows a bottom popup that lists gifts in a four-column grid next to the user's balance, tracks
 * which gift was tapped, and wires up the send and cancel buttons. The constructor only stores the
 * gift list and the balance text. onCreate then binds the views, reads the two user ids from
 * preferences, fills the adapter and attaches the click handlers. A tap records the index both
 * here and on the listener's activity, and marks only that item as checked. setMoney can refresh
 * the balance label later.
 */
package com.spring.happy.conversation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.spring.happy.R;
import com.spring.happy.bean.ChatGiftBean;

import java.util.ArrayList;
import java.util.List;

import common.data.core.prefs.AppPreferences;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.blankj.utilcode.util.ScreenUtils;
import ChatHelper.ui.ConfigUtils.gift.GiftAdapter;
import app.chat.gift.GiftSendClickListener;
import app.chat.gift.WalletClickListener;

/**
 * 描述 礼物列表
 */
public final class BottomGiftDialog extends BottomPopupView {
    /**
     * Backing list handed to the adapter; the selection loop indexes it by grid position, so it
     * must hold the same items the grid shows.
     */
    public List<ChatGiftBean.Data> giftItems = new ArrayList<>();
    public static final int INITIAL_POSITION = 0;
    public List<ChatGiftBean.Data> giftData;
    /**
     * Grid position of the last tapped gift; stays 0 until the first tap.
     */
    public int selectedPosition;
    public GiftActionListener listener;
    public String userId = "";
    public RecyclerView recyclerView;
    public TextView tvMoney;
    public TextView btnSend;
    public TextView btnCancel;
    public String money;
    public GiftAdapter adapter;

    public BottomGiftDialog(List<ChatGiftBean.Data> giftData, String money, Context context) {
        super(context);
        this.giftData = giftData;
        this.money = money;
    }

    public final List<ChatGiftBean.Data> getGiftData() {
        return giftData;
    }

    public final void setGiftData(List<ChatGiftBean.Data> list) {
        this.giftData = list;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.customui_dialog_bottom_gift;
    }

    public final GiftActionListener getListener() {
        return this.listener;
    }

    public final void setListener(GiftActionListener giftActionListener) {
        this.listener = giftActionListener;
    }

    @Override
    public void onCreate() {
        recyclerView = findViewById(R.id.recyclerView);
        btnSend = findViewById(R.id.btnSend);
        btnCancel = findViewById(R.id.btnCancel);
        tvMoney = findViewById(R.id.tv_money);
        // Both ids fall back to an empty string when unset; the other user's id goes only to the
        // send handler.
        userId = AppPreferences.getInstance().preferences.getString("USERID", "");
        String userId_other = AppPreferences.getInstance().preferences.getString("USERID_OTHER", "");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        adapter = new GiftAdapter(R.layout.customui_item_gift_list, giftItems);
        RecyclerView v = recyclerView;
        if (v != null) {
            v.setAdapter(adapter);
        }
        // Filling happens after the adapter is attached, so the grid shows the gifts passed to the
        // constructor.
        adapter.setList(giftData);
        tvMoney.setText(money);
        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    selectedPosition = position;
                    // Any listener that is set must be a ChatVideoActivity.GiftActionHandler,
                    // otherwise the cast below throws ClassCastException.
                    GiftActionListener listener = getListener();
                    if (listener != null) {
                        // The only listener implementation is the gift handler of ChatVideoActivity
                        ((ChatVideoActivity.GiftActionHandler) listener).activity.selectedGiftIndex = position;
                    }
                    // Marks exactly one item as checked. With three items and position 1, size is
                    // 2, i runs 0, 1, 2, and only item 1 gets true. An empty list gives size -1
                    // and skips the loop.
                    int size = giftItems.size() - 1;
                    if (size >= 0) {
                        int i = 0;
                        while (true) {
                            int itemIndex = i + 1;
                            giftItems.get(i).setChecked(i == position);
                            if (itemIndex > size) {
                                break;
                            } else {
                                i = itemIndex;
                            }
                        }
                    }
                    // A full refresh redraws both the newly checked item and the one that was
                    // unchecked.
                    RecyclerView.Adapter<?> recyclerAdapter = BottomGiftDialog.this.adapter;
                    if (recyclerAdapter != null) {
                        recyclerAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        TextView textSend = btnSend;
        if (textSend != null) {
            // The send handler gets this dialog plus the other user's id.
            textSend.setOnClickListener(new GiftSendClickListener(this, userId_other));
        }
        TextView textCancel = btnCancel;
        if (textCancel != null) {
            textCancel.setOnClickListener(new WalletClickListener(this));
        }
    }

    @Override
    public int getMaxHeight() {
        // Caps the popup at half the screen, for example 1000 px on a 2000 px tall screen.
        return (int) (ScreenUtils.getScreenHeight() * 0.5f);
    }

    public final String getMoney() {
        return this.money;
    }

    public final TextView getTvMoney() {
        return this.tvMoney;
    }

    public final void setMoney(String value) {
        // Before onCreate, tvMoney is still null, so only the field is stored and onCreate
        // displays it later.
        this.money = value;
        TextView textMoney = tvMoney;
        if (textMoney != null) {
            textMoney.setText(money);
        }
    }

    public final void setTvMoney(TextView textView) {
        this.tvMoney = textView;
    }

    public void setOnGiftActionListener(GiftActionListener giftActionListener) {
        this.listener = giftActionListener;
    }

    /**
     * Declares no methods; the item click casts it to reach the activity's selected-index field.
     */
    public static interface GiftActionListener {
    }
}
