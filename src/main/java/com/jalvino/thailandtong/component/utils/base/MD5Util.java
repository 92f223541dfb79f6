/*
 * Hashes a string's UTF-8 bytes with MessageDigest and renders the 16 digest bytes as hex;
 * NoSuchAlgorithmException passes to the caller.
 */
package com.jalvino.thailandtong.component.utils.base;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * 字符串的 MD5，32 位小写十六进制
     */
    public static String MD5Encode(String origin) throws NoSuchAlgorithmException {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(origin.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this wrap only satisfies the checked
            // exception.
            throw new IllegalStateException(e);
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff makes the byte unsigned, so -1 prints "ff"; %02x pads 15 to "0f".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
