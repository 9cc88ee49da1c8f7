/*
 * Runs a Facebook login and logout screen through SimpleFacebook, with a single button whose label
 * decides the action. onCreate builds both listener objects and then sets the UI from the current
 * session. Whenever the screen enters the logged-in state, a fixed feed post is published, and the
 * activity finishes once publishing completes or fails. onActivityResult forwards results to
 * SimpleFacebook so its login flow can finish. The "Log In" and "Log Out" labels set by the two
 * UI-state methods are exactly what the click handler tests, so they must stay in step.
 */
package com.miriria;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miriria.utils.Utils;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnPublishListener;

public class MainActivity extends FragmentActivity {
	private SimpleFacebook mSimpleFacebook;

	protected static final String TAG = MainActivity.class.getName();

	private Button buttonLogin;
	private TextView mTextStatus;

	private ProgressDialog mProgressDialog;

	OnLoginListener onLoginListener;
	OnLogoutListener onLogoutListener;

	private void UIClickEvents() {

		buttonLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The label is compared ignoring case; any other text makes the click do nothing.
				if (buttonLogin.getText().toString()
						.equalsIgnoreCase("Log In")) {
					mSimpleFacebook.login(onLoginListener);
				}

				else if (buttonLogin.getText().toString()
						.equalsIgnoreCase("Log Out")) {
					mSimpleFacebook.logout(onLogoutListener);
				}

			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onResume fetches the instance again with this activity.
		mSimpleFacebook = SimpleFacebook.getInstance(this);
		setContentView(R.layout.facebook_simple_activity);
		Utils.updateLanguage(getApplicationContext(), "en");
		Utils.printHashKey(getApplicationContext());

		buttonLogin = (Button) findViewById(R.id.button1);
		mTextStatus = (TextView) findViewById(R.id.textView1);

		UIClickEvents();
		// Both listener fields must exist before the first click passes them on. setUIState may
		// already start publishing if a session exists.
		setLogin();
		setLogout();
		setUIState();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mSimpleFacebook = SimpleFacebook.getInstance(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding the result lets SimpleFacebook complete a login started from this screen.
		mSimpleFacebook.onActivityResult(this, requestCode, resultCode, data);
	}

	private void setLogin() {
		// Login listener
		onLoginListener = new OnLoginListener() {

			@Override
			public void onFail(String reason) {
				mTextStatus.setText(reason);
				Log.w(TAG, "Failed to login");
			}

			@Override
			public void onException(Throwable throwable) {
				mTextStatus.setText("Exception: " + throwable.getMessage());
				Log.e(TAG, "Bad thing happened", throwable);
			}

			@Override
			public void onThinking() {
				mTextStatus.setText("Please wait...");
			}

			@Override
			public void onLogin() {
				mTextStatus.setText("Logged in");
				loggedInUIState();
			}

			@Override
			public void onNotAcceptingPermissions(Permission.Type type) {

			}

		};
	}

	private void setLogout() {
		// Logout listener
		onLogoutListener = new OnLogoutListener() {

			@Override
			public void onFail(String reason) {
				mTextStatus.setText(reason);
				Log.w(TAG, "Failed to login");
			}

			@Override
			public void onException(Throwable throwable) {
				mTextStatus.setText("Exception: " + throwable.getMessage());
				Log.e(TAG, "Bad thing happened", throwable);
			}

			@Override
			public void onThinking() {
				mTextStatus.setText("Please wait...");
			}

			@Override
			public void onLogout() {
				mTextStatus.setText("Logged out");
				loggedOutUIState();
				// Logging out closes the screen right after the labels are reset.
				finish();
			}

		};
	}

	private void setUIState() {
		if (mSimpleFacebook.isLogin()) {
			loggedInUIState();
		} else
			loggedOutUIState();
	}

	private void loggedInUIState() {
		buttonLogin.setText("Log Out");
		mTextStatus.setText("Logged in");
		mTextStatus.setVisibility(View.VISIBLE);
		// Every entry into the logged-in state publishes the post, both at start with an existing
		// session and after a fresh login.
		publishPost();
	}

	private void loggedOutUIState() {
		buttonLogin.setText("Log In");
		mTextStatus.setText("Logged out");
		mTextStatus.setVisibility(View.INVISIBLE);
	}

	// Publish post
	private void publishPost() {
		// The feed is built only from fixed text, picture and link values; nothing here depends on
		// user input.
		Feed feed = new Feed.Builder()
				.setMessage("Using Maths Prep +")
				.setName("Maths Prep+")
				.setPicture(
						"https://cdn.example/images/profile_picture.jpg")
				.setDescription("Mathematics:  Preparing for test and exams")
				.setLink(
						"https://page.example/pages/sample-page")
				.build();

		// publish the feed
		SimpleFacebook.getInstance().publish(feed, true,
				new OnPublishListener() {

					@Override
					public void onException(Throwable throwable) {
						hideDialog();
						mTextStatus.setText(throwable.getMessage());
					}

					@Override
					public void onFail(String reason) {
						// A failed publish closes the screen without showing the reason, while an
						// exception keeps it open and shows the message.
						hideDialog();
						finish();
					}

					@Override
					public void onThinking() {
						// show progress dialog while publishing
						showDialog();
					}

					@Override
					public void onComplete(String response) {
						hideDialog();
						mTextStatus.setText(response + " succeed");

						finish();
					}
				});
	}

	// Show progress dialog
	protected void showDialog() {
		// The dialog is built on first use and reused afterwards.
		if (mProgressDialog == null) {
			setProgressDialog();
		}
		mProgressDialog.show();

	}

	// Hide progress dialog
	protected void hideDialog() {
		// Does nothing if no dialog was ever created or it is already hidden, so each publish
		// callback can call it unconditionally.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	// Set progress dialog settings
	private void setProgressDialog() {
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setTitle("Posting");
		mProgressDialog.setMessage("Please wait..");
	}
}
