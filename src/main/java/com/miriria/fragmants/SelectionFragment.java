/*
 * Shows the top-level categories from the local database in a grid and passes the chosen category
 * ID on to a listener. onActivityCreated binds the views, registers the fragment with the host
 * activity and with a new SelectionGridAdapter, then installs click handlers. The adapter reports
 * each choice through onServiceSelectionFragmentHelperCallback; a status of 1 marks the grid
 * selected, and half a second later the ID goes to the ServiceSelectionConnectHelperListener. When
 * the host activity calls onServicePreviousSelectionHelperListener, the list is reloaded and the
 * category stored in AppManager is highlighted again. The activity must be supplied through
 * newInstance, because onActivityCreated uses it without a null check.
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
import android.widget.Toast;

import com.miriria.AboutActivity;
import com.miriria.GridSelectionActivity;
import com.miriria.HelpActivity;
import com.miriria.R;
import com.miriria.ServicePreviousSelctionHelperListener;
import com.miriria.adapters.SelectionGridAdapter;
import com.miriria.local.LocalDBHelper;
import com.miriria.singletons.AppManager;
import com.miriria.singletons.Constants;
import com.miriria.types.CategoriesType;

import java.util.ArrayList;

public class SelectionFragment extends Fragment implements SelectionGridAdapter.ServiceSelectionFragmentHelperListener, ServicePreviousSelctionHelperListener
{
	private View mView = null;
	/**
	 * Set only by newInstance; onActivityCreated and the adapter constructor rely on it being
	 * non-null.
	 */
	private GridSelectionActivity activity = null;
	SelectionGridAdapter adapter;
	/**
	 * Last category ID reported by the adapter; 0 means nothing chosen, and both the Next button
	 * and the delayed forward require a value above 0.
	 */
	public int CategoryID = 0;	
	GridView gridView;
	private Button buttonNext, buttonPrevious;
	private RelativeLayout relativeLayoutAdmob,buttonAbout,buttonHelp;
	/**
	 * Receives the chosen category ID; while it is null, selections are recorded but not
	 * forwarded.
	 */
	private ServiceSelectionConnectHelperListener serviceSelectionConnectHelperListener;
	private static String ADMOB_UNIT_ID = "YOUR_ADMOB_UNIT_ID";

	ArrayList<CategoriesType> data;

	/**
	 * Implemented by whatever moves on from the category step; it receives the chosen category ID.
	 */
	public interface ServiceSelectionConnectHelperListener
	{
		public void onServiceSelectionConnectHelperCallback(int CategoryId);
	}

	public void setServiceSelectionConnectHelperListener(
			ServiceSelectionConnectHelperListener serviceSelectionConnectHelperListener)
	{
		this.serviceSelectionConnectHelperListener = serviceSelectionConnectHelperListener;
	}

	public ServiceSelectionConnectHelperListener getServiceSelectionConnectHelperListener()
	{
		return this.serviceSelectionConnectHelperListener;
	}

	/**
	 * Keeps the activity reference on the instance itself and stores sampleText in the arguments
	 * under "bString".
	 */
	public static final SelectionFragment newInstance(String sampleText, GridSelectionActivity act)
	{
		SelectionFragment f = new SelectionFragment();
		f.activity = act;
		Bundle bundle = new Bundle();
		bundle.putString("bString", sampleText);
		f.setArguments(bundle);
		return f;
	}
	@Override
	public void onResume()
	{
		super.onResume();
		Bundle bundle = this.getArguments();
		bundle.getString("bString");
	}
	/**
	 * Each call replaces the earlier handlers, since these views hold only one click listener
	 * each.
	 */
	private void UIClickEvents() 
	{
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clears every item's flag before setting the tapped one, so at most one item is
				// flagged; tapping position 2 after position 0 leaves only item 2 set.
				for (int i = 0; i < data.size(); i++)
					data.get(i).setSelected(false);
				data.get(position).setSelected(true);
				adapter.notifyDataSetChanged();
			}
		});

		buttonNext.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Proceeds only when the adapter has reported status 1 and a positive ID;
				// otherwise a toast asks for a choice.
				if(gridView.isSelected())
				{
					if(CategoryID> 0)
					{
						if (serviceSelectionConnectHelperListener != null) 
						{
							serviceSelectionConnectHelperListener.onServiceSelectionConnectHelperCallback(CategoryID);
						}
					}
					else
					{
						Toast.makeText(getActivity().getApplicationContext(), "Select atleast one item", Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					Toast.makeText(getActivity().getApplicationContext(), "Select atleast one item", Toast.LENGTH_SHORT).show();
				}
			}
		});
		buttonPrevious.setOnClickListener(new View.OnClickListener() 
		{
				@Override
				public void onClick(View v) 
				{
				}
		});
		buttonAbout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// About is started from the application context of the hosting activity.
				Intent intent = new Intent(getActivity().getApplicationContext(), AboutActivity.class);
				startActivity(intent);
			}
		});
		buttonHelp.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity().getApplicationContext(), HelpActivity.class);
				startActivity(intent);
			}
		});
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Only inflates; onActivityCreated looks up the child views through mView, so this must
		// run first.
		mView = inflater.inflate(R.layout.activity_grid_selection, container, false);
		return mView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		gridView = (GridView) mView.findViewById(R.id.gridView1);
		buttonNext = (Button) mView.findViewById(R.id.button_Next);
		// Both buttons start hidden, and nothing in this class shows them again, so advancing
		// happens through the adapter callback's delayed forward.
		buttonNext.setVisibility(View.INVISIBLE);
		buttonPrevious = (Button) mView.findViewById(R.id.button_Previous);
		buttonPrevious.setVisibility(View.INVISIBLE);
		// Lets the host activity call onServicePreviousSelectionHelperListener on this fragment.
		activity.setServicePreviousSelectionHelperListener(this);
		
		data = fillSelectionData();
		adapter = new SelectionGridAdapter(getActivity(), activity, R.layout.selection_item, data);
		// The adapter reports taps back through onServiceSelectionFragmentHelperCallback.
		adapter.setServiceSelectionFragmentHelperListener(this);
		gridView.setAdapter(adapter);
		buttonAbout = (RelativeLayout) mView.findViewById(R.id.relativeLayoutAbout);
		buttonHelp = (RelativeLayout) mView.findViewById(R.id.relativeLayoutHelp);
		relativeLayoutAdmob = (RelativeLayout) mView.findViewById(R.id.relativeAdmob);
		fillAdView();
		UIClickEvents();
	} 
	private void fillAdView()
	{
	}
	@Override
	public void onPause()
	{
		super.onPause();
	}
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	/**
	 * Reads every category through the LocalDBHelper singleton and hands the list over unchanged.
	 */
	private ArrayList<CategoriesType> fillSelectionData()
	{
		LocalDBHelper localDBHelper = LocalDBHelper.getInstance(getActivity());
		ArrayList<CategoriesType> object = localDBHelper.getAllCategoriesHelper();
		return object; 
	}
	/**
	 * Stores the ID here and in Constants.Selection. Status 0 clears the grid's selected state, 1
	 * sets it, and any other value leaves it as it was. Example: (4, 1) selects the grid, and
	 * after 500 ms the listener gets 4; (0, 1) selects the grid but sends nothing.
	 */
	@Override
	public void onServiceSelectionFragmentHelperCallback(int categoryID, int selectionStatus)
	{
		CategoryID = categoryID;
		Constants.Selection  = CategoryID;
		if(selectionStatus == 0)
		{
			gridView.setSelected(false);
		}
		else if(selectionStatus == 1)
		{
			gridView.setSelected(true);
		}
		if(gridView.isSelected())
		{
			// The check inside run reads CategoryID when it fires, so another callback within the
			// 500 ms changes which ID is sent.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() 
			{
				@Override
				public void run()
				{
					if (serviceSelectionConnectHelperListener != null && CategoryID > 0) 
					{
						serviceSelectionConnectHelperListener.onServiceSelectionConnectHelperCallback(CategoryID);
					}
				}
			}, 500);
		}
	}
	/**
	 * Rebuilds the grid from a fresh database read with a new adapter and resets CategoryID to 0.
	 */
	@Override
	public void onServicePreviousSelectionHelperListener()
	{
		if(data != null && data.size() > 0)
		{
			data.clear();
		}
		CategoryID = 0;
		data = fillSelectionData();
		adapter = new SelectionGridAdapter(getActivity(), activity, R.layout.selection_item, data);
		adapter.setServiceSelectionFragmentHelperListener(this);
		gridView.setAdapter(adapter);
		// Example: a stored ID of 3 with 5 items flags position 2 as root-selected; a stored ID of
		// 0 or 6 is skipped.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				// Category IDs are 1-based, adapter positions 0-based
				if(adapter != null && adapter.getCount() > 0 && AppManager.getInstance().getSelectedCategoryID() > 0 && (AppManager.getInstance().getSelectedCategoryID()-1) < adapter.getCount())
				{
					adapter.getItem(AppManager.getInstance().getSelectedCategoryID()-1).setRootSelected(true);
					adapter.notifyDataSetChanged();
				}
			}
		}, 100);
		// Reinstalls the handlers after the reload; the item click handler works on the data
		// field, which now refers to the new list.
		UIClickEvents();
	}
}
