/*
 * Captures the whole content of a WebView as a bitmap and writes it as a JPEG under the device's
 * DCIM folder. shotBitmap renders the page through takeScreenShot, names the file after the
 * current time in milliseconds, and hands both to savePic. savePic picks a subfolder by device
 * brand, compresses at quality 90, registers the image with MediaStore and asks the media scanner
 * to index the file.
 */
package com.zenvetia.meiyu.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.WebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截图工具类
 */
public class ScreenShotUtils {
	/**
	 * @param activity Activity
	 * @return bitmap
	 */
	@SuppressWarnings("deprecation")
	public static Bitmap takeScreenShot(Activity activity, WebView webView) {
		Bitmap bitmap;
		// capturePicture records the whole page, not just the visible part; with ARGB_8888 at four
		// bytes per pixel, a 1080 by 5000 page needs about 21.6 MB.
		Picture picture = webView.capturePicture();
		bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		picture.draw(canvas);
		
		return bitmap;
	}

	/**
	 * @param activity
	 *            Activity
	 * @param bitmap
	 * @param bitName
	 * @return 保存图片
	 */
	private static String savePic(Activity activity, Bitmap bitmap, String bitName) {
		FileOutputStream fos = null;
		String filePath = "";

		// One brand saves under DCIM/Camera; every other brand saves directly under DCIM.
		if(Build.BRAND.equals("Xiaomi")){ // 小米手机
		    filePath = Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera/" + bitName;
		}else{  // 其他机型
		    filePath = Environment.getExternalStorageDirectory().getPath()+"/DCIM/" + bitName;
		}
		File file = new File(filePath);
		try {
			fos = new FileOutputStream(file);
			// The stream is flushed and closed, and the file inserted into MediaStore, only when
			// compress reports success; otherwise control still reaches the broadcast and returns
			// the path.
			if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
				// 输出完成后记得对流进行清理和关闭的工作
				fos.flush();
				fos.close();
				MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), bitName,null);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// A failure to open or write the file returns an empty string instead of a path.
			return "";
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}

        activity.sendBroadcast(
                new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + filePath)));

	    return filePath;
	}

	public static String shotBitmap(final Activity mActivity, final WebView webView) {
		// 保存图片到Environment
		Bitmap bm =takeScreenShot(mActivity, webView);
		// The name is the epoch milliseconds plus ".JPEG", e.g. 1234567890123.JPEG.
		String bitName = System.currentTimeMillis()+".JPEG";
		return savePic(mActivity, bm, bitName);
	}
}
