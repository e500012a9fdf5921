/*
 * Reads the distribution channel from the app's own manifest meta-data.
 */
package com.channel.sdk.core.reader.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel, read from the manifest's UMENG_CHANNEL meta-data.
 */
public class ChannelUtils {
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("UMENG_CHANNEL") != null) {
                return info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // A missing bundle, a missing key and a NameNotFoundException all reach this fallback, so
        // null is never returned.
        return "official";
    }
}
