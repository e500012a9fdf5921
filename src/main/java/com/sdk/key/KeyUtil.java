/*
 * Rebuilds an RSA private key from Base64 PKCS#8 text and decrypts Base64 ciphertext with PKCS#1
 * padding into UTF-8 text; errors propagate to the caller.
 */
package com.sdk.key;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA decryption of Base64 text with a Base64 PKCS#8 private key.
 */
public class KeyUtil {

    public static String decrypt(String cipherText, String privateKey) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        // A single RSA block is decrypted, so ciphertext longer than the key's modulus is
        // rejected.
        return new String(cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
