package com.miriria.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The app's access to Facebook: keeps the session, signs in with the app's permissions and posts
 * on the user's wall. The outcome of a sign-in reaches SessionEvents' auth listeners.
 */
public class FacebookConnector {
	private final Facebook facebook;
	private final Activity activity;
	private final String[] permissions;

	public FacebookConnector(String appId, Activity activity, Context context,
			String[] permissions) {
		this.facebook = new Facebook(appId);
		this.activity = activity;
		this.permissions = permissions;
	}

	public Facebook getFacebook() {
		return facebook;
	}

	public void login() {
		if (!facebook.isSessionValid()) {
			facebook.authorize(activity, permissions, new Facebook.DialogListener() {
				@Override
				public void onComplete(Bundle values) {
					SessionEvents.onLoginSuccess();
				}
			});
		}
	}

	public void postMessageOnWall(String msg) {
		Bundle parameters = new Bundle();
		parameters.putString("message", msg);
		facebook.request("me/feed", parameters, "POST");
	}
}
