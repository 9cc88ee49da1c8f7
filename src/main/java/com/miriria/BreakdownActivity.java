/*
 * Shows the breakdown screen, with the same custom action bar as the about screen plus a ViewPager
 * of BreakDownFragment pages and Next and Previous buttons. onCreate sets the layout, UIRefrence
 * builds the action bar, buttons and pager, and then UIClickEvents attaches the paging listeners.
 * UIClickEvents must run after UIRefrence because it uses the button, pager and adapter fields
 * that UIRefrence assigns. The activity is also the pager's page-change listener and switches the
 * two buttons' visibility by the selected position.
 */
package com.miriria;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.miriria.adapters.ViewPagerAdapter;
import com.miriria.customs.NetworkChecking;
import com.miriria.facebook.AndroidFacebookSample;
import com.miriria.fragmants.BreakDownFragment;

import java.util.ArrayList;
import java.util.List;

public class BreakdownActivity extends SherlockFragmentActivity implements ViewPager.OnPageChangeListener {

	private TextView textViewTitle ;
	private TextView textViewTitleActionBar ;
	/**
	 * buttonNext and buttonPrevious come from the activity layout; the other three come from the
	 * custom action bar view.
	 */
	private Button  buttonAbout ,buttonHelp,buttonBreakDown,buttonNext,buttonPrevious;

	private ViewPager viewPagerBreakDown ;
	/**
	 * The adapter's getCount sets the upper bound the Next button checks against.
	 */
	private ViewPagerAdapter viewPagerAdapter;
	/** Setting up the action bar UI*/
	private void UIActionbar(){

		ActionBar actionBar = getSupportActionBar();
		// Hide Actionbar Title
		actionBar.setDisplayShowTitleEnabled(false);
		// Hide Actionbar Icon
		actionBar.setDisplayShowHomeEnabled(false);
		// Enabling Custom View
		actionBar.setDisplayShowCustomEnabled(true);
		View customTitle = getLayoutInflater().inflate(R.layout.custom_actionbar, null);


		final Button buttonFacebook_click = (Button) customTitle.findViewById(R.id.buttonFacebook);
		final Button buttonHome = (Button) customTitle.findViewById(R.id.buttonHome);
		buttonHome.setBackgroundResource(R.drawable.home_red_bg);
		textViewTitleActionBar = (TextView) customTitle.findViewById(R.id.textView_Title);
		textViewTitleActionBar.setText(getResources().getString(R.string.app_name_title));


		// This relies on setContentView having run, because textViewTitle is in the activity
		// layout and not in customTitle.
		textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewTitle.setText("Breakdown");

		buttonFacebook_click.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v1) {
				facebookClick("............");
			}
		});

		buttonHome.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v1) {
				Intent intent = new Intent(BreakdownActivity.this, GridSelectionActivity.class);
				// CLEAR_TOP removes any screens above the grid, and finish() also closes this one.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				BreakdownActivity.this.startActivity(intent);   
				BreakdownActivity.this.finish();

			}
		});


		buttonAbout = (Button) customTitle.findViewById(R.id.buttonAbout);
		buttonHelp = (Button) customTitle.findViewById(R.id.buttonHelp);
		buttonBreakDown = (Button) customTitle.findViewById(R.id.buttonBreakDown);

		buttonAbout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				startNewActivity(AboutActivity.class);
			}
		});

		buttonHelp.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				startNewActivity(HelpActivity.class);
			}
		});

		buttonBreakDown.setOnClickListener(new View.OnClickListener() {

			// Left empty, so tapping Breakdown on this screen does nothing.
			public void onClick(View v) {
			}
		});




		actionBar.setCustomView(customTitle);  
		actionBar.setHomeButtonEnabled(false); 

	}

	private void startNewActivity(Class clazz) {

		Intent intent = new Intent(getApplicationContext(), clazz);
		// A new Intent has no flags, so this sets only NO_HISTORY.
		intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(intent);

	}

	// To Check whether the Device is connected with Internet or not
	public boolean isNetwork() {
		NetworkChecking ntwrk = new NetworkChecking();
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return ntwrk.isOnline(conMgr);
	}


	public void facebookClick(String selectedString) {
		if (isNetwork()) {
			Intent intent = new Intent(this, AndroidFacebookSample.class);
			intent.putExtra("SelectedAlbum", selectedString);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(intent);
		} else {
			Toast.makeText(getApplicationContext(), "Check your network connection...", Toast.LENGTH_SHORT).show();
		}
	}


	/**function containing ui click events*/
	private void  UIClickEvents(){
		buttonNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// With the one page from getFragments, the current item 0 is less than a count of
				// 1, so page 1 is requested; ViewPager limits the index to count minus one, and
				// the pager stays on page 0.
				if(viewPagerBreakDown.getCurrentItem()<viewPagerAdapter.getCount()){
					viewPagerBreakDown.setCurrentItem(viewPagerBreakDown.getCurrentItem()+1, true);
				}

			}
		});


		buttonPrevious.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// This stops the index from going below 0.
				if(viewPagerBreakDown.getCurrentItem()!=0){
					viewPagerBreakDown.setCurrentItem(viewPagerBreakDown.getCurrentItem()-1, true);
				}

			}
		});
	}

	/**Refrencing ui to xml*/
	private void  UIRefrence(){
		UIActionbar();



		buttonNext = (Button)findViewById(R.id.button1);
		buttonPrevious = (Button)findViewById(R.id.button2);

		// Both buttons start hidden and only appear when onPageSelected runs.
		buttonNext.setVisibility(Button.GONE);
		buttonPrevious.setVisibility(Button.GONE);

		viewPagerBreakDown = (ViewPager) findViewById(R.id.viewPagerBreakDown);
		// The fragment list is built once here and handed to the adapter together with the support
		// fragment manager.
		viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getFragments());
		viewPagerBreakDown.setAdapter(viewPagerAdapter);
		viewPagerBreakDown.setOnPageChangeListener(this);

	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_breakdown);

		UIRefrence();
		UIClickEvents();

	}

	/**Get fragment List for the ViewPager*/
	private List<Fragment> getFragments(){

		List<Fragment> fList = new ArrayList<Fragment>();
		// The list holds one page, created with argument 1.
		fList.add(BreakDownFragment.newInstance(1));
		return fList;
	}



	/**
	 * This only delegates, so Back behaves as it does for any activity.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Position 0 shows Next and hides Previous, and position 1 does the reverse; INVISIBLE
		// keeps the space in the layout, unlike the GONE set at start. Any other position leaves
		// both buttons unchanged.
		if(position==0){
			buttonNext.setVisibility(Button.VISIBLE);
			buttonPrevious.setVisibility(Button.INVISIBLE);
		}else if(position==1){
			buttonNext.setVisibility(Button.INVISIBLE);
			buttonPrevious.setVisibility(Button.VISIBLE);
		}

	}
}
