/*
 * Hashes a string's UTF-8 bytes with MD5 into 32 lowercase hex characters, or returns an empty
 * string on failure.
 */
package com.mitenex.common.util;

import java.security.MessageDigest;

public final class Md5Util {
	
	public static String md5(String plainText) {
		String result = "";
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(plainText.getBytes("UTF8"));
			byte[] hashCode = md5.digest();
			for (int i = 0; i < hashCode.length; i++) {
				// OR with 0xFFFFFF00 forces eight hex digits, and substring(6) keeps the last two:
				// byte 0x05 becomes ffffff05, then 05.
				result += Integer.toHexString((0x000000FF & hashCode[i]) | 0xFFFFFF00).substring(6);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
