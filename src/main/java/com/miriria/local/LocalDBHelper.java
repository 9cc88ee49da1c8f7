package com.miriria.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.miriria.local.localoperations.LocalCategoriesOperations;
import com.miriria.local.localoperations.LocalChildSubCategoriesOperations;
import com.miriria.local.localoperations.LocalQuestionsOperations;
import com.miriria.local.localoperations.LocalSubCategoriesOperations;
import com.miriria.types.CategoriesType;
import com.miriria.types.ChildSubCategoriesType;
import com.miriria.types.QuestionsType;
import com.miriria.types.SubCategoriesType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class LocalDBHelper extends SQLiteOpenHelper {
	SQLiteDatabase db;
	static private LocalDBHelper mInstance = null;

	static public LocalDBHelper getInstance(Context ctx) {

		if (mInstance == null) {
			mInstance = new LocalDBHelper(ctx.getApplicationContext());
		}
		return mInstance;
	}

	private static final int DATABASE_VERSION = 1;
	private static String DB_PATH = "/data/data/com.miriria/databases/";
	private static final String DATABASE_NAME = "vecapp";
	private static final String SP_KEY_DB_VER = "db_ver";
	private final Context myContext;
	private String privateDirectoryPath;

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The database is prebuilt and copied from the assets, see copyDataBase().
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Constructor Takes and keeps a reference of the passed context.
	 */
	public LocalDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.myContext = context;
		DB_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
		File externalFilesDir = myContext.getExternalFilesDir("");
		privateDirectoryPath = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;
		initialize();
	}

	/*
	 * Deletes the existing database file when the stored version differs
	 * from DATABASE_VERSION.
	 */
	private void initialize() {
		if (databaseExist()) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(myContext);
			int vec_app_db_ver = prefs.getInt(SP_KEY_DB_VER, 1);
			if (DATABASE_VERSION != vec_app_db_ver) {
				File dbFile = new File(DB_PATH + DATABASE_NAME);
				if (!dbFile.delete())
					Log.w("database", "Unable to update database");
			}
		}
	}

	public boolean databaseExist() {
		File dbFile = new File(DB_PATH + DATABASE_NAME);
		return dbFile.exists();
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 **/

	public void createDataBase() throws IOException {

		boolean dbExist = databaseExist();
		if (dbExist) {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(myContext);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(SP_KEY_DB_VER, DATABASE_VERSION);
			editor.commit();
		} else {
			this.getReadableDatabase();
			try {
				copyDataBase();
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(myContext);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt(SP_KEY_DB_VER, DATABASE_VERSION);
				editor.commit();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
		// Path to the just created empty db
		String outFileName = DB_PATH + DATABASE_NAME;
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	/**
	 * CATEGORIES
	 */

	/*
	 * This operation will return the complete categories details
	 */
	public ArrayList<CategoriesType> getAllCategoriesHelper() {
		SQLiteDatabase db = this.getWritableDatabase();
		LocalCategoriesOperations helper = new LocalCategoriesOperations();
		ArrayList<CategoriesType> list = helper.getAllCategoriesDetails(db);
		return list;
	}

	public CategoriesType getCategoriesByIDHelper(int ID) {
		SQLiteDatabase db = this.getWritableDatabase();
		LocalCategoriesOperations helper = new LocalCategoriesOperations();
		CategoriesType category = helper.getAllCategoriesBYID(db, ID);
		return category;
	}

	public SubCategoriesType getSubCategoriesByIDHelper(int ID) {
		SQLiteDatabase db = this.getWritableDatabase();
		LocalSubCategoriesOperations helper = new LocalSubCategoriesOperations();
		SubCategoriesType subCategory = helper.getSubCategoriesByID(db, ID);
		return subCategory;
	}

	public ChildSubCategoriesType getChildSubCategoriesByIDHelper(int ID) {
		SQLiteDatabase db = this.getWritableDatabase();
		LocalChildSubCategoriesOperations helper = new LocalChildSubCategoriesOperations();
		ChildSubCategoriesType childSubCategory = helper.getChildSubCategoriesByID(db, ID);
		return childSubCategory;
	}

	/*
	 * This operation will return the complete subcategories details
	 */
	public ArrayList<SubCategoriesType> getAllSubCategoriesHelper(
			String categoriesID) {
		SQLiteDatabase db = this.getWritableDatabase();
		LocalSubCategoriesOperations helper = new LocalSubCategoriesOperations();
		ArrayList<SubCategoriesType> list = helper.getAllSubCategoriesDetails(
				db, categoriesID);
		return list;
	}

	/*
	 * This operation will return the complete childsubcategories details
	 */
	public ArrayList<ChildSubCategoriesType> getAllChildSubCategoriesHelper(
			String subCategoriesID) {
		SQLiteDatabase db = this.getWritableDatabase();
		LocalChildSubCategoriesOperations helper = new LocalChildSubCategoriesOperations();
		ArrayList<ChildSubCategoriesType> list = helper
				.getAllChildSubCategoriesDetails(db, subCategoriesID);
		return list;
	}

	public boolean insertQuestionsHelper(QuestionsType questionsType) {
		SQLiteDatabase db = this.getWritableDatabase();
		LocalQuestionsOperations helper = new LocalQuestionsOperations();
		boolean status = helper.insertUpdateQestionsDetails(db, questionsType);
		return status;
	}

	/*
	 * This operation will return the complete Questions details
	 */
	public ArrayList<QuestionsType> getAllQuestionHelper(int categoryId,
			int subCategoryId, int childSubCategoryId) {
		SQLiteDatabase db = this.getWritableDatabase();
		LocalQuestionsOperations helper = new LocalQuestionsOperations();
		ArrayList<QuestionsType> list = helper.getAllQuestionsDetails(db,
				categoryId, subCategoryId, childSubCategoryId);
		return list;
	}

	/*
	 * This operation will return the complete Questions details
	 */
	public ArrayList<QuestionsType> getAllQuestionsDetails(int categoryId,
			int subCategoryId, int childSubCategoryId) {
		SQLiteDatabase db = this.getWritableDatabase();
		LocalQuestionsOperations helper = new LocalQuestionsOperations();
		ArrayList<QuestionsType> list = helper.getAllQuestionsDetails(db,
				categoryId, subCategoryId, childSubCategoryId);
		return list;
	}

	/*
	 * This operation will return the Questions details with their level
	 */
	public ArrayList<QuestionsType> getAllQuestionWithLevelHelper(int categoryId,
			int subCategoryId, int ChildSubCategoryId, int questionNo) {
		SQLiteDatabase db = this.getWritableDatabase();
		LocalQuestionsOperations helper = new LocalQuestionsOperations();
		ArrayList<QuestionsType> list = helper.getAllQuestionsWithLevel(db,
				categoryId, subCategoryId, ChildSubCategoryId, questionNo);
		return list;
	}

	/*
	 * This operation will return the Questions details
	 * 
	 * @param Questions id
	 */
	public QuestionsType getQuestionHelper(String questionId) {
		SQLiteDatabase db = this.getWritableDatabase();
		LocalQuestionsOperations helper = new LocalQuestionsOperations();
		QuestionsType questionsType = helper.getAllQuestions(db, questionId);
		return questionsType;
	}
	private void DeleteRecursive(File fileOrDirectory) {
	    if (fileOrDirectory.isDirectory())
	        for (File child : fileOrDirectory.listFiles())
	            DeleteRecursive(child);

	    fileOrDirectory.delete();
}
}
