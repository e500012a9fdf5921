/*
 * Runs a one-to-one chat screen on the IM SDK. It loads the peer's history in pages, sends custom
 * messages for pictures, voice and gifts, and appends incoming messages that arrive over EventBus.
 * It also queues gift SVGA effects so they play one after another. initView reads the peer from
 * the intent and stores it with putField. loadHistoryMessages, onResume and startVideoCall read it
 * back as USERID_OTHER. oldestMessage anchors pull-to-refresh paging toward older messages.
 * newestMessage anchors the catch-up query that onResume runs after an onStop. In ImManager local
 * mode, sends and receives are shown together with a time message obtained from
 * ImManager.getLocalTime.
 */
package com.spring.happy.conversation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.spring.happy.R;
import com.spring.happy.anchor.PersonalDetailActivity;
import com.spring.happy.bean.CustomMessageBean;
import com.spring.happy.bean.MessageCustomEntity;
import com.spring.happy.bean.STSCertBean;
import com.spring.happy.common.PhotoViewerActivity;
import com.spring.happy.event.BaseChatEvent;
import com.spring.happy.event.GiftSendEvent;
import com.spring.happy.event.GiftSendSuccessEvent;
import com.spring.happy.event.ImageSendSuccessEvent;
import com.spring.happy.event.LastChatEvent;
import com.spring.happy.event.VideoCallOverEvent;
import com.spring.happy.event.VoiceSendSuccessEvent;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.base.lib.common.tools.util.misc.CommonUtils;
import app.common.util.toast.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.spring.happy.userinfo.BaseActivity;
import app.base.view.click.guard.utils.ClickUtils;
import app.module.main.conversation.ChatPresenter;
import app.module.main.conversation.ChatVideoListener;
import app.module.main.conversation.ChatView;
import app.module.main.conversation.GsonTypeToken;
import app.module.main.conversation.ImManager;
import app.module.main.conversation.MessageAdapter;
import app.chat.gift.MessageLoadCallback;
import app.module.main.conversation.VoicePlayCallback;
import common.app.core.chat.ChatPageState;
import common.ui.mvp.utils.PresenterProvider;
import app.module.main.media.VoicePlayer;
import app.chat.ui.input.EmotionFragment;
import app.chat.ui.input.EmotionKeyboard;
import app.chat.ui.input.Stanza;
import common.ui.mvp.contract.UploadCallback;
import common.upload.client.internal.model.request.VideoPageView;
import com.opensource.svgaplayer.SVGACallback;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.util.Log;

/**
 * Serves as the presenter's ChatView, the refresh listener of the message list, and the Stanza
 * handed to EmotionFragment as currentAnchor. EventBus subscriber methods deliver sent voice,
 * gifts, gift effects, call-end notices and incoming messages here.
 */
public class ChatActivity extends BaseActivity<ChatPresenter> implements ChatView, OnRefreshListener, View.OnClickListener, TextWatcher, Stanza {
    public LinearLayout emptyLayout;
    public EmotionFragment chatFragment;
    /**
     * Set from the intent extra c2c_user_id in initView. It is static so the static scroll helper
     * and the avatar click can reach it, and a newer instance of this activity overwrites it.
     */
    public static String otherUserId;
    public String otherAvatar;
    public String otherNickname;
    public String userId;
    public TextView titleText;
    /**
     * Wall-clock milliseconds of the last catch-up query in onResume. It stays zero until the
     * first catch-up, so that query carries no begin time.
     */
    public long lastQueryTime;
    public VoicePlayer voicePlayer;
    public SmartRefreshLayout refreshLayout;
    /**
     * Message count per request, used for both history paging and the onResume catch-up.
     */
    public int pageSize = 20;
    /**
     * Oldest loaded message, passed to loadHistoryMessages by onRefresh so the next page continues
     * before it.
     */
    public V2TIMMessage oldestMessage = null;
    /**
     * Latest known message in this chat. It is updated by the first history page and by addMessage
     * and addMessages, and onResume starts its catch-up from it.
     */
    public V2TIMMessage newestMessage = null;
    /**
     * Data list given to MessageAdapter. onItemClick indexes it with adapter positions, which
     * relies on the adapter holding this same list.
     */
    public List<MessageCustomEntity> messageList = new ArrayList<>();
    public static RecyclerView messageRecyclerView;
    public static MessageAdapter messageAdapter;
    public PresenterProvider mProvider;
    public AnimationDrawable audioAnimation;
    /**
     * Reused output buffer of convertMessages. It is cleared on every call, so a returned list is
     * only valid until the next conversion.
     */
    public List<MessageCustomEntity> entityList = new ArrayList<>();
    /**
     * The three credential fields stay empty until onStsCertReceived fills them.
     */
    public String accessKeyId = "";
    public String accessKeySecret = "";
    public String securityToken = "";
    /**
     * Pending gift effects. The head is the effect currently playing and the rest wait their turn.
     */
    public List<String> effectQueue = new ArrayList<String>();
    public SVGAImageView giftSvgaView;
    /**
     * When true, the comment button is hidden and the flag is forwarded to the input fragment.
     */
    public boolean fromHelp = false;
    /**
     * Set by onStop and cleared by onResume after it has issued the catch-up query.
     */
    public boolean needReloadHistory = false;
    //特效动画回调，播放队列中的下一个特效
    public SVGACallback effectCallback = new SVGACallback() {
        @Override
        public void onFinished() {
            // Removes the finished head and plays the next one if any remains. For example, [a, b]
            // becomes [b] and b plays, while [b] becomes empty and playback stops.
            if (effectQueue.size() > 1) {
                effectQueue.remove(0);
                String effect = effectQueue.get(0);
                ImManager.playEffect(ChatActivity.this, giftSvgaView, effect);
            } else if (effectQueue.size() > 0) {
                effectQueue.remove(0);
            }
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onStep(int frame, double percentage) {

        }
    };

    public ChatActivity() {
        new Rect();
    }

    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void configureWindow() {
        // Keeps the screen on while this chat window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public ChatPresenter createPresenter() {
        return new ChatPresenter(this);
    }

    @Override
    public void initView() {
        FrameLayout frameLayout = findViewById(R.id.fl_container);
        Intent intent = getIntent();
        fromHelp = intent.getBooleanExtra("isFromHelp", false);
        String conversationID = intent.getStringExtra("conversationID");
        otherUserId = intent.getStringExtra("c2c_user_id");
        otherNickname = intent.getStringExtra("c2c_show_name");
        otherAvatar = intent.getStringExtra("c2c_face_url");
        userId = getField("USERID", "");
        String avatar = getField("PHOTO", "");
        String nickname = getField("NICKNAME", "");
        // The peer is persisted here because later code reads USERID_OTHER back through getField
        // instead of the fields.
        putField("USERID_OTHER", otherUserId);
        putField("AVATAR_OTHER", otherAvatar);
        putField("NICKNAME_OTHER", otherNickname);
        log("otherUserID=" + otherUserId);
        voicePlayer = VoicePlayer.create();
        TextView backButton = findViewById(R.id.title_right);
        backButton.setText(getString(R.string.textview_inbox));
        backButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The comment button's label is drawn with the icon font asset.
        backButton.setTypeface(Typeface.createFromAsset(getAssets(), "font/iconfont.ttf"));
        if (fromHelp) {
            backButton.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.VISIBLE);
        }
        titleText = findViewById(R.id.tv_title);
        titleText.setText(otherNickname);
        refreshLayout = findViewById(R.id.refreshlayout);
        messageRecyclerView = this.findViewById(R.id.rv_content);
        emptyLayout = findViewById(R.id.fl_empty_layout);
        giftSvgaView = findViewById(R.id.svga_view);
        //设置特效动画回调
        giftSvgaView.setCallback(effectCallback);
        // Only pull-down is enabled; pulling down loads older history through onRefresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        messageRecyclerView.setLayoutManager(linearLayoutManager);
        messageAdapter = new MessageAdapter(messageList);

        messageRecyclerView.setAdapter(messageAdapter);
        // On every touch-down in the list, the soft keyboard is hidden and the emoji panel
        // collapsed. Returning false lets the touch still reach the items.
        messageRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    //收起软键盘
                    Activity activity = ChatActivity.this;
                    View focusView = activity.getCurrentFocus();
                    // hideSoftInputFromWindow needs a focused view's window token. When nothing
                    // has focus, a zero-size EditText tagged keyboardTagView is added to the decor
                    // view once, then reused and focused.
                    if (focusView == null) {
                        View decorView = activity.getWindow().getDecorView();
                        focusView = decorView.findViewWithTag("keyboardTagView");
                        if (focusView == null) {
                            focusView = new EditText(activity);
                            focusView.setTag("keyboardTagView");
                            ((ViewGroup) decorView).addView(focusView, 0, 0);
                        }
                        focusView.requestFocus();
                    }
                    InputMethodManager inputMethodManager = (InputMethodManager) Utils.getApp()
                            .getSystemService("input_method");
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                    }
                    LinearLayout emojiPanel = EmotionFragment.layoutPanel;
                    if (emojiPanel != null) {
                        emojiPanel.setVisibility(View.GONE);
                    }
                    // Resets the input fragment's button icon to the emoji icon, matching the
                    // collapsed panel.
                    EmotionFragment.moreButton.setImageResource(R.drawable.icon_comment_emoji);
                }
                return false;
            }
        });
        //图片，语音点击事件
        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                MediaPlayer player = voicePlayer.mediaPlayer;
                // Any tap while a voice clip plays stops the clip and its animation and does
                // nothing else, even on a picture item.
                boolean isPlay = player != null && player.isPlaying();
                if (isPlay) {
                    if (audioAnimation != null && audioAnimation.isRunning()) {
                        audioAnimation.stop();
                    }
                    audioAnimation.selectDrawable(2);
                    voicePlayer.stop();
                    return;
                }
                MessageCustomEntity entity = messageList.get(position);
                // Type 4 is handled as a voice item using getAudioUrl, and type 3 as a picture
                // item using getPicUrl; other types do nothing.
                int type = entity.getItemType();
                String audioUrl;
                if (4 == type) {
                    audioUrl = entity.getAudioUrl();
                    ImageView voiceImage;
                    if (entity.isSelf()) {
                        voiceImage = (ImageView) adapter.getViewByPosition(position, R.id.iv_audio_self);
                        voiceImage.setImageResource(R.drawable.voice_send);
                        // The sender-side icon is rotated 180 degrees so it faces the other way
                        // from the peer's.
                        voiceImage.setRotation(180);
                    } else {
                        voiceImage = (ImageView) adapter.getViewByPosition(position, R.id.iv_audio);
                        voiceImage.setImageResource(R.drawable.voice_send);
                    }
                    // Kept so the next tap, or VoicePlayCallback, can stop this animation.
                    audioAnimation = (AnimationDrawable) voiceImage.getDrawable();
                    audioAnimation.start();
                    voicePlayer.play(audioUrl, new VoicePlayCallback(ChatActivity.this));
                } else if (3 == type) {
                    String url = entity.getPicUrl();
                    List<MessageCustomEntity> mDatas = messageList;
                    ArrayList<String> userImageList = new ArrayList<>();
                    // Collects every picture URL in list order so the viewer can swipe through
                    // them all. indexOf returns the first match, so with pictures [u1, u2, u1],
                    // tapping the third opens at index 0.
                    for (MessageCustomEntity dataBean : mDatas) {
                        if (dataBean.getItemType() == 3) {
                            userImageList.add(dataBean.getPicUrl());
                        }
                    }
                    int current = userImageList.indexOf(url);
                    Intent photoViewer = new Intent(ChatActivity.this, PhotoViewerActivity.class);
                    photoViewer.putStringArrayListExtra("photoListViewer", userImageList);
                    photoViewer.putExtra("photoCurrentPosition", current);
                    startActivity(photoViewer);
                }
            }
        });
        //头像点击事件
        messageAdapter.addChildClickViewIds(R.id.civ_other_header, R.id.civ_self_header);
        messageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = null;
                switch (view.getId()) {
                    case R.id.civ_other_header:
                        // Tapping the peer's avatar does nothing when the peer id is 10001.
                        if (otherUserId.equals("10001")) {
                            return;
                        }
                        intent = new Intent(ChatActivity.this, PersonalDetailActivity.class);
                        intent.putExtra("TARGET_ID", ChatActivity.otherUserId);
                        startActivity(intent);
                        break;
                    case R.id.civ_self_header:
                        intent = new Intent(ChatActivity.this, PersonalDetailActivity.class);
                        intent.putExtra("TARGET_ID", userId);
                        startActivity(intent);
                        break;
                }
            }
        });
        // A null anchor loads the newest page, which then scrolls to the bottom.
        loadHistoryMessages(null);

        //添加输入面板
        Bundle bundle = new Bundle();
        // The flag is put into one bundle and copied into another, so the fragment receives
        // isFromHelp as read from the intent.
        bundle.putBoolean("isFromHelp", fromHelp);
        chatFragment = new EmotionFragment();
        Bundle argument = new Bundle();
        argument.putBoolean("isFromHelp", bundle.getBoolean("isFromHelp", false));
        chatFragment.setArguments(argument);
        // The fragment is given this activity and the empty-state layout directly rather than
        // through its arguments.
        chatFragment.currentAnchor = this;
        chatFragment.emptyLayout = emptyLayout;
        // onBackPressed does not call super, so the back key never pops this back-stack entry; it
        // collapses the panel or finishes instead.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, chatFragment)
                .addToBackStack(null).commit();

        //请求数据并绑定回调
        ChatPresenter presenter = (ChatPresenter) this.presenter;
        // Requests upload credentials. onStsCertReceived is what creates mProvider, and until it
        // runs, picked images fail with an upload-failure toast.
        presenter.subscribe(presenter.api.stsCert(), new ChatVideoListener(presenter, presenter.view));

        //点击进入评论页
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment page with both users' ids and the peer's avatar and nickname.
                Intent intent = new Intent(ChatActivity.this, ChatCommentActivity.class);
                intent.putExtra("otherAvatar", otherAvatar);
                intent.putExtra("otherNickname", otherNickname);
                intent.putExtra("otherUserId", otherUserId);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A first back press only hides an open input panel, and a later one finishes. If
        // chatFragment were null, back would do nothing.
        if (chatFragment != null) {
            //面板展开时先收起面板，否则关闭页面
            EmotionKeyboard inputPanel = chatFragment.keyboard;
            boolean isFragmentPanelHide = false;
            if (inputPanel.panelView.isShown()) {
                inputPanel.setPanelShown(false);
                isFragmentPanelHide = true;
            }
            if (!isFragmentPanelHide) {
                finish();
            }
        }
    }

    /**
     * 加载历史消息
     */
    public final void loadHistoryMessages(V2TIMMessage lastMessage) {
        log("getMsgHistory" + lastMessage);
        String id = getField("USERID_OTHER", "");
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setCount(pageSize);
        option.setLastMsg(lastMessage);
        option.setUserID(id);
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(id, pageSize, lastMessage, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                // An empty page adds nothing and leaves oldestMessage unchanged, so pulling again
                // repeats the same request.
                if (v2TIMMessages.size() > 0) {
                    // The SDK list runs newest first, so the last entry is the oldest and becomes
                    // the anchor for the next older page. Only the first page sets the newest
                    // anchor. Both are read before convertMessages reverses the list in place.
                    oldestMessage = v2TIMMessages.get(v2TIMMessages.size() - 1);
                    if (lastMessage == null) newestMessage = v2TIMMessages.get(0);
                    byte[] content = oldestMessage.getCustomElem().getData();
                    String s = new String(content);
                    log("contentxxxx=" + s);
                    for (int i = 0; i < v2TIMMessages.size(); i++) {
                        byte[] contents1 = v2TIMMessages.get(i).getCustomElem().getData();
                        String s1 = new String(contents1);
                        String s3 = "content==" + s1;
                        Log.d("tag", ChatActivity.this.getLocalClassName() + "=>");
                        Log.d("msg", s3);
                    }
                    // For example, the SDK returns [m5, m4, m3]: m3 becomes oldestMessage and, on
                    // the first page, m5 becomes newestMessage. The list is reversed to [m3, m4,
                    // m5] and inserted above the rows already shown.
                    List<MessageCustomEntity> dataBeans = convertMessages(ChatActivity.this, v2TIMMessages, true);
                    for (int i = 0; i < dataBeans.size(); i++) {
                        String contents = dataBeans.get(i).getContent();
                        log("content=" + contents);
                    }
                    log(messageAdapter == null ? "mAdapter is null" : "mAdapter is not null");
                    messageAdapter.addData(0, dataBeans);
                    // Only the first page jumps to the bottom; prepending an older page does not
                    // scroll.
                    if (lastMessage == null) {
                        scrollToLatestMessage();
                    }
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                ToastUtil.show("获取失败code:" + code + ",msg=" + desc);
            }
        });
    }

    /**
     * Static so it can be called without an instance; it relies on the static list view and
     * adapter that initView assigns. It scrolls to the last position, for example position 24 with
     * 25 items, and only logs when the list view is null.
     */
    public static void scrollToLatestMessage() {
        if (messageRecyclerView != null) {
            String s = "mAdapter.getItemCount() =" + messageAdapter.getItemCount();
            Log.d("tag", "ChatActivity");
            Log.d("msg", s);
            messageRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
        } else {
            Log.d("tag", "ChatActivity");
            Log.d("msg", "recyclerview is null");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any voice clip still playing when the screen is destroyed.
        voicePlayer.stop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        log("onNewIntent");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here and set again in onResume, so ChatPageState.chatVisible tracks whether a
        // chat page is in the foreground.
        ChatPageState.chatVisible = false;
        // What this chat has shown, including what came in while it showed, is read.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(getIntent().getStringExtra("c2c_user_id"), null);
        log("onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        log("onStop");
        // Every stop, for example going to the home screen or opening another page, schedules a
        // catch-up query for the next onResume.
        needReloadHistory = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        ChatPageState.chatVisible = true;
        // Fetches messages newer than newestMessage that may have arrived while the screen was
        // stopped. Results go to MessageLoadCallback with the peer id rather than to this class's
        // own callbacks.
        if (needReloadHistory) {
            V2TIMMessage lastMessage = newestMessage;
            if (lastMessage != null) {
                byte[] content = lastMessage.getCustomElem().getData();
                String s = new String(content);
                log("s=" + s);
            }
            String id = getField("USERID_OTHER", "");
            V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
            option.setCount(pageSize);
            option.setLastMsg(lastMessage);
            option.setUserID(id);
            if (lastQueryTime > 0) {
                // setGetTimeBegin takes seconds, so milliseconds are divided by 1000; for example,
                // 5000123 ms becomes 5000.
                option.setGetTimeBegin(lastQueryTime / 1000);
            }
            option.setGetType(4);
            V2TIMManager.getMessageManager().getHistoryMessageList(option, new MessageLoadCallback(this, true, id));
            needReloadHistory = false;
            // Recorded after the request is issued, so the next catch-up begins from this resume.
            lastQueryTime = System.currentTimeMillis();
            log("onResume=" + lastQueryTime);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only handles request code 188 with data, and only the first selected item.
            if (requestCode == 188 && data != null) {
                LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
                String filePath = localMedia.getPath();
                int w = localMedia.getCropImageWidth();
                int h = localMedia.getCropImageHeight();
                int prW = localMedia.getWidth();
                int prH = localMedia.getHeight();
                log("filePath=" + filePath);
                // On Android 10 and later, the picker path is copied to a file through
                // CommonUtils.copyUriToFile. A compressed path replaces either path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    filePath = CommonUtils.copyUriToFile(this, Uri.parse(filePath));
                }
                if (localMedia.isCompressed()) {
                    filePath = localMedia.getCompressPath();
                }
                // The progress indicator is hidden on upload failure, on an empty URL, or later by
                // sendCustomMessage's callbacks.
                showProgress();
                log("filePath=" + filePath);
                if (mProvider != null) {
                    mProvider.upload(filePath, new UploadCallback() {
                        @Override
                        public void onFailure(String msg) {
                            ToastUtil.show("上传失败" + msg);
                            hideProgress();
                        }

                        @Override
                        public void onSuccess(Object object, String url) {
                            if (TextUtils.isEmpty(url)) {
                                hideProgress();
                                return;
                            }
                            ImageSendSuccessEvent successEvent = new ImageSendSuccessEvent();
                            successEvent.setImgUrl(url);
                            // The picker's original width and height are sent, not the crop size.
                            successEvent.setWidth(prW);
                            successEvent.setHeight(prH);
                            // Sends the uploaded picture as a custom message under the key
                            // picture, with the picture label as its description.
                            sendCustomMessage("【图片】", "picture", new BaseChatEvent<>(successEvent));
                        }

                        @Override
                        public void onProgress(VideoPageView task, long percentage, long totalSize) {
                            log("progress=" + percentage * 1.0 / totalSize);
                        }
                    });
                } else {
                    ToastUtil.show("上传失败");
                    hideProgress();
                }
            }
        }
    }

    /**
     * 发送自定义消息
     */
    public final void sendCustomMessage(String des, String key, BaseChatEvent baseChatEvent) {
        if (ImManager.isLocalMode()) {
            List<V2TIMMessage> msgList = new ArrayList<>();
            ImManager.getLocalTime("localTime", true, new V2TIMValueCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage msg) {
                    msgList.add(msg);
                }

                @Override
                public void onError(int i, String s) {

                }
            });
            ImManager.sendMessage(des, key, baseChatEvent, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onSuccess(V2TIMMessage msg) {
                    hideProgress();
                    msgList.add(msg);
                    addMessages(msgList, true);
                    // Posts the peer id after every successful send.
                    LastChatEvent event = new LastChatEvent();
                    event.setUserID(otherUserId);
                    EventBus.getDefault().post(event);
                }

                @Override
                public void onError(int code, String desc) {
                    hideProgress();
                    log("code=" + code + ",desc=" + desc);
                    ToastUtil.show("发送失败ErrCode:" + code + ",msg:" + desc);
                    // Only the local-mode path calls ImManager.reLogin, and only for error code
                    // 120009.
                    if (code == 120009) {
                        ImManager.reLogin();
                    }
                }
            });
        } else {
            ImManager.sendMessage(des, key, baseChatEvent, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onSuccess(V2TIMMessage msg) {
                    hideProgress();
                    addMessage(msg, true);
                    LastChatEvent event = new LastChatEvent();
                    event.setUserID(otherUserId);
                    EventBus.getDefault().post(event);
                }

                @Override
                public void onError(int code, String desc) {
                    hideProgress();
                    log("code=" + code + ",desc=" + desc);
                    ToastUtil.show("发送失败ErrCode:" + code + ",msg:" + desc);
                }
            });
        }
    }


    @Override
    public void onStsCertReceived(STSCertBean.DatasBean cert) {
        // Keeps the credentials in fields and through putField, then builds the upload provider
        // that onActivityResult needs.
        this.accessKeyId = cert.getAccessKeyId();
        this.accessKeySecret = cert.getAccessKeySecret();
        this.securityToken = cert.getSecurityToken();
        putField("STS_KEY_ID", accessKeyId);
        putField("STS_KEY_SECRET", accessKeySecret);
        putField("STS_SECURITY_TOKEN", securityToken);
        mProvider = PresenterProvider.create(accessKeyId, accessKeySecret, securityToken);
    }

    /**
     * 消息转换
     *
     * @param activity    持有转换结果的页面
     * @param messageList 消息体
     * @param isImport    为true时先倒序
     */
    public static List<MessageCustomEntity> convertMessages(ChatActivity activity, List<V2TIMMessage> messageList, boolean isImport) {
        activity.entityList.clear();
        if (isImport) {
            Collections.reverse(messageList);
        }
        for (V2TIMMessage timMessage : messageList) {
            CustomMessageBean bean = ImManager.parseCustomBean(timMessage);
            if (bean == null) {
                continue;
            }
            MessageCustomEntity entity = ImManager.buildEntity(bean, timMessage);
            activity.entityList.add(entity);
        }
        ImManager.timeFirst(activity.entityList);
        return activity.entityList;
    }

    /**
     * Own messages are built without checks. Incoming ones are kept only when they parse, carry
     * data, and were sent by otherUserId, so messages from other chats are dropped. newestMessage
     * moves only when an entry is actually appended.
     */
    public void addMessage(V2TIMMessage message, boolean isSelf) {
        CustomMessageBean bean = ImManager.parseCustomBean(message);
        MessageCustomEntity entity = null;
        if (isSelf) {
            entity = ImManager.buildEntity(bean, message);
        } else {
            if (bean == null) {
                return;
            }
            if (bean.data == null) {
                return;
            }
            if (bean.data.fromUser.memberId.equals(otherUserId)) {
                entity = ImManager.buildEntity(bean, message);
            } else {
                return;
            }
        }
        if (entity == null) {
            return;
        }
        newestMessage = message;
        messageAdapter.addData(entity);
        scrollToLatestMessage();
    }

    /**
     * Applies the same filter as addMessage to each message, but incoming entries of type
     * localTime also pass. newestMessage ends on the last accepted message, and the list scrolls
     * to the bottom even when nothing was accepted.
     */
    public void addMessages(List<V2TIMMessage> messages, boolean isSelf) {
        List<MessageCustomEntity> tempList = new ArrayList<>();
        for (V2TIMMessage message : messages) {
            CustomMessageBean bean = ImManager.parseCustomBean(message);
            MessageCustomEntity entity = null;
            if (isSelf) {
                entity = ImManager.buildEntity(bean, message);
            } else {
                if (bean == null) {
                    continue;
                }
                if (bean.data == null) {
                    continue;
                }
                if (bean.data.fromUser.memberId.equals(otherUserId) || bean.data.msgType.equals("localTime")) {
                    entity = ImManager.buildEntity(bean, message);
                } else {
                    continue;
                }
            }
            if (entity == null) {
                continue;
            }
            newestMessage = message;
            tempList.add(entity);
        }
        // Only the entries built in this call are appended.
        messageAdapter.addData(tempList);
        scrollToLatestMessage();
    }

    @Subscribe
    public void voiceSendSuccess(VoiceSendSuccessEvent event) {
        // Sends the recorded voice under the key audio.
        sendCustomMessage("【语音】", "audio", new BaseChatEvent(event));
    }


    @Subscribe
    public void giftSendSuccess(GiftSendSuccessEvent event) {
        BaseChatEvent baseChatEvent = new BaseChatEvent();
        baseChatEvent.setEvent(event);
        // Sends the gift under the key gift; the effect itself arrives separately as a
        // GiftSendEvent.
        sendCustomMessage("【礼物】", "gift", baseChatEvent);
    }

    @Subscribe
    public void giftEffectShow(GiftSendEvent event) {
        // A non-empty queue means an effect is playing, because its head stays queued until
        // onFinished. The new effect is only appended and plays when those ahead of it finish. An
        // empty queue starts playback at once.
        if (effectQueue.size() >= 1) {
            effectQueue.add(event.getEffects());
        } else {
            effectQueue.add(event.getEffects());
            ImManager.playEffect(this, giftSvgaView, event.getEffects());
        }
    }

    @Subscribe
    public void videoCallConnectFailed(VideoCallOverEvent event) {
        List<V2TIMMessage> messageList = new ArrayList<>();
        String msgContent = event.getMsgContent();
        V2TIMValueCallback<V2TIMMessage> valueCallback = new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage msg) {
                messageList.add(msg);
                addMessages(messageList, true);
            }

            @Override
            public void onError(int i, String s) {

            }
        };

        // keyUser and keyOther are refreshed from the stored ids before use, since they are the
        // sender and conversation arguments of the insert.
        ImManager.keyUser = ImManager.readString("USERID", "");
        ImManager.keyOther = ImManager.readString("USERID_OTHER", "");
        CustomMessageBean bean = ImManager.createBean();
        bean.data.msgType = "word";
        bean.data.time = System.currentTimeMillis();
        bean.data.content = msgContent;
        // The bean is serialized with Gson using GsonTypeToken's type, and the JSON bytes become
        // the custom element data.
        String contentF = new Gson().toJson(bean, new GsonTypeToken().getType());
        byte[] data = contentF.getBytes();
        V2TIMMessageManager manager = V2TIMManager.getMessageManager();
        V2TIMMessage message = manager.createCustomMessage(data);
        manager.insertC2CMessageToLocalStorage(message,
                ImManager.keyOther, ImManager.keyUser, valueCallback);
    }

    @Override
    public void startVideoCall() {
        //调用音视频
        String id = getField("USERID_OTHER", "");
        // Opens the video call as the dialing side, passing the peer's id, avatar and nickname.
        Intent intent = new Intent(this, ChatVideoActivity.class);
        intent.putExtra("isSelfDial", true);
        intent.putExtra("videoCallOtherId", id);
        intent.putExtra("videoCallOtherFaceUrl", otherAvatar);
        intent.putExtra("videoCallOtherNickname", otherNickname);
        startActivity(intent);
    }

    @Subscribe
    public void refreshMsg(V2TIMMessage message) {
        log("msg=" + message.toString());
        if (ImManager.isLocalMode()) {
            List<V2TIMMessage> msgList = new ArrayList<>();
            ImManager.getLocalTime("localTime", false, new V2TIMValueCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    msgList.add(v2TIMMessage);
                    msgList.add(message);
                    addMessages(msgList, false);
                    // The time entry is stored after the message, so it is where the catch-up goes on from.
                    newestMessage = v2TIMMessage;
                }

                @Override
                public void onError(int i, String s) {
                    log("ErrorCode=" + i + ",desc=" + s);
                }
            });
        } else {
            addMessage(message, false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshHost) {
        // Loads the page before the oldest message shown; the callback stops the refresh
        // indicator.
        loadHistoryMessages(oldestMessage);

    }

}
