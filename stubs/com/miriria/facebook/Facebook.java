/*
 * Stand-in for the old Facebook SDK's session class (Facebook sign-in is a sign-in service and is
 * not rebuilt): signing in succeeds at once, the wall is a list in memory, and "me" is one local
 * user. It lets AndroidFacebookSample and FacebookConnector run without Facebook.
 */
package com.miriria.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Facebook {
	private final String appId;
	private volatile String accessToken;
	private final List<String> wall = Collections.synchronizedList(new ArrayList<String>());

	public interface DialogListener {
		public void onComplete(Bundle values);
	}

	public Facebook(String appId) {
		this.appId = appId;
	}

	public boolean isSessionValid() {
		return accessToken != null;
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		accessToken = appId + ":" + String.join(",", permissions);
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		listener.onComplete(values);
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public String logout(Context context) throws IOException {
		accessToken = null;
		return "true";
	}

	public String request(String graphPath) {
		return request(graphPath, new Bundle(), "GET");
	}

	public String request(String graphPath, Bundle parameters, String httpMethod) {
		if (!isSessionValid())
			throw new FacebookError("An active access token must be used");
		if ("me/feed".equals(graphPath) && "POST".equals(httpMethod)) {
			wall.add(parameters.getString("message"));
			return "{\"id\":\"me_" + wall.size() + "\"}";
		}
		if ("me".equals(graphPath))
			return "{\"id\":\"me\",\"name\":\"Maths Prep user\"}";
		throw new FacebookError("Unknown path " + graphPath);
	}
}
