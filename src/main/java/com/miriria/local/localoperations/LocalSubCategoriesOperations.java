/*
 * Inserts, updates and reads subcategory rows in the local SQLite table subcategories, keyed by
 * subcategory id. The insert-or-update method checks for an existing id, then either updates that
 * row or inserts a new one. After that, it closes the database it was given. The read methods take
 * an open SQLiteDatabase, copy columns by position into SubCategoriesType objects and close their
 * cursor in a finally block.
 */
package com.miriria.local.localoperations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.miriria.types.SubCategoriesType;

import java.util.ArrayList;

public class LocalSubCategoriesOperations {

	// for column specfications
	private static final String TABLE_SUBCATEGORIES = "subcategories";
	private static final String FIELD_SUBCATEGORIES_ID = "subcategoriesid";
	private static final String FIELD_CATEGORIESID = "categoriesid";
	private static final String FIELD_NAME = "name";
	private static final String FIELD_DESCRIPTION = "description";
	private static final String FIELD_CREATIONDATE = "creationdate";
	private static final String FIELD_MODIFICATIONDATE = "modificationdate";

	/**
	 * Returns true when the update changes at least one row or the insert returns a row id. It
	 * returns false otherwise.
	 */
	public boolean insertUpdateSubCategoriesDetails(SQLiteDatabase db,
			SubCategoriesType subCategoriesType) {
		boolean boolReturnValue = false;
		int subCategoriesID = subCategoriesType.getSubCategoriesId();
		int categoriesID = subCategoriesType.getCategoriesId();
		String name = subCategoriesType.getName();
		String description = subCategoriesType.getDescription();
		String creationDate = subCategoriesType.getCreationDate();
		String modificationDate = subCategoriesType.getModificationDate();

		ContentValues initialValues = new ContentValues();

		Cursor cursor = null;
		// Existence is decided by subcategory id alone, which the code concatenates into the query
		// as an integer.
		String checkEntry = "select " + FIELD_SUBCATEGORIES_ID + " from "
				+ TABLE_SUBCATEGORIES + " where "+FIELD_SUBCATEGORIES_ID+"=" + subCategoriesID;
		cursor = db.rawQuery(checkEntry, null);

		try {
			if (cursor.moveToFirst()) {
				/* SubCategories already present */
				Log.i("SQL", "TABLE_SUBCATEGORIES already present");

				// On update, categoriesid is overwritten too, so an existing subcategory can move
				// under a different category.
				initialValues.put(FIELD_CATEGORIESID, categoriesID);
				if (FIELD_NAME != null)
					initialValues.put(FIELD_NAME, name);
				
				if (FIELD_DESCRIPTION != null)
					initialValues.put(FIELD_DESCRIPTION, description);
				if (FIELD_CREATIONDATE != null)
					initialValues.put(FIELD_CREATIONDATE, creationDate);
				if (FIELD_MODIFICATIONDATE != null)
					initialValues.put(FIELD_MODIFICATIONDATE, modificationDate);

				if ((db.update(TABLE_SUBCATEGORIES, initialValues,
						FIELD_SUBCATEGORIES_ID + "=" + subCategoriesID,
						null)) > 0) {
					Log.i("TABLE_SUBCATEGORIES update",
							"TABLE_SUBCATEGORIES update successfull");
					boolReturnValue = true;
				} else {
					Log.i("TABLE_SUBCATEGORIES update",
							"TABLE_SUBCATEGORIES update unsuccessful");
				}

			} else {
				/* SubCategories not present. */
				initialValues.put(FIELD_SUBCATEGORIES_ID, subCategoriesID);
				// Unlike the update branch, the insert branch writes the subcategory id
				// explicitly, so the stored id equals the incoming one.
				initialValues.put(FIELD_CATEGORIESID, categoriesID);
				initialValues.put(FIELD_NAME, name);
				initialValues.put(FIELD_DESCRIPTION, description);
				initialValues.put(FIELD_CREATIONDATE, creationDate);
				initialValues.put(FIELD_MODIFICATIONDATE, modificationDate);

				if ((db.insert(TABLE_SUBCATEGORIES, null, initialValues)) > -1) {
					Log.i("TABLE_SUBCATEGORIES inserstatus",
							"TABLE_SUBCATEGORIES insert successfull");
					boolReturnValue = true;
				} else {
					Log.i("TABLE_SUBCATEGORIES insertstatus",
							"TABLE_SUBCATEGORIES insert unsuccessful");
				}
			}
		} finally {

			if (cursor != null) {
				cursor.close();
			}
		}
		// Closes the caller's database after the cursor is released; the caller must reopen it
		// before querying again.
		if (db != null) {
			db.close();
		}
		return boolReturnValue;
	}

	/**
	 * Returns all subcategories of one category, or an empty list. CategoriesID is a string
	 * inserted directly into the where clause.
	 */
	public ArrayList<SubCategoriesType> getAllSubCategoriesDetails(SQLiteDatabase db,String categoriesID) {
		ArrayList<SubCategoriesType> subCategoriesTypeList = new ArrayList<SubCategoriesType>();
		SubCategoriesType subCategoriesType = null;

		/**
		 * The Query
		 */
		String resultQuery = "select " + FIELD_SUBCATEGORIES_ID + ", "
				+ FIELD_NAME + ", " + FIELD_DESCRIPTION + ", "
				+ FIELD_CREATIONDATE + ", " + FIELD_MODIFICATIONDATE + ", "+ FIELD_CATEGORIESID

				+ " from " + TABLE_SUBCATEGORIES +" where "+FIELD_CATEGORIESID+" = "+categoriesID;

		/**
		 * Get the cursor array
		 */
		Cursor cursor = db.rawQuery(resultQuery, null);

		try {
			if (cursor.moveToFirst()) {
				do {
					subCategoriesType = new SubCategoriesType();
					subCategoriesType.setSubCategoriesId(cursor.getInt(0));
					subCategoriesType.setName(cursor.getString(1));
					subCategoriesType.setDescription(cursor.getString(2));
					subCategoriesType.setCreationDate(cursor.getString(3));
					subCategoriesType.setModificationDate(cursor.getString(4));
					// Categoriesid is the sixth selected column, which is why it is read from
					// index 5 even though it follows the dates.
					subCategoriesType.setCategoriesId(cursor.getInt(5));
					// Every subcategory read here starts with rootSelected set to false.
					subCategoriesType.setRootSelected(false);
					subCategoriesTypeList.add(subCategoriesType);
				} while (cursor.moveToNext());
			}

		} finally {

			if (cursor != null) {
				cursor.close();
			}
		}
		return subCategoriesTypeList;
	}

	/**
	 * Returns only the first row SQLite yields, with no ordering. On an empty table it returns a
	 * new SubCategoriesType with no setter called rather than null.
	 */
	public SubCategoriesType getAllSubCategories(SQLiteDatabase db) {
		SubCategoriesType subCategoriesType = new SubCategoriesType();

		/**
		 * The Query
		 */
		String resultQuery = "select " + FIELD_SUBCATEGORIES_ID + ", "
				+ FIELD_NAME + ", " + FIELD_DESCRIPTION + ", "
				+ FIELD_CREATIONDATE + ", " + FIELD_MODIFICATIONDATE+","+FIELD_CATEGORIESID

				+ " from " + TABLE_SUBCATEGORIES;

		

		/**
		 * Get the cursor array
		 */
		Cursor cursor = db.rawQuery(resultQuery, null);

		try {
			if (cursor.moveToFirst()) {
				
					subCategoriesType.setSubCategoriesId(cursor.getInt(0));
					subCategoriesType.setName(cursor.getString(1));
					subCategoriesType.setDescription(cursor.getString(2));
					subCategoriesType.setCreationDate(cursor.getString(3));
					subCategoriesType.setModificationDate(cursor.getString(4));
					subCategoriesType.setCategoriesId(cursor.getInt(5));
					
				
			}

		} finally {

			if (cursor != null) {
				cursor.close();
			}
		}
		return subCategoriesType;
	}
	
	/**
	 * Looks up one subcategory by id. When no row has that id, the result is a new
	 * SubCategoriesType with no setter called, so callers cannot use null to detect a miss.
	 */
	public SubCategoriesType getSubCategoriesByID(SQLiteDatabase db,final int ID) {
		SubCategoriesType subCategoriesType = new SubCategoriesType();

		/**
		 * The Query
		 */
		String resultQuery = "select " + FIELD_SUBCATEGORIES_ID + ", "
				+ FIELD_NAME + ", " + FIELD_DESCRIPTION + ", "
				+ FIELD_CREATIONDATE + ", " + FIELD_MODIFICATIONDATE+","+FIELD_CATEGORIESID

				+ " from " + TABLE_SUBCATEGORIES + " where "+ FIELD_SUBCATEGORIES_ID +"=" + ID;

		

		/**
		 * Get the cursor array
		 */
		Cursor cursor = db.rawQuery(resultQuery, null);

		try {
			if (cursor.moveToFirst()) {
				
					subCategoriesType.setSubCategoriesId(cursor.getInt(0));
					subCategoriesType.setName(cursor.getString(1));
					subCategoriesType.setDescription(cursor.getString(2));
					subCategoriesType.setCreationDate(cursor.getString(3));
					subCategoriesType.setModificationDate(cursor.getString(4));
					subCategoriesType.setCategoriesId(cursor.getInt(5));
					
				
			}

		} finally {

			if (cursor != null) {
				cursor.close();
			}
		}
		return subCategoriesType;
	}
}
