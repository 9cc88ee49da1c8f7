/*
 * Robolectric tests of the Facebook button on the app's screens. Each test clicks the button in
 * the support action bar's custom view and checks which share screen starts. It then follows that
 * screen through login, posting and logout, or checks that nothing starts when offline.
 * startedFrom pops the next started intent from the shadow and asserts its target class, so each
 * call consumes one intent. Tests that start the picker install the database first.
 */
package com.miriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.miriria.facebook.AndroidFacebookSample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookShareTest {

	private static void clickFacebook(SherlockFragmentActivity activity) {
		activity.getSupportActionBar().getCustomView().findViewById(R.id.buttonFacebook).performClick();
	}

	private static Intent startedFrom(Activity activity, Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Polls up to 200 times, sleeping 10 ms and calling TestSupport.idle(10) each round. On
	 * timeout it returns quietly and leaves the caller's assertTrue to report the failure.
	 */
	private static void waitUntilFinishing(Activity activity) throws Exception {
		for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
			Thread.sleep(10);
			TestSupport.idle(10);
		}
	}

	@Test
	public void pickerShareLogsInPublishesTheFeedPostAndLogsOut() throws Exception {
		TestSupport.installDatabase();
		GridSelectionActivity picker = TestSupport.startPicker();
		clickFacebook(picker);
		Intent intent = startedFrom(picker, MainActivity.class);

		MainActivity share = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		Button button = (Button) share.findViewById(R.id.button1);
		TextView status = (TextView) share.findViewById(R.id.textView1);
		assertEquals("Log In", button.getText().toString());
		assertEquals(View.INVISIBLE, status.getVisibility());
		assertFalse(share.isFinishing());

		// One click logs in, posts, switches the button to Log Out and finishes the screen. The
		// status then ends with the posted title followed by succeed.
		button.performClick();
		assertEquals("Log Out", button.getText().toString());
		assertTrue(status.getText().toString().endsWith("\"Maths Prep+: Using Maths Prep +\" succeed"));
		assertTrue(share.isFinishing());

		// A new MainActivity built from the same intent opens already as Log Out with a succeed
		// status, which shows the login outlived the first instance.
		MainActivity again = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		Button logOut = (Button) again.findViewById(R.id.button1);
		TextView againStatus = (TextView) again.findViewById(R.id.textView1);
		assertEquals("Log Out", logOut.getText().toString());
		assertTrue(againStatus.getText().toString().endsWith(" succeed"));
		logOut.performClick();
		assertEquals("Logged out", againStatus.getText().toString());
		assertEquals("Log In", logOut.getText().toString());
		assertTrue(again.isFinishing());
	}

	@Test
	public void screenShareLogsInPostsOnTheWallAndClearCredentialsLogsOut() throws Exception {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		clickFacebook(about);
		Intent intent = startedFrom(about, AndroidFacebookSample.class);

		AndroidFacebookSample share = Robolectric.buildActivity(AndroidFacebookSample.class, intent)
				.setup().get();
		waitUntilFinishing(share);
		assertTrue(share.isFinishing());
		assertEquals("Facebook updated !", ShadowToast.getTextOfLatestToast());

		TextView loginStatus = (TextView) share.findViewById(R.id.login_status);
		View clear = share.findViewById(R.id.btn_clear_credentials);
		// Clearing credentials may not show at once, so the loop clicks again every 10 ms, up to
		// 200 times, until the status ends in false.
		clear.performClick();
		assertTrue(loginStatus.getText().toString().startsWith("Logged into Twitter : "));
		for (int i = 0; i < 200 && !loginStatus.getText().toString().endsWith("false"); i++) {
			Thread.sleep(10);
			clear.performClick();
		}
		assertEquals("Logged into Twitter : false", loginStatus.getText().toString());
	}

	@Test
	public void offlineEveryFacebookButtonToastsAndStartsNothing() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, ConnectivityManager reports no connection, so every screen
		// should see the device as offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		TestSupport.installDatabase();
		SherlockFragmentActivity[] screens = { TestSupport.startPicker(),
				Robolectric.buildActivity(AboutActivity.class).setup().get(),
				Robolectric.buildActivity(HelpActivity.class).setup().get(),
				Robolectric.buildActivity(BreakdownActivity.class).setup().get() };
		for (SherlockFragmentActivity screen : screens) {
			// Resetting toasts for each screen stops one screen's toast from passing the next
			// screen's check.
			ShadowToast.reset();
			clickFacebook(screen);
			assertEquals("Check your network connection...", ShadowToast.getTextOfLatestToast());
			assertEquals(null, shadowOf(screen).getNextStartedActivity());
		}
	}
}
