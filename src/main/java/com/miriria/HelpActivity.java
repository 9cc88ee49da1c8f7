/*
 * Shows the help screen as a swipeable gallery of PNG images. onCreate sets the layout, builds a
 * custom action bar whose buttons open other screens or a Facebook screen, wires the next and
 * previous buttons, and then loads the images. Every .png in the asset root is copied into the
 * app's private files directory, and the copied paths feed a FilePagerAdapter shown in a
 * GalleryViewPager. The click listeners and the adapter's item-change callback share pagerAdapter,
 * mViewPager and the two arrow buttons, so the buttons must be looked up before the adapter is
 * created.
 */
package com.miriria;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.miriria.customs.NetworkChecking;
import com.miriria.facebook.AndroidFacebookSample;
import com.miriria.fragmants.HelpFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import ru.truba.touchgallery.GalleryWidget.BasePagerAdapter;
import ru.truba.touchgallery.GalleryWidget.FilePagerAdapter;
import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;

public class HelpActivity extends SherlockFragmentActivity implements
		ViewPager.OnPageChangeListener {

	private TextView textViewTitle;

	private Button buttonNext, buttonPrevious, buttonAbout, buttonHelp,
			buttonBreakDown;

	private GalleryViewPager mViewPager;

	FilePagerAdapter pagerAdapter;
	private TextView textViewTitleActionBar;

	/**
	 * Replaces the action bar's title and home icon with the custom_actionbar layout, and its
	 * buttons are looked up in that inflated view. textViewTitle comes from the activity layout
	 * instead, so setContentView must already have run.
	 */
	private void UIActionbar() {
		ActionBar mActionBar = getSupportActionBar();

		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayShowHomeEnabled(false);

		mActionBar.setDisplayShowCustomEnabled(true);

		LayoutInflater mInflater = getLayoutInflater();

		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);

		Button buttonFacebook = (Button) mCustomView
				.findViewById(R.id.buttonFacebook);
		Button buttonHome = (Button) mCustomView.findViewById(R.id.buttonHome);
		buttonHome.setBackgroundResource(R.drawable.home_red_bg);
		textViewTitleActionBar = (TextView) mCustomView
				.findViewById(R.id.textView_Title);

		textViewTitleActionBar.setText(getResources().getString(
				R.string.app_name_title));

		textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewTitle.setText("Help");

		buttonFacebook.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This label is sent to the Facebook screen as the SelectedAlbum extra.
				facebookClick("............");
			}
		});

		buttonHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(HelpActivity.this,
						GridSelectionActivity.class);
				// CLEAR_TOP closes any activities above an existing grid screen in this task, and
				// finish() then removes this help screen as well.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});

		buttonAbout = (Button) mCustomView.findViewById(R.id.buttonAbout);
		buttonHelp = (Button) mCustomView.findViewById(R.id.buttonHelp);
		buttonBreakDown = (Button) mCustomView
				.findViewById(R.id.buttonBreakDown);

		buttonAbout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startNewActivity(AboutActivity.class);
			}
		});

		buttonHelp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		buttonBreakDown.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startNewActivity(BreakdownActivity.class);
			}
		});

		mActionBar.setCustomView(mCustomView);
		mActionBar.setHomeButtonEnabled(false);
	}

	/* Start New Activity */
	private void startNewActivity(Class<?> cls) {
		Intent intent = new Intent(getApplicationContext(), cls);
		// The started screen is dropped from the back stack as soon as the user navigates away
		// from it.
		intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(intent);
	}

	/**
	 * Passes the system ConnectivityManager to NetworkChecking; facebookClick uses the result to
	 * choose between opening the Facebook screen and showing a toast.
	 */
	public boolean isNetwork() {
		NetworkChecking ntwrk = new NetworkChecking();
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		return ntwrk.isOnline(cm);
	}

	/* Facebook Click */
	public void facebookClick(String selectedString) {
		if (isNetwork()) {
			Intent intent = new Intent(this, AndroidFacebookSample.class);
			intent.putExtra("SelectedAlbum", selectedString);
			// setFlags replaces any flags rather than adding to them, so only NO_ANIMATION is left
			// and the screen opens without a transition.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(intent);
		}

		else {
			Toast.makeText(getApplicationContext(),
					"Check your network connection...", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Must run after setContentView. It fills the action bar and looks up button1 and button2 as
	 * next and previous, which UIClick and the adapter listener then use.
	 */
	private void UIRefrence() {
		UIActionbar();
		buttonNext = (Button) findViewById(R.id.button1);
		buttonPrevious = (Button) findViewById(R.id.button2);
	}

	private void UIClick() {

		buttonNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int currentPosition = 0;
				if (mViewPager.getCurrentItem() < pagerAdapter.getCount()) {
					// Steps from the adapter's reported position rather than the pager's item; for
					// example, from position 2 the pager animates to 3.
					currentPosition = pagerAdapter.getCurrentPosition();
					mViewPager.setCurrentItem(currentPosition + 1, true);
				}
			}
		});

		buttonPrevious.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int currentPosition = 0;
				if (mViewPager.getCurrentItem() < pagerAdapter.getCount()) {
					currentPosition = pagerAdapter.getCurrentPosition();
					mViewPager.setCurrentItem(currentPosition - 1, true);
				}
			}
		});
	}

	/**
	 * Pages appear in the order getAssets().list returns names. A file that fails to copy is
	 * logged and skipped, so it gets no page. If listing the assets fails, the adapter is built
	 * over an empty list.
	 */
	public void loadHelpImages() {
		List<String> items = new ArrayList<String>();

		try {
			String newFileName;
			String[] files = getAssets().list("");
			for (String fileName : files) {
				// matches() must fit the whole name, so a name needs at least one character before
				// a lowercase .png ending. For example, a.png passes, but a.PNG and a.png.bak do
				// not.
				if (fileName.matches(".+\\.png")) {
					// copy file to private app folder
					Log.i("fileName", " " + fileName);
					// Each load rewrites the same target path, because FileOutputStream truncates
					// an existing file.
					newFileName = getFilesDir() + "/" + fileName;
					try {
						copy(getAssets().open(fileName), new File(newFileName));
						items.add(newFileName);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		pagerAdapter = new FilePagerAdapter(this, items);

		pagerAdapter
				.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
					@Override
					public void onItemChange(int currentPosition) {
						// Position 0 hides previous, the last position hides next, and any other
						// position shows both. With a single image, position 0 matches the first
						// branch, so next stays visible.
						if (currentPosition == 0) {
							buttonNext.setVisibility(View.VISIBLE);
							buttonPrevious.setVisibility(View.INVISIBLE);
						} else if (currentPosition == pagerAdapter.getCount() - 1) {
							buttonNext.setVisibility(View.INVISIBLE);
							buttonPrevious.setVisibility(View.VISIBLE);
						} else {
							buttonNext.setVisibility(View.VISIBLE);
							buttonPrevious.setVisibility(View.VISIBLE);
						}
					}
				});
		mViewPager = (GalleryViewPager) findViewById(R.id.viewer1);
		// Keeps up to three pages on each side of the current one alive, so nearby images need not
		// be rebuilt while swiping.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setAdapter(pagerAdapter);
	}

	/**
	 * Reads in 1024-byte chunks until read returns a count of zero or less. The nested finally
	 * blocks close the output and then the input even when opening, reading or writing throws.
	 */
	public void copy(InputStream in, File dst) throws IOException {
		try {
			OutputStream out = new FileOutputStream(dst);
			try {
				// Transfer bytes from in to out
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);

		// UIRefrence must come before UIClick, which sets listeners on the buttons it finds.
		// loadHelpImages runs last because its listener changes those same buttons.
		UIRefrence();
		UIClick();

		loadHelpImages();
	}

	/**
	 * Builds four HelpFragment instances, numbered 1 to 4 in order.
	 */
	private List<Fragment> getFragments() {
		List<Fragment> fList = new ArrayList<Fragment>();

		fList.add(HelpFragment.newInstance(1));
		fList.add(HelpFragment.newInstance(2));
		fList.add(HelpFragment.newInstance(3));
		fList.add(HelpFragment.newInstance(4));

		return fList;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}

}
