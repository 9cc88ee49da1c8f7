package com.miriria.singletons;

import java.io.File;

public class FileUtility {

	/** Deletes a file, or a folder with everything in it. */
	public void DeleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				DeleteRecursive(child);

		fileOrDirectory.delete();
	}
}
