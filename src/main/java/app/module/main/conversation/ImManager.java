package app.module.main.conversation;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.spring.happy.bean.CustomMessageBean;
import com.spring.happy.bean.IMBaseBean;
import com.spring.happy.bean.MessageCustomEntity;
import com.spring.happy.event.BaseChatEvent;
import com.spring.happy.event.VideoCallOverEvent;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import common.app.core.helper.GsonTypeTokenB;
import common.data.core.prefs.AppPreferences;

/**
 * The chat's IM helper: builds, sends and reads the custom chat messages ({data:{fromUser, msgType, time, content,
 * event}}) and plays gift effects. Item types: 1 text, 2 gift, 3 picture, 4 voice, 5 time.
 */
public class ImManager {
    public static String keyUser = "";
    public static String keyOther = "";
    private static final Gson gson = new Gson();

    public static String readString(String key, String defaultValue) {
        return AppPreferences.getInstance().preferences.getString(key, defaultValue);
    }

    /** The test environment keeps a time entry before every message. */
    public static boolean isLocalMode() {
        return !"ENVIRONMENT_PRODUCT".equals(readString("KEY_ENVIRONMENT", "ENVIRONMENT_PRODUCT"));
    }

    /** Logs the IM client in again with the stored session. */
    public static void reLogin() {
        V2TIMManager.getInstance().login(readString("USERID", ""), readString("SIGNATURE", ""), null);
    }

    public static CustomMessageBean createBean() {
        CustomMessageBean bean = new CustomMessageBean();
        bean.data = new CustomMessageBean.DataBean();
        bean.data.fromUser = new CustomMessageBean.DataBean.FromUserBean();
        bean.data.fromUser.memberId = keyUser;
        return bean;
    }

    /**
     * A time entry ("localTime") kept only in this side's copy of the conversation. A received message is stored by
     * the IM before the app hears of it, so its entry lands after it; timeFirst shows each such entry above it again.
     */
    public static void getLocalTime(String key, boolean isSelf, V2TIMValueCallback<V2TIMMessage> callback) {
        keyUser = readString("USERID", "");
        keyOther = readString("USERID_OTHER", "");
        CustomMessageBean bean = createBean();
        bean.data.msgType = key;
        bean.data.time = System.currentTimeMillis();
        bean.data.content = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(bean.data.time));
        V2TIMMessageManager manager = V2TIMManager.getMessageManager();
        V2TIMMessage message = manager.createCustomMessage(gson.toJson(bean).getBytes(StandardCharsets.UTF_8));
        manager.insertC2CMessageToLocalStorage(message, keyOther, isSelf ? keyUser : keyOther, callback);
    }

    /** Puts every received time entry (type 5) above the received message stored just before it. */
    public static void timeFirst(List<MessageCustomEntity> entities) {
        for (int i = 1; i < entities.size(); i++) {
            if (entities.get(i).getItemType() == 5 && !entities.get(i).isSelf() && entities.get(i - 1).getItemType() != 5
                    && !entities.get(i - 1).isSelf()) {
                Collections.swap(entities, i - 1, i);
            }
        }
    }

    /** Sends a chat message of kind key to the peer; the event, when it has one, travels along as data.event. */
    public static void sendMessage(String des, String key, BaseChatEvent<?> event, V2TIMSendCallback<V2TIMMessage> callback) {
        keyUser = readString("USERID", "");
        keyOther = readString("USERID_OTHER", "");
        CustomMessageBean bean = createBean();
        bean.data.msgType = key;
        bean.data.time = System.currentTimeMillis();
        bean.data.content = des;
        if (event != null && event.getEvent() != null) {
            bean.data.event = gson.toJsonTree(event.getEvent());
        }
        V2TIMMessageManager manager = V2TIMManager.getMessageManager();
        V2TIMMessage message = manager.createCustomMessage(gson.toJson(bean).getBytes(StandardCharsets.UTF_8), des, key);
        manager.sendMessage(message, keyOther, null, 0, false, null, callback);
    }

    /** The chat payload of a message, or null when it is no chat message. */
    public static CustomMessageBean parseCustomBean(V2TIMMessage message) {
        if (message == null || message.getCustomElem() == null) {
            return null;
        }
        try {
            CustomMessageBean bean = gson.fromJson(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8),
                    new GsonTypeToken().getType());
            return bean == null || bean.data == null || bean.data.fromUser == null ? null : bean;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The text of a server notice (a call's length, or that it was refused or cancelled); empty for anything else. */
    public static String parseNotice(V2TIMMessage message) {
        try {
            IMBaseBean<VideoCallOverEvent> bean = gson.fromJson(new String(message.getCustomElem().getData(),
                    StandardCharsets.UTF_8), new GsonTypeTokenB(null).getType());
            return bean.getBody().getMsgContent();
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static MessageCustomEntity buildEntity(CustomMessageBean bean, V2TIMMessage message) {
        if (bean == null || bean.data == null) {
            return null;
        }
        String kind = bean.data.msgType == null ? "" : bean.data.msgType;
        int type = "picture".equals(kind) ? 3 : "audio".equals(kind) ? 4 : "gift".equals(kind) ? 2
                : "localTime".equals(kind) ? 5 : 1;
        return new MessageCustomEntity(type, message.isSelf(), bean.data.content,
                eventField(bean.data.event, "imgUrl"), eventField(bean.data.event, "audioUrl"));
    }

    private static String eventField(JsonElement event, String name) {
        if (event == null || !event.isJsonObject()) {
            return null;
        }
        JsonObject object = event.getAsJsonObject();
        return object.has(name) ? object.get(name).getAsString() : null;
    }

    /** Plays a gift effect: a URL is fetched, any other name is read from the assets. */
    public static void playEffect(Context context, SVGAImageView view, String effect) {
        SVGAParser.ParseCompletion completion = item -> {
            view.setVideoItem(item);
            view.startAnimation();
        };
        SVGAParser parser = new SVGAParser(context);
        try {
            parser.decodeFromURL(new URL(effect), completion);
        } catch (MalformedURLException e) {
            parser.decodeFromAssets(effect, completion);
        }
    }
}
