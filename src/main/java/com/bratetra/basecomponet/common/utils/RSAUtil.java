/*
 * RSA helpers built on javax.crypto. A PEM public key is loaded from a stream, then encryptData or
 * decryptData runs one Cipher pass with it. Both cipher methods catch every exception and return
 * an empty array. Callers must therefore check for a zero length rather than catch errors.
 */
package com.bratetra.basecomponet.common.utils;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with a public key read from a PEM stream (PKCS#1 padding); callers split long data into
 * blocks themselves. A failed step gives an empty array.
 */
public class RSAUtil {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * The reader is read to its end, so the stream is fully consumed.
     */
    public static PublicKey loadPublicKey(InputStream in) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // Lines starting with "-----" are the PEM header and footer and are skipped. The other
            // lines are trimmed and joined into one Base64 string, then decoded to DER and parsed
            // as an X.509 SubjectPublicKeyInfo key.
            if (!line.startsWith("-----")) {
                sb.append(line.trim());
            }
        }
        byte[] der = Base64.decode(sb.toString(), Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    public static byte[] encryptData(byte[] data, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // With PKCS#1 v1.5 padding, one call takes at most the key size in bytes minus 11. For
            // example, a 2048-bit key takes up to 256 - 11 = 245 bytes, and the output is always
            // the full 256.
            return cipher.doFinal(data);
        } catch (Exception e) {
            // No key (the asset is missing) or bad data: nothing usable comes out.
            return new byte[0];
        }
    }

    /**
     * Opens data the server signed with its private key.
     */
    public static byte[] decryptData(byte[] data, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            // No key (the asset is missing) or bad data: nothing usable comes out.
            return new byte[0];
        }
    }
}
