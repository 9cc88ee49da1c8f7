/*
 * Reads and writes rows of the childsubcategories table, where each row carries both its own id
 * and the id of its parent subcategory. All methods work through a SQLiteDatabase handle supplied
 * by the caller and map each row to a ChildSubCategoriesType. Every select lists the parent id
 * last, so cursor index 5 always holds it. The insert-or-update method closes the handle it
 * receives. The read methods close only their cursors, leaving the handle open for further calls.
 */
package com.miriria.local.localoperations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.miriria.types.ChildSubCategoriesType;

import java.util.ArrayList;

public class LocalChildSubCategoriesOperations {
	private static final String TABLE_CHILDSUBCATEGORIES = "childsubcategories";
	private static final String FIELD_CHILDSUBCATEGORIES_ID = "childsubcategoriesid";
	private static final String FIELD_SUBCATEGORIES_ID = "subcategoriesid";
	private static final String FIELD_NAME = "name";
	private static final String FIELD_DESCRIPTION = "description";
	private static final String FIELD_CREATIONDATE = "creationdate";
	private static final String FIELD_MODIFICATIONDATE = "modificationdate";

	/*
	 * Insert or update the child subcategories Description from SQLite.
	 * 
	 * @param db {@link SQLiteDatabase}
	 * @return insertstatus {@link Boolean}
	 */
	public boolean insertUpdateCategoriesDetails(SQLiteDatabase db,
			ChildSubCategoriesType childSubCategoriesType) {
		boolean status = false;
		int subCategoriesID = childSubCategoriesType.getSubCategoriesId();
		int childSubategoriesID = childSubCategoriesType
				.getChildSubCategoriesId();
		String name = childSubCategoriesType.getName();
		String description = childSubCategoriesType.getDescription();
		String creationDate = childSubCategoriesType.getCreationDate();
		String modificationDate = childSubCategoriesType.getModificationDate();

		ContentValues values = new ContentValues();
		// Existence is decided by the child id alone. A row with the same child id under a
		// different parent still counts as present and is updated, not inserted.
		String checkEntry = "select " + FIELD_CHILDSUBCATEGORIES_ID + " from "
				+ TABLE_CHILDSUBCATEGORIES + " where "
				+ FIELD_CHILDSUBCATEGORIES_ID + "=" + childSubategoriesID;
		Cursor cursor = db.rawQuery(checkEntry, null);
		try {
			if (cursor.moveToFirst()) {
				Log.i("SQL", "TABLE_CHILDSUBCATEGORIES already present");
				// The update rewrites the parent id as well as the other fields. A child whose
				// subcategory id changed from 2 to 5 therefore moves under parent 5.
				values.put(FIELD_SUBCATEGORIES_ID, subCategoriesID);
				if (FIELD_NAME != null) {
					values.put(FIELD_NAME, name);
				}
				if (FIELD_DESCRIPTION != null) {
					values.put(FIELD_DESCRIPTION, description);
				}
				if (FIELD_CREATIONDATE != null) {
					values.put(FIELD_CREATIONDATE, creationDate);
				}
				if (FIELD_MODIFICATIONDATE != null) {
					values.put(FIELD_MODIFICATIONDATE, modificationDate);
				}

				// update returns the count of rows matched by the child id. A count of 0 leaves
				// status false.
				if (db.update(TABLE_CHILDSUBCATEGORIES, values,
						FIELD_CHILDSUBCATEGORIES_ID + "=" + childSubategoriesID, null) > 0) {
					Log.i("TABLE_CHILDSUBCATEGORIES update",
							"TABLE_CHILDSUBCATEGORIES update successfull");
					status = true;
				} else
					Log.i("TABLE_CHILDSUBCATEGORIES update",
							"TABLE_CHILDSUBCATEGORIES update unsuccessful");
			} else {
				// On insert the caller's child id and parent id are both stored explicitly.
				values.put(FIELD_CHILDSUBCATEGORIES_ID, childSubategoriesID);
				values.put(FIELD_SUBCATEGORIES_ID, subCategoriesID);
				values.put(FIELD_NAME, name);
				values.put(FIELD_DESCRIPTION, description);
				values.put(FIELD_CREATIONDATE, creationDate);
				values.put(FIELD_MODIFICATIONDATE, modificationDate);

				// insert returns -1 on failure and the new row id otherwise, so any result greater
				// than -1 sets status true.
				if (db.insert(TABLE_CHILDSUBCATEGORIES, null, values) > -1) {
					Log.i("TABLE_CHILDSUBCATEGORIES inserstatus",
							"TABLE_CHILDSUBCATEGORIES insert successfull");
					status = true;
				} else
					Log.i("TABLE_CHILDSUBCATEGORIES insertstatus",
							"TABLE_CHILDSUBCATEGORIES insert unsuccessful");
			}
		} finally {
			// The cursor is closed in finally so that it is released even if the update or insert
			// throws.
			if (cursor != null) {
				cursor.close();
			}
		}
		// The handle passed in is closed whether or not the write succeeded. The caller must
		// reopen the database before issuing further queries.
		if (db != null) {
			db.close();
		}
		return status;
	}

	public ArrayList<ChildSubCategoriesType> getAllChildSubCategoriesDetails(
			SQLiteDatabase db, String subCategoriesID) {

		ArrayList<ChildSubCategoriesType> childSubCategoriesTypeList = new ArrayList<ChildSubCategoriesType>();
		// subCategoriesID is pasted into the where clause as text, so it must be a non-empty
		// number string. For example, "3" produces "where subcategoriesid = 3". An empty string
		// leaves the clause without a value, and rawQuery throws.
		String resultQuery = "select " + FIELD_CHILDSUBCATEGORIES_ID + ", "
				+ FIELD_NAME + ", " + FIELD_DESCRIPTION + ", "
				+ FIELD_CREATIONDATE + ", " + FIELD_MODIFICATIONDATE + ","
				+ FIELD_SUBCATEGORIES_ID + " from " + TABLE_CHILDSUBCATEGORIES
				+ " where " + FIELD_SUBCATEGORIES_ID + " = " + subCategoriesID;
		Cursor cursor = db.rawQuery(resultQuery, null);
		try {
			// When no child belongs to the given subcategory, moveToFirst fails and an empty list
			// is returned.
			if (cursor.moveToFirst()) {
				do {
					ChildSubCategoriesType childSubCategoriesType = new ChildSubCategoriesType();
					childSubCategoriesType.setChildSubCategoriesId(cursor
							.getInt(0));
					childSubCategoriesType.setName(cursor.getString(1));
					childSubCategoriesType.setDescription(cursor.getString(2));
					childSubCategoriesType.setCreationDate(cursor.getString(3));
					childSubCategoriesType.setModificationDate(cursor
							.getString(4));
					// Index 5 is the parent subcategory id, matching its last position in the
					// select above.
					childSubCategoriesType.setSubCategoriesId(cursor.getInt(5));
					// Every child read here starts with its root-selected flag cleared.
					childSubCategoriesType.setRootSelected(false);
					childSubCategoriesTypeList.add(childSubCategoriesType);
				} while (cursor.moveToNext());
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return childSubCategoriesTypeList;
	}

	/**
	 * Only the first row of the whole table is copied, with no filter by parent. On an empty table
	 * the caller gets a fresh ChildSubCategoriesType on which no setter was called.
	 */
	public ChildSubCategoriesType getAllChildSubCategories(SQLiteDatabase db) {

		ChildSubCategoriesType childSubCategories = new ChildSubCategoriesType();
		String resultQuery = "select " + FIELD_CHILDSUBCATEGORIES_ID + ", "
				+ FIELD_NAME + ", " + FIELD_DESCRIPTION + ", "
				+ FIELD_CREATIONDATE + ", " + FIELD_MODIFICATIONDATE + ","
				+ FIELD_SUBCATEGORIES_ID + " from " + TABLE_CHILDSUBCATEGORIES;
		Cursor cursor = db.rawQuery(resultQuery, null);
		try {
			if (cursor.moveToFirst()) {
				childSubCategories.setChildSubCategoriesId(cursor.getInt(0));
				childSubCategories.setName(cursor.getString(1));
				childSubCategories.setDescription(cursor.getString(2));
				childSubCategories.setCreationDate(cursor.getString(3));
				childSubCategories.setModificationDate(cursor.getString(4));
				childSubCategories.setSubCategoriesId(cursor.getInt(5));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return childSubCategories;
	}

	/**
	 * When no row has this child ID, a new unfilled ChildSubCategoriesType is returned instead of
	 * null.
	 */
	public ChildSubCategoriesType getChildSubCategoriesByID(SQLiteDatabase db,
			int ID) {

		ChildSubCategoriesType childSubCategories = new ChildSubCategoriesType();
		String resultQuery = "select " + FIELD_CHILDSUBCATEGORIES_ID + ", "
				+ FIELD_NAME + ", " + FIELD_DESCRIPTION + ", "
				+ FIELD_CREATIONDATE + ", " + FIELD_MODIFICATIONDATE + ","
				+ FIELD_SUBCATEGORIES_ID + " from " + TABLE_CHILDSUBCATEGORIES
				+ " where " + FIELD_CHILDSUBCATEGORIES_ID + "=" + ID;
		Cursor cursor = db.rawQuery(resultQuery, null);
		try {
			// All six columns, including the parent id, are copied from the single matching row.
			if (cursor.moveToFirst()) {
				childSubCategories.setChildSubCategoriesId(cursor.getInt(0));
				childSubCategories.setName(cursor.getString(1));
				childSubCategories.setDescription(cursor.getString(2));
				childSubCategories.setCreationDate(cursor.getString(3));
				childSubCategories.setModificationDate(cursor.getString(4));
				childSubCategories.setSubCategoriesId(cursor.getInt(5));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return childSubCategories;
	}
}
