/*
 * Runs a one-to-one video call screen on TRTC. initView resolves the peer from intent extras or
 * stored fields, asks for the gift list and the coin balance, binds the views and starts a looping
 * ring. The call connects when either onRoomIdReceived or a JoinRoomEvent calls enterRoom. TRTC's
 * onEnterRoom then starts the heartbeat, and onUserVideoAvailable stops the ring, starts the
 * duration timer and shows the remote picture. Hang-up, reject, cancel and several EventBus events
 * end in leaveCall. CallState.inCall is set in initView and cleared in onDestroy, and gift effects
 * play one at a time through effectQueue and svgaCallback.
 */
package com.spring.happy.conversation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.spring.happy.bean.AnchorDetailBean;
import com.spring.happy.bean.BeautyConfigBean;
import com.spring.happy.bean.ChatGiftBean;
import com.spring.happy.bean.CommonBean;
import com.spring.happy.bean.LiveApplyChatBean;
import com.spring.happy.common.WalletActivity;
import com.blankj.utilcode.util.ResourceUtils;
import com.spring.happy.event.BaseChatEvent;
import com.spring.happy.event.CallRequestCancelEvent;
import com.spring.happy.event.GiftSendEvent;
import com.spring.happy.event.GiftSendSuccessEvent;
import com.spring.happy.event.JoinRoomEvent;
import com.spring.happy.event.NeedChargeEvent;
import com.spring.happy.event.RoomClosedEvent;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;
import app.common.util.toast.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.base.view.click.guard.utils.ClickUtils;
import app.main.ui.api.ApiClient;
import com.spring.happy.userinfo.BaseActivity;
import core.module.call.dialog.DialogCallback;
import core.module.call.media.RingPlayer;
import core.module.call.media.RoundOutlineProvider;
import core.module.call.state.CallState;
import core.module.call.video.CallTimerTask;
import core.module.call.video.CancelCallObserver;
import app.module.main.conversation.ImManager;
import core.module.call.video.ChatVideoPresenter;
import core.module.call.video.ChatVideoView;
import core.module.call.video.EndCallObserver;
import core.module.call.video.GiftListObserver;
import core.module.call.video.GiftMessageCallback;
import core.module.call.video.HeartbeatTask;
import core.module.call.video.LocalGestureListener;
import core.module.call.video.LocalTouchListener;
import core.module.call.video.MoneyObserver;
import core.module.call.video.RejectCallObserver;
import core.module.call.video.RemoteGestureListener;
import core.module.call.video.RemoteTouchListener;
import com.blankj.utilcode.util.ScreenUtils;
import core.permission.request.PermissionCallback;
import core.permission.request.PermissionHelper;
import com.lxj.xpopup.core.PopupInfo;
import com.opensource.svgaplayer.SVGACallback;
import com.blankj.utilcode.util.SizeUtils;
import imaging.effect.transform.blur.BlurEffect;
import io.reactivex.rxjava3.core.Observable;

/**
 * Implements ChatVideoView so that results arrive through the view callbacks below, and
 * View.OnClickListener so that a single onClick switch on view id handles the seven buttons and
 * both video views registered in initView.
 */
public class ChatVideoActivity extends BaseActivity<ChatVideoPresenter> implements ChatVideoView, View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Replaced wholesale by setGiftList. onGiftSent reads the entry at selectedGiftIndex from it
     * to describe the gift that was sent.
     */
    public List<ChatGiftBean.Data> giftList = new ArrayList<>();
    public int pendingIndex;
    /**
     * Starts at 0 to match the first gift that setGiftList marks as checked. It is handed to each
     * new gift dialog as its selected position.
     */
    public int selectedGiftIndex = 0;
    /**
     * Coin balance kept as text. onMoneyLoaded sets it to "0" when no detail arrives, and
     * onGiftSent overwrites it with the balance the server returns after a gift.
     */
    public String money;
    /**
     * Stays 1 when no beauty config is stored. Otherwise initView reads it from the second tab of
     * the stored config.
     */
    public int beautyFilterIndex = 1;
    public BottomGiftDialog giftDialog;
    /**
     * Shared TRTC instance created in initView. Both leaveCall and onDestroy check it for null and
     * set it to null after destroying it, so the room is left and the instance destroyed only
     * once.
     */
    public TRTCCloud trtcCloud;
    /**
     * selfUserId and userSig come from stored fields and are the credentials enterRoom passes to
     * TRTC.
     */
    public String selfUserId;
    public String otherUserId;
    public String userSig;
    public String otherFaceUrl;
    public String otherNickname;
    /**
     * Set either from the room id text in onRoomIdReceived or from a JoinRoomEvent. Hang-up sends
     * it as a string to the end-call request.
     */
    public int roomId;
    /**
     * Created in onEnterRoom to run HeartbeatTask at once and then every 10000 ms. onDestroy
     * cancels it.
     */
    public Timer heartbeatTimer;
    /**
     * Becomes true the first time remote video is available and false on onExitRoom. The hang-up
     * button uses it to choose between ending a connected call and cancelling an unanswered one.
     */
    public boolean remoteConnected = false;
    public ConstraintLayout selfPanel;
    public ConstraintLayout otherPanel;
    public SVGAImageView giftEffectView;
    public TXCloudVideoView remoteVideo;
    public TXCloudVideoView localVideo;
    public RelativeLayout videoContainer;
    public LinearLayout overlayLayout;
    public TextView statusText;
    public ImageView backgroundImage;
    public ImageView acceptButton;
    public ImageView hangupButton;
    public ImageView rejectButton;
    public ImageView switchCameraButton;
    public ImageView micButton;
    public ImageView giftButton;
    public ImageView beautyButton;
    public LinearLayout callingLayout;
    public LinearLayout waitingLayout;
    public RoundedImageView otherAvatar;
    public RoundedImageView selfAvatar;
    public TextView nicknameView;
    public TextView nicknameLabel;
    public TextView waitingHint;
    public TextView callTimer;
    /**
     * Created at most once, on the first available remote video, so that video dropping and
     * returning does not start a second CallTimerTask.
     */
    public Timer durationTimer;
    public LinearLayout callStatusLayout;

    public boolean micOn = true;     // 麦克风状态
    /**
     * true means the remote view sits in the small window and the local view fills the screen,
     * which is the layout initView sets up. swapVideoViews flips it.
     */
    public boolean videoSwapped = true;

    /**
     * The two views swap these two shared parameter objects, so a view always holds either the
     * full-screen shape or the small-window shape.
     */
    public RelativeLayout.LayoutParams fullScreenParams;
    public RelativeLayout.LayoutParams smallWindowParams;
    public int screenWidth, screenHeight;
    /**
     * Taken with getRealMetrics, so unlike screenHeight it includes the system bars. togglePanel
     * uses it to slide the panel past the real bottom edge.
     */
    public int realScreenHeight;
    public int previewWidth, previewHeight;
    public int marginStart;
    public int marginTop;
    public int bottomMargin;

    /**
     * The head is the effect currently playing, or about to play. giftEffectShow appends to it,
     * and svgaCallback removes the head when that effect finishes.
     */
    public List<String> effectQueue = new ArrayList<>();
    public BottomBeautyDialog beautyDialog;

    /**
     * true when this side placed the call. It is read from the intent and defaults to false.
     */
    public boolean selfDial;
    //控制面板是否展开
    public boolean panelExpanded = true;

    @Override
    public ChatVideoPresenter createPresenter() {
        // The presenter gets this activity as its ChatVideoView, which is how request results come
        // back here.
        return new ChatVideoPresenter(this);
    }

    /**
     * Closes the call from this side. It stops any ring and plays a one-shot hang-up tone, tears
     * TRTC down, then closes the screen. Every end-of-call callback and event in this class comes
     * here.
     */
    public final void leaveCall() {
        //播放挂断提示音
        RingPlayer ringPlayer = RingPlayer.getInstance(this);
        ringPlayer.stopRing();
        ringPlayer.mediaPlayer = MediaPlayer.create(RingPlayer.appContext, 2131755009);
        ringPlayer.mediaPlayer.setLooping(false);
        ringPlayer.mediaPlayer.start();
        // The tone plays on after the screen closes and then releases itself: onDestroy only
        // stops what the ring player still holds.
        ringPlayer.mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        ringPlayer.mediaPlayer = null;
        // Order matters: remote views, local audio and preview stop and remote audio is muted
        // before exitRoom. The shared instance is then destroyed and the field cleared so that
        // onDestroy skips its own exit.
        if (trtcCloud != null) {
            trtcCloud.stopAllRemoteView();
            trtcCloud.stopLocalAudio();
            trtcCloud.stopLocalPreview();
            trtcCloud.muteAllRemoteAudio(true);
            trtcCloud.exitRoom();
            TRTCCloud.destroySharedInstance();
            trtcCloud = null;
        }
        // Closing through the back action leads to onDestroy, which cancels the timers and clears
        // CallState.inCall.
        onBackPressed();
    }

    @Override
    public void initView() {
        // Cleared again only in onDestroy, so it stays true for the whole life of this screen
        // whether or not the call connects.
        CallState.inCall = true;
        screenWidth = ScreenUtils.getScreenWidth();

        //全屏高度
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // Used only to give the small preview window the screen's aspect ratio.
        screenHeight = dm.heightPixels - 1;

        //真实屏幕高度
        WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
        DisplayMetrics dm1 = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm1);
        realScreenHeight = dm1.heightPixels - 1;

        Intent intent = getIntent();
        selfDial = intent.getBooleanExtra("isSelfDial",false);
        otherUserId = intent.getStringExtra("videoCallOtherId");
        // Each peer field falls back to a stored value when its extra is empty. Only the id is
        // written back, so a later launch without extras can still find the peer.
        if (TextUtils.isEmpty(otherUserId)){
            otherUserId = getField("USERID_OTHER", "");
        }
        putField("USERID_OTHER", otherUserId);
        otherFaceUrl = intent.getStringExtra("videoCallOtherFaceUrl");
        if (TextUtils.isEmpty(otherFaceUrl)){
            otherFaceUrl = getField("AVATAR_OTHER", "");
        }
        otherNickname = intent.getStringExtra("videoCallOtherNickname");
        if (TextUtils.isEmpty(otherNickname)){
            otherNickname = getField("NICKNAME_OTHER", "");
        }
        getField("GENDER", "1");
        selfUserId = getField("USERID", "");
        userSig = getField("SIGNATURE", "");

        //获取礼物配置列表
        ChatVideoPresenter giftPresenter = (ChatVideoPresenter) presenter;
        giftPresenter.subscribe(ApiClient.getInstance().getService().queryAllGifts(), new GiftListObserver(giftPresenter));

        //获取自己最新的金币数
        ChatVideoPresenter moneyPresenter = (ChatVideoPresenter) presenter;
        moneyPresenter.subscribe(moneyPresenter.api.showDetail(selfUserId), new MoneyObserver(moneyPresenter));
        // Only the caller sends the call request. The callee instead waits for the accept button.
        if (selfDial) {
            moneyPresenter.applyCall(otherUserId);
        }

        //绑定View
        callingLayout = (LinearLayout)findViewById(2131296798);
        waitingLayout = (LinearLayout)findViewById(2131296799);
        otherAvatar = (RoundedImageView)findViewById(2131297020);
        selfAvatar = (RoundedImageView)findViewById(2131297021);
        nicknameView = (TextView)findViewById(2131297332);
        nicknameLabel = (TextView)findViewById(2131297333);
        Glide.with(this).load(otherFaceUrl).into(otherAvatar);
        Glide.with(this).load(otherFaceUrl).into(selfAvatar);
        nicknameView.setText(otherNickname);
        nicknameLabel.setText(otherNickname);


        statusText = (TextView)findViewById(2131297362);
        // Every call opens in the waiting state. showConnectingState later swaps the waiting
        // layout for the calling layout.
        statusText.setText("等待接听中...");
        callingLayout.setVisibility(View.GONE);
        waitingLayout.setVisibility(View.VISIBLE);

        videoContainer = (RelativeLayout)findViewById(2131297037);
        localVideo = (TXCloudVideoView)findViewById(2131297441);
        remoteVideo = (TXCloudVideoView)findViewById(2131297442);
        backgroundImage = (ImageView)findViewById(2131296703);
        acceptButton = (ImageView)findViewById(2131296750);
        hangupButton = (ImageView)findViewById(2131296760);
        rejectButton = (ImageView)findViewById(2131296766);
        switchCameraButton = (ImageView)findViewById(2131296751);
        micButton = (ImageView)findViewById(2131296763);
        giftButton = (ImageView)findViewById(2131296759);
        beautyButton = (ImageView)findViewById(2131296754);
        callStatusLayout = (LinearLayout) findViewById(2131296819);
        // Kept invisible but still laid out until remote video is available, when
        // onUserVideoAvailable shows it.
        callStatusLayout.setVisibility(View.INVISIBLE);
        overlayLayout = (LinearLayout)findViewById(2131296817);
        selfPanel = (ConstraintLayout)findViewById(2131296439);
        otherPanel = (ConstraintLayout)findViewById(2131296434);

        waitingHint = (TextView)findViewById(2131297367);
        callTimer = (TextView)findViewById(2131297366);

        giftEffectView = (SVGAImageView)findViewById(2131297168);
        // The callback is attached before any effect can play, so each finished effect can start
        // the next queued one.
        giftEffectView.setCallback(svgaCallback);

        acceptButton.setOnClickListener(this);
        hangupButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
        micButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        beautyButton.setOnClickListener(this);
        localVideo.setOnClickListener(this);
        remoteVideo.setOnClickListener(this);

        //对方头像做模糊背景
        Glide.with(this).load(otherFaceUrl).apply(RequestOptions.bitmapTransform(new BlurEffect(25, 5))).into(backgroundImage);

        //初始化TRTC实例
        trtcCloud = TRTCCloud.sharedInstance(this);
        //设置TRTC的回调监听
        trtcCloud.setListener(trtcListener);
        //关闭console日志打印
        TRTCCloud.setConsoleEnabled(false);


        // The caller sees selfPanel from the start. The callee sees otherPanel, which holds accept
        // and reject, until remote video arrives and onUserVideoAvailable switches to selfPanel.
        if (selfDial) {//自己主动拨打视频通话
            otherPanel.setVisibility(View.GONE);
            selfPanel.setVisibility(View.VISIBLE);
        } else {
            otherPanel.setVisibility(View.VISIBLE);
            selfPanel.setVisibility(View.GONE);
        }

        //设置 localVideo 和 remoteVideo 的初始布局
        marginStart = SizeUtils.dp2px(15);            // 小窗左右距离屏幕边框
        marginTop  = SizeUtils.dp2px(50);             // 小窗距离顶部距离
        bottomMargin = SizeUtils.dp2px(120);          // 小窗距离底部距离
        fullScreenParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        previewWidth = SizeUtils.dp2px(100);      // 预览框的宽度
        // Integer arithmetic keeps the screen aspect. At a density of 3 on a 1080 by 2340 screen,
        // previewWidth is 300 and screenHeight is 2339, giving 300 * 2339 / 1080 = 649.
        previewHeight = previewWidth * screenHeight / screenWidth;
        smallWindowParams = new RelativeLayout.LayoutParams(previewWidth, previewHeight);
        // Only the left and top margins are set, which pins the window to the top right. With the
        // numbers above: left = 1080 - 300 - 45 = 735 and top = 150.
        smallWindowParams.setMargins(screenWidth - previewWidth - marginStart, marginTop, 0, 0);
        remoteVideo.setLayoutParams(smallWindowParams);
        // The remote view starts small with 15-radius rounded corners. The local view starts full
        // screen with square corners.
        applyVideoOutlines(remoteVideo, localVideo);

        //设置 localVideo 的触摸移动事件
        GestureDetector localDetector = new GestureDetector(this, new LocalGestureListener(this));
        localVideo.setOnTouchListener(new LocalTouchListener(this, localDetector));
        //设置 remoteVideo 的触摸移动事件
        GestureDetector remoteDetector = new GestureDetector(this, new RemoteGestureListener(this));
        remoteVideo.setOnTouchListener(new RemoteTouchListener(this, remoteDetector));


        //初始化美颜参数
        String beautyConfig = getField("BEAUTY_CONFIG", "");
        // A stored config takes priority. Only a stored config supplies the filter index, so with
        // the bundled default asset beautyFilterIndex stays 1.
        if (TextUtils.isEmpty(beautyConfig)) {
            beautyConfig = ResourceUtils.readAssets2String("default_beauty_data.json");
        } else {
            beautyFilterIndex = new Gson().fromJson(beautyConfig, BeautyConfigBean.class).getBeautyTabList().get(1).getCurrentSelectFilterIndex();
        }
        CallState.beautyConfig = beautyConfig;
        // The config is written back every time, so later calls take the stored path.
        putField("BEAUTY_CONFIG", beautyConfig);
        BeautyConfigBean beautyInfo = new Gson().fromJson(beautyConfig, BeautyConfigBean.class);
        beautyDialog = new BottomBeautyDialog(this);
        beautyDialog.setBeautyInfo(beautyInfo);
        // Must run after trtcCloud is created above, because the dialog drives TRTC's beauty
        // manager.
        beautyDialog.setBeautyManager(trtcCloud.getBeautyManager());
        beautyDialog.setFilterIndex(beautyFilterIndex);
        beautyDialog.setSelectedTab(0);


        //开始播放铃声
        RingPlayer ringPlayer = RingPlayer.getInstance(this);
        // stopRing first so this looping ring does not overlap an earlier sound. The ring is
        // stopped later by onRoomIdReceived, onUserVideoAvailable, leaveCall or onDestroy.
        ringPlayer.stopRing();
        ringPlayer.mediaPlayer = MediaPlayer.create(RingPlayer.appContext, 2131755008);
        ringPlayer.mediaPlayer.setLooping(true);
        ringPlayer.mediaPlayer.start();
    }

    /**
     * Joins TRTC room roomId with the stored user id and signature, then starts the local camera
     * preview and the microphone. Success or failure comes back asynchronously through
     * trtcListener.onEnterRoom.
     */
    public final void enterRoom(int roomId) {//进房
        String env = getField("KEY_ENVIRONMENT", "ENVIRONMENT_PRODUCT");
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        // The stored environment chooses between the two SDK app id branches. When nothing is
        // stored, it falls back to the production branch.
        int appId = env.equals("ENVIRONMENT_PRODUCT") ? 0 /* 正式环境 SDKAppID */ : 0 /* 测试环境 SDKAppID */;
        params.sdkAppId = appId;       //腾讯云可以获取
        params.userId = selfUserId;
        params.roomId = roomId;
        params.userSig = userSig;
        trtcCloud.enterRoom(params, 0);
        trtcCloud.setLocalViewFillMode(0);

        new TRTCCloudDef.TRTCRenderParams();

        // true asks TRTC for the front camera, which the camera switch button later toggles.
        trtcCloud.startLocalPreview(true, localVideo);

        // 启动本地音频（要想别人听到你说话，这是必须要做的）
        trtcCloud.startLocalAudio();
        //设置音频路由到扬声器
        trtcCloud.setAudioRoute(0);
        trtcCloud.getBeautyManager();
    }

    @Override
    public void onRoomIdReceived(String roomId) {
        // The looping ring is replaced by a one-shot connect tone. Its player stays held by the
        // ring player, so onDestroy stops and releases it if it is still there.
        RingPlayer ringPlayer = RingPlayer.getInstance(this);
        ringPlayer.stopRing();
        //播放接通提示音
        ringPlayer.mediaPlayer = MediaPlayer.create(RingPlayer.appContext, 2131755012);
        ringPlayer.mediaPlayer.setLooping(false);
        ringPlayer.mediaPlayer.start();
        //加入房间
        this.roomId = Integer.valueOf(roomId);
        enterRoom(this.roomId);
    }

    @Override
    public void onSendFailed(String errorMsg) {
        ToastUtil.show("发送失败" + errorMsg);
    }

    /**
     * data is the new balance after a gift. It is shown in the open gift dialog, kept in money and
     * stored. An IM message then announces the gift at selectedGiftIndex with a count of "1".
     */
    @Override
    public void onGiftSent(String data) {
        // giftDialog is only assigned when the gift button opens the dialog, so this expects that
        // dialog to exist.
        BottomGiftDialog dialog = giftDialog;
        TextView moneyView = dialog.tvMoney;
        moneyView.setText(money = data);
        putField("MY_MONEY", data);

        GiftSendSuccessEvent successEvent = new GiftSendSuccessEvent();
        ChatGiftBean.Data gift = giftList.get(selectedGiftIndex);
        successEvent.setGiftPath(gift.getImagePath());
        successEvent.setGiftEffect(gift.getEffects());
        successEvent.setGiftName(gift.getName());
        successEvent.setGiftNum("1");

        BaseChatEvent<GiftSendSuccessEvent> event = new BaseChatEvent<>();
        event.setEvent(successEvent);

        ImManager.sendMessage("【礼物】", "gift", event, new GiftMessageCallback(this));
    }

    /**
     * Entry point for an incoming call: isSelfDial is false, so the screen opens with accept and
     * reject. FLAG_ACTIVITY_NEW_TASK lets it be started from a context that is not an activity.
     */
    public static void startVideoCall(Context context, LiveApplyChatBean.Datas data) {
        Intent intent = new Intent(context, ChatVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isSelfDial", false);
        intent.putExtra("videoCallOtherId", data.getSender());
        intent.putExtra("videoCallOtherFaceUrl", data.getPhoto());
        intent.putExtra("videoCallOtherNickname", data.getNickname());
        context.startActivity(intent);
    }

    //对方接听后加入房间
    @Subscribe
    public void thereAccept(JoinRoomEvent event) {
        // The JoinRoomEvent path and onRoomIdReceived both set roomId and enter the room, but only
        // onRoomIdReceived plays the connect tone.
        roomId = event.getRoomId();
        enterRoom(roomId);
    }

    @Override
    public void onMoneyLoaded(AnchorDetailBean.DatasBean anchorDetail) {
        // A missing detail shows as "0" but leaves the stored balance untouched.
        money = null == anchorDetail ? "0" : anchorDetail.getMoney();
        if (anchorDetail != null) {
            putField("MY_MONEY",anchorDetail.getMoney());
        }
    }

    @Override
    public void setGiftList(List<ChatGiftBean.Data> giftList) {
        // Only a non-empty list gets its first gift checked. The list is stored even when null or
        // empty.
        if (giftList != null && !giftList.isEmpty()){
            giftList.get(0).setChecked(true);
        }
        this.giftList = giftList;
    }

    public TRTCCloudListener trtcListener = new TRTCCloudListener() {

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
        }

        @Override
        public void onEnterRoom(long result) {
            // A negative result means the join failed, so the call is torn down at once.
            if (result < 0) {
                leaveCall();
            } else {
                //开始心跳
                heartbeatTimer = new Timer();
                // Delay 0 sends the first heartbeat immediately, then one every 10000 ms for as
                // long as the screen lives.
                heartbeatTimer.schedule(new HeartbeatTask(ChatVideoActivity.this), 0, 10000);

                // The caller switches to the calling layout once it is in the room. The callee
                // already switched when accept was pressed.
                if (selfDial){
                    showConnectingState();
                }
            }
            // 上面的result代表进入房间所消耗的时间，单位为毫秒（ms）。如果result > 0，说明 enterRoom 成功，如果result < 0，说明 enterRoom 失败。
        }

        // 离开房间事件回调
        @Override
        public void onExitRoom(int reason) {
            // Only the flag is reset here. Timers and views are left to leaveCall and onDestroy.
            remoteConnected = false;
        }

        // 远端用户进房事件回调（此时，进房用户可能正处于初始化过程中，需要一定的耗时之后才真正进入通话阶段）
        @Override
        public void onRemoteUserEnterRoom(String userId) {
        }

        // 远端用户离开房间事件回调
        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
        }

        // 远端用户是否存在可播放的视频画面（首帧渲染通知）
        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            // The first available frame counts as the call connecting. The ring is stopped only if
            // it is still playing, so an already finished tone is left alone.
            if (available) {

                //停止铃声
                RingPlayer ringPlayer = RingPlayer.getInstance(ChatVideoActivity.this);
                MediaPlayer player = ringPlayer.mediaPlayer;
                if (player != null && player.isPlaying()){
                    ringPlayer.mediaPlayer.stop();
                }

                //提示已接通
                ToastUtil.show("已接通");

                //开启通话时间计时器
                if (durationTimer == null) { durationTimer = new Timer();
                durationTimer.schedule(new CallTimerTask(ChatVideoActivity.this), 0, 1000); }

                // The remote picture goes into remoteVideo, whichever window it currently
                // occupies, and the panels switch to the in-call set.
                waitingHint.setVisibility(View.GONE);
                trtcCloud.setRemoteViewFillMode(userId, 0);
                trtcCloud.startRemoteView(userId, remoteVideo);
                remoteConnected = true;
                callStatusLayout.setVisibility(View.VISIBLE);
                otherPanel.setVisibility(View.GONE);
                selfPanel.setVisibility(View.VISIBLE);
            } else {
                // Unavailable video only stops rendering. remoteConnected stays true, so hang-up
                // still ends the call rather than cancelling it.
                trtcCloud.stopRemoteView(userId);
            }
        }

        // 远端用户是否存在可播放的音频（首音频帧）
        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
        }

        // 用户音量回调
        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        }
    };

    @Override
    public void onDestroy() {
        // Cancelling the timers stops HeartbeatTask and CallTimerTask from running again after the
        // screen is gone.
        super.onDestroy();
        if (heartbeatTimer != null) {
            heartbeatTimer .cancel();
            heartbeatTimer = null;
        }
        if (durationTimer != null) {
            durationTimer.cancel();
            durationTimer = null;
        }
        // Closed by the back key, not through leaveCall: the room is left here.
        if (trtcCloud != null) {
            trtcCloud.exitRoom();
            TRTCCloud.destroySharedInstance();
            trtcCloud = null;
        }
        CallState.inCall = false;
        RingPlayer ringPlayer = RingPlayer.getInstance(this);
        MediaPlayer player = ringPlayer.mediaPlayer;
        // Stop is attempted only while playing, but release runs whenever the ring player still
        // holds a player. The reference is then cleared so nothing touches the released player.
        if (player != null && player.isPlaying()) {
            ringPlayer.mediaPlayer.stop();
        }
        MediaPlayer releasePlayer = ringPlayer.mediaPlayer;
        if (releasePlayer != null) {
            //释放音频资源
            releasePlayer.release();
            ringPlayer.mediaPlayer = null;
        }
        if (RingPlayer.appContext != null) {
            RingPlayer.appContext = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Case ids match the ids each button and video view was bound with in initView.
        switch (v.getId()) {
            case 2131296750://接听
                // Fast repeated taps are ignored, so accept is not sent twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // With both microphone and camera already granted, accept is sent at once.
                // Otherwise an explanation dialog comes first, and accept is sent only if the
                // request grants every permission.
                if (PermissionHelper.isGranted(this, "android.permission.RECORD_AUDIO")
                        && PermissionHelper.isGranted(this, "android.permission.CAMERA")) {
                    ((ChatVideoPresenter) presenter).acceptCall(selfUserId, otherUserId);
                    showConnectingState();
                    break;
                }
                showPermissionDialog(new String[]{getString(2131820868), getString(2131820870)},
                        new String[]{getString(2131820867), getString(2131820869)},
                        new DialogCallback() {
                            @Override
                            public void onConfirm() {
                                PermissionHelper permissionHelper = new PermissionHelper(ChatVideoActivity.this);
                                permissionHelper.permission("android.permission.RECORD_AUDIO",
                                        "android.permission.CAMERA");
                                permissionHelper.request(new PermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            ((ChatVideoPresenter) presenter).acceptCall(selfUserId, otherUserId);
                                            showConnectingState();
                                        } else {
                                            showTipDialog(getString(2131820871), "无法正常进行视频通话", null);
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        showTipDialog(getString(2131820871), "无法正常进行视频通话", null);
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
            case 2131296763://开关麦克风
                // Toggles the microphone. The two states use different background, icon and tint,
                // and turning it back on calls startLocalAudio with an explicit quality argument.
                if (micOn) {
                    micOn = false;
                    trtcCloud.stopLocalAudio();
                    micButton.setBackgroundResource(2131231003);
                    micButton.setImageResource(2131231058);
                    micButton.setColorFilter(0xFFFFFFFF);
                    ToastUtil.show("麦克风已关");
                } else {
                    micOn = true;
                    trtcCloud.startLocalAudio(2);
                    micButton.setBackgroundResource(2131231005);
                    micButton.setImageResource(2131231059);
                    micButton.setColorFilter(0xFFFEAC00);
                    ToastUtil.show("麦克风已开");
                }
                break;
            case 2131296751://切换前后摄像头
                // Reads the current camera from TRTC rather than keeping a flag, then switches to
                // the other one and styles the button to match.
                TXDeviceManager txDeviceManager = trtcCloud.getDeviceManager();
                boolean isFront = txDeviceManager.isFrontCamera();
                if (isFront) {
                    txDeviceManager.switchCamera(false);
                    switchCameraButton.setBackgroundResource(2131231003);
                    switchCameraButton.setColorFilter(0xFFFFFFFF);
                } else {
                    txDeviceManager.switchCamera(true);
                    switchCameraButton.setBackgroundResource(2131231005);
                    switchCameraButton.setColorFilter(0xFFFEAC00);
                }
                break;
            case 2131296754://美颜
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (beautyDialog != null) {
                    beautyDialog.show();
                }
                break;
            case 2131296759://开启送礼弹窗
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // A new dialog is built on every open from the current giftList and money. The
                // field is replaced, and onGiftSent reads its tvMoney.
                giftDialog = new BottomGiftDialog(giftList, money, this);
                // Opens the new dialog on the gift chosen last time.
                giftDialog.selectedPosition = selectedGiftIndex;
                giftDialog.setOnGiftActionListener(new GiftActionHandler(this));

                PopupInfo popupOptions = new PopupInfo();
                popupOptions.isLightStatusBar = false;
                popupOptions.fix = Boolean.FALSE;
                BasePopupView popupView = giftDialog;
                popupView.popupInfo = popupOptions;
                popupView.show();
                break;
            case 2131296760:// 挂断
                if (ClickUtils.isFastClick()){ return; }

                // Connected calls are ended with the room id and unanswered ones are cancelled
                // with the peer id. In both cases GENDER "1" picks the first endpoint and any
                // other value picks the second. The observers report back through the view
                // callbacks that call leaveCall.
                if (remoteConnected){
                    //通话中 -> 结束通话
                    ChatVideoPresenter endPresenter = (ChatVideoPresenter) presenter;
                    String roomIdText = String.valueOf(roomId);
                    Observable<CommonBean> endCall;
                    if ("1".equals(endPresenter.getString("GENDER", ""))) {
                        endCall = ApiClient.getInstance().getService().stopChatMember(roomIdText);
                    } else {
                        endCall = ApiClient.getInstance().getService().stopChatAnchor(roomIdText);
                    }
                    endPresenter.subscribe(endCall, new EndCallObserver(endPresenter, endPresenter.view));
                } else {
                    //未接通 -> 取消呼叫
                    ChatVideoPresenter cancelPresenter = (ChatVideoPresenter) presenter;
                    Observable<CommonBean> cancelCall;
                    if ("1".equals(cancelPresenter.getString("GENDER", ""))) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("MID", selfUserId);
                        map.put("anchorId", otherUserId);
                        cancelCall = ApiClient.getInstance().getService().cancelLiveChatMember(map);
                    } else {
                        cancelCall = ApiClient.getInstance().getService().cancelChatMember(otherUserId);
                    }
                    cancelPresenter.subscribe(cancelCall, new CancelCallObserver(cancelPresenter));
                }
                break;
            case 2131296766:// 拒接
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Declines an incoming call. GENDER "1" sends only the peer id. Otherwise a map
                // with the own id as MID and the peer as memberId is sent.
                ChatVideoPresenter rejectPresenter = (ChatVideoPresenter) presenter;
                Observable<CommonBean> rejectCall;
                if ("1".equals(rejectPresenter.getString("GENDER", ""))) {
                    rejectCall = ApiClient.getInstance().getService().cancelChatByToMember(otherUserId);
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("MID", selfUserId);
                    map.put("memberId", otherUserId);
                    rejectCall = ApiClient.getInstance().getService().cancelChatAnchor(map);
                }
                rejectPresenter.subscribe(rejectCall, new RejectCallObserver(rejectPresenter));
                break;
            case 2131297441://点击小窗时切换大小画面
                // When videoSwapped is false the local view is the small window. Tapping it swaps
                // the views, and tapping the full-screen view does nothing.
                if (!videoSwapped) {
                    swapVideoViews();
                }
                break;
            case 2131297442://点击小窗时切换大小画面
                // When videoSwapped is true the remote view is the small window, so the same rule
                // applies from the other side.
                if (videoSwapped) {
                    swapVideoViews();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCallDisconnected() {
        // onCallDisconnected, onCallCancelled and onCallEnded all end the same way.
        leaveCall();
    }

    @Override
    public void onCallCancelled() {
        leaveCall();
    }

    @Override
    public void onCallEnded() {
        leaveCall();
    }

    @Subscribe
    public void needCharge(NeedChargeEvent event) {
        event.getMessage();
        event.getMinute();

        // An empty message falls back to a default low-balance text. Confirming opens the wallet
        // screen and does not end the call.
        showConfirmDialog("温馨提醒",
                "余额提醒",
                TextUtils.isEmpty(event.getMessage()) ? "当前余额不足1分钟" : event.getMessage(),
                "去充值",
                new DialogCallback() {
                    @Override
                    public void onConfirm() {

                        Intent intent = new Intent(ChatVideoActivity.this, WalletActivity.class);
                        startActivity(intent);

                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    @Subscribe
    public void chatRoomClosed(RoomClosedEvent event) {
        // The server closing the room ends the call here as well, after logging its message.
        log(new StringBuilder("chatRoomClosed::").append(event.getMessage()).toString());
        leaveCall();
    }

    public boolean isFullscreenEnabled() {
        return true;
    }

    @Subscribe
    public void inviteCancel(CallRequestCancelEvent cancelEvent) {
        // The caller withdrawing the invite closes this screen through the same path.
        leaveCall();
    }

    @Override
    public void configureWindow() {
        // FLAG_SECURE keeps the window out of screenshots and off displays that are not secure.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public int getLayoutId() {
        return 2131492923;
    }

    // 礼物特效播放完后继续播放队列中的下一个
    public SVGACallback svgaCallback = new SVGACallback() {
        @Override
        public void onFinished() {
            // Trace for a queue holding a and b: when a finishes, size 2 > 1, so a is removed and
            // b is played. When b finishes, size is 1, so b is removed and the queue is empty.
            if (effectQueue.size() > 1) {
                effectQueue.remove(0);
                String effects = effectQueue.get(0);
                ImManager.playEffect(ChatVideoActivity.this, giftEffectView, effects);
            } else if (effectQueue.size() > 0){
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

    /**
     * The first argument gets 15-radius rounded corners as the small window, and the second gets
     * square corners as the full-screen view.
     */
    public void applyVideoOutlines(TXCloudVideoView smallView, TXCloudVideoView largeView) {
        smallView.setOutlineProvider(new RoundOutlineProvider(15.0F));
        largeView.setOutlineProvider(new RoundOutlineProvider(0.0F));
    }

    @Subscribe
    public void giftEffectShow(GiftSendEvent event) {
        // With an effect already queued, the new one just waits its turn. With an empty queue it
        // is added and played at once, and it stays at the head until onFinished removes it.
        if (effectQueue.size() >= 1) {
            effectQueue.add(event.getEffects());
        } else {
            effectQueue.add(event.getEffects());
            ImManager.playEffect(ChatVideoActivity.this, giftEffectView, event.getEffects());
        }
    }

    public void showConnectingState() {
        // The calling layout replaces the waiting layout. Both the caller, after entering the
        // room, and the callee, after accepting, pass through here.
        callingLayout.setVisibility(View.VISIBLE);
        waitingLayout.setVisibility(View.GONE);
    }

    public void togglePanel() {
        // getTop and getBottom ignore translationY, so both branches compute the same distances
        // whether the panel is shown or hidden.
        int selfPanelTopY = selfPanel.getTop();
        int callingLayoutBottomY = callingLayout.getBottom();

        if (panelExpanded) {
            panelExpanded = false;

            // With realScreenHeight 2399 and the panel top at 1900, the panel slides 2399 - 1900 +
            // 100 = 599 px down, past the real bottom. The calling layout moves up by its own
            // bottom, out past the top.
            float translationSelfPanelY = realScreenHeight - selfPanelTopY + 100;
            float translationCallingLayoutY = - callingLayoutBottomY;

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(overlayLayout, "alpha", 0f),
                    ObjectAnimator.ofFloat(selfPanel, "translationY", 0, translationSelfPanelY),
                    ObjectAnimator.ofFloat(callingLayout, "translationY", 0, translationCallingLayoutY)
            );
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.start();
        } else {
            panelExpanded = true;

            // The same distances as above, animated back to 0 while the overlay fades in over 300
            // ms.
            float translationSelfPanelY = realScreenHeight - selfPanelTopY + 100;
            float translationCallingLayoutY = - callingLayoutBottomY;

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(overlayLayout, "alpha", 1f),
                    ObjectAnimator.ofFloat(selfPanel, "translationY", translationSelfPanelY, 0),
                    ObjectAnimator.ofFloat(callingLayout, "translationY", translationCallingLayoutY, 0)

            );
            animatorSet.setDuration(300); // 动画时长
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.start();
        }
    }

    public void swapVideoViews() {
        // Exchanges the full-screen and small-window parameters and outlines between the two
        // views. bringChildToFront keeps the small window drawn above the full-screen view.
        if (videoSwapped) {
            videoSwapped = false;
            remoteVideo.setLayoutParams(fullScreenParams);
            localVideo.setLayoutParams(smallWindowParams);
            applyVideoOutlines(localVideo, remoteVideo);
            videoContainer.bringChildToFront(localVideo);
        } else {
            videoSwapped = true;
            remoteVideo.setLayoutParams(smallWindowParams);
            localVideo.setLayoutParams(fullScreenParams);
            applyVideoOutlines(remoteVideo, localVideo);
            videoContainer.bringChildToFront(remoteVideo);
        }
    }

    /** The call screen behind the gift dialog's buttons. */
    public static class GiftActionHandler implements BottomGiftDialog.GiftActionListener {
        /**
         * Set once from the gift button case in onClick, which builds a new handler for each
         * dialog it opens.
         */
        public final ChatVideoActivity activity;

        public GiftActionHandler(ChatVideoActivity activity) {
            this.activity = activity;
        }
    }
}
