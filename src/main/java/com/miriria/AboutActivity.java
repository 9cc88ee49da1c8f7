/*
 * Shows the app's about screen, replacing the action bar with a custom view that holds a title, a
 * home button, a Facebook button and About, Help and Breakdown buttons. onCreate sets the layout
 * first, then UIRefrence calls UIActionbar. That order matters because UIActionbar also looks up
 * the screen title in the activity layout. Home returns to the grid screen, Help and Breakdown
 * open without history, and Facebook first checks connectivity through isNetwork.
 */
package com.miriria;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.miriria.customs.NetworkChecking;
import com.miriria.facebook.AndroidFacebookSample;

public class AboutActivity extends SherlockFragmentActivity {

	private TextView textViewTitle ;
	private TextView textViewTitleActionBar ;
	private Button  buttonAbout ,buttonHelp,buttonBreakDown;

	/** Setting up the action bar UI*/
	private void UIActionbar(){

		ActionBar actionBar = getSupportActionBar();
		// Hide Actionbar Title
		actionBar.setDisplayShowTitleEnabled(false);
		// Hide Actionbar Icon
		actionBar.setDisplayShowHomeEnabled(false);
		// Enabling Custom View
		actionBar.setDisplayShowCustomEnabled(true);
		// The view is inflated with a null parent, so it only joins the hierarchy when
		// setCustomView attaches it at the end of this method.
		View customTitle = getLayoutInflater().inflate(R.layout.custom_actionbar, null);

		final Button buttonFacebook_click = (Button) customTitle.findViewById(R.id.buttonFacebook);
		final Button buttonHome = (Button) customTitle.findViewById(R.id.buttonHome);
		buttonHome.setBackgroundResource(R.drawable.home_red_bg);
		textViewTitleActionBar = (TextView) customTitle.findViewById(R.id.textView_Title);
		textViewTitleActionBar.setText(getResources().getString(R.string.app_name_title));


		// This view is looked up in the activity layout, not in customTitle, so setContentView
		// must already have run; otherwise findViewById returns null and setText throws.
		textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewTitle.setText("About");

		buttonFacebook_click.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v1) {
				facebookClick("............");
			}
		});

		buttonHome.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v1) {
				Intent intent = new Intent(AboutActivity.this, GridSelectionActivity.class);
				// CLEAR_TOP drops any screens above an existing grid instance, and finish()
				// removes this screen in case it is not among them.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				AboutActivity.this.startActivity(intent);   
				AboutActivity.this.finish();

			}
		});

		buttonAbout = (Button) customTitle.findViewById(R.id.buttonAbout);
		buttonHelp = (Button) customTitle.findViewById(R.id.buttonHelp);
		buttonBreakDown = (Button) customTitle.findViewById(R.id.buttonBreakDown);

		buttonAbout.setOnClickListener(new View.OnClickListener() {

			// Left empty, so tapping About while on this screen does nothing.
			public void onClick(View v) {
			}
		});
		
		buttonHelp.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				startNewActivity(HelpActivity.class);
			}
		});
		
		buttonBreakDown.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				startNewActivity(BreakdownActivity.class);
			}
		});
		
		actionBar.setCustomView(customTitle);  
		actionBar.setHomeButtonEnabled(false); 

	}
	
	
	private void startNewActivity(Class clazz) {
					
			Intent intent = new Intent(getApplicationContext(), clazz);
			// A new Intent starts with no flags, so this just sets NO_HISTORY, and the started
			// screen is not kept once the user leaves it.
			intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(intent);

		}

	// To Check whether the Device is connected with Internet or not
	public boolean isNetwork() {
		// The result is whatever NetworkChecking.isOnline reports for the system
		// ConnectivityManager.
		NetworkChecking ntwrk = new NetworkChecking();
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return ntwrk.isOnline(conMgr);
	}

	
	public void facebookClick(String selectedString) {
		if (isNetwork()) {
			// The Facebook screen starts only when isNetwork is true; otherwise only a short toast
			// appears.
			Intent intent = new Intent(this, AndroidFacebookSample.class);
			intent.putExtra("SelectedAlbum", selectedString);
			// setFlags replaces all flags with NO_ANIMATION.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(intent);
		} else {
			Toast.makeText(getApplicationContext(), "Check your network connection...", Toast.LENGTH_SHORT).show();
		}
	}

	
	/**Refrencing ui to xml*/
	private void  UIRefrence(){
		
		UIActionbar();
		
		
	}

	/**function containing ui click events*/
	private void  UIClick(){
		
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		// UIRefrence and UIClick both need the content view from the line above; UIClick currently
		// has an empty body.
		UIRefrence();

		UIClick();
	}
}
