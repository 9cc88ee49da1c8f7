/*
 * Drives a three-level topic picker: a CustomViewPager with paging turned off shows a
 * SelectionFragment, SubSelectionFragment and ChildSubSelectionFragment as pages 0, 1 and 2, and a
 * three-tab TabHost is kept on the same index, so a page change moves the tab and a tab change
 * moves the page. The fragments report picks and back steps through the listener interfaces this
 * activity implements. The activity then moves the pager and passes the event on to whichever
 * bridge listener was registered through the setters. Page changes rewrite the shared title list
 * and AppManager's current names, using names LocalDBHelper finds by the IDs AppManager holds.
 * Each file name reported by CopyAssetsFile becomes one row in the local questions table.
 */
package com.miriria;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.miriria.adapters.SelectionPagerAdapter;
import com.miriria.customs.CustomViewPager;
import com.miriria.customs.NetworkChecking;
import com.miriria.customs.SelectionTabFactory;
import com.miriria.fragmants.ChildSubSelectionFragment;
import com.miriria.fragmants.SelectionFragment;
import com.miriria.fragmants.SubSelectionFragment;
import com.miriria.local.LocalDBHelper;
import com.miriria.singletons.AppManager;
import com.miriria.singletons.CopyAssetsFile;
import com.miriria.singletons.ExitNotifier;
import com.miriria.types.CategoriesType;
import com.miriria.types.QuestionsType;
import com.miriria.types.SubCategoriesType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Expects activity_main as its layout, because UIReferences looks up viewpager, pager_header,
 * tabhost and textViewHome by ID and calls methods on them straight away, so a missing view ends
 * in a NullPointerException.
 */
public class GridSelectionActivity extends SherlockFragmentActivity implements
        TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener,
        CopyAssetsFile.ServiceCopyImagesHelperListener, SelectionFragment.ServiceSelectionConnectHelperListener,
        SubSelectionFragment.ServiceSubSelectionConnectHelperListener, SubSelectionFragment.ServicePreviousSelectionConnectHelperListener,
        ChildSubSelectionFragment.ServicePreviousSubSelectionConnectHelperListener, SubSelectionFragment.ServicePreviousSelectionListener,
        ChildSubSelectionFragment.ServicePreviousSubSelectionListener {

    /**
     * Its current tab index is kept equal to mViewPager's current item; both indexes stand for the
     * same three levels.
     */
    private TabHost mTabHost;
    private CustomViewPager mViewPager;
    /**
     * Holds the three fragments in level order; onBackPressed casts getFragment(1) and
     * getFragment(2) to the sub and child fragment types, so the order built in getFragments must
     * stay as it is.
     */
    SelectionPagerAdapter pageAdapter;
    /**
     * Page titles shared with pageAdapter; index 0 is the top level, and indexes 1 and 2 hold
     * placeholder text until a pick replaces it, which onResume checks to tell whether a page has
     * a pick behind it.
     */
    List<String> list;
    private LocalDBHelper localDBHelper;
    /**
     * Ends in a slash so a file name can be appended directly; UIReferences sets it, and it must
     * be set before onCreate passes it to the CopyAssetsFile constructor.
     */
    private String privateDirectoryPath;
    CopyAssetsFile copyAssetsFile;
    static boolean flag = false;
    /**
     * Built once in UIReferences and reused by every showProgressDialog and dismissProgressDialog
     * call.
     */
    private ProgressDialog progressDialog;
    private SharedPreferences prefs;
    private TextView textViewTitle;
    /**
     * The bridge listeners start out null and are set only through the public setters; every
     * forward checks for null, so an event with no receiver is dropped.
     */
    private ServiceSelectionBridgeHelperListener serviceSelectionBridgeHelperListener;
    private ServiceSubSelectionBridgeHelperListener serviceSubSelectionBridgeHelperListener;
    private ServicePreviousSelctionHelperListener servicePreviousSelectionHelperListener;
    private ServicePreviousSubSelctionHelperListener servicePreviousSubSelectionHelperListener;
    private Button buttonAbout, buttonHelp, buttonBreakDown;
    Button buttonFacebook;
    Button buttonHome;
    
	/**
	 * Only one receiver is held, so a later call replaces the earlier one; it gets the category ID
	 * of page 0 picks via onServiceSelectionBridgeHelperCallback.
	 */
	public void setServiceSelectionBridgeHelperListener(ServiceSelectionBridgeHelperListener serviceSelectionBridgeHelperListener){
    	this.serviceSelectionBridgeHelperListener = serviceSelectionBridgeHelperListener;
    }
    
    public ServiceSelectionBridgeHelperListener getServiceSelectionBridgeHelperListener(){
    	return this.serviceSelectionBridgeHelperListener;
    }
    
    /**
     * Same single-receiver rule; this one gets the subcategory ID of page 1 picks.
     */
    public void setServiceSubSelectionBridgeHelperListener(ServiceSubSelectionBridgeHelperListener serviceSubSelectionBridgeHelperListener){
    	this.serviceSubSelectionBridgeHelperListener = serviceSubSelectionBridgeHelperListener;
    }
    
    public ServiceSubSelectionBridgeHelperListener getServiceSubSelectionBridgeHelperListener(){
    	return this.serviceSubSelectionBridgeHelperListener;
    }
    
    public void setServicePreviousSelectionHelperListener(ServicePreviousSelctionHelperListener servicePreviousSelectionHelperListener){
    	this.servicePreviousSelectionHelperListener = servicePreviousSelectionHelperListener;
    }
    
    public ServicePreviousSelctionHelperListener getServicePreviousSelectionHelperListener(){
    	return this.servicePreviousSelectionHelperListener;
    }
    
    public void setServicePreviousSubSelectionHelperListener(ServicePreviousSubSelctionHelperListener servicePreviousSubSelectionHelperListener){
    	this.servicePreviousSubSelectionHelperListener = servicePreviousSubSelectionHelperListener;
    }
    
    public ServicePreviousSubSelctionHelperListener getServicePreviousSubSelectionHelperListener(){
    	return this.servicePreviousSubSelectionHelperListener;
    }
    
    public void tempClick(View v){
    	
    }
    
    // Custom action bar
    private void UIActionbar() {	
		// Hides the default title and home icon and puts the custom_actionbar layout in their
		// place, wiring its buttons here; buttonHome must be assigned before onBackPressed or
		// onPageSelected run, since both change its background.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		
		View customTitle = getLayoutInflater().inflate(R.layout.custom_actionbar, null);
		
		buttonFacebook = (Button) customTitle.findViewById(R.id.buttonFacebook);
		buttonHome = (Button) customTitle.findViewById(R.id.buttonHome);
		
		buttonFacebook.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				facebookClick("............");
				
			}
		});
		
		buttonHome.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				// Acts only away from the top page; on page 0 the press does nothing. The restart
				// relaunches this activity with CLEAR_TOP and finishes the current one, so all
				// picks and pager state start over.
				int currentItem = mViewPager.getCurrentItem();
				if(currentItem != 0){
					Intent intent = new Intent(GridSelectionActivity.this, GridSelectionActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}
			}
		});
		
		buttonAbout = (Button) customTitle.findViewById(R.id.buttonAbout);
		buttonHelp = (Button) customTitle.findViewById(R.id.buttonHelp);
		buttonBreakDown = (Button) customTitle.findViewById(R.id.buttonBreakDown);
		
		buttonAbout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v){
				Intent intent = new Intent(getApplicationContext(), AboutActivity.class);
				// With NO_HISTORY the About screen is finished once the user leaves it, so it is
				// not kept on the back stack; Help and Breakdown below behave the same way.
				intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(intent);				

			}
		});
		
		buttonHelp.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v){
				Intent intent = new Intent(getApplicationContext(), HelpActivity.class);
				intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(intent);
				
			}
		});
		
		
		buttonBreakDown.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v){
				Intent intent = new Intent(getApplicationContext(), BreakdownActivity.class);
				intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(intent);
				

			}
		});
				
		actionBar.setCustomView(customTitle);
		actionBar.setHomeButtonEnabled(false);
	}
	
    private void UIReferences() {
         // The action bar is built first so buttonHome exists before any pager callback, and the
         // tab host is set up before the page change listener is attached, because onPageScrolled
         // calls mTabHost.
         UIActionbar();
        mViewPager = (CustomViewPager) findViewById(R.id.viewpager);
        initialiseTabHost();

        final PagerTabStrip pagerTabStrip = (PagerTabStrip) this
                .findViewById(R.id.pager_header);
        pagerTabStrip.setTabIndicatorColor(Color.parseColor("#ffbb33"));

        List<Fragment> fragments = getFragments();
        list = getTitles();
        pageAdapter = new SelectionPagerAdapter(
                getSupportFragmentManager(), fragments, list);
        mViewPager.setAdapter(pageAdapter);
        mViewPager.setOnPageChangeListener(this);
        // With paging off, pages change only through setCurrentItem calls in this class: fragment
        // callbacks, back presses, tab changes and onResume.
        mViewPager.setPagingEnabled(false);

        localDBHelper = LocalDBHelper.getInstance(this);
        // Example: if the external files directory is /x/files, the path becomes /x/files/VECApp/,
        // and a copied file a.png is stored as /x/files/VECApp/a.png by insertDataToLocalDB.
        privateDirectoryPath = getExternalFilesDir("").getAbsolutePath()
                + "/VECApp/";

        progressDialog = new ProgressDialog(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.edit().putString("0", "0").commit();
        prefs.edit().putString("0", "0").commit();
        prefs.edit().putString("0", "0").commit();
        
        textViewTitle = (TextView) findViewById(R.id.textViewHome);
        
    }
    
    /**
     * The dialog cannot be cancelled by the user, so it stays up until dismissProgressDialog runs;
     * copyImagesToSdCardAsyncTask pairs the two around its background copy.
     */
    private void showProgressDialog(String title) {
        progressDialog.setTitle(title);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        try {
            // The isShowing check makes a second dismiss do nothing, and any exception from
            // dismissing is printed and swallowed so the caller carries on.
            if (null != progressDialog && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void UIClickEvents() {
        mViewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every event to the pager, so this listener does not
                // change how touches are handled.
                return false;// true for disabling viewpager touch events
            }
        });
    }

    /*
     * (non-Javadoc)
     * @see
     * com.actionbarsherlock.app.SherlockFragmentActivity#onCreate(android.os
     * .Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: UIReferences sets privateDirectoryPath, which the CopyAssetsFile
        // constructor below is given, so it must run first. No saved fragments are restored:
        // the pager always shows the pages getFragments builds and wires.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        UIReferences();
        UIClickEvents();
        copyAssetsFile = new CopyAssetsFile(getApplicationContext(),
                privateDirectoryPath);
        // Each file name this instance reports comes back through
        // onServiceCopyImagesHelperCallback.
        copyAssetsFile
                .setServiceCopyImagesHelperListener(this);
        new copyImagesToSdCardAsyncTask().execute();
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.FragmentActivity#onBackPressed()
     */
    public void onBackPressed() {

        // Back moves one page up. On pages 1 and 2 the visible fragment's onBackPress runs first,
        // and then the pager moves to currentItem - 1; for example, on page 2
        // ChildSubSelectionFragment.onBackPress runs and the pager lands on page 1. On page 0 the
        // exit notifier is told to exit and the activity finishes.
        int currentItem = mViewPager.getCurrentItem();

        if (currentItem > 0) {
        	// Set to red here; if the move lands on page 0, onPageSelected switches it back to
        	// home_bg.
        	buttonHome.setBackgroundResource(R.drawable.home_red_bg);
            if (currentItem == 2) {
                try {
                    // The cast relies on page 2 holding ChildSubSelectionFragment; a null fragment
                    // from the adapter is caught and printed, so the pager still steps back.
                    ChildSubSelectionFragment childSubSelectionFragment =  (ChildSubSelectionFragment) pageAdapter
                            .getFragment(currentItem);
                    childSubSelectionFragment.onBackPress();
                } catch (NullPointerException nullPointer) {
                    nullPointer.printStackTrace();
                }


            } else if (currentItem == 1) {
                try {
                    SubSelectionFragment subSelectionFragment = (SubSelectionFragment) pageAdapter
                            .getFragment(currentItem);
                    subSelectionFragment.onBackPress();
                } catch (NullPointerException nullPointer) {
                    nullPointer.printStackTrace();
                }
            }

            mViewPager.setCurrentItem((currentItem - 1));
        } else {
            ExitNotifier.getInstance().doExit(true);
            finish(); // Exit Outside the app
        }
    }

    /**
     * Builds one question row for a copied file: image path and local path both point into
     * privateDirectoryPath, questions and description start empty, and the creation and
     * modification dates get the same yyyy-MM-dd HH:mm:ss string, because it is formatted once.
     */
    private void insertDataToLocalDB(String fileName) {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String dateText = simpleDateFormat.format(date);

        QuestionsType questionsType = new QuestionsType();
        questionsType.setImageName(fileName);
        questionsType.setImagePath(privateDirectoryPath + fileName);
        questionsType.setLocalPath(privateDirectoryPath + fileName);
        questionsType.setQuestions("");
        questionsType.setDescription("");
        questionsType.setCreationDate(dateText);
        questionsType.setModificationDate(dateText);

        localDBHelper.insertQuestionsHelper(questionsType);
    }

    /**
     * Each tab gets its content from a SelectionTabFactory bound to the activity; the pager keeps
     * its position in step with the tab's index.
     */
    private static void AddTab(GridSelectionActivity activity, TabHost tabHost,
                               TabHost.TabSpec tabSpec) {
        tabSpec.setContent(new SelectionTabFactory(activity));
        tabHost.addTab(tabSpec);
    }

    /**
     * Creates a new NetworkChecking each call and asks it about the system ConnectivityManager;
     * facebookClick uses the answer to decide whether to start MainActivity.
     */
    public boolean isNetwork() {
        NetworkChecking ntwrk = new NetworkChecking();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return ntwrk.isOnline(cm);
    }

    /**
     * Starts MainActivity only when isNetwork is true, passing selectedString as the SelectedAlbum
     * extra; otherwise it shows a short toast and starts nothing.
     */
    public void facebookClick(String selectedString) {

        if (isNetwork()) {

            Intent intent = new Intent(GridSelectionActivity.this,
                    MainActivity.class);
            intent.putExtra("SelectedAlbum", selectedString);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(),
                    "Check your network connection...",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.view.ViewPager.OnPageChangeListener#
     * onPageScrollStateChanged(int)
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.view.ViewPager.OnPageChangeListener#
     * onPageScrolled(int, float, int)
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Runs many times while a page moves and copies the pager's item into the tab host.
        // setCurrentTab does nothing when the tab already matches, so the onTabChanged call back
        // to the pager stops after one round.
        int pos = this.mViewPager.getCurrentItem();
        this.mTabHost.setCurrentTab(pos);
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(
     * int)
     */
    @Override
    public void onPageSelected(int pos) {
        // Updates the titles and AppManager's current names for the level now shown. Page 0 clears
        // all three names. Page 1 looks up the category by AppManager's category ID and uses its
        // name as the page-1 title and current category. Page 2 looks up both the category and the
        // subcategory and titles the page with both names joined by " - ", for example Algebra -
        // Linear.
        CategoriesType category;
        SubCategoriesType scategory;

        if(pos != 0){
        	textViewTitle.setVisibility(View.GONE);
        	buttonHome.setBackgroundResource(R.drawable.home_red_bg);
        }
        else{
        	textViewTitle.setVisibility(View.GONE);
        	buttonHome.setBackgroundResource(R.drawable.home_bg);
        }
        if (pos == 0) {
            list.set(1, "Sub Topics");
            list.set(2, "Sub Sub Topics");
            AppManager.getInstance().setCurrentCategory("");
            AppManager.getInstance().setCurrentSubCategory("");
            AppManager.getInstance().setCurrentSubSubCategory("");
        } else if (pos == 1) {
            int ID = AppManager.getInstance().getCategoryID();
            Log.i("SelectionGridChild", ID + "");
            // An ID of 0 or below means no pick is stored, so titles and names are left as they
            // were.
            if (ID > 0) {
                category = localDBHelper.getCategoriesByIDHelper(ID);
                list.set(1, category.getName());
                AppManager.getInstance().setCurrentCategory(category.getName());
                AppManager.getInstance().setCurrentSubCategory("");
                AppManager.getInstance().setCurrentSubSubCategory("");
                list.set(2, "Sub Sub Topics");
            }

        } else if (pos == 2) {
            int C_ID = AppManager.getInstance().getCategoryID();
            int S_ID = AppManager.getInstance().getSubCategoryID();
            Log.i("SelectionGridChild1", S_ID + "");
            // As on page 1, a subcategory ID of 0 or below leaves everything unchanged.
            if (S_ID > 0) {
                category = localDBHelper.getCategoriesByIDHelper(C_ID);
                scategory = localDBHelper.getSubCategoriesByIDHelper(S_ID);

                AppManager.getInstance().setCurrentSubCategory(
                        scategory.getName());
                AppManager.getInstance().setCurrentSubSubCategory("");
                list.set(2, category.getName() + " - " + scategory.getName());
            }
        }
    }

    /*
         * (non-Javadoc)
         *
         * @see android.support.v4.app.FragmentActivity#onResume()
         */
    @Override
    protected void onResume() {
        // On return, a page 1 or 2 whose title is still the placeholder has no pick behind it, so
        // the pager goes to page 0 and the activity restarts itself.
        super.onResume();

        if (null != mViewPager) {
            if (mViewPager.getCurrentItem() == 1
                    && list.get(1).equalsIgnoreCase("Sub Topics")) {
                mViewPager.setCurrentItem(0);
                switchToMainActivity();
            }
            if (mViewPager.getCurrentItem() == 2
                    && list.get(2).equalsIgnoreCase("Sub Sub Topics")) {
                mViewPager.setCurrentItem(0);
                switchToMainActivity();
            }
        }
    }

    /**
     * Restarts GridSelectionActivity, not MainActivity, with NEW_TASK and CLEAR_TOP and then
     * finishes the current instance: the same restart the home button does.
     */
    private void switchToMainActivity() {
        Intent intent = new Intent(this, GridSelectionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /*
     * (non-Javadoc)
     * @see
     * android.widget.TabHost.OnTabChangeListener#onTabChanged(java.lang.String)
     */
    @Override
    public void onTabChanged(String tabId) {
        // Moving the pager here fires onPageSelected for a new page; setting the page it already
        // shows does nothing, which ends the tab-pager echo.
        int pos = this.mTabHost.getCurrentTab();
        this.mViewPager.setCurrentItem(pos);
    }

    /**
     * Returns a new list on each call. The placeholders at 1 and 2 are the exact strings onResume
     * compares against (ignoring case), so changing one means changing both.
     */
    private List<String> getTitles() {
        List<String> list = new ArrayList<String>();
        list.add("Topics");
        list.add("Sub Topics");
        list.add("Sub Sub Topics");
        return list;
    }

    /**
     * Builds the pages in level order and subscribes the activity to each fragment's callbacks:
     * page 0 reports picks, page 1 reports picks and back steps, and page 2 reports back steps
     * only.
     */
    private List<Fragment> getFragments() {

        List<Fragment> fList = new ArrayList<Fragment>();

        SelectionFragment selectionFragment = SelectionFragment
                .newInstance("Sample Fragment 1", this);
        selectionFragment.setServiceSelectionConnectHelperListener(this);

        SubSelectionFragment subSelectionFragment = SubSelectionFragment
                .newInstance("Sample Fragment 2", this);
        subSelectionFragment.setServiceSubSelectionConnectHelperListener(this);
        subSelectionFragment.setServicePreviousSelectionConnectHelperListener(this);
        subSelectionFragment.setServicePreviousSelectionListener(this);

        ChildSubSelectionFragment childSubSelectionFragment = ChildSubSelectionFragment
                .newInstance("Sample Fragment 3", this);
        childSubSelectionFragment.setServicePreviousSubSelectionConnectHelperListener(this);
        childSubSelectionFragment.setServicePreviousSubSelectionListener(this);

        fList.add(selectionFragment);
        fList.add(subSelectionFragment);
        fList.add(childSubSelectionFragment);
        return fList;
    }

    private void initialiseTabHost() {
        // The android.R.id.tabhost ID is needed because setup() looks for the standard tabs and
        // tabcontent views inside the host.
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup();
        AddTab(this, this.mTabHost,
                this.mTabHost.newTabSpec("Tab1").setIndicator("Tab1"));
        AddTab(this, this.mTabHost,
                this.mTabHost.newTabSpec("Tab2").setIndicator("Tab2"));
        AddTab(this, this.mTabHost,
                this.mTabHost.newTabSpec("Tab3").setIndicator("Tab3"));

        // Only the first tab's indicator gets this background color.
        mTabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color
                .parseColor("#1881bb"));
        mTabHost.setOnTabChangedListener(this);

        // Returning false from each tab's touch listener leaves taps to the tab widget, so a
        // tapped tab still switches and, through onTabChanged, moves the pager.
        for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
            mTabHost.getTabWidget().getChildAt(i)
                    .setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;// true for disabling the touch
                            // events
                        }
                    });
        }
    }

    /* (non-Javadoc)
     * @see com.miriria.singletons.CopyAssetsFile.ServiceCopyImagesHelperListener#onServiceCopyImagesHelperCallback(java.lang.String)
     */
    @Override
    public void onServiceCopyImagesHelperCallback(String fileName) {
        // Each copied file name becomes one question row; nothing is returned to CopyAssetsFile.
        insertDataToLocalDB(fileName);
    }

	/* (non-Javadoc)
	 * @see com.miriria.fragmants.SelectionFragment.ServiceSelectionConnectHelperListener#onServiceSelectionConnectHelperCallback(int)
	 */
	@Override
	public void onServiceSelectionConnectHelperCallback(int categoryID) {
		// A page 0 pick shows page 1 first; setCurrentItem runs onPageSelected(1) before the
		// bridge listener is passed categoryID.
		mViewPager.setCurrentItem(1);
		buttonHome.setBackgroundResource(R.drawable.home_red_bg);
		if(null != serviceSelectionBridgeHelperListener)
			serviceSelectionBridgeHelperListener.onServiceSelectionBridgeHelperCallback(categoryID);
		
	}

	/* (non-Javadoc)
	 * @see com.miriria.fragmants.SubSelectionFragment.ServiceSubSelectionConnectHelperListener#onServiceSubSelectionConnectHelperCallback(int)
	 */
	@Override
	public void onServiceSubSelectionConnectHelperCallback(int subCategoryID) {
		// A page 1 pick shows page 2 the same way, with onPageSelected(2) running before the sub
		// bridge listener is passed subCategoryID.
		mViewPager.setCurrentItem(2);
		buttonHome.setBackgroundResource(R.drawable.home_red_bg);
		if(null != serviceSubSelectionBridgeHelperListener)
			serviceSubSelectionBridgeHelperListener.onServiceSubSelectionBridgeHelperCallback(subCategoryID);
		
	}

	/* (non-Javadoc)
	 * @see com.miriria.fragmants.SubSelectionFragment.ServicePreviousSelectionConnectHelperListener#onServicePreviousSelectionConnectHelperCallback()
	 */
	@Override
	public void onServicePreviousSelectionConnectHelperCallback() {
		// Back step from page 1 to the top; onPageSelected(0) then clears the current names.
		mViewPager.setCurrentItem(0);
		
	}

	/* (non-Javadoc)
	 * @see com.miriria.fragmants.ChildSubSelectionFragment.ServicePreviousSubSelectionConnectHelperListener#onServicePreviousSubSelectionConnectHelperCallback()
	 */
	@Override
	public void onServicePreviousSubSelectionConnectHelperCallback() {
		// Back step from page 2 to page 1; onPageSelected(1) then resets the sub and sub-sub
		// names.
		mViewPager.setCurrentItem(1);
		
	}

	/* (non-Javadoc)
	 * @see com.miriria.fragmants.SubSelectionFragment.ServicePreviousSelectionListener#onServicePreviousSelectionCallback()
	 */
	@Override
	public void onServicePreviousSelectionCallback() {
		// Passes page 1's back event on to the registered receiver only; the pager is not moved
		// here.
		if(null != servicePreviousSelectionHelperListener)
			servicePreviousSelectionHelperListener.onServicePreviousSelectionHelperListener();
		
	}

	/* (non-Javadoc)
	 * @see com.miriria.fragmants.ChildSubSelectionFragment.ServicePreviousSubSelectionListener#onServicePreviousSubSelectionCallback()
	 */
	@Override
	public void onServicePreviousSubSelectionCallback() {
		// Passes page 2's back event on to the registered receiver only; the pager is not moved
		// here.
		if(null != servicePreviousSubSelectionHelperListener)
			servicePreviousSubSelectionHelperListener.onServicePreviousSubSelectionHelperListener();
		
	}

    /**
     * Copies asset files off the main thread, showing the progress dialog in onPreExecute and
     * dismissing it in onPostExecute; each copied file reaches onServiceCopyImagesHelperCallback
     * through the listener set in onCreate.
     */
    private class copyImagesToSdCardAsyncTask extends AsyncTask<String, Void, String> {
        /*
         * (non-Javadoc)
         *
         * @see android.os.AsyncTask#doInBackground(Params[])
         */
        @Override
        protected String doInBackground(String... arg0) {
            copyAssetsFile.copyFilesToSdCard();
            // The result is always null, and onPostExecute does nothing with it beyond dismissing
            // the dialog.
            return null;
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * android.os.AsyncTask#onPostExecute(java.lang.Object)
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dismissProgressDialog();
        }

        /*
         * (non-Javadoc)
         *
         * @see android.os.AsyncTask#onPreExecute()
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog("Loading contents...");
        }
    }
}
