package com.bratetra.basecomponet.common.utils;

import android.util.Base64;

import com.bratetra.basecomponet.common.config.Commons;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES (CBC, PKCS5 padding, the key's first 8 bytes as IV) with Base64 text, keyed by
 * Commons.DES_KEY. Without a key every call throws.
 */
public class DESUtil {
    private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    private Cipher cipher(int mode) throws Exception {
        String key = Commons.DES_KEY;
        if (key == null || key.length() < 8) {
            throw new IllegalStateException("DES key not set");
        }
        byte[] keyBytes = key.getBytes("UTF-8");
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, secretKey, new IvParameterSpec(keyBytes, 0, 8));
        return cipher;
    }

    public String encrypt(String text) throws Exception {
        byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8"));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public String decrypt(String text) throws Exception {
        byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.DEFAULT));
        return new String(data, "UTF-8");
    }
}
