package app.chat.gift;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.spring.happy.R;
import com.spring.happy.bean.AnchorDetailBean;
import com.spring.happy.bean.ChatGiftBean;
import com.spring.happy.bean.GiveGiftBean;
import com.spring.happy.conversation.ChatActivity;
import com.spring.happy.event.GiftSendSuccessEvent;
import com.spring.happy.userinfo.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import ChatHelper.ui.ConfigUtils.gift.GiftAdapter;
import app.chat.gift.chat.BasePresenter;
import app.ui.mvp.base.BaseObserver;

/**
 * The gift panel of a chat: the gift grid and the own balance from the server, shown like the call's gift sheet. The
 * picked gift goes to the peer through gift/give; once the server took the gold the chat screen that shows the panel
 * tells the peer (giftSendSuccess), a refusal shows the server's message. Its recharge entry (GsonTypeTokenE) opens the wallet
 * from the panel's context.
 */
public class GiftFragment extends Fragment {
    public Context context;
    public GiftAdapter adapter;
    public TextView moneyText;
    public int selectedPosition;
    public BasePresenter<?> presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.customui_dialog_bottom_gift, parent, false);
        RecyclerView list = view.findViewById(R.id.recyclerView);
        list.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new GiftAdapter(R.layout.customui_item_gift_list, new ArrayList<>());
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, item, position) -> select(position));
        moneyText = view.findViewById(R.id.tv_money);
        view.findViewById(R.id.btnCancel).setOnClickListener(new GsonTypeTokenE(this));
        view.findViewById(R.id.btnSend).setOnClickListener(v -> send());
        presenter = ((BaseActivity<?>) context).presenter;
        presenter.subscribe(presenter.api.queryAllGifts(), new BaseObserver(presenter.view) {
            @Override
            public void onSuccess(Object bean) {
                adapter.setList(((ChatGiftBean) bean).getDatas());
                select(0);
            }
        });
        presenter.subscribe(presenter.api.showDetail(presenter.getString("USERID", "")), new BaseObserver(presenter.view) {
            @Override
            public void onSuccess(Object bean) {
                moneyText.setText(((AnchorDetailBean) bean).getDatas().getMoney());
            }
        });
        return view;
    }

    /** Only the picked gift is framed. */
    public void select(int position) {
        selectedPosition = position;
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setChecked(i == position);
        }
        adapter.notifyDataSetChanged();
    }

    /** One of the picked gift to the peer, with the fixed values the call's gift sheet sends. */
    public void send() {
        ChatGiftBean.Data gift = adapter.getData().get(selectedPosition);
        HashMap<String, String> params = new HashMap<>();
        params.put("MID", presenter.getString("USERID", ""));
        params.put("anchorId", presenter.getString("USERID_OTHER", ""));
        params.put("giftId", gift.getId());
        params.put("number", "1");
        params.put("roomId", "0");
        params.put("type", "1");
        presenter.subscribe(presenter.api.giveGift(params), new BaseObserver(presenter.view) {
            @Override
            public void onSuccess(Object bean) {
                moneyText.setText(((GiveGiftBean) bean).getDatas());
                GiftSendSuccessEvent event = new GiftSendSuccessEvent();
                event.setGiftPath(gift.getImagePath());
                event.setGiftEffect(gift.getEffects());
                event.setGiftName(gift.getName());
                event.setGiftNum("1");
                ((ChatActivity) getActivity()).giftSendSuccess(event);
            }
        });
    }
}
