/*
 * Decrypts a JSON response whose "aesKey" field is first decrypted with the SDK private key
 * through KeyUtil, then used to AES-decrypt the "data" field. The first 16 characters of that
 * decrypted key serve as the AES key and the rest as the IV. Any failure is added to
 * ErrorRecord.errorList, logged, and turns into a null result.
 */
package com.sdk.crypto;

import com.sdk.aes.AesUtil;
import com.sdk.config.SdkConfig;
import com.sdk.constant.SdkConstants;
import com.sdk.key.KeyUtil;
import com.sdk.log.SdkLog;
import com.sdk.log.report.data.ErrorRecord;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * @description: 解密工具类
 **/
public class CryptoUtil {
    static {
        new TreeMap<>();
    }

    /**
     * 日志打印工具的TAG
     */
    public static final String TAG = CryptoUtil.class.getSimpleName();
    /**
     * 是否打印日志
     */
    public static Boolean debugEnabled = SdkConfig.DEBUG_ENABLED;

    /**
     * @param encryptTxt 待解密的密文
     * @return: 返回明文
     * @Description: 解密
     **/
    public static String decryptResponse(String encryptTxt) {

        try {
            JSONObject jsonObject = new JSONObject(encryptTxt);

            String encryptKey = jsonObject.optString("aesKey");
            String encryptData = jsonObject.optString("data");

            String aesKey = KeyUtil.decrypt(encryptKey, SdkConstants.SDK_PRIVATE_KEY);

            // The decrypted key must have at least 16 characters, or substring throws and the
            // method returns null; a 32-character value gives a 16-character key and a
            // 16-character IV.
            String key = aesKey.substring(0, 16);
            String iv = aesKey.substring(16);
            
            return AesUtil.decrypt(encryptData, key, iv);
        } catch (Throwable t) {
            String stackStr = t.toString();
            try {
                // A failure while recording the error is swallowed so the log line and the null
                // return still happen.
                List<String> stackList = ErrorRecord.errorList;
                stackList.add(stackStr);
                ErrorRecord.errorList = stackList;
            } catch (Throwable tt) {
            }
            SdkLog.log(TAG, "SDK解密异常：" + t.toString(), debugEnabled);
            return null;
        }
    }
}
