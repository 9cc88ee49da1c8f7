/*
 * Robolectric tests that drive the topic picker through its three pager pages using the test
 * database. A pick either moves to the next page, titled with the names picked so far, or opens
 * QuestionListingActivity; the tests compare that screen's title and question numbers. page
 * reaches a fragment's view through the picker's pageAdapter, tiles reads a page's grid texts, and
 * currentPage reads the ViewPager. Before each test the database is installed fresh and the exit
 * flag cleared. ExitNotifier is reached through getInstance, so its flag would otherwise carry
 * over from the back-on-top test.
 */
package com.miriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.miriria.singletons.ExitNotifier;
import com.miriria.types.CategoriesType;
import com.miriria.types.QuestionsType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GridSelectionActivityTest {
	private GridSelectionActivity picker;

	@Before
	public void setUp() throws Exception {
		TestSupport.installDatabase();
		ExitNotifier.getInstance().doExit(false);
		picker = TestSupport.startPicker();
	}

	private View page(int position) {
		return picker.pageAdapter.getFragment(position).getView();
	}

	/**
	 * Only the grid's laid-out children are counted, so a grid taller than the screen would list
	 * only its visible tiles.
	 */
	private List<String> tiles(int position) {
		GridView grid = (GridView) page(position).findViewById(R.id.gridView1);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getChildCount(); i++)
			names.add(((TextView) grid.getChildAt(i)).getText().toString());
		return names;
	}

	private int currentPage() {
		return ((ViewPager) picker.findViewById(R.id.viewpager)).getCurrentItem();
	}

	/** Opens the question list the picker started and returns its title and question numbers. */
	private String openedQuestionList() {
		// getNextStartedActivity removes the intent it returns, so the next call sees the
		// following intent or null.
		Intent intent = shadowOf(picker).getNextStartedActivity();
		assertEquals(QuestionListingActivity.class.getName(), intent.getComponent().getClassName());
		QuestionListingActivity list = Robolectric.buildActivity(QuestionListingActivity.class, intent)
				.setup().get();
		ListView listView = (ListView) list.findViewById(R.id.listViewQuestions);
		List<Integer> numbers = new ArrayList<Integer>();
		for (int i = 0; i < listView.getAdapter().getCount(); i++)
			numbers.add(((QuestionsType) listView.getAdapter().getItem(i)).getQuestionNo());
		// The result reads as the title, a space, then the list, as in Geometry [7, 8].
		return list.getTitle() + " " + numbers;
	}

	@Test
	public void categoryWithSubcategoriesMovesToPageOneTitledWithItsName() {
		assertEquals(Arrays.asList("Algebra", "Geometry", "Word Problems"), tiles(0));
		TestSupport.clickText(page(0), "Algebra");

		assertEquals(1, currentPage());
		assertEquals("Algebra", picker.pageAdapter.getPageTitle(1));
		assertEquals(Arrays.asList("Linear", "Quadratic"), tiles(1));
	}

	@Test
	public void categoryWithoutSubcategoriesOpensItsQuestionsAtOnce() {
		TestSupport.clickText(page(0), "Geometry");

		// Geometry has no subcategories, so one tap opens its questions 7 and 8, titled with just
		// its name.
		assertEquals("Geometry [7, 8]", openedQuestionList());
	}

	@Test
	public void tappingThePickedCategoryAgainWithdrawsThePick() {
		GridView grid = (GridView) page(0).findViewById(R.id.gridView1);
		View algebra = grid.getChildAt(0);
		algebra.performClick();
		TestSupport.idle(100);
		algebra.performClick();
		// The long idle after the second tap gives any pending page move or activity start time to
		// happen, so the checks below would catch it.
		TestSupport.idle(700);

		assertFalse(((CategoriesType) grid.getAdapter().getItem(0)).isSelected());
		assertEquals(0, currentPage());
		assertEquals(null, shadowOf(picker).getNextStartedActivity());
	}

	@Test
	public void aRecreatedPickerStillMovesOnAPickAndIsReleasedOnceDestroyed() throws Exception {
		ActivityController<GridSelectionActivity> controller = Robolectric
				.buildActivity(GridSelectionActivity.class).setup();
		// waitForImport follows each creation, both the first and the recreated picker, before
		// anything is clicked.
		TestSupport.waitForImport();
		picker = controller.recreate().get();
		TestSupport.waitForImport();
		TestSupport.clickText(page(0), "Algebra");
		assertEquals(1, currentPage());
		assertEquals(Arrays.asList("Linear", "Quadratic"), tiles(1));

		// The weak reference lets the test see whether anything still holds the picker once the
		// controller and field references are cleared.
		WeakReference<GridSelectionActivity> destroyed = new WeakReference<GridSelectionActivity>(picker);
		controller.pause().stop().destroy();
		controller = null;
		picker = null;
		// Robolectric's own records of the last dialogs shown would keep the activity reachable.
		ShadowDialog.reset();
		ShadowAlertDialog.reset();
		// System.gc is only a request, so it is retried up to 20 times, 50 ms apart, before
		// asserting that the picker was collected.
		for (int i = 0; i < 20 && destroyed.get() != null; i++) {
			System.gc();
			Thread.sleep(50);
		}
		assertEquals(null, destroyed.get());
	}

	@Test
	public void subcategoryWithChildrenMovesToPageTwoTitledCategoryAndSub() {
		TestSupport.clickText(page(0), "Algebra");
		TestSupport.clickText(page(1), "Linear");

		assertEquals(2, currentPage());
		assertEquals("Algebra - Linear", picker.pageAdapter.getPageTitle(2));
		assertEquals(Arrays.asList("One Variable", "Simultaneous"), tiles(2));
		assertEquals(null, shadowOf(picker).getNextStartedActivity());
	}

	@Test
	public void subcategoryWithoutChildrenOpensItsQuestions() {
		TestSupport.clickText(page(0), "Algebra");
		TestSupport.clickText(page(1), "Quadratic");

		assertEquals("Algebra - Quadratic [5, 6]", openedQuestionList());
	}

	@Test
	public void childSubcategoryOpensItsQuestions() {
		TestSupport.clickText(page(0), "Algebra");
		TestSupport.clickText(page(1), "Linear");
		TestSupport.clickText(page(2), "Simultaneous");
		assertEquals("Algebra - Linear - Simultaneous [3, 4]", openedQuestionList());
	}

	@Test
	public void backAndPreviousStepUpOneLevelAndBackOnTheTopExits() {
		TestSupport.clickText(page(0), "Algebra");
		TestSupport.clickText(page(1), "Linear");

		// Back and the Previous tile each step back one page. Only at page 0 does back finish the
		// picker and set the exit flag.
		picker.onBackPressed();
		assertEquals(1, currentPage());
		TestSupport.clickText(page(1), "Previous");
		assertEquals(0, currentPage());

		TestSupport.clickText(page(0), "Algebra");
		TestSupport.clickText(page(1), "Linear");
		TestSupport.clickText(page(2), "Previous");
		assertEquals(1, currentPage());
		picker.onBackPressed();
		assertEquals(0, currentPage());
		assertFalse(picker.isFinishing());

		picker.onBackPressed();
		assertTrue(picker.isFinishing());
		assertTrue(ExitNotifier.getInstance().isExitting());
	}

	@Test
	public void homeRestartsThePickerAtTheTop() {
		// At the top, Home starts nothing. After a pick it restarts the picker with
		// FLAG_ACTIVITY_CLEAR_TOP and finishes this instance.
		picker.buttonHome.performClick();
		assertEquals(null, shadowOf(picker).getNextStartedActivity());

		TestSupport.clickText(page(0), "Algebra");
		picker.buttonHome.performClick();
		Intent restart = shadowOf(picker).getNextStartedActivity();
		assertEquals(GridSelectionActivity.class.getName(), restart.getComponent().getClassName());
		// CLEAR_TOP matters here: without it the restart would sit on top of the old picker
		// instead of replacing it.
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(picker.isFinishing());
	}
}
