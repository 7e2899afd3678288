/*
 * Shrinks photos for upload and manages app storage folders. compressionImage decodes a
 * downsampled bitmap with decodeByUIL and can turn it upright using the EXIF angle from
 * readPictureDegree. compressImage then lowers the JPEG quality until the result fits, and
 * processFile writes the bytes back over the source file. getPathDir picks external storage when
 * it is mounted and otherwise the files directory from BmacNfc.getInstance(). getCacheDir and
 * getFilesCacheDir build folders under that root. saveImage writes a JPEG and registers it with
 * the MediaStore.
 */
package in.srain.cube.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.Images.Media;

import cn.com.lanlenor.nfc.BmacNfc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Calendar;

public class FileUtil {

	/**
	 * Scaling modes for computeImageSampleSize: FIT_INSIDE uses the larger of the two ratios and
	 * CROP the smaller.
	 */
	private static final int FIT_INSIDE = 1;
	private static final int CROP = 2;

	public static File compressionImage(String path) {
		return compressionImage(path, false);
	}

	public static File compressionImage(String path, boolean needRotate) {
		// Decodes with CROP against 480x800, so the result stays at least that large on both sides
		// whenever the source is.
		Bitmap bmp = decodeByUIL(path, 480, 800, CROP);
		if (bmp != null) {
			// The compressed output replaces the file at the same path; null is returned only when
			// decoding fails.
			File file = new File(path);
			if (needRotate) {
				int digree = readPictureDegree(path);
				return compressImage(bmp, file, digree);
			} else {
				return compressImage(bmp, file, 0);
			}
		}
		return null;
	}

	public static Point getImagePoint(String filename) {
		Options opts = new Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filename, opts);
		opts.inJustDecodeBounds = false;
		return new Point(opts.outWidth, opts.outHeight);
	}

	/**
	 * Rotates first so the saved pixels are upright, then encodes at quality 100 and re-encodes at
	 * lower quality while the size exceeds 200 KB. Integer KB division means 204,800 bytes gives
	 * 200, which is not above 200 and passes.
	 */
	public static File compressImage(Bitmap image, File filename, int digree) {
		if (digree != 0) {
			image = rotaingImageView(digree, image);
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		image.compress(CompressFormat.JPEG, options, baos);
		while ((baos.toByteArray().length / 1024) > 200) {
			// Each attempt must replace the previous bytes; without the reset the encodings would
			// be appended.
			baos.reset();
			image.compress(CompressFormat.JPEG, options, baos);
			options -= 10;
		}
		return processFile(filename, baos);

	}

	public static File processFile(File filename, ByteArrayOutputStream baos) {
		FileOutputStream fos = null;
		try {
			// FileOutputStream truncates an existing file, so the source image is overwritten.
			fos = new FileOutputStream(filename);
			fos.write(baos.toByteArray());
			fos.flush();
			fos.close();
			baos.flush();
			baos.close();

			return filename;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes the stream when an exception skipped the close inside the try.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return filename;
	}

	/**
	 * 读取照片旋转角度 * @param path 照片路径 * @return 角度
	 */
	public static int readPictureDegree(String path) {
		// Stays 0 when the tag is missing, for flipped or transposed orientations, and when
		// reading the file fails.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/***
	 * 以省内存的方式读取本地资源的图片，为了更完美的压缩， 采用UIL 处理好图片尺寸。
	 * 
	 * @param imgPath
	 * @param maxWidthSize
	 * @param maxHeightSize
	 * @param scalingType
	 * @return
	 */
	public static Bitmap decodeByUIL(String imgPath, int maxWidthSize, int maxHeightSize, int scalingType) {
		Options opts = new Options();
		// The first pass reads only the dimensions, which feed the sample-size calculation.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgPath, opts);
		
		int sizeIndex = computeImageSampleSize(opts.outWidth, opts.outHeight, maxWidthSize, maxHeightSize, scalingType, false);
		// BitmapFactory rounds inSampleSize down to a power of two, so a computed 5 decodes at
		// 1/4.
		opts.inSampleSize = sizeIndex;
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(imgPath, opts);
	}
	
	/**
	 * Turns the source and target sizes into an integer downsampling factor. Example: a 3000x4000
	 * source and a 480x800 target give ratios 6 and 5, so CROP yields 5 and FIT_INSIDE yields 6.
	 */
	private static int computeImageSampleSize(int srcWidth, int srcHeight, int targetWidth, int targetHeight, int scalingType, boolean powerOf2Scale) {
		final int widthRatio = srcWidth / targetWidth;
		final int heightRatio = srcHeight / targetHeight;
		
		int sizeSample = 1;

		switch (scalingType) {
		case FIT_INSIDE:
			if (powerOf2Scale) {
				while (true) {
					// Keeps halving until both halved sides would drop below the target.
					if ((srcWidth / 2 < targetWidth) && srcHeight / 2 < targetHeight) {
						break;
					}
					srcWidth /= 2;
					srcHeight /= 2;
					sizeSample *= 2;
				}
			} else {
				sizeSample = Math.max(widthRatio, heightRatio);
			}
			break;
		case CROP:
			if (powerOf2Scale) {
				while (true) {
					// Halves only while both halved sides still reach the target.
					if ((srcWidth / 2 >= targetWidth) && (srcHeight / 2 >= targetHeight)) {
						srcWidth /= 2;
						srcHeight /= 2;
						sizeSample *= 2;
					} else {
						break;
					}
				}
			} else {
				sizeSample = Math.min(widthRatio, heightRatio);
			}
			break;
		}

		// A ratio is 0 when the source is smaller than the target (300 / 480 = 0), so the factor
		// is clamped to 1.
		if (sizeSample < 1) {
			sizeSample = 1;
		}
		
		return sizeSample;
	}


	public static Bitmap getimage(String imgPath) {

		Options opts = new Options();
		opts.inJustDecodeBounds = true;// 只读边,不读内容
		BitmapFactory.decodeFile(imgPath, opts);
		opts.inJustDecodeBounds = false;

		int width = opts.outWidth;
		int height = opts.outHeight;
		float maxSize = 480;
		int be = 1;

		// A square image matches neither branch and keeps 1.
		if (width > height && width > maxSize) {
			be = (int) (opts.outWidth / maxSize);
		} else if (width < height && height > 800f) {
			be = (int) (opts.outHeight / 800f);
		}
		if (be <= 0) {
			be = 1;
		}
		// the sample rate ends up as 1 in every case
		if (be >= 1) {
			be = 1;
		}
		opts.inSampleSize = be;// 设置采样率

		Bitmap bitmap = BitmapFactory.decodeFile(imgPath, opts);

		return bitmap;
	}

	public static File getCacheDir() {
		// Created on demand under the storage root chosen by getPathDir.
		File file = new File(getPathDir() + File.separator + "iplnner" + "__");
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	public static String getPathDir() {
		if (isCanUseSD()) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		} else {
			return BmacNfc.getInstance().getFilesDir().getAbsolutePath();
		}
	}

	public static boolean isCanUseSD() {
		try {
			// Any exception counts as unmounted, so getPathDir falls back to internal files.
			return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * 旋转图片
	 * 
	 * @param angle
	 * 
	 * @param bitmap
	 * 
	 * @return Bitmap
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		// A 90 or 270 degree angle swaps the width and height of the new bitmap.
		matrix.postRotate(angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

	/**
	 * Writes two uppercase hex digits per byte. For example, bytes {-1, 10} become "FF0A".
	 */
	public static String byteToHexString(byte[] bytes) {
		StringBuffer md5str = new StringBuffer();
		// 把数组每一字节换成16进制连成md5字符串
		int digital;
		for (int i = 0; i < bytes.length; i++) {
			digital = bytes[i];
			// Maps signed bytes into 0..255, so -1 becomes 255.
			if (digital < 0) {
				digital += 256;
			}
			// Pads values below 16 so every byte takes exactly two characters, for example 10
			// becomes "0a".
			if (digital < 16) {
				md5str.append("0");
			}
			md5str.append(Integer.toHexString(digital));
		}
		return md5str.toString().toUpperCase();
	}

	/**
	 * @param str
	 * @return MD5
	 */
	public static String md5(String str) {

		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input can hash differently
			// across devices.
			digest.update(str.getBytes());
			byte[] messageDigest = digest.digest();
			return byteToHexString(messageDigest);

		} catch (Exception e) {
			// On failure the input is returned unhashed, so callers cannot rely on a 32-character
			// result.
			return str;
		}
	}

	public static String getFilesCacheDir() {
		// Built under getCacheDir, which creates the parent folder first.
		File file = new File(getCacheDir() + File.separator + FILES);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file.getAbsolutePath();
	}

	/**
	 * Recycles the passed bitmap in all cases, so the caller must not draw it afterwards.
	 */
	public static void saveImage(Bitmap bitmap, String basePath) {
		ByteArrayOutputStream baos = null;
		FileOutputStream os = null;
		try {
			baos = new ByteArrayOutputStream();
			bitmap.compress(CompressFormat.JPEG, 100, baos);
			// The ".jpg" suffix is appended to basePath; the full path is also stored as the title
			// and display name.
			String filename = basePath + ".jpg";
			File fineFile = new File(filename);
			if (!fineFile.exists()) {
				fineFile.createNewFile();
			}
			os = new FileOutputStream(fineFile);
			os.write(baos.toByteArray());
			ContentResolver resolver = BmacNfc.getInstance().getContentResolver();
			ContentValues values = new ContentValues();
			values.put(ImageColumns.DATA, fineFile.getAbsolutePath());
			values.put(ImageColumns.TITLE, filename);
			values.put(ImageColumns.DISPLAY_NAME, filename);
			/* 拍摄时间 */
			values.put(ImageColumns.DATE_TAKEN, Calendar.getInstance().getTimeInMillis());
			/* 文件类型 */
			values.put(ImageColumns.MIME_TYPE, "image/jpeg");
			// The size is written in a second update after the row is inserted, reading the length
			// of the file already written.
			Uri uri = resolver.insert(Media.EXTERNAL_CONTENT_URI, values);
			values.clear();
			values.put(ImageColumns.SIZE, fineFile.length());
			resolver.update(uri, values, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != bitmap) {
				bitmap.recycle();
			}
			try {
				if (null != os) {
					os.flush();
					os.close();
				}
				if (null != baos) {
					baos.flush();
					baos.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A mutable folder name read by getFilesCacheDir; reassigning it changes every later path.
	 */
	public static String FILES = "files_";

}
