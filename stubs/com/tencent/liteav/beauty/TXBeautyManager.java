// Stand-in for LiteAV's TXBeautyManager: the beauty filter of a TRTCCloud (no video here, only its settings).
package com.tencent.liteav.beauty;

public interface TXBeautyManager {
    void setBeautyLevel(float level);
}
