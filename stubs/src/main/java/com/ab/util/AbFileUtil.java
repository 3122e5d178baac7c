// Stand-in for AndBase's AbFileUtil (com.ab), a library no registry serves.
package com.ab.util;

import java.io.File;

import android.content.Context;

public class AbFileUtil {

	private static File downloadDir;

	/** Sets the library's download folder inside the app's cache; AbActivity calls it. */
	public static void initFileDir(Context context) {
		downloadDir = new File(context.getApplicationContext().getCacheDir(), "download");
	}

	/** Deletes every downloaded file. */
	public static boolean clearDownloadFile() {
		return downloadDir == null || delete(downloadDir);
	}

	private static boolean delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		return !file.exists() || file.delete();
	}
}
