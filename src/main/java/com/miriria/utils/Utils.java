/*
 * Two static helpers with no shared state. One switches the locale the app's resources resolve
 * against; the other logs a Base64 SHA digest for each signing certificate.
 */
package com.miriria.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class Utils {

	/** Switches the app's resources to the given language, such as "en". */
	public static void updateLanguage(Context context, String language) {
		Locale locale = new Locale(language);
		// setDefault changes the JVM-wide default too, so later locale-dependent formatting
		// follows the new language as well.
		Locale.setDefault(locale);
		// Copying the current configuration keeps every other setting and changes only the locale.
		Configuration config = new Configuration(context.getResources().getConfiguration());
		config.setLocale(locale);
		context.getResources().updateConfiguration(config,
				context.getResources().getDisplayMetrics());
	}

	/** Logs the hash of the app's signing key, as Facebook asks for it. */
	public static void printHashKey(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			// A null signatures array is treated as empty, so nothing is logged rather than the
			// loop failing.
			Signature[] signatures = info.signatures != null ? info.signatures : new Signature[0];
			for (Signature signature : signatures) {
				// A fresh digest per signature keeps each logged hash independent of the one
				// before it.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.d("KeyHash", Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("KeyHash", "Package not found", e);
		} catch (NoSuchAlgorithmException e) {
			Log.e("KeyHash", "No SHA digest", e);
		}
	}
}
