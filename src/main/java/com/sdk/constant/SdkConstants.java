package com.sdk.constant;

import com.sdk.config.SdkConfig;

/**
 * Values the SDK works with.
 */
public class SdkConstants {
    public static String SDK_PRIVATE_KEY = SdkConfig.PRIVATE_KEY;
}
