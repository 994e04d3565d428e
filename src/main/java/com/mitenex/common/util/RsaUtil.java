/*
 * RSA public-key encryption with PKCS#1 v1.5 padding, plus Base64 helpers that add no line breaks.
 * encryptRsa splits input longer than one block into pieces, encrypts each with its own doFinal
 * call and concatenates the outputs, so the receiver must decrypt block by block.
 */
package com.mitenex.common.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {
    public static byte[] base64Decode(String toDecode) {
        return Base64.decode(toDecode, Base64.NO_WRAP);
    }
    public static String base64Encode(byte[] raw) {
        return Base64.encodeToString(raw, Base64.NO_WRAP);
    }
    public static byte[] encryptRsa(String inData, String publicKey) throws Exception {
        PublicKey pk = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(base64Decode(publicKey)));
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pk);
        // getBytes() uses the platform default charset; empty input skips the loop and returns an
        // empty array.
        byte[] data = inData.getBytes();
        byte[] enRespByte = null;
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        byte[] cache;
        int blockIndex = 0;
        // 117 is the PKCS#1 v1.5 limit for a 128-byte modulus, 128 minus 11 padding bytes; 300
        // input bytes become pieces of 117, 117 and 66.
        final int MAX_ENCRYPT_BLOCK = 117;
        while (inputLen - offset > 0) {
            if (inputLen - offset > MAX_ENCRYPT_BLOCK) {
                cache = cipher.doFinal(data, offset, MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(data, offset, inputLen - offset);
            }
            out.write(cache, 0, cache.length);
            blockIndex++;
            offset = blockIndex * MAX_ENCRYPT_BLOCK;
        }
        enRespByte = out.toByteArray();
        out.close();
        return enRespByte;
    }
}
