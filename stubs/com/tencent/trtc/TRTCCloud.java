// Stand-in for Tencent TRTC's TRTCCloud: one party in rooms kept in memory for the process; no audio or video flows.
package com.tencent.trtc;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class TRTCCloud {
    private static final int ERR_ENTER_ROOM_PARAM_NULL = -3316;

    private static final Map<Integer, List<TRTCCloud>> rooms = new HashMap<>();
    private static TRTCCloud shared;

    private final Application app = ActivityThread.currentApplication();
    private TRTCCloudListener listener;
    private String userId;
    private int roomId;
    private boolean videoOn;
    private boolean audioOn;
    private boolean frontCamera = true;

    private float beautyLevel;
    private final TXBeautyManager beautyManager = level -> beautyLevel = level;

    private final TXDeviceManager deviceManager = new TXDeviceManager() {
        @Override
        public boolean isFrontCamera() {
            return frontCamera;
        }

        @Override
        public int switchCamera(boolean front) {
            frontCamera = front;
            return 0;
        }
    };

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (shared == null || shared.app != ActivityThread.currentApplication()) {
            shared = new TRTCCloud();
        }
        return shared;
    }

    public static synchronized void destroySharedInstance() {
        if (shared != null) {
            shared.exitRoom();
            shared = null;
        }
    }

    /** A second party of this process (here: the other side of a call, played by a test). */
    public TRTCCloud createSubCloud() {
        return new TRTCCloud();
    }

    public static void setConsoleEnabled(boolean enabled) {
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = System.currentTimeMillis();
        if (params == null || params.roomId <= 0 || TextUtils.isEmpty(params.userId)) {
            emit(l -> l.onError(ERR_ENTER_ROOM_PARAM_NULL, "enterRoom needs a roomId and a userId", null));
            emit(l -> l.onEnterRoom(ERR_ENTER_ROOM_PARAM_NULL));
            return;
        }
        exitRoom();
        List<TRTCCloud> room = rooms.computeIfAbsent(params.roomId, k -> new ArrayList<>());
        room.removeIf(party -> party.app != app);
        userId = params.userId;
        roomId = params.roomId;
        long elapsed = Math.max(1, System.currentTimeMillis() - start);
        emit(l -> l.onEnterRoom(elapsed));
        for (TRTCCloud other : room) {
            announce(other, this);
            announce(this, other);
        }
        room.add(this);
    }

    public void exitRoom() {
        if (roomId == 0) {
            return;
        }
        List<TRTCCloud> others = others();
        List<TRTCCloud> room = rooms.get(roomId);
        if (room != null) {
            room.remove(this);
            if (room.isEmpty()) {
                rooms.remove(roomId);
            }
        }
        String id = userId;
        for (TRTCCloud other : others) {
            if (videoOn) {
                other.emit(l -> l.onUserVideoAvailable(id, false));
            }
            if (audioOn) {
                other.emit(l -> l.onUserAudioAvailable(id, false));
            }
            other.emit(l -> l.onRemoteUserLeaveRoom(id, 0));
        }
        roomId = 0;
        emit(l -> l.onExitRoom(0));
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.frontCamera = frontCamera;
        publish(true, true);
    }

    public void stopLocalPreview() {
        publish(true, false);
    }

    public void startLocalAudio() {
        publish(false, true);
    }

    public void startLocalAudio(int quality) {
        publish(false, true);
    }

    public void stopLocalAudio() {
        publish(false, false);
    }

    public void setLocalViewFillMode(int mode) {
    }

    public void setRemoteViewFillMode(String userId, int mode) {
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId) {
    }

    public void stopAllRemoteView() {
    }

    public void muteAllRemoteAudio(boolean mute) {
    }

    public void setAudioRoute(int route) {
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    private static void announce(TRTCCloud party, TRTCCloud to) {
        String id = party.userId;
        to.emit(l -> l.onRemoteUserEnterRoom(id));
        if (party.videoOn) {
            to.emit(l -> l.onUserVideoAvailable(id, true));
        }
        if (party.audioOn) {
            to.emit(l -> l.onUserAudioAvailable(id, true));
        }
    }

    private void publish(boolean video, boolean on) {
        if ((video ? videoOn : audioOn) == on) {
            return;
        }
        if (video) {
            videoOn = on;
        } else {
            audioOn = on;
        }
        String id = userId;
        for (TRTCCloud other : others()) {
            other.emit(l -> {
                if (video) {
                    l.onUserVideoAvailable(id, on);
                } else {
                    l.onUserAudioAvailable(id, on);
                }
            });
        }
    }

    private List<TRTCCloud> others() {
        List<TRTCCloud> others = new ArrayList<>(rooms.getOrDefault(roomId, Collections.emptyList()));
        others.remove(this);
        return others;
    }

    private void emit(Consumer<TRTCCloudListener> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                event.accept(listener);
            }
        });
    }
}
