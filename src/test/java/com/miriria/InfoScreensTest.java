/*
 * Checks under Robolectric that the picker opens the About and Help screens, that the action bar
 * of each info screen reaches the other two screens and returns home, that Help pages through its
 * images, and that Breakdown shows its image. Started activities are read from each shadow's queue
 * of next started intents, and each read takes one intent off that queue. The database is
 * installed first because the picker reads it when it starts.
 */
package com.miriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	/**
	 * The buttons sit in the action bar's custom view rather than in the content view, so the
	 * lookup goes through getSupportActionBar().
	 */
	private static View actionBarButton(SherlockFragmentActivity activity, int id) {
		return activity.getSupportActionBar().getCustomView().findViewById(id);
	}

	/**
	 * Takes one intent off the shadow's queue, so each click that starts an activity needs exactly
	 * one such read to keep later reads matched to their clicks.
	 */
	private static void assertStarts(Activity from, Class<?> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void eachScreenOpensFromThePickerAndReachesTheOthersAndHome() throws Exception {
		TestSupport.installDatabase();
		GridSelectionActivity picker = TestSupport.startPicker();
		// The three arrays are parallel: index i of screens, buttons and titles all describe the
		// same screen.
		Class<?>[] screens = { AboutActivity.class, HelpActivity.class, BreakdownActivity.class };
		int[] buttons = { R.id.buttonAbout, R.id.buttonHelp, R.id.buttonBreakDown };
		String[] titles = { "About", "Help", "Breakdown" };
		View page0 = picker.pageAdapter.getFragment(0).getView();
		page0.findViewById(R.id.relativeLayoutAbout).performClick();
		assertStarts(picker, AboutActivity.class);
		page0.findViewById(R.id.relativeLayoutHelp).performClick();
		assertStarts(picker, HelpActivity.class);

		for (int i = 0; i < screens.length; i++) {
			actionBarButton(picker, buttons[i]).performClick();
			Intent intent = shadowOf(picker).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// The screen is built from the intent the picker sent, so it starts as it would from
			// that click.
			SherlockFragmentActivity screen = (SherlockFragmentActivity) Robolectric
					.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
			assertEquals(titles[i], ((TextView) screen.findViewById(R.id.textViewTitle)).getText());
			// Clicking a screen's own button (j == i) is not asserted, and the null check after
			// the loop proves that click started nothing.
			for (int j = 0; j < screens.length; j++) {
				actionBarButton(screen, buttons[j]).performClick();
				if (j != i)
					assertStarts(screen, screens[j]);
			}
			assertEquals(null, shadowOf(screen).getNextStartedActivity());
			actionBarButton(screen, R.id.buttonHome).performClick();
			Intent home = shadowOf(screen).getNextStartedActivity();
			assertEquals(GridSelectionActivity.class.getName(), home.getComponent().getClassName());
			// The intent must carry FLAG_ACTIVITY_CLEAR_TOP, and the screen must finish, so home
			// returns to the picker instead of stacking another copy.
			assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void helpPagesThroughTheHelpImagesHidingTheButtonsAtTheEnds() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		// Idling lets the pager's posted layout work run before its pages and buttons are read.
		TestSupport.idle(100);
		ViewPager pager = (ViewPager) help.findViewById(R.id.viewer1);
		View next = help.findViewById(R.id.button1);
		View previous = help.findViewById(R.id.button2);
		// Help has three pages; on page 0 only "next" shows, and on page 2 only "previous" shows.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(View.VISIBLE, next.getVisibility());
		assertEquals(View.INVISIBLE, previous.getVisibility());
		ImageView image = (ImageView) pager.getChildAt(0);
		assertTrue(image.getDrawable().getIntrinsicWidth() > 0);

		next.performClick();
		TestSupport.idle(100);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(View.VISIBLE, next.getVisibility());
		assertEquals(View.VISIBLE, previous.getVisibility());

		next.performClick();
		TestSupport.idle(100);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(View.INVISIBLE, next.getVisibility());

		// Two clicks before one idle move the pager from page 2 back to page 0.
		previous.performClick();
		previous.performClick();
		TestSupport.idle(100);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(View.INVISIBLE, previous.getVisibility());
	}

	@Test
	public void breakdownShowsItsBreakdownImage() {
		BreakdownActivity breakdown = Robolectric.buildActivity(BreakdownActivity.class).setup().get();
		TestSupport.idle(100);
		ViewPager pager = (ViewPager) breakdown.findViewById(R.id.viewPagerBreakDown);
		assertEquals(1, pager.getAdapter().getCount());
		ImageView image = (ImageView) pager.findViewById(R.id.touchImageViewBreakDown);
		// Compares the resource id the drawable was created from, so this checks which image is
		// shown, not only that some image is.
		assertEquals(R.drawable.breakdown3, shadowOf(image.getDrawable()).getCreatedFromResId());
	}
}
