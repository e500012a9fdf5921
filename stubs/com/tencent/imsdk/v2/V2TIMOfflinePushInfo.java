// Stand-in for Tencent IM's V2TIMOfflinePushInfo: push text for an offline receiver (no push service here).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
