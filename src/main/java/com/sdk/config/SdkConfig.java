package com.sdk.config;

/**
 * Settings of the SDK: its log switch, and the RSA private key (Base64 PKCS#8) that opens the AES key of a
 * response, taken from the system property "sdk.private.key"; no key is built in.
 */
public class SdkConfig {
    public static Boolean DEBUG_ENABLED = true;
    public static String PRIVATE_KEY = System.getProperty("sdk.private.key");
}
