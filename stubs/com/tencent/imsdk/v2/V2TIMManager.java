// Stand-in for Tencent IM's V2TIMManager: one in-memory IM client per Application over a message store shared by the process.
package com.tencent.imsdk.v2;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMManager {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    static final Object LOCK = new Object();
    static final List<V2TIMAdvancedMsgListener> msgListeners = new ArrayList<>();

    private static final Map<String, Map<String, Conversation>> store = new HashMap<>();
    /** Accounts' nickname and face, as the app's server imports them. */
    static final Map<String, String[]> profiles = new HashMap<>();
    private static long lastSeq;
    private static Application app;
    private static boolean initialized;
    private static String loginUser;

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();

    static final class Conversation {
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;
        boolean pinned;
    }

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    /**
     * sdkAppID and config are ignored, and the listener hears connecting and then connected at
     * once, where the real SDK first reaches its servers.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        synchronized (LOCK) {
            currentUser();
            initialized = true;
        }
        if (listener != null) {
            post(listener::onConnecting);
            post(listener::onConnectSuccess);
        }
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        synchronized (LOCK) {
            currentUser();
            if (!initialized) {
                fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
                return;
            }
            // Any non-empty userSig is accepted here, while the real SDK has its servers verify
            // the signature for the app and user.
            if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
                fail(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
                return;
            }
            loginUser = userID;
        }
        succeed(callback);
    }

    public void logout(V2TIMCallback callback) {
        synchronized (LOCK) {
            currentUser();
            loginUser = null;
        }
        succeed(callback);
    }

    public String getLoginUser() {
        synchronized (LOCK) {
            return currentUser();
        }
    }

    /** For the app server stand-in: sends a custom message from sender to receiver as if it went through IM. */
    public static void deliverCustomMessage(String sender, String receiver, byte[] data) {
        V2TIMMessage message = new V2TIMMessage();
        message.customElem = new V2TIMCustomElem(data, null, null);
        synchronized (LOCK) {
            currentUser();
            deliver(message, sender, receiver);
        }
    }

    /** For the app server stand-in: imports an account's nickname and face (what conversations show). */
    public static void setUserProfile(String userID, String nickName, String faceUrl) {
        synchronized (LOCK) {
            profiles.put(userID, new String[]{nickName, faceUrl});
        }
    }

    /**
     * Unlike the real SDK, whose state lasts for the process, a new Application here clears init,
     * login and message listeners.
     */
    static String currentUser() {
        Application current = ActivityThread.currentApplication();
        if (current != app) {
            app = current;
            initialized = false;
            loginUser = null;
            msgListeners.clear();
        }
        return loginUser;
    }

    static void deliver(V2TIMMessage message, String sender, String receiver) {
        stamp(message, sender, receiver, true);
        conversation(sender, receiver).messages.add(message);
        V2TIMMessage received = message.copyFor(sender, false);
        Conversation inbox = conversation(receiver, sender);
        inbox.messages.add(received);
        inbox.unread++;
        if (receiver.equals(loginUser)) {
            for (V2TIMAdvancedMsgListener listener : msgListeners) {
                post(() -> listener.onRecvNewMessage(received));
            }
        }
    }

    static void stamp(V2TIMMessage message, String sender, String peer, boolean self) {
        lastSeq++;
        message.seq = lastSeq;
        message.msgID = sender + "-" + lastSeq;
        message.timestamp = System.currentTimeMillis() / 1000;
        message.sender = sender;
        message.userID = peer;
        message.self = self;
    }

    static Conversation conversation(String owner, String peer) {
        return store.computeIfAbsent(owner, k -> new HashMap<>()).computeIfAbsent(peer, k -> new Conversation());
    }

    static Map<String, Conversation> conversations(String owner) {
        Map<String, Conversation> map = store.get(owner);
        return map == null ? Collections.emptyMap() : map;
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    static void succeed(V2TIMCallback callback) {
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    static <T> void succeed(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    static void fail(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }
}
