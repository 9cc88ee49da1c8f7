/*
 * Reads and writes quiz questions stored in the local SQLite tables quizquestions and level. Each
 * method receives an open SQLiteDatabase, runs one query, copies the cursor's columns by position
 * into QuestionsType objects, and closes the cursor in a finally block. The insert-or-update
 * method first looks for an existing row and then either updates that row or inserts a new one; it
 * also closes the database it was given. The question lookup by description calls three private
 * helpers that read the level table by question key, all ordered by levelindex.
 */
package com.miriria.local.localoperations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.miriria.types.QuestionsType;

import java.util.ArrayList;

public class LocalQuestionsOperations {
	// for column specfications
	private static final String TABLE_QUESTIONS = "quizquestions";
	private static final String TABLE_LEVEL = "level";
	/**
	 * Table aliases used only by the join in getAllQuestionsWithLevel. Both tables have a
	 * questionno column, so every column reference in that query is qualified with one of these
	 * aliases.
	 */
	private static final String T_Q = "q";
	private static final String T_L = "l";
	private static final String FIELD_UID = "uid";
	private static final String FIELD_QUESTIONS = "questions";
	private static final String FIELD_IMAGENAME = "image";
	private static final String FIELD_IMAGEPATH = "imagepath";
	private static final String FIELD_LOCALIMAGEPATH = "localpath";
	private static final String FIELD_DESCRIPTION = "description";
	private static final String FIELD_CREATIONDATE = "creationdate";
	private static final String FIELD_MODIFICATIONDATE = "modificationdate";

	private static final String FIELD_CATEGORYID = "categoriesid";
	private static final String FIELD_SUBCATEGORYID = "subcategoriesid";
	private static final String FIELD_CHILDSUBCATEGORYID = "childsubcategoriesid";
	private static final String FIELD_QUESTIONTYPE = "qtype";
	private static final String FIELD_QUESTIONLONGTYPE = "longtype";
	private static final String FIELD_DESCLONGTYPE = "desclongtype";

	/**
	 * Column present in both quizquestions and level; it is the key the join and the level helpers
	 * match on.
	 */
	private static final String FIELD_QUESTION_NO = "questionno";

	/**
	 * Level-table columns. Levelindex is never returned; it only sets the order of the level
	 * helper results.
	 */
	private static final String FIELD_LEVELTYPE = "leveltype";
	private static final String FIELD_LEVEL = "level";
	private static final String FIELD_LEVELINDEX = "levelindex";

	/**
	 * Returns true when exactly one of the update or insert paths reports success, and false when
	 * the chosen statement fails.
	 */
	public boolean insertUpdateQestionsDetails(SQLiteDatabase db,
			QuestionsType questionsType) {
		boolean boolReturnValue = false;

		int uID = questionsType.getuId();
		String questions = questionsType.getQuestions();
		String imageName = questionsType.getImageName();
		String imagePath = questionsType.getImagePath();
		String localPath = questionsType.getLocalPath();
		String description = questionsType.getDescription();
		String creationDate = questionsType.getCreationDate();
		String modificationDate = questionsType.getModificationDate();

		int questionNo = questionsType.getQuestionNo();
		int qType = questionsType.getqType();
		int qLongType = questionsType.getqLongType();

		ContentValues initialValues = new ContentValues();

		Cursor cursor = null;
		// A row counts as existing when either its uid or its image name matches. For example, an
		// existing row with uid 7 and image a.png matches an incoming question with uid 9 and
		// image a.png.
		String checkEntry = "select " + FIELD_UID + "," + FIELD_IMAGENAME
				+ " from " + TABLE_QUESTIONS + " where " + FIELD_UID + "="
				+ uID + " or " + FIELD_IMAGENAME + "=?";
		cursor = db.rawQuery(checkEntry, new String[] { String.valueOf(imageName) });

		try {
			if (cursor.moveToFirst()) {
				/* Questions already present */
				Log.i("SQL", "TABLE_QUESTIONS already present");
				if (FIELD_QUESTIONS != null)
					initialValues.put(FIELD_QUESTIONS, questions);
				if (FIELD_IMAGENAME != null)
					initialValues.put(FIELD_IMAGENAME, imageName);
				if (FIELD_IMAGEPATH != null)
					initialValues.put(FIELD_IMAGEPATH, imagePath);
				if (FIELD_LOCALIMAGEPATH != null)
					initialValues.put(FIELD_LOCALIMAGEPATH, localPath);
				if (FIELD_DESCRIPTION != null)
					initialValues.put(FIELD_DESCRIPTION, description);
				if (FIELD_CREATIONDATE != null)
					initialValues.put(FIELD_CREATIONDATE, creationDate);
				if (FIELD_MODIFICATIONDATE != null)
					initialValues.put(FIELD_MODIFICATIONDATE, modificationDate);


						initialValues.put(FIELD_QUESTION_NO, questionNo);
				
				initialValues.put(FIELD_QUESTIONTYPE, qType);
				initialValues.put(FIELD_QUESTIONLONGTYPE, qLongType);

				// The update targets the uid read from the matched row, not the incoming uid. In
				// the example above, row 7 is rewritten and uid 9 is never stored. Update returns
				// the number of changed rows, so 0 means failure.
				if ((db.update(TABLE_QUESTIONS, initialValues, FIELD_UID + "="
						+ cursor.getInt(0), null)) > 0) {
					Log.i("TABLE_QUESTIONS update",
							"TABLE_QUESTIONS update successfull");
					boolReturnValue = true;
				} else {
					Log.i("TABLE_QUESTIONS update",
							"TABLE_QUESTIONS update unsuccessful");
				}

			} else {
				/*
				 * Question not present. 
				 */
				initialValues.put(FIELD_QUESTIONS, questions);
				initialValues.put(FIELD_IMAGENAME, imageName);
				initialValues.put(FIELD_IMAGEPATH, imagePath);
				initialValues.put(FIELD_LOCALIMAGEPATH, localPath);
				initialValues.put(FIELD_DESCRIPTION, description);
				initialValues.put(FIELD_CREATIONDATE, creationDate);
				initialValues.put(FIELD_MODIFICATIONDATE, modificationDate);
				
				            initialValues.put(FIELD_QUESTION_NO, questionNo);
			
				initialValues.put(FIELD_QUESTIONTYPE, qType);
				initialValues.put(FIELD_QUESTIONLONGTYPE, qLongType);
				
				// Uid is not among the inserted values, so its value comes from the table
				// definition. SQLiteDatabase.insert returns -1 on failure and the new row id
				// otherwise, which is why any value above -1 counts as success.
				if ((db.insert(TABLE_QUESTIONS, null, initialValues)) > -1) {
					Log.i("TABLE_QUESTIONS inserstatus",
							"TABLE_QUESTIONS insert successfull");
					boolReturnValue = true;
				} else {
					Log.i("TABLE_QUESTIONS insertstatus",
							"TABLE_QUESTIONS insert unsuccessful");
				}
			}
		} finally {

			if (cursor != null) {
				cursor.close();
			}
		}
		// This runs after the cursor is closed and closes the caller's database, so the caller
		// must reopen the database before making any further query with it.
		if (db != null) {
			db.close();
		}
		return boolReturnValue;
	}

	/**
	 * Returns every question whose category, subcategory and child subcategory ids all match, in
	 * the order SQLite returns them. The result is an empty list when none match.
	 */
	public ArrayList<QuestionsType> getAllQuestionsDetails(SQLiteDatabase db,
			final int categoryID, final int subCategoryID,
			final int childCategoryID) {
		ArrayList<QuestionsType> questionsTypeList = new ArrayList<QuestionsType>();
		QuestionsType questionsType = null;

		/**
		 * The Query
		 */
		String resultQuery = "select " + FIELD_UID + ", " + FIELD_QUESTIONS
				+ ", " + FIELD_IMAGENAME + ", " + FIELD_IMAGEPATH + ", "
				+ FIELD_LOCALIMAGEPATH + ", " + FIELD_DESCRIPTION + ", "
				+ FIELD_CREATIONDATE + ", " + FIELD_MODIFICATIONDATE + "," +

				FIELD_QUESTION_NO + ", " + FIELD_QUESTIONTYPE + ", "
				+ FIELD_QUESTIONLONGTYPE + "," + FIELD_DESCLONGTYPE +

				" from " + TABLE_QUESTIONS + " where " + FIELD_CATEGORYID + " = "
				+ categoryID + " and " + FIELD_SUBCATEGORYID + " = "
				+ subCategoryID + " and " + FIELD_CHILDSUBCATEGORYID + " = "
				+ childCategoryID;
		/**
		 * Get the cursor array
		 */
		Cursor cursor = db.rawQuery(resultQuery, null);

		try {
			if (cursor.moveToFirst()) {
				do {
					questionsType = new QuestionsType();
					// The getter indexes follow the order of the select list, so reordering or
					// adding a selected column requires shifting these indexes.
					questionsType.setuId(cursor.getInt(0));
					questionsType.setQuestions(cursor.getString(1));
					questionsType.setImageName(cursor.getString(2));
					questionsType.setImagePath(cursor.getString(3));
					questionsType.setLocalPath(cursor.getString(4));
					questionsType.setDescription(cursor.getString(5));
					questionsType.setCreationDate(cursor.getString(6));
					questionsType.setModificationDate(cursor.getString(7));

				
					questionsType.setQuestionNo(cursor.getInt(8));
					questionsType.setqType(cursor.getInt(9));
					questionsType.setqLongType(cursor.getInt(10));
					// Desclongtype is read here but is not selected by the description lookup
					// further down.
					questionsType.setDescLongType(cursor.getString(11));

					questionsTypeList.add(questionsType);
				} while (cursor.moveToNext());
			}

		} finally {

			if (cursor != null) {
				cursor.close();
			}
		}
		return questionsTypeList;
	}
	
	/**
	 * Joins each matching question with its rows in the level table on questionno. A question with
	 * three level rows therefore yields three entries that repeat the same question text and
	 * number. A question with no level rows yields none.
	 */
	public ArrayList<QuestionsType> getAllQuestionsWithLevel(SQLiteDatabase db,
			final int categoryID, final int subCategoryID,
			final int childCategoryID,final int QuestionNo) {
		ArrayList<QuestionsType> questionsTypeList = new ArrayList<QuestionsType>();
		QuestionsType questionsType = null;

		/**
		 * The Query
		 */
		String resultQuery = "select  "
				+ T_Q + "." + FIELD_QUESTIONS
				+ ", " +   T_L + "." + FIELD_LEVEL + "," + T_Q + "."
				+ FIELD_QUESTION_NO    + 

				" from " + TABLE_QUESTIONS + " " +T_Q+", "+
			 TABLE_LEVEL + " " +T_L + " where " + T_Q + "." + FIELD_QUESTION_NO+" = "+T_L+ "." + FIELD_QUESTION_NO+ " and " + T_Q + "." + FIELD_QUESTION_NO
				+ "=" +QuestionNo + " and " + T_Q + "." + FIELD_CATEGORYID + "=" + categoryID + " and "+T_Q + "." + FIELD_SUBCATEGORYID + "=" + subCategoryID + " and "+ T_Q + "." +FIELD_CHILDSUBCATEGORYID +"=" + childCategoryID;
		/**
		 * Get the cursor array
		 */
		Cursor cursor = db.rawQuery(resultQuery, null);

		try {
			if (cursor.moveToFirst()) {
				do {
					questionsType = new QuestionsType();
					// Only the question text, the level and the question number are filled; other
					// fields keep whatever QuestionsType's constructor sets.
					questionsType.setQuestions(cursor.getString(0));
					questionsType.setLevel(cursor.getString(1));
					questionsType.setQuestionNo(cursor.getInt(2));
					questionsTypeList.add(questionsType);
				} while (cursor.moveToNext());
			}

		} finally {

			if (cursor != null) {
				cursor.close();
			}
		}
		return questionsTypeList;
	}
	

	/**
	 * Reads only the first row SQLite returns, with no ordering, and copies eight columns. When
	 * the table is empty, it returns a new QuestionsType with no setter called rather than null.
	 */
	public QuestionsType getAllQuestions(SQLiteDatabase db) {
		QuestionsType questionsType = new QuestionsType();

		/**
		 * The Query
		 */
		String resultQuery = "select " + FIELD_UID + ", " + FIELD_QUESTIONS
				+ ", " + FIELD_IMAGENAME + ", " + FIELD_IMAGEPATH + ", "
				+ FIELD_LOCALIMAGEPATH + ", " + FIELD_DESCRIPTION + ", "
				+ FIELD_CREATIONDATE + ", " + FIELD_MODIFICATIONDATE

				+ " from " + TABLE_QUESTIONS;

		/**
		 * Get the cursor array
		 */
		Cursor cursor = db.rawQuery(resultQuery, null);

		try {
			if (cursor.moveToFirst()) {

				questionsType.setuId(cursor.getInt(0));
				questionsType.setQuestions(cursor.getString(1));
				questionsType.setImageName(cursor.getString(2));
				questionsType.setImagePath(cursor.getString(3));
				questionsType.setLocalPath(cursor.getString(4));
				questionsType.setDescription(cursor.getString(5));
				questionsType.setCreationDate(cursor.getString(6));
				questionsType.setModificationDate(cursor.getString(7));

			}

		} finally {

			if (cursor != null) {
				cursor.close();
			}
		}
		return questionsType;
	}
	
	/**
	 * Returns the level column for one question key, ordered by levelindex ascending, or an empty
	 * list when the key has no level rows. The key is passed as a bound parameter.
	 */
	private ArrayList<String> getLevelsOfQuestion(SQLiteDatabase db,final String questionNo){
		ArrayList<String> levelList = new ArrayList<String>();
		String level = null;

		/**
		 * The Query
		 */
		String resultQuery = "select " + FIELD_LEVEL + " from "
				+ TABLE_LEVEL+ " where " + FIELD_QUESTION_NO
				+"=? order by "+ FIELD_LEVELINDEX + " asc";

		/**
		 * Get the cursor array
		 */
		Cursor cursor = db.rawQuery(resultQuery, new String[] { String.valueOf(questionNo) });

		try {
			if (cursor.moveToFirst()) {
				do {
					level = cursor.getString(0);
					levelList.add(level);
				} while (cursor.moveToNext());
			}

		} finally {

			if (cursor != null) {
				cursor.close();
			}
		}
		return levelList;
	}
	
	/**
	 * Same query and ordering as getLevelsOfQuestion but returns the leveltype column. The
	 * matching ordering keeps this list aligned with the levels list index by index.
	 */
	private ArrayList<String> getLevelsTypesOfQuestion(SQLiteDatabase db,final String questionNo){
		ArrayList<String> levelTypeList = new ArrayList<String>();
		String levelType = null;

		/**
		 * The Query
		 */
		String resultQuery = "select " + FIELD_LEVELTYPE + " from "
				+ TABLE_LEVEL+ " where " + FIELD_QUESTION_NO
				+"=? order by "+ FIELD_LEVELINDEX + " asc";

		/**
		 * Get the cursor array
		 */
		Cursor cursor = db.rawQuery(resultQuery, new String[] { String.valueOf(questionNo) });

		try {
			if (cursor.moveToFirst()) {
				do {
					levelType = cursor.getString(0);
					levelTypeList.add(levelType);
				} while (cursor.moveToNext());
			}

		} finally {

			if (cursor != null) {
				cursor.close();
			}
		}
		return levelTypeList;
	}
	
	/**
	 * Returns the level table's image column, ordered the same way. The caller stores this list as
	 * the levels description.
	 */
	private ArrayList<String> getLevelImageOfQuestion(SQLiteDatabase db,final String questionNo){
		ArrayList<String> levelTypeList = new ArrayList<String>();
		String levelType = null;

		/**
		 * The Query
		 */
		String resultQuery = "select " + FIELD_IMAGENAME + " from "
				+ TABLE_LEVEL+ " where " + FIELD_QUESTION_NO
				+"=? order by "+ FIELD_LEVELINDEX + " asc";

		/**
		 * Get the cursor array
		 */
		Cursor cursor = db.rawQuery(resultQuery, new String[] { String.valueOf(questionNo) });

		try {
			if (cursor.moveToFirst()) {
				do {
					levelType = cursor.getString(0);
					levelTypeList.add(levelType);
				} while (cursor.moveToNext());
			}

		} finally {

			if (cursor != null) {
				cursor.close();
			}
		}
		return levelTypeList;
	}
	
	/**
	 * Finds the first question whose description column equals the given string. It then fills the
	 * level, level type and level image lists for that question. When nothing matches, it returns
	 * a new QuestionsType with no setter called and no lists attached.
	 */
	public QuestionsType getAllQuestions(SQLiteDatabase db, String QuestionID) {
		QuestionsType questionsType = new QuestionsType();
		ArrayList<String>  arrayLevels = null;
		ArrayList<String>  arrayLevelsType = null;
		ArrayList<String>  arrayLevelsImage = null;

		String questionNo = "";
		/**
		 * The Query
		 */
		String resultQuery = "select " + FIELD_UID + ", " + FIELD_QUESTIONS
				+ ", " + FIELD_IMAGENAME + ", " + FIELD_IMAGEPATH + ", "
				+ FIELD_LOCALIMAGEPATH + ", " + FIELD_DESCRIPTION + ", "
				+ FIELD_CREATIONDATE + ", " + FIELD_MODIFICATIONDATE + "," +

				FIELD_QUESTION_NO + ", " + FIELD_QUESTIONTYPE + ", "
				+ FIELD_QUESTIONLONGTYPE +

				" from " + TABLE_QUESTIONS + " where " + FIELD_DESCRIPTION + "=?";

		/**
		 * Get the cursor array
		 */
		Cursor cursor = db.rawQuery(resultQuery, new String[] { String.valueOf(QuestionID) });

		try {
			if (cursor.moveToFirst()) {

				questionsType.setuId(cursor.getInt(0));
				questionsType.setQuestions(cursor.getString(1));
				questionsType.setImageName(cursor.getString(2));
				questionsType.setImagePath(cursor.getString(3));
				questionsType.setLocalPath(cursor.getString(4));
				questionsType.setDescription(cursor.getString(5));
				questionsType.setCreationDate(cursor.getString(6));
				questionsType.setModificationDate(cursor.getString(7));

				
				questionsType.setQuestionNo(cursor.getInt(8));
				questionsType.setqType(cursor.getInt(9));
				questionsType.setqLongType(cursor.getInt(10));
				
				// The three helpers are called with this same key and each orders by levelindex,
				// so position i of the levels, levels type and levels description lists describes
				// the same level row.
				questionNo = questionsType.getDescription();
				arrayLevels  = getLevelsOfQuestion(db,questionNo);
				questionsType.setLevels(arrayLevels);
				
				arrayLevelsType = getLevelsTypesOfQuestion(db,questionNo);
				questionsType.setLevelsType(arrayLevelsType);
				
				arrayLevelsImage = getLevelImageOfQuestion(db,questionNo);
				
				questionsType.setLevelsDesc(arrayLevelsImage);
			}

		} finally {

			if (cursor != null) {
				cursor.close();
			}
		}
		return questionsType;
	}
}
