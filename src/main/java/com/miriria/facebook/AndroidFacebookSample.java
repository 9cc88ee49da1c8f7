/*
 * Hosts a screen that posts a fixed message to the user's Facebook wall and then closes itself.
 * onCreate builds a FacebookConnector and an AsyncFacebookRunner that share the connector's
 * Facebook object, then posts straight away. postMessage posts at once when the session is valid;
 * otherwise it registers an auth listener and starts login, and onActivityResult hands the login
 * result to authorizeCallback. A successful post runs on a worker thread, then returns to the UI
 * thread through mFacebookHandler to request the profile, switch views, show a toast and finish.
 * The clear-credentials button logs out and refreshes the status label.
 */
package com.miriria.facebook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.miriria.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidFacebookSample extends Activity {

	private static final String FACEBOOK_APPID = "YOUR_FACEBOOK_APP_ID";
	private static final String FACEBOOK_PERMISSION = "publish_stream";

	/**
	 * The shared facebook connector component to be used to access Facebook.
	 */
	private FacebookConnector facebookConnector;

	private static final String TAG = "FacebookSample";

	/**
	 * Created while the activity is being constructed, so it is bound to the main thread's looper
	 * and runnables posted from the worker thread run on the UI thread.
	 */
	private final Handler mFacebookHandler = new Handler();
	private ViewSwitcher viewSwitcher;
	private RelativeLayout lView1, lView2;

	AsyncFacebookRunner asyncFacebookRunner;
	private String selectedAlbum;
	private static final String MSG = "Maths Prep +";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.facebook_layout);

		// The connector gets the activity, the application context and a one-element permission
		// array; its Facebook object is the single session shared by posting, login and profile
		// requests.
		facebookConnector = new FacebookConnector(FACEBOOK_APPID,
				AndroidFacebookSample.this, getApplicationContext(),
				new String[] { FACEBOOK_PERMISSION });
		
		// Wraps the connector's Facebook instance, so profile requests run under whatever session
		// login has set up.
		asyncFacebookRunner = new AsyncFacebookRunner(
				facebookConnector.getFacebook());

		getIntent().getExtras();
		// The message is always MSG, whatever extras the launching intent carried.
		selectedAlbum =  MSG;
		
		

		viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher_facebook);

		lView1 = (RelativeLayout) findViewById(R.id.lView1_facebook);
		lView2 = (RelativeLayout) findViewById(R.id.lView2_facebook);

		Button post = (Button) findViewById(R.id.btn_post);
		Button clearCredentials = (Button) findViewById(R.id.btn_clear_credentials);
		loginStatus = (TextView) findViewById(R.id.login_status);

		
		// The switcher toggles between its two layouts, so when lView1 is showing, showNext brings
		// lView2 to the front before posting starts.
		if (viewSwitcher.getCurrentView() == lView1) {
			viewSwitcher.showNext();
		}

		// Posting starts on every creation without a click; if the session is not valid this
		// triggers login at once.
		postMessage(selectedAlbum);
		 
		// Clicking post repeats the same flow, and after a successful post the activity finishes.
		post.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				postMessage(selectedAlbum);
			}
		});

		clearCredentials.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Perform action on click
				facebookConnector.getFacebook().isSessionValid();
				try {
					clearCredentials();

				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
				updateLoginStatus();
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/**
		 * Whenever you call startActivityForResult(), the activity you launch
		 * returns a result when it finishes. When it does, your activity
		 * receives the onActivityResult() callback. The Facebook object
		 * supplies the authorizeCallback() handler to process the outcome of
		 * your authorization call. You must implement onActivityResult() to
		 * call this handler.
		 */
		facebookConnector.getFacebook().authorizeCallback(requestCode,
				resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void updateLoginStatus() {
		loginStatus.setText("Logged into Twitter : "
				+ facebookConnector.getFacebook().isSessionValid());
	}

	private String getFacebookMsg() {
		return MSG;
	}

	public void postMessage(final String selectedAlbumType) {
		// A valid session skips login; otherwise the post is deferred until the auth listener
		// fires.
		if (facebookConnector.getFacebook().isSessionValid()) {
			postMessageInThread(selectedAlbumType);
		} else {
			// The listener is registered with SessionEvents before login starts, so onAuthSucceed
			// can run the pending post once authorization completes through onActivityResult.
			SessionEvents.AuthListener listener = new SessionEvents.AuthListener() {

				@Override
				public void onAuthSucceed() {
					postMessageInThread(selectedAlbumType);
				}

				@Override
				public void onAuthFail(String error) {

				}
			};
			SessionEvents.addAuthListener(listener);
			facebookConnector.login();
		}
	}

	private void postMessageInThread(final String selectedAlbum) {
		// The wall post is a network call, so it runs on a new thread; only a post that returns
		// without an exception schedules the UI update, and any exception is just logged.
		Thread t = new Thread() {
			public void run() {
				try {
					facebookConnector.postMessageOnWall(selectedAlbum
							);
					mFacebookHandler.post(mUpdateFacebookNotification);
				} catch (Exception ex) {
					Log.e(TAG, "Error sending msg", ex);
				}
			}
		};
		t.start();
	}

	/**
	 * Runs on the UI thread via mFacebookHandler. It starts the profile request, returns the
	 * switcher to lView1 when lView2 is showing, then finishes the activity while the profile
	 * request carries on asynchronously.
	 */
	final Runnable mUpdateFacebookNotification = new Runnable() {
		public void run() {

			getProfileInformation();

			if (viewSwitcher.getCurrentView() == lView2) {
				viewSwitcher.showNext();
			}

			Toast.makeText(getBaseContext(), "Facebook updated !",
					Toast.LENGTH_LONG).show();
			finish();
		}
	};

	@SuppressLint("NewApi")
	private void clearCredentials() throws MalformedURLException {

		// Above API level 11, logout runs on AsyncTask's background executor and only when the
		// session is valid. At 11 or below it runs on the calling thread, whatever the session
		// state. Exceptions from logout are printed and not passed on.
		if (Build.VERSION.SDK_INT > 11) {
			if (facebookConnector.getFacebook().isSessionValid()) {
				AsyncTask.execute(new Runnable() {
					@Override
					public void run() {
						// your request to the server
						try {
							facebookConnector.getFacebook().logout(
									getApplicationContext());
						} catch (MalformedURLException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
			}
		} else {
			try {
				facebookConnector.getFacebook().logout(getApplicationContext());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	private TextView loginStatus;

	public void getProfileInformation() {
		try {
			// Requests the "me" graph path. onComplete parses the response as JSON and logs it,
			// and the error callbacks do nothing.
			asyncFacebookRunner.request("me",
					new AsyncFacebookRunner.RequestListener() {

						@Override
						public void onComplete(String response, Object state) {
							JSONObject profile = null;
							try {
								profile = new JSONObject(response);
								Log.e("Profile", "" + profile
										);
							} catch (JSONException e1) {
								e1.printStackTrace();
							}

							// A final copy is needed so the Runnable below can capture the parsed
							// profile; it is null when parsing failed.
							final JSONObject internalProfile = profile;
							// Moves the logging of id and name back to the UI thread.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									try {
										Log.e("FaceBook_Profile --- ",
												internalProfile.getString("id")
														+ "\n Name : -\n"
														+ internalProfile
																.getString("name"));
									} catch (JSONException e) {
										e.printStackTrace();
									}

								}
							});
						}

						@Override
						public void onIOException(IOException e, Object state) {
						}

						@Override
						public void onFileNotFoundException(
								FileNotFoundException e, Object state) {
						}

						@Override
						public void onMalformedURLException(
								MalformedURLException e, Object state) {
						}

						@Override
						public void onFacebookError(FacebookError e,
								Object state) {
						}
					});
		} catch (FacebookError e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
