/*
 * Round-trips a response through CryptoUtil.decryptResponse. The test makes an RSA key pair and
 * installs its private key as the SDK key. It then wraps key plus IV with the public key, encrypts
 * a JSON body with AES-CBC and expects the plain text back. Two bad inputs must each return null,
 * add one entry to ErrorRecord.errorList and log under CryptoUtil.TAG.
 */
package com.sdk.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.sdk.constant.SdkConstants;
import com.sdk.log.report.data.ErrorRecord;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** CryptoUtil.decryptResponse: RSA-wrapped AES key and AES data give the text; bad input gives null, recorded and logged. */
@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {

    private static String b64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    @Test
    public void decryptsAndRejects() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // Setting this static field before decrypting makes decryptResponse work against this
        // pair. The key is stored as Base64 of its getEncoded bytes.
        SdkConstants.SDK_PRIVATE_KEY = b64(pair.getPrivate().getEncoded());
        // Both strings are 16 ASCII bytes, giving an AES-128 key and a one-block IV. The
        // RSA-wrapped payload is their 32-byte concatenation, key first.
        String key = "0123456789abcdef", iv = "fedcba9876543210";
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, pair.getPublic());
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        JSONObject json = new JSONObject()
                .put("aesKey", b64(rsa.doFinal((key + iv).getBytes(StandardCharsets.UTF_8))))
                .put("data", b64(aes.doFinal("{\"token\":\"号码\"}".getBytes(StandardCharsets.UTF_8))));
        assertEquals("{\"token\":\"号码\"}", CryptoUtil.decryptResponse(json.toString()));

        // errorList is shared static state, so the count is taken before the failures and the
        // later check is relative to it.
        int errors = ErrorRecord.errorList.size();
        assertNull(CryptoUtil.decryptResponse("not json"));
        // Reusing the good JSON with aesKey replaced by 128 zero bytes gives the second failure.
        assertNull(CryptoUtil.decryptResponse(json.put("aesKey", b64(new byte[128])).toString()));
        assertEquals(errors + 2, ErrorRecord.errorList.size());
        // The first entry added after the count belongs to the unparsable input and must name
        // JSONException.
        assertTrue(ErrorRecord.errorList.get(errors).contains("JSONException"));
        assertTrue(ShadowLog.getLogsForTag(CryptoUtil.TAG).get(0).msg.startsWith("SDK解密异常："));
    }
}
