/*
 * Shows a splash screen that prepares the local database and then checks external storage before
 * moving on. With external storage present and more than 100 MB free, a Handler posts a switch to
 * the grid screen after four seconds. Otherwise a non-cancelable dialog explains the problem and
 * finishes the screen when OK is pressed. The Handler is kept in a field so onDestroy can reach
 * it.
 */
package com.miriria;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.util.Log;

import com.actionbarsherlock.app.SherlockActivity;
import com.miriria.local.LocalDBHelper;
import com.miriria.singletons.FileUtility;
import com.miriria.singletons.MemoryStatus;

import java.io.File;
import java.io.IOException;

public class SplashActivity extends SherlockActivity {

	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		// Runs before the storage check, so database creation is attempted even when the screen
		// then refuses to continue; an IOException is only logged.
		initializeLocalDB();

		if (MemoryStatus.externalMemoryAvailable()) {
			long externalMemoryAvailable = MemoryStatus
					.getAvailableExternalMemorySize();
			Log.i("Space external", externalMemoryAvailable + "");

			long internalMemoryAvailable = MemoryStatus.getAvailableInternalMemorySize();

			Log.i("Space external", internalMemoryAvailable + "");
			
			
			// 100 * 1024 * 1024 is 104,857,600 bytes, computed as an int and widened for the
			// comparison. Exactly that amount still counts as too little.
			if (externalMemoryAvailable > 100 * 1024 * 1024) {
				switchToGridSelectionAfterDelay(4000);
			} else {

				memoryLowWarning("System memory low..Free some space to use the app.");
			}
		} else {
			memoryLowWarning("System memory low or no media mounted..");
		}
		

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the splash screen early cancels the pending switch to the grid screen.
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
	}

	private void memoryLowWarning(String title) {

		AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
		builder.setMessage(title);
		// Back and outside taps cannot dismiss the dialog; only OK closes it, and OK also finishes
		// this activity.
		builder.setCancelable(false);
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finish();

					}
				});

		final AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
	
	/* Delete some section if saved */
		private void resetSomeSectionsIfSaved() {

		// One-time cleanup guarded by the sectionsaved1 flag: the first call deletes the listed
		// images and sets the flag, and later calls do nothing. commit() writes the flag
		// synchronously.
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(SplashActivity.this);
		boolean sectionSaved = pref.getBoolean("sectionsaved1", false);

		if (sectionSaved == false) {
			deleteSavedSections();
			pref.edit().putBoolean("sectionsaved1", true).commit();
		}

	}
		
	private void deleteSavedSections() {

		String extractDir = getExternalFilesDir("").getAbsolutePath();
		String folder_main = "/Images/";
		String folder = "port";

		// Folder Path make
		String pathToExport = extractDir + folder_main + folder + "/";

		FileUtility fileUtility = new FileUtility();

		// Each listed file is removed only if it exists; missing ones are skipped without notice.
		File file1 = new File(pathToExport + "3/10/24/14" + ".jpg");
		if (file1 != null && file1.exists()) {

			fileUtility.DeleteRecursive(file1);

		}

		File file14 = new File(pathToExport + "3/10/24/13" + ".jpg");
		if (file14 != null && file14.exists()) {

			fileUtility.DeleteRecursive(file14);

		}

		File file7 = new File(pathToExport + "3/10/24/7" + ".jpg");
		if (file7 != null && file7.exists()) {

			fileUtility.DeleteRecursive(file7);

		}

		File file7p = new File(pathToExport + "3/10/24/7p" + ".jpg");
		if (file7p != null && file7p.exists()) {

			fileUtility.DeleteRecursive(file7p);

		}

		File file1p = new File(pathToExport + "3/10/24/14p" + ".jpg");
		if (file1p != null && file1p.exists()) {

			fileUtility.DeleteRecursive(file1p);

		}

		File file2 = new File(pathToExport + "5/22/0/9" + ".jpg");

		if (file2 != null && file2.exists()) {

			fileUtility.DeleteRecursive(file2);

		}

		File file3 = new File(pathToExport + "7/44/0/3" + ".jpg");
		if (file3 != null && file3.exists()) {

			fileUtility.DeleteRecursive(file3);

		}

		File file4 = new File(pathToExport + "7/44/0/5" + ".jpg");
		if (file4 != null && file4.exists()) {

			fileUtility.DeleteRecursive(file4);

		}

		File file5 = new File(pathToExport + "7/44/0/7" + ".jpg");
		if (file5 != null && file5.exists()) {

			fileUtility.DeleteRecursive(file5);

		}

	}
		
		/**
		 * Launch the grid selection activity after a given amount of time.
		 */
		private void switchToGridSelectionAfterDelay(long delayMilis) {
			
				// Switch to gridSelectionScreen after the specified amount of
				// milliseconds.
				handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						// Finishing after startActivity removes the splash screen from the back
						// stack.
						Intent intent = new Intent(SplashActivity.this,GridSelectionActivity.class);
						startActivity(intent);
						finish();
					}
				}, delayMilis);
	
		}
		
		
		private static long remainingLocalStorage() {
			/* Reading available storage size of the data directory */
	        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
	        // restat refreshes the figures for the same path before they are read.
	        stat.restat(Environment.getDataDirectory().getPath());

	        // Both factors are cast to long before multiplying so large volumes do not overflow an
	        // int. For example, 4096-byte blocks times 1,000,000 free blocks gives 4,096,000,000
	        // bytes.
	        long remainingStorage = (long)stat.getBlockSize()
	                * (long)stat.getAvailableBlocks();
	        Log.i("Space", remainingStorage+"");
			return  remainingStorage;
	    }
		
		//Create DataBase local
		private void initializeLocalDB(){
			LocalDBHelper localDBHelper = LocalDBHelper.getInstance(getApplicationContext());
			try {
				localDBHelper.createDataBase();
				
			} catch (IOException e) {
				e.printStackTrace();
			}	
			
		}

}
