/*
 * Checks LocalDBHelper and the Local*Operations classes against the shipped database that
 * TestSupport.installDatabase copies in before each test. The tests cover the picker's import of
 * question images, lookups of categories, subcategories and child subcategories by parent and by
 * id, question queries with and without levels, and insert-or-update. Results are read back
 * through the helper's getters or through raw SQL on quizquestions.
 */
package com.miriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.miriria.local.LocalDBHelper;
import com.miriria.local.localoperations.LocalCategoriesOperations;
import com.miriria.local.localoperations.LocalChildSubCategoriesOperations;
import com.miriria.local.localoperations.LocalQuestionsOperations;
import com.miriria.local.localoperations.LocalSubCategoriesOperations;
import com.miriria.types.CategoriesType;
import com.miriria.types.ChildSubCategoriesType;
import com.miriria.types.QuestionsType;
import com.miriria.types.SubCategoriesType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {
	/**
	 * Replaced before each test, because installDatabase clears the static helper instance and
	 * creates a new one.
	 */
	private LocalDBHelper db;

	@Before
	public void setUp() throws Exception {
		db = TestSupport.installDatabase();
	}

	/**
	 * Turns each imported row into "image same exists". For example, "q1.png true true" means
	 * imagepath equals localpath and names an existing file. Ordering by image keeps the list
	 * order fixed.
	 */
	private List<String> importedRows() {
		Cursor cursor = db.getReadableDatabase().rawQuery(
				"select image, imagepath, localpath from quizquestions where image is not null order by image", null);
		List<String> rows = new ArrayList<String>();
		while (cursor.moveToNext())
			rows.add(cursor.getString(0) + " " + cursor.getString(1).equals(cursor.getString(2))
					+ " " + new File(cursor.getString(1)).isFile());
		cursor.close();
		return rows;
	}

	@Test
	public void pickerImportsEachQuestionImageAsOneQuestionRow() throws Exception {
		GridSelectionActivity picker = TestSupport.startPicker();
		// The latest dialog is the picker's loading dialog, and startPicker has already waited for
		// it to close.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertEquals("Loading contents...", ((ShadowProgressDialog) Shadow.extract(loading)).getTitle());
		assertFalse(loading.isShowing());

		File folder = new File(picker.getExternalFilesDir(""), "VECApp");
		assertEquals(Arrays.asList("q1.png", "q2.png"), Arrays.asList(folder.list()));
		assertEquals(Arrays.asList("q1.png true true", "q2.png true true"), importedRows());

		// Starting the picker a second time must not add rows: the count stays at 2.
		TestSupport.startPicker();
		assertEquals(2, importedRows().size());
	}

	@Test
	public void categoryCallsAnswerTheShippedRowsAndNothingForAnUnknownId() {
		List<String> names = new ArrayList<String>();
		for (CategoriesType category : db.getAllCategoriesHelper())
			names.add(category.getCategoriesId() + " " + category.getName());
		assertEquals(Arrays.asList("1 Algebra", "2 Geometry", "3 Word Problems"), names);
		assertEquals("Geometry", db.getCategoriesByIDHelper(2).getName());
		// An unknown id returns an object whose name is null, not a null object.
		assertNull(db.getCategoriesByIDHelper(99).getName());

		// The parent id is passed as a string. In the shipped data, category 1 has two
		// subcategories and category 2 has none.
		ArrayList<SubCategoriesType> subs = db.getAllSubCategoriesHelper("1");
		assertEquals(2, subs.size());
		assertEquals("Quadratic", subs.get(1).getName());
		assertEquals(1, subs.get(1).getCategoriesId());
		assertEquals(0, db.getAllSubCategoriesHelper("2").size());
		assertEquals(3, db.getSubCategoriesByIDHelper(3).getCategoriesId());
		assertNull(db.getSubCategoriesByIDHelper(99).getName());

		ArrayList<ChildSubCategoriesType> children = db.getAllChildSubCategoriesHelper("1");
		assertEquals(2, children.size());
		assertEquals("Simultaneous", children.get(1).getName());
		assertEquals(0, db.getAllChildSubCategoriesHelper("2").size());
		assertEquals(1, db.getChildSubCategoriesByIDHelper(2).getSubCategoriesId());
		assertNull(db.getChildSubCategoriesByIDHelper(99).getName());

		SQLiteDatabase database = db.getReadableDatabase();
		// The operations' getAllCategories returns a single object, here the Algebra row.
		assertEquals("Algebra", new LocalCategoriesOperations().getAllCategories(database).getName());
		assertEquals("Linear", new LocalSubCategoriesOperations().getAllSubCategories(database).getName());
		assertEquals("One Variable",
				new LocalChildSubCategoriesOperations().getAllChildSubCategories(database).getName());
	}

	@Test
	public void questionCallsAnswerTheTopicsQuestionsAndTheirLevels() {
		// Returns two questions, and the first is question 5, with its TeX stored as raw backslash
		// text.
		ArrayList<QuestionsType> questions = db.getAllQuestionHelper(1, 2, 0);
		assertEquals(2, questions.size());
		assertEquals(5, questions.get(0).getQuestionNo());
		assertEquals("\\hspace1ex Solve: \\hspace1ex x^2 - 5x + 6 = 0", questions.get(0).getQuestions());
		assertEquals(2, db.getAllQuestionsDetails(2, 0, 0).size());
		assertEquals(0, db.getAllQuestionHelper(2, 1, 0).size());

		// The level variant returns two rows when the last argument is 1 and none when it is 2.
		ArrayList<QuestionsType> withLevels = db.getAllQuestionWithLevelHelper(1, 1, 1, 1);
		assertEquals(2, withLevels.size());
		assertEquals("\\hspace1ex x = 5", withLevels.get(1).getLevel());
		assertEquals(0, db.getAllQuestionWithLevelHelper(1, 1, 1, 2).size());

		// Question ids are passed as strings. Question 5 has two levels with matching type and
		// image lists. Question 6 has an empty level list, and unknown id 99 has a null list, so a
		// missing question differs from one without levels.
		QuestionsType question = db.getQuestionHelper("5");
		assertEquals(5, question.getQuestionNo());
		assertEquals(2, question.getLevels().size());
		assertEquals(Arrays.asList("step", "answer"), question.getLevelsType());
		assertEquals(Arrays.asList("level_5_1.png", "level_5_2.png"), question.getLevelsDesc());
		assertEquals(0, db.getQuestionHelper("6").getLevels().size());
		assertNull(db.getQuestionHelper("99").getLevels());
		assertEquals("1", new LocalQuestionsOperations().getAllQuestions(db.getReadableDatabase()).getDescription());
	}

	@Test
	public void insertOrUpdateAddsANewRowUnderItsIdOnceAndUpdatesAKnownOne() {
		// Only extra.png has a non-null image after a bare install, so imageNames shows that the
		// second save updated the first row instead of adding one.
		QuestionsType question = new QuestionsType();
		question.setImageName("extra.png");
		assertTrue(db.insertQuestionsHelper(question));
		question.setQuestions("x = 1");
		assertTrue(db.insertQuestionsHelper(question));
		assertEquals(Arrays.asList("extra.png x = 1"), imageNames());

		CategoriesType category = db.getCategoriesByIDHelper(2);
		category.setName("Shapes");
		assertTrue(new LocalCategoriesOperations().insertUpdateCategoriesDetails(db.getWritableDatabase(), category));
		// After the id changes to 7, the same save inserts a second row: id 2 keeps "Shapes" from
		// the update and id 7 is new.
		category.setCategoriesId(7);
		assertTrue(new LocalCategoriesOperations().insertUpdateCategoriesDetails(db.getWritableDatabase(), category));
		assertEquals("Shapes", db.getCategoriesByIDHelper(2).getName());
		assertEquals("Shapes", db.getCategoriesByIDHelper(7).getName());

		SubCategoriesType sub = db.getSubCategoriesByIDHelper(3);
		// The save moves subcategory 3 under category 2. Saving id 9 twice still leaves category 2
		// with two rows, so the second call updated row 9.
		sub.setCategoriesId(2);
		assertTrue(new LocalSubCategoriesOperations().insertUpdateSubCategoriesDetails(db.getWritableDatabase(), sub));
		assertEquals("Motion", db.getAllSubCategoriesHelper("2").get(0).getName());
		sub.setSubCategoriesId(9);
		assertTrue(new LocalSubCategoriesOperations().insertUpdateSubCategoriesDetails(db.getWritableDatabase(), sub));
		assertTrue(new LocalSubCategoriesOperations().insertUpdateSubCategoriesDetails(db.getWritableDatabase(), sub));
		assertEquals(2, db.getAllSubCategoriesHelper("2").size());
		assertEquals("Motion", db.getSubCategoriesByIDHelper(9).getName());

		// Child 1 moves under subcategory 2 and is then copied as id 8. Subcategory 1 drops from
		// two children to one, and subcategory 2 ends with two.
		ChildSubCategoriesType child = db.getChildSubCategoriesByIDHelper(1);
		child.setSubCategoriesId(2);
		assertTrue(new LocalChildSubCategoriesOperations().insertUpdateCategoriesDetails(db.getWritableDatabase(), child));
		child.setChildSubCategoriesId(8);
		assertTrue(new LocalChildSubCategoriesOperations().insertUpdateCategoriesDetails(db.getWritableDatabase(), child));
		assertEquals(2, db.getAllChildSubCategoriesHelper("2").size());
		assertEquals(1, db.getAllChildSubCategoriesHelper("1").size());
		assertEquals("One Variable", db.getChildSubCategoriesByIDHelper(8).getName());
	}

	private List<String> imageNames() {
		SQLiteDatabase database = db.getReadableDatabase();
		Cursor cursor = database.rawQuery("select image, questions from quizquestions where image is not null", null);
		List<String> names = new ArrayList<String>();
		while (cursor.moveToNext())
			names.add(cursor.getString(0) + " " + cursor.getString(1));
		cursor.close();
		return names;
	}
}
