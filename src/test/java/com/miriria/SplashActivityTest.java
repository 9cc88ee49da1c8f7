/*
 * Starts the splash screen from the launcher intent under three storage states. With 500 MB free,
 * it copies the database at once and starts the picker at about four seconds. With 50 MB free or
 * no media mounted, it shows an alert instead. setUp clears the static database helper so each
 * test copies the database afresh.
 */
package com.miriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.miriria.types.CategoriesType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.resetDatabaseHelper();
	}

	/**
	 * Uses the package's launch intent so the splash screen starts as it would from the launcher.
	 */
	private SplashActivity launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.miriria");
		return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
	}

	@Test
	public void startCopiesTheDatabaseAndOpensThePickerAfterFourSeconds() {
		TestSupport.mountStorage(500);
		SplashActivity splash = launch();

		// The database file exists right after setup, so the copy happens during startup and not
		// after the delay.
		File database = splash.getDatabasePath("vecapp");
		assertTrue(database.exists());

		// Not finished at 3900 ms but handed off by 4100 ms, which places the delayed start around
		// four seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(GridSelectionActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		GridSelectionActivity picker = Robolectric.buildActivity(GridSelectionActivity.class, next)
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The grid sits inside the view pager, and its three categories come from the copied
		// database, with Algebra first.
		GridView grid = (GridView) picker.findViewById(R.id.viewpager).findViewById(R.id.gridView1);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("Algebra", ((CategoriesType) grid.getAdapter().getItem(0)).getName());
	}

	@Test
	public void lowStorageWarnsAndOkClosesTheApp() {
		// 50 MB gives the warning while 500 MB passes, so the space limit lies between them.
		TestSupport.mountStorage(50);
		SplashActivity splash = launch();

		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("System memory low..Free some space to use the app.",
				shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		// Idling past the four-second mark after OK shows no delayed picker start is left.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void noMediaMountedWarns() {
		// With no media mounted, the message differs from the low-space one.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		launch();

		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("System memory low or no media mounted..",
				shadowOf(dialog).getMessage().toString());
	}
}
