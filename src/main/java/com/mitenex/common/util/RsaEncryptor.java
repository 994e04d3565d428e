/*
 * Encrypts a string with RSA under a fixed public key and returns the ciphertext as unwrapped
 * Base64, or null if any step throws.
 */
package com.mitenex.common.util;

public class RsaEncryptor {
    public static String encryptWithPublicKey(String raw) {
        String encrypted = null;
        try {
            // Base64 text of an X.509-encoded public key, the form RsaUtil.encryptRsa parses.
            final String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCHK5X/1SvBfJPgi9a4cnsLKlMXVzYVckxPNX4EVRQZSI5L/ObAcRnBobsFFLyijjJdV6dyGmpnIXh7Bg2Lo9CvTpCa6FFaMrSmY+phImFdmPIEBpk6WlM7PfKVCjC3GX/qsandYb6JXJws0wveUefDBTf/FSYXcrJ5K6LkrT/b0QIDAQAB";
            byte[] enBytes = RsaUtil.encryptRsa(raw, key);
            encrypted = RsaUtil.base64Encode(enBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }
}
