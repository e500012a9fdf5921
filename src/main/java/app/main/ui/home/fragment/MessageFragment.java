/*
 * Lists IM conversations in the home tab's paged list by replacing HomeFragment's load, bind and
 * open, so refresh, load-more and the row layout come from there. Pages come from the IM
 * conversation manager in blocks of PAGE_SIZE. The fragment stays on the default EventBus from
 * onCreate to onDestroy. An incoming V2TIMMessage, a LastChatEvent or a return to the screen each
 * reload from page 1.
 */
package app.main.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spring.happy.MainActivity;
import com.spring.happy.R;
import com.spring.happy.bean.CustomMessageBean;
import com.spring.happy.conversation.ChatActivity;
import com.spring.happy.event.LastChatEvent;
import com.spring.happy.event.NewMessageComeEvent;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.module.main.conversation.ImManager;

/**
 * The message tab: the IM conversations, newest first, on the home tab's page; a tap opens the chat. The list and the
 * tab's unread badge reload when a message comes in and after one is sent.
 */
public class MessageFragment extends HomeFragment {
    public static final int PAGE_SIZE = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering needs the @Subscribe methods below; the matching unregister in onDestroy
        // stops the bus from holding a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh(refreshLayout);
    }

    @Override
    public void load() {
        // For page 3 the first argument is (3 - 1) * 20 = 40 with a count of 20; show then appends
        // these rows, while page 1 replaces the list.
        V2TIMManager.getConversationManager().getConversationList((page - 1) * PAGE_SIZE, PAGE_SIZE,
                new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult result) {
                        // After show, the host is cast to MainActivity, so this tab works only
                        // inside that activity.
                        show(result.getConversationList());
                        ((MainActivity) getActivity()).newMessage(new NewMessageComeEvent());
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }

    @Subscribe
    public void onMessage(V2TIMMessage message) {
        onRefresh(refreshLayout);
    }

    @Subscribe
    public void onLastChat(LastChatEvent event) {
        onRefresh(refreshLayout);
    }

    @Override
    public void bind(BaseViewHolder helper, Object item) {
        V2TIMConversation conversation = (V2TIMConversation) item;
        // parseCustomBean gives null for anything but a chat payload, so such rows show the server
        // notice text instead, or nothing.
        CustomMessageBean last = ImManager.parseCustomBean(conversation.getLastMessage());
        row(helper, conversation.getFaceUrl(), conversation.getShowName(), last == null ? ImManager.parseNotice(conversation.getLastMessage()) : last.data.content,
                String.valueOf(conversation.getUnreadCount()));
        // The count is hidden when it is zero, so the badge appears only when there are unread
        // messages.
        helper.setGone(R.id.tv_unread_count, conversation.getUnreadCount() == 0);
    }

    @Override
    public void open(Object item) {
        V2TIMConversation conversation = (V2TIMConversation) item;
        startActivity(new Intent(getContext(), ChatActivity.class).putExtra("isFromHelp", false)
                .putExtra("conversationID", conversation.getConversationID())
                .putExtra("c2c_user_id", conversation.getUserID())
                .putExtra("c2c_show_name", conversation.getShowName())
                .putExtra("c2c_face_url", conversation.getFaceUrl()));
    }
}
