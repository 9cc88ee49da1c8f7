package com.miriria;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miriria.local.LocalDBHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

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

	/** Starts the topic picker on the installed database and waits until its image import is done. */
	public static GridSelectionActivity startPicker() throws Exception {
		GridSelectionActivity picker = Robolectric.buildActivity(GridSelectionActivity.class)
				.setup().get();
		waitForImport();
		return picker;
	}

	/** Waits until the picker started last has imported its images and closed its loading dialog. */
	public static void waitForImport() throws Exception {
		Dialog loading = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 500 && loading.isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		idle(100);
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Clicks the view below root whose text is the given one, then lets its delayed work run. */
	public static void clickText(View root, String text) {
		View view = findText(root, text);
		if (view == null)
			throw new AssertionError("No view shows " + text);
		view.performClick();
		idle(700);
	}

	private static View findText(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
			return view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findText(group.getChildAt(i), text);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
