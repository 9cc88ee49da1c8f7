/*
 * Stand-in for the simple-fb library's SimpleFacebook (Facebook sign-in is a sign-in service and is
 * not rebuilt): signing in succeeds at once and is remembered in the app's preferences; a feed is
 * published only while signed in, kept in memory and answered with what was posted.
 */
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnPublishListener;

import java.util.ArrayList;
import java.util.List;

public class SimpleFacebook {
	private static final String PREF_LOGGED_IN = "simple_fb_logged_in";
	private static SimpleFacebook instance;

	private final List<Feed> published = new ArrayList<Feed>();
	private Activity activity;

	public static SimpleFacebook getInstance(Activity activity) {
		if (instance == null)
			instance = new SimpleFacebook();
		instance.activity = activity;
		return instance;
	}

	public static SimpleFacebook getInstance() {
		return instance;
	}

	public boolean isLogin() {
		return preferences().getBoolean(PREF_LOGGED_IN, false);
	}

	public void login(OnLoginListener listener) {
		listener.onThinking();
		preferences().edit().putBoolean(PREF_LOGGED_IN, true).commit();
		listener.onLogin();
	}

	public void logout(OnLogoutListener listener) {
		listener.onThinking();
		preferences().edit().putBoolean(PREF_LOGGED_IN, false).commit();
		listener.onLogout();
	}

	public void publish(Feed feed, boolean withDialog, OnPublishListener listener) {
		listener.onThinking();
		if (!isLogin()) {
			listener.onFail("Not logged in");
			return;
		}
		published.add(feed);
		listener.onComplete("Post " + published.size() + " \"" + feed.getName() + ": "
				+ feed.getMessage() + "\"");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	private SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(activity);
	}
}
