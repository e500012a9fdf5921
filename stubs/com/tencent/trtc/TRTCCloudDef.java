// Stand-in for TRTC's TRTCCloudDef: the parameter types of TRTCCloud and its listener.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
    }

    public static class TRTCRenderParams {
    }

    public static class TRTCVolumeInfo {
    }
}
