/*
 * Shows an anchor's received gifts: show attaches a vertical list with a new adapter to the
 * activity's screen, requests the first page through the activity's presenter, and on success
 * fills the list and toggles the empty notice. Each row shows the gift's name, its picture and an
 * "x"-prefixed count.
 */
package com.spring.happy.anchor;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spring.happy.R;
import com.spring.happy.bean.AnchorGiftReceivedBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat.gift.chat.BasePresenter;
import app.ui.mvp.base.BaseObserver;

/** The gifts an anchor received: name, picture and count per row. */
public class GiftReceivedAdapter extends BaseQuickAdapter<AnchorGiftReceivedBean.DatasBean, BaseViewHolder> {
    public GiftReceivedAdapter() {
        super(R.layout.item_gift_received);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AnchorGiftReceivedBean.DatasBean item) {
        // String concatenation builds the count, so a number of 3 shows as "x3" and a null number
        // as "xnull".
        holder.setText(R.id.tv_gift_name, item.getName()).setText(R.id.tv_gift_number, "x" + item.getNumber());
        Glide.with(getContext()).load(item.getImagePath()).into((ImageView) holder.getView(R.id.iv_gift));
    }

    /** Fills the screen with the anchor's received gifts from the server. */
    static void show(GiftReceivedActivity activity, String anchorId) {
        activity.titleView.setText("收到的礼物");
        GiftReceivedAdapter adapter = new GiftReceivedAdapter();
        RecyclerView list = activity.findViewById(R.id.rv_gifts);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        Map<String, String> params = new HashMap<>();
        // A null anchor id is sent as an empty string rather than being left out of the request.
        params.put("memberId", anchorId == null ? "" : anchorId);
        // Only page 1 is ever requested here.
        params.put("pageIndex", "1");
        BasePresenter<?> presenter = activity.presenter;
        presenter.subscribe(presenter.api.pageQueryReceivedGifts(params), new BaseObserver(activity) {
            @Override
            public void onSuccess(Object o) {
                List<AnchorGiftReceivedBean.DatasBean> gifts = ((AnchorGiftReceivedBean) o).getDatas();
                adapter.setList(gifts);
                // The empty notice shows for both a null and an empty list, and hides once any
                // gift arrives.
                activity.findViewById(R.id.tv_empty).setVisibility(gifts == null || gifts.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
