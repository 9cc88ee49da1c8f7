package com.miriria;

import android.content.Context;
import android.os.Environment;

import com.miriria.local.LocalDBHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;

/** Puts a new device in place for each test: the app's singletons are static and outlive a test. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Drops the database helper of an earlier test, which points into that test's folders. */
	public static void resetDatabaseHelper() throws Exception {
		Field instance = LocalDBHelper.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** Mounts the external storage with the given free space. */
	public static void mountStorage(int freeMegabytes) {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		int freeBlocks = freeMegabytes * (1024 * 1024 / ShadowStatFs.BLOCK_SIZE);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(),
				freeBlocks * 2, freeBlocks, freeBlocks);
	}

	/** Copies the shipped database into place, as the splash screen does on a first start. */
	public static LocalDBHelper installDatabase() throws Exception {
		resetDatabaseHelper();
		Context context = RuntimeEnvironment.getApplication();
		LocalDBHelper helper = LocalDBHelper.getInstance(context);
		helper.createDataBase();
		return helper;
	}
}
