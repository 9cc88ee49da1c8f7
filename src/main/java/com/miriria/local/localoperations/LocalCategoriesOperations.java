/*
 * Reads and writes rows of the categories table through a SQLiteDatabase handle supplied by the
 * caller, mapping each row to a CategoriesType and back. The column-name constants are shared by
 * every query, so the order of columns in each select fixes the cursor indexes read afterwards.
 * The insert-or-update method closes the handle it is given before returning. The read methods
 * leave the handle open and close only their own cursors.
 */
package com.miriria.local.localoperations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.miriria.types.CategoriesType;

import java.util.ArrayList;

public class LocalCategoriesOperations {
	private static final String TABLE_CATEGORIES = "categories";
	private static final String FIELD_CATEGORIESID = "categoriesid";
	private static final String FIELD_NAME = "name";
	private static final String FIELD_DESCRIPTION = "description";
	private static final String FIELD_CREATIONDATE = "creationdate";
	private static final String FIELD_MODIFICATIONDATE = "modificationdate";

	/*
	 * Insert or update the CategoriesDescription from SQLite.
	 * 
	 * @param db {@link SQLiteDatabase}
	 * @return insertstatus {@link Boolean}
	 */
	public boolean insertUpdateCategoriesDetails(SQLiteDatabase db,
			CategoriesType categoriesType) {
		boolean status = false;
		int categoriesID = categoriesType.getCategoriesId();
		String name = categoriesType.getName();
		String description = categoriesType.getDescription();
		String creationDate = categoriesType.getCreationDate();
		String modificationDate = categoriesType.getModificationDate();

		ContentValues values = new ContentValues();
		String checkEntry = "select " + FIELD_CATEGORIESID + " from "
				+ TABLE_CATEGORIES + " where " + FIELD_CATEGORIESID + "="
				+ categoriesID;
		// The lookup selects only the id column. Any returned row sends control to the update
		// branch, and no row sends it to the insert branch.
		Cursor cursor = db.rawQuery(checkEntry, null);
		try {
			if (cursor.moveToFirst()) {
				Log.i("SQL", "TABLE_CATEGORIES already present");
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

				// update returns the number of rows changed. If a row with id 7 exists, it returns
				// 1 and status becomes true. If that row vanished after the check, it returns 0
				// and status stays false.
				if (db.update(TABLE_CATEGORIES, values, FIELD_CATEGORIESID
						+ "=" + categoriesID, null) > 0) {
					Log.i("TABLE_CATEGORIES update",
							"TABLE_CATEGORIES update successfull");
					status = true;
				} else
					Log.i("TABLE_CATEGORIES update",
							"TABLE_CATEGORIES update unsuccessful");
			} else {
				// The insert stores the id taken from the CategoriesType, so the new row carries
				// the caller's id.
				values.put(FIELD_CATEGORIESID, categoriesID);
				values.put(FIELD_NAME, name);
				values.put(FIELD_DESCRIPTION, description);
				values.put(FIELD_CREATIONDATE, creationDate);
				values.put(FIELD_MODIFICATIONDATE, modificationDate);

				// insert returns the new row id, or -1 on error, so any value above -1 counts as
				// success.
				if (db.insert(TABLE_CATEGORIES, null, values) > -1) {
					Log.i("TABLE_CATEGORIES inserstatus",
							"TABLE_CATEGORIES insert successfull");
					status = true;
				} else
					Log.i("TABLE_CATEGORIES insertstatus",
							"TABLE_CATEGORIES insert unsuccessful");
			}
		} finally {
			// Closing the cursor in finally releases it even when update or insert throws.
			if (cursor != null) {
				cursor.close();
			}
		}
		// The handle passed in is closed on every path, whether the write succeeded or failed. A
		// caller that keeps querying afterwards has to obtain the database again.
		if (db != null) {
			db.close();
		}
		return status;
	}

	public ArrayList<CategoriesType> getAllCategoriesDetails(SQLiteDatabase db) {

		ArrayList<CategoriesType> categoriesTypeList = new ArrayList<CategoriesType>();
		// The columns are listed in the same order that the loop below reads them by index 0 to 4.
		// Changing one requires changing the other.
		String resultQuery = "select " + FIELD_CATEGORIESID + ", " + FIELD_NAME
				+ ", " + FIELD_DESCRIPTION + ", " + FIELD_CREATIONDATE + ", "
				+ FIELD_MODIFICATIONDATE + " from " + TABLE_CATEGORIES;
		Cursor cursor = db.rawQuery(resultQuery, null);
		try {
			// On an empty table moveToFirst returns false, so the result is an empty list, never
			// null.
			if (cursor.moveToFirst()) {
				do {
					CategoriesType categoriesType = new CategoriesType();
					categoriesType.setCategoriesId(cursor.getInt(0));
					categoriesType.setName(cursor.getString(1));
					categoriesType.setDescription(cursor.getString(2));
					categoriesType.setCreationDate(cursor.getString(3));
					categoriesType.setModificationDate(cursor.getString(4));
					// Every category read from the table starts with its root-selected flag
					// cleared.
					categoriesType.setRootSelected(false);
					categoriesTypeList.add(categoriesType);
				} while (cursor.moveToNext());
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return categoriesTypeList;
	}

	/**
	 * Only the first row the query yields is copied. When the table is empty, the result is a
	 * fresh CategoriesType on which no setter was called.
	 */
	public CategoriesType getAllCategories(SQLiteDatabase db) {

		CategoriesType categoriesType = new CategoriesType();
		String resultQuery = "select " + FIELD_CATEGORIESID + ", " + FIELD_NAME
				+ ", " + FIELD_DESCRIPTION + ", " + FIELD_CREATIONDATE + ", "
				+ FIELD_MODIFICATIONDATE + " from " + TABLE_CATEGORIES;
		Cursor cursor = db.rawQuery(resultQuery, null);
		try {
			if (cursor.moveToFirst()) {
				categoriesType.setCategoriesId(cursor.getInt(0));
				categoriesType.setName(cursor.getString(1));
				categoriesType.setDescription(cursor.getString(2));
				categoriesType.setCreationDate(cursor.getString(3));
				categoriesType.setModificationDate(cursor.getString(4));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return categoriesType;
	}

	/**
	 * When no row has this ID, the result is still a new CategoriesType, not null. Callers cannot
	 * detect a missing id by a null check.
	 */
	public CategoriesType getAllCategoriesBYID(SQLiteDatabase db, int ID) {

		CategoriesType categoriesType = new CategoriesType();
		String resultQuery = "select " + FIELD_CATEGORIESID + ", " + FIELD_NAME
				+ ", " + FIELD_DESCRIPTION + ", " + FIELD_CREATIONDATE + ", "
				+ FIELD_MODIFICATIONDATE + " from " + TABLE_CATEGORIES
				+ " where " + FIELD_CATEGORIESID + "=" + ID;
		Cursor cursor = db.rawQuery(resultQuery, null);
		try {
			if (cursor.moveToFirst()) {
				categoriesType.setCategoriesId(cursor.getInt(0));
				categoriesType.setName(cursor.getString(1));
				categoriesType.setDescription(cursor.getString(2));
				categoriesType.setCreationDate(cursor.getString(3));
				categoriesType.setModificationDate(cursor.getString(4));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return categoriesType;
	}
}
