// Stand-in for LiteAV's TXDeviceManager: the camera of a TRTCCloud (no device here, only its state).
package com.tencent.liteav.device;

public interface TXDeviceManager {
    boolean isFrontCamera();

    int switchCamera(boolean frontCamera);
}
