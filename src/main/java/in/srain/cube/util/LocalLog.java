/*
 * Appends one timestamped line per call to a text file in the cache directory, creating the file
 * first if it is missing.
 */
package in.srain.cube.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LocalLog {

	public final static SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年M月d日 HH:mm");

	public static void write(String content) {
		FileOutputStream output = null;
		try {
			File file = new File(FileUtil.getCacheDir(), "一卡通.txt");
			if (!file.exists()) {
				file.createNewFile();
			}
			// Opened in append mode so earlier entries are kept.
			output = new FileOutputStream(file, true);
			// Each entry is a formatted local time, a colon, the content, and a newline.
			content = yearFormat.format(new Date()) + ":" + content + "\n";
			output.write(content.getBytes());
			output.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			StreamUtil.release(output);
		}
	}
}
