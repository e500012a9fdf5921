/*
 * Sets up process-wide state at app start: it keeps the application context in a static field,
 * tracks activities, installs an HTTP response cache, preinitializes analytics, and starts
 * third-party SDKs only once a stored agreement flag is true. It registers one listener with the
 * Tencent IM message manager. For messages whose JSON has a "body", the listener parses them into
 * typed beans through a shared Gson holder, then posts them on the EventBus, starts a video call
 * or shows an award. Messages without a "body" only ring, vibrate and are reposted raw. It also
 * holds font scale at the default by resetting the configuration whenever resources report another
 * scale.
 */
package com.spring.happy.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.net.http.HttpResponseCache;
import android.os.Vibrator;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.spring.happy.bean.IMBaseBean;
import com.spring.happy.bean.LiveApplyChatBean;
import com.spring.happy.conversation.ChatVideoActivity;
import com.spring.happy.event.GiftSendEvent;
import com.spring.happy.event.TaskFinishEvent;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import common.app.core.award.AwardHelper;
import common.app.core.chat.ChatPageState;
import common.app.core.helper.CallCancelTypeToken;
import common.app.core.helper.NeedChargeTypeToken;
import common.app.core.helper.JoinRoomTypeToken;
import common.app.core.helper.GsonTypeToken;
import common.app.core.helper.GsonTypeTokenB;
import common.app.core.helper.GsonTypeTokenD;
import common.app.core.helper.GsonTypeTokenE;
import common.app.core.helper.GsonTypeTokenG;
import common.app.core.helper.GsonTypeTokenI;
import common.app.core.helper.MessageGsonHolder;
import common.app.core.helper.SdkInitializer;
import common.app.core.helper.SoundPlayer;
import common.app.core.helper.VibratorHelper;
import common.app.core.lifecycle.ActivityLifecycleTracker;
import common.data.core.prefs.AppPreferences;
import common.settings.config.AppConfig;
import common.ui.core.view.refresh.creator.RefreshFooterFactory;
import common.ui.core.view.refresh.creator.RefreshHeaderFactory;
import com.channel.sdk.core.reader.util.ChannelUtils;
import org.greenrobot.eventbus.EventBus;
import tools.debug.log.Logger;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class BaseApplication extends Application {

    /**
     * Assigned in onCreate, so it is null until then; the IM listener reads it on every message
     * for sounds, vibration, video calls and the cast back to BaseApplication.
     */
    public static Context appContext;

    public static int launchCount;

    /**
     * Read by the task-finish branch of the IM listener as the host activity for the award dialog;
     * this class never assigns it.
     */
    public Activity currentActivity;

    static {
        //设置全局默认配置（优先级最低，会被其他设置覆盖）
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new RefreshHeaderFactory());
        // The static block runs once when the class loads, before onCreate, so each
        // SmartRefreshLayout created later gets these header and footer factories unless it sets
        // its own.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new RefreshFooterFactory());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first because the lifecycle tracker, SDK setup and the message listener below may
        // all rely on appContext being set.
        appContext = getApplicationContext();

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));

        Vibrator vibrator = (Vibrator) appContext.getSystemService(VIBRATOR_SERVICE);
        AppConfig.enabled = true;

        //https
        File httpCacheDir = new File(getCacheDir(), "https");
        try {
            // 128 * 1024 * 1024 = 134,217,728 bytes of cache under the "https" cache folder; if
            // install throws, the trace is printed and startup carries on without a response
            // cache.
            HttpResponseCache.install(httpCacheDir, 128 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Pre-initialization runs on every launch, before the agreement check, while the full
        // UMConfigure.init happens only inside startSdks.
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", ChannelUtils.getChannel(this));
        // SDK startup comes before the IM listener and the player setup; without agreement it does
        // nothing here and can be run again later.
        startSdks();
        initMessagesAndPlayer();
    }

    /** Also run by IntroDialogListener once the user agrees, so the SDKs start without a restart. */
    public void startSdks() {
        // The flag defaults to false, so a fresh install skips every SDK below until
        // "key_agreement" is stored as true; each call made with the flag set runs all
        // initializers again.
        if (AppPreferences.getInstance().getBoolean("key_agreement", false)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            // The TBS settings map is handed to QbSdk before the analytics and crash SDKs start.
            QbSdk.initTbsSettings(map);

            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            SdkInitializer.init(this.getApplicationContext());

            //bugly初始化
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APPID", false);
        }
    }

    private void initMessagesAndPlayer() {
        // One listener for the whole process, added once per onCreate; each callback works out its
        // own preferences and parser state.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
                super.onRecvNewMessage(v2TIMMessage);
                // The shared Gson holder is created on the first received message and reused for
                // all later ones.
                if (MessageGsonHolder.instance == null) {
                    MessageGsonHolder.instance = new MessageGsonHolder();
                }

                IMBaseBean imBaseBean = null;
                MessageGsonHolder holder = MessageGsonHolder.instance;
                Context context = appContext;

                // Preferences are read again for every message, so toggling ring or vibrate takes
                // effect without a restart; ring defaults to on and vibrate to off.
                String selfId = AppPreferences.getInstance().preferences.getString("USERID", "");
                boolean ringEnabled = AppPreferences.getInstance().getBoolean("chat_ring", true);
                boolean vibrateEnabled = AppPreferences.getInstance().getBoolean("chat_vibrate", false);

                V2TIMCustomElem v2TIMCustomElem = v2TIMMessage.getCustomElem();
                // Messages without a custom element skip all handling below: nothing is parsed,
                // posted, played or vibrated.
                if (v2TIMCustomElem != null) {
                    // The byte array is decoded with the platform default charset before being
                    // parsed as JSON.
                    String data = new String(v2TIMCustomElem.getData());
                    String s = "data=" + data;
                    Logger.log("ChatVideoActivity", "tag");
                    Logger.log(s, "msg");
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int type = -1;
                        // Only the presence of "body" picks the branch; with a body, a missing
                        // "type" makes getString throw, and the catch below just logs it.
                        if (jsonObject.has("body")) {
                            String typeString = jsonObject.getString("type");
                            JSONObject body = jsonObject.getJSONObject("body");
                            // 消息类型映射为内部编号
                            switch (typeString) {
                                case "1":
                                    type = 0;
                                    break;
                                case "2":
                                    type = 1;
                                    break;
                                case "3":
                                    type = 2;
                                    break;
                                case "4":
                                    type = 3;
                                    break;
                                case "5":
                                    type = 4;
                                    break;
                                case "6":
                                    type = 5;
                                    break;
                                case "7":
                                    type = 6;
                                    break;
                                case "8":
                                    type = 7;
                                    break;
                                case "9":
                                    type = 8;
                                    break;
                                case "10":
                                    type = 9;
                                    break;
                                case "11":
                                    type = 10;
                                    break;
                                case "12":
                                    type = 11;
                                    break;
                                case "13":
                                    type = 12;
                                    break;
                                case "14":
                                    type = 13;
                                    break;
                                case "15":
                                    type = 14;
                                    break;
                                case "16":
                                    type = 15;
                                    break;
                                case "17":
                                    type = 16;
                                    break;
                                case "18":
                                    type = 17;
                                    break;
                                case "24":
                                    type = 18;
                                    break;
                                case "26":
                                    type = 19;
                                    break;
                                default:
                                    break;
                            }

                            // Each case parses the whole payload again with its own type token, so
                            // getBody returns the concrete class that the casts and subscribers
                            // expect; internal values 9 to 17 have no case and are dropped.
                            switch (type) {
                                case 0: {
                                    // The body is cast to GiftSendEvent right after posting; if it
                                    // is another class, the ClassCastException ends in the catch
                                    // block below.
                                    imBaseBean = holder.gson.fromJson(data, new GsonTypeToken(holder).getType());
                                    EventBus.getDefault().post(imBaseBean.getBody());
                                    String uid = ((GiftSendEvent) imBaseBean.getBody()).getSender();
                                    break;
                                }
                                case 1:
                                case 2: {
                                    // Codes "2" and "3" share this parse-and-post path, then play
                                    // the ring only when the chat page is hidden, the message is
                                    // not the user's own and ringing is enabled.
                                    imBaseBean = holder.gson.fromJson(data, new GsonTypeTokenB(holder).getType());
                                    EventBus.getDefault().post(imBaseBean.getBody());

                                    // The dispatch above has already run, so this return only
                                    // skips the sound, as for messages without a body.
                                    if (ChatPageState.chatVisible || v2TIMMessage.isSelf() || !ringEnabled) {
                                        return;
                                    }
                                    SoundPlayer.getInstance(context).playSound();
                                    break;
                                }
                                case 3: {
                                    // Code "4" does not go through the EventBus; the parsed body
                                    // is passed directly to start the video call screen.
                                    imBaseBean = holder.gson.fromJson(data, new GsonTypeTokenE(holder).getType());
                                    LiveApplyChatBean.Datas datas = (LiveApplyChatBean.Datas) imBaseBean.getBody();
                                    ChatVideoActivity.startVideoCall(context, datas);
                                    break;
                                }
                                case 4: {
                                    imBaseBean = holder.gson.fromJson(data, new JoinRoomTypeToken(holder).getType());
                                    EventBus.getDefault().post(imBaseBean.getBody());
                                    break;
                                }
                                case 5:
                                case 6: {
                                    // Codes "6" and "7" share one type token and the same posting
                                    // path.
                                    imBaseBean = holder.gson.fromJson(data, new CallCancelTypeToken(holder).getType());
                                    EventBus.getDefault().post(imBaseBean.getBody());
                                    break;
                                }
                                case 7: {
                                    imBaseBean = holder.gson.fromJson(data, new GsonTypeTokenG(holder).getType());
                                    EventBus.getDefault().post(imBaseBean.getBody());
                                    break;
                                }
                                case 8: {
                                    imBaseBean = holder.gson.fromJson(data, new NeedChargeTypeToken(holder).getType());
                                    EventBus.getDefault().post(imBaseBean.getBody());
                                    break;
                                }
                                case 18: {
                                    imBaseBean = holder.gson.fromJson(data, new GsonTypeTokenI(holder).getType());
                                    TaskFinishEvent taskFinishEvent = (TaskFinishEvent) imBaseBean.getBody();
                                    // The context is cast to BaseApplication to reach
                                    // currentActivity, which may still be null when the award is
                                    // shown.
                                    Activity currentActivity = ((BaseApplication) context).currentActivity;
                                    // Double-checked lazy creation: the lock is taken only while
                                    // no instance exists, and the second null check stops two
                                    // threads from each creating one.
                                    if (AwardHelper.instance == null) {
                                        synchronized (AwardHelper.class) {
                                            if (AwardHelper.instance == null) {
                                                AwardHelper.instance = new AwardHelper();
                                            }
                                        }
                                    }
                                    AwardHelper.instance.show(currentActivity, taskFinishEvent.getAward());
                                    break;
                                }
                                case 19: {
                                    imBaseBean = holder.gson.fromJson(data, new GsonTypeTokenD(holder).getType());
                                    EventBus.getDefault().post(imBaseBean.getBody());
                                    break;
                                }
                                default:
                                    break;
                            }
                        } else {
                            // Without a body, the alert runs only when the chat page is hidden and
                            // the message came from someone else; the raw post below happens
                            // either way.
                            if (!ChatPageState.chatVisible && !v2TIMMessage.isSelf()) {
                                if (ringEnabled) {
                                    SoundPlayer.getInstance(context).playSound();
                                }
                                if (vibrateEnabled) {
                                    VibratorHelper.getInstance(context);
                                    // Android reads this array as a 50 ms wait, 200 ms vibration,
                                    // 100 ms pause and 200 ms vibration; the repeat index of -1
                                    // plays it once.
                                    long[] pattern = {50L, 200L, 100L, 200L};
                                    AudioAttributes attributes = new AudioAttributes.Builder()
                                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                            .setUsage(AudioAttributes.USAGE_ALARM)
                                            .build();
                                    // The alarm usage in the attributes tells the system to treat
                                    // this vibration as an alarm, not as media.
                                    VibratorHelper.vibrator.vibrate(pattern, -1, attributes);
                                }
                            }
                            Logger.log("IM", "tag");
                            Logger.log("else", "msg");
                            // The unparsed V2TIMMessage is posted for subscribers whatever the
                            // ring or vibrate outcome.
                            EventBus.getDefault().post(v2TIMMessage);
                        }
                    } catch (Exception e) {
                        String message = e.getMessage();
                        Logger.log("IM", "tag");
                        Logger.log(message, "msg");
                    }
                }
            }

            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> list) {
                super.onRecvC2CReadReceipt(list);
            }

            @Override
            public void onRecvMessageRevoked(String s) {
                super.onRecvMessageRevoked(s);
            }
        });

        // Sets the global video player config so that video views created later use the
        // ExoPlayer-backed factory.
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build());
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any scale other than 1.0f, for example a system font scale of 1.3, causes every
        // configuration field to be reset to its default, not only fontScale; the reset applies to
        // the shared Resources object.
        if (resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration overrideConfiguration) {
        // getResources is called only for its reset side effect, before the superclass receives
        // the changed configuration.
        if (overrideConfiguration.fontScale != 1.0f) {
            getResources();
        }
        super.onConfigurationChanged(overrideConfiguration);
    }
}
