/*
 * copyFilesToSdCard makes the target folder, lists the assets folder and streams each file into a
 * file of the same name, replacing any older copy. After each file is written it calls the
 * listener, if one is set, with that file's name, so the listener must be set before the copy to
 * hear every file. Any IOException ends the loop and is only logged: files before it stay copied,
 * and files after it are skipped.
 */
package com.miriria.singletons;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies the question images of the assets folder questionimages into a folder of the device,
 * telling its listener the name of each file copied.
 */
public class CopyAssetsFile {
	private static final String ASSETS_FOLDER = "questionimages";

	private final Context context;
	private final String directoryPath;
	private ServiceCopyImagesHelperListener serviceCopyImagesHelperListener;

	public interface ServiceCopyImagesHelperListener {
		public void onServiceCopyImagesHelperCallback(String fileName);
	}

	public CopyAssetsFile(Context context, String directoryPath) {
		this.context = context;
		this.directoryPath = directoryPath;
	}

	public void setServiceCopyImagesHelperListener(
			ServiceCopyImagesHelperListener serviceCopyImagesHelperListener) {
		this.serviceCopyImagesHelperListener = serviceCopyImagesHelperListener;
	}

	public void copyFilesToSdCard() {
		File directory = new File(directoryPath);
		// mkdirs' result is ignored. If the folder can't be made, the failure shows up later as an
		// IOException from the copy.
		directory.mkdirs();
		try {
			for (String fileName : context.getAssets().list(ASSETS_FOLDER)) {
				InputStream in = context.getAssets().open(ASSETS_FOLDER + "/" + fileName);
				try {
					Files.copy(in, new File(directory, fileName).toPath(),
							StandardCopyOption.REPLACE_EXISTING);
				} finally {
					// Closing in finally releases the asset stream even when the copy throws.
					in.close();
				}
				// The name is reported only after the file is fully written and closed.
				if (serviceCopyImagesHelperListener != null)
					serviceCopyImagesHelperListener.onServiceCopyImagesHelperCallback(fileName);
			}
		} catch (IOException e) {
			Log.e("CopyAssetsFile", "Unable to copy the images", e);
		}
	}
}
