/*
 * Prints what a launcher start shows instead of asserting anything. It mounts 1024 MB of storage
 * so the splash screen passes its space check, starts the splash screen from the package's launch
 * intent, and idles four seconds so its timed hand-off runs. It then builds the picker from the
 * intent the splash screen started and prints the title of page 0 and the text of each tile in its
 * grid.
 */
package com.miriria;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does, on Robolectric as the Android host, and prints the topic
 * picker it opens: the README's start command (not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		// 1024 MB is well above the 500 MB that SplashActivityTest shows is enough and the 50 MB
		// that shows the warning.
		TestSupport.mountStorage(1024);
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.miriria");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		// The first child of the content frame is the splash screen's root view, read here as a
		// TextView.
		System.out.println("Started " + launcher.getComponent().getShortClassName() + " showing \""
				+ ((TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0))
						.getText() + "\", then after 4 s:");
		TestSupport.idle(4000);

		Intent next = shadowOf(splash).getNextStartedActivity();
		GridSelectionActivity picker = Robolectric.buildActivity(GridSelectionActivity.class, next)
				.setup().get();
		// Idling 500 ms lets the grid fill before its children are counted.
		TestSupport.idle(500);
		System.out.println("Opened " + next.getComponent().getShortClassName() + ", page \""
				+ picker.pageAdapter.getPageTitle(0) + "\":");
		GridView grid = (GridView) picker.pageAdapter.getFragment(0).getView().findViewById(R.id.gridView1);
		for (int i = 0; i < grid.getChildCount(); i++)
			System.out.println("  [" + ((TextView) grid.getChildAt(i)).getText() + "]");
	}
}
