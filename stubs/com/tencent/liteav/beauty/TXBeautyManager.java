// Stand-in for LiteAV's TXBeautyManager: the beauty filter of a TRTCCloud (no member is called yet).
package com.tencent.liteav.beauty;

public interface TXBeautyManager {
}
