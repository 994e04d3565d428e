/*
 * AES encryption in CBC mode with PKCS5 padding, returning raw bytes or a Base64 string. String
 * inputs are converted to UTF-8 first. runCipher builds a new Cipher on each call from the key
 * bytes and the bytes of IV_KEY. Only the encrypt direction is exposed.
 */
package com.mitenex.common.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    // 初始化向量IVKEY
    private static String IV_KEY = "A-16-Byte-String";

    /**
     * Example: a 16-character ASCII key gives 16 key bytes, so AES-128 is used. A key whose UTF-8
     * length is not 16, 24 or 32 bytes makes cipher.init throw InvalidKeyException.
     */
    public static String encryptToBase64(String data, String key)
            throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {

        byte[] encryptedBytes = encrypt(data.getBytes("UTF-8"),
                key.getBytes("UTF-8"));

        // NO_WRAP keeps the output on one line with no trailing newline.
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
    }

    public static byte[] encrypt(byte[] data, byte[] key)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        return runCipher(data, key, Cipher.ENCRYPT_MODE);
    }

    private static byte[] runCipher(byte[] data, byte[] key, int opmode)
            throws UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");

        // CBC needs an IV of exactly one 16-byte AES block. The 16 ASCII characters of IV_KEY give
        // exactly that, and any other length makes cipher.init throw.
        byte[] iv_key = IV_KEY.getBytes("UTF-8");

        IvParameterSpec iv = new IvParameterSpec(iv_key);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding"); // CBC模式
        cipher.init(opmode, skeySpec, iv);
        // doFinal always adds padding, so the output is the input length rounded up to the next
        // multiple of 16, plus a full block when it is already a multiple. For example, 20 bytes
        // become 32, and 16 bytes also become 32.
        return cipher.doFinal(data);
    }

}
