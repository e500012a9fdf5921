// Stand-in for Tencent IM's V2TIMMessageReceipt: a read receipt (named by listeners only).
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
}
