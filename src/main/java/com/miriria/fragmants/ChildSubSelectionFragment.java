/*
 * Shows a grid of child sub-categories loaded from LocalDBHelper for a parent id that starts at
 * "0". newInstance registers the fragment as the GridSelectionActivity's bridge listener. When the
 * activity reports a sub-category, the grid reloads with its children. If there are none,
 * QuestionListingActivity opens and the previously shown item at AppManager's selected index is
 * marked after a short delay. The adapter reports selection changes back through
 * onServiceChildSubSelectionFragmentHelperCallback. Both the previous button and onBackPress
 * notify the two optional "previous" listeners.
 */
package com.miriria.fragmants;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.miriria.AboutActivity;
import com.miriria.GridSelectionActivity;
import com.miriria.HelpActivity;
import com.miriria.QuestionListingActivity;
import com.miriria.R;
import com.miriria.ServiceSubSelectionBridgeHelperListener;
import com.miriria.adapters.ChildSubSelectionGridAdapter;
import com.miriria.local.LocalDBHelper;
import com.miriria.singletons.AppManager;
import com.miriria.types.ChildSubCategoriesType;

import java.util.ArrayList;

public class ChildSubSelectionFragment extends Fragment implements
		ServiceSubSelectionBridgeHelperListener,
		ChildSubSelectionGridAdapter.ServiceChildSubSelectionFragmentHelperListener {

	private View mView;
	private GridSelectionActivity activity;
	
	private static String ADMOB_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	/**
	 * Parent id passed to the database query; it is replaced each time the bridge callback
	 * delivers a sub-category id.
	 */
	String subCategoriesID = "0";

	GridView gridView;
	ArrayList<ChildSubCategoriesType> data;
	ChildSubSelectionGridAdapter adapter;

	private RelativeLayout buttonAbout, buttonHelp;
	private Button buttonNext, buttonPrevious;

	// interface
	public interface ServicePreviousSubSelectionConnectHelperListener {
		void onServicePreviousSubSelectionConnectHelperCallback();
	}

	/**
	 * Optional; each notification null-checks it, so leaving it unset is allowed.
	 */
	private ServicePreviousSubSelectionConnectHelperListener servicePreviousSubSelectionConnectHelperListener;

	public void setServicePreviousSubSelectionConnectHelperListener(
			ServicePreviousSubSelectionConnectHelperListener listener) {
		this.servicePreviousSubSelectionConnectHelperListener = listener;
	}

	public ServicePreviousSubSelectionConnectHelperListener getServicePreviousSubSelectionConnectHelperListener() {
		return this.servicePreviousSubSelectionConnectHelperListener;
	}

	public interface ServicePreviousSubSelectionListener {
		void onServicePreviousSubSelectionCallback();
	}

	private ServicePreviousSubSelectionListener servicePreviousSubSelectionListener;

	public void setServicePreviousSubSelectionListener(
			ServicePreviousSubSelectionListener listener) {
		this.servicePreviousSubSelectionListener = listener;
	}

	public ServicePreviousSubSelectionListener getServicPreviousSubSelectionListener() {
		return this.servicePreviousSubSelectionListener;
	}

	/**
	 * Keeps a direct reference to the activity and registers this fragment as the activity's
	 * bridge listener, so the activity can push sub-category ids into it.
	 */
	public static final ChildSubSelectionFragment newInstance(String message,
			GridSelectionActivity act) {
		ChildSubSelectionFragment f = new ChildSubSelectionFragment();
		f.activity = act;
		Bundle b = new Bundle();
		b.putString("bString", message);
		f.setArguments(b);

		act.setServiceSubSelectionBridgeHelperListener(f);
		return f;
	}

	@Override
	public void onResume() {
		super.onResume();
		getArguments().getString("bString");

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Needs gridView, the buttons and data to be set first, so it is called only at the end of
	 * onActivityCreated.
	 */
	private void UIClickEvents() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Single selection: every item is cleared before the tapped position is marked,
				// then the adapter redraws.
				for (int i = 0; i < data.size(); i++) {
					data.get(i).setSelected(false);
				}
				data.get(position).setSelected(true);
				adapter.notifyDataSetChanged();
			}
		});

		buttonPrevious.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// The plain listener is notified before the connect-helper listener, and either
				// may be absent.
				if (servicePreviousSubSelectionListener != null) {
					servicePreviousSubSelectionListener
							.onServicePreviousSubSelectionCallback();
				}

				if (servicePreviousSubSelectionConnectHelperListener != null) {
					servicePreviousSubSelectionConnectHelperListener
							.onServicePreviousSubSelectionConnectHelperCallback();
				}

			}
		});

		buttonAbout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity()
						.getApplicationContext(), AboutActivity.class);
				startActivity(intent);

			}
		});

		buttonHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity()
						.getApplicationContext(), HelpActivity.class);
				startActivity(intent);

			}
		});

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Only inflates here; the views inside are looked up later in onActivityCreated, through
		// mView.
		mView = inflater.inflate(R.layout.activity_grid_selection, container,
				false);

		return mView;
	}

	private RelativeLayout relativeLayoutAdmob;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		gridView = (GridView) mView.findViewById(R.id.gridView1);
		buttonNext = (Button) mView.findViewById(R.id.button_Next);
		// visibility is set again two lines below, so buttonNext ends up INVISIBLE, which still
		// takes up layout space.
		buttonNext.setVisibility(View.GONE);
		buttonPrevious = (Button) mView.findViewById(R.id.button_Previous);
		buttonNext.setVisibility(View.INVISIBLE);
		// First load uses the initial parent id "0".
		data = fillSelectionData(subCategoriesID);
		adapter = new ChildSubSelectionGridAdapter(getActivity(), activity,
				R.layout.selection_item, data);
		// The adapter gets this fragment as its listener, so it can report selection changes back.
		adapter.setServiceChildSubSelectionFragmentHelperListener(this);
		gridView.setAdapter(adapter);

		buttonAbout = (RelativeLayout) mView
				.findViewById(R.id.relativeLayoutAbout);
		buttonHelp = (RelativeLayout) mView.findViewById(R.id.relativeLayoutHelp);
		// About and Help are hidden here, so their click handlers only fire if something makes
		// them visible again.
		buttonAbout.setVisibility(View.GONE);
		buttonHelp.setVisibility(View.GONE);
		
		relativeLayoutAdmob = (RelativeLayout) mView
				.findViewById(R.id.relativeAdmob);
		fillAdView();
		UIClickEvents();

	}

	private void switchToMainActivity() {
		Intent intent = new Intent(getActivity(), GridSelectionActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		getActivity().finish();
	}

	private void fillAdView() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private ArrayList<ChildSubCategoriesType> fillSelectionData(
			String subCategoriesID) {
		// Uses the helper's shared instance; the query returns the children of the given parent
		// id.
		LocalDBHelper localDBHelper = LocalDBHelper.getInstance(getActivity());
		ArrayList<ChildSubCategoriesType> childSubCategoriesData = localDBHelper
				.getAllChildSubCategoriesHelper(subCategoriesID);
		return childSubCategoriesData;
	}

	@Override
	public void onServiceSubSelectionBridgeHelperCallback(int subCategoryID) {
		subCategoriesID = String.valueOf(subCategoryID);
		data = fillSelectionData(subCategoriesID);
		
		// Children found means the grid is rebuilt with a new adapter; null or empty means the
		// chosen item is a leaf, so the question list opens.
		if (data != null && data.size() > 0) {
			adapter = new ChildSubSelectionGridAdapter(getActivity(), activity,
					R.layout.selection_item, data);
			adapter.setServiceChildSubSelectionFragmentHelperListener(this);
			gridView.setAdapter(adapter);
		} else {
			Intent i = new Intent();
			i.setClass(activity, QuestionListingActivity.class);
			activity.startActivity(i);
			// The same empty id is reloaded; if it is still empty the old adapter stays, and the
			// delayed task marks an item in it.
			resetSelection();
			Handler handler = new Handler();
			// After 100 ms, marks the item at AppManager's selected index when it is in range,
			// e.g. index 2 with 5 items marks item 2, while index 5 with 5 items marks nothing.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (adapter != null && adapter.getCount() > 0) {
						if (AppManager.getInstance()
								.getSelectedSubSubCategoryID() < adapter
								.getCount()) {
							adapter.getItem(
									AppManager.getInstance()
											.getSelectedSubSubCategoryID())
									.setRootSelected(true);
							adapter.notifyDataSetChanged();
						}
					}
				}
			}, 100);

		}
	}

	private void resetSelection() {
		// The current list is emptied in place before the reload; the adapter is replaced only
		// when the reload returns items.
		if (data != null && data.size() > 0) {
			data.clear();
		}

		data = fillSelectionData(subCategoriesID);
		if (data != null && data.size() > 0) {
			adapter = new ChildSubSelectionGridAdapter(getActivity(), activity,
					R.layout.selection_item, data);
			adapter.setServiceChildSubSelectionFragmentHelperListener(this);
			gridView.setAdapter(adapter);
		}
	}

	/**
	 * Does the same as the previous button, for back navigation driven by the host.
	 */
	public void onBackPress() {
		if (servicePreviousSubSelectionListener != null) {
			servicePreviousSubSelectionListener
					.onServicePreviousSubSelectionCallback();
		}

		if (servicePreviousSubSelectionConnectHelperListener != null) {
			servicePreviousSubSelectionConnectHelperListener
					.onServicePreviousSubSelectionConnectHelperCallback();
		}
	}

	/**
	 * Same bounds check as the delayed tasks: only an index below the adapter count is marked.
	 */
	private void setSelectedItem() {
		if (adapter != null && adapter.getCount() > 0) {
			if (AppManager.getInstance().getSelectedSubSubCategoryID() < adapter
					.getCount()) {
				adapter.getItem(
						AppManager.getInstance().getSelectedSubSubCategoryID())
						.setRootSelected(true);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onServiceChildSubSelectionFragmentHelperCallback(
			int selectionStatus) {
		// Status 0 clears the grid's selected state and 1 sets it; other values leave it as it is.
		if (selectionStatus == 0) {
			gridView.setSelected(false);
		} else if (selectionStatus == 1) {
			gridView.setSelected(true);
		}
		if (adapter != null && adapter.getCount() > 0) {
			adapter.notifyDataSetChanged();
		}

		Handler handler = new Handler();
		// Two steps of about 100 ms each. The first marks the item, then resetSelection builds a
		// fresh adapter without that mark. The second step uses setSelectedItem to mark the same
		// index again in the new adapter.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (adapter != null && adapter.getCount() > 0) {
					if (AppManager.getInstance()
							.getSelectedSubSubCategoryID() < adapter.getCount()) {
						adapter.getItem(
								AppManager.getInstance()
										.getSelectedSubSubCategoryID())
								.setRootSelected(true);
						adapter.notifyDataSetChanged();
						resetSelection();
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								setSelectedItem();
							}
						}, 100);
					}
				}
			}
		}, 100);

	}

}
