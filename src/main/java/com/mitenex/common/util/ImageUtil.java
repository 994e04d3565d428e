/*
 * Converts between Bitmaps and Base64 text and writes Base64 image data to a file; the decoders
 * expect a header before a comma, as in a data URI, and use only the text after it.
 */
package com.mitenex.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
	
	public static Bitmap decodeBase64ToBitmap(String base64Data) {
		Bitmap image = null;
		try {
			// Input without a comma throws inside the try, so the method returns null, as it does
			// for bytes BitmapFactory cannot decode.
			byte[] imageByteArr = Base64.decode(base64Data.split(",")[1], Base64.DEFAULT);
			image = BitmapFactory.decodeByteArray(imageByteArr, 0, imageByteArr.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}
	
	public static String encodeBitmapToBase64(Bitmap bitmap) {
		// PNG ignores the quality value of 100, and the result has no comma-separated header, so
		// decodeBase64ToBitmap needs one prepended to read it back.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		//压缩位图  
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        //转换为字节数组，Base64编码生成字符串
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
	}
	
	public static void saveBase64ToFile(String base64, String savePath) throws Exception {
		// Without a comma this throws before any file is created.
		byte[] buffer = Base64.decode(base64.split(",")[1], Base64.DEFAULT);
		File imageSaved = new File(savePath);
		if (!imageSaved.exists()) {
			imageSaved.createNewFile();
		}
		FileOutputStream out = new FileOutputStream(imageSaved);
		try {
			out.write(buffer);
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				if (out != null) {
					out.flush();
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
