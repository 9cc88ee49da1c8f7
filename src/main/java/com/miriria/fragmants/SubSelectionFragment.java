/*
 * Shows the sub-categories of a chosen category in a grid and decides whether to descend further
 * or open QuestionListingActivity. newInstance registers the fragment as the activity's bridge
 * listener, so the activity can push a category ID into onServiceSelectionBridgeHelperCallback,
 * which loads that category's sub-categories into a new SubSelectionGridAdapter. When the adapter
 * reports a choice, the fragment looks up child sub-categories. If any exist, the sub-category ID
 * goes to the ServiceSubSelectionConnectHelperListener; otherwise the grid is reset and the
 * question list is started. categoriesID keeps the last category so resetSelection can reload the
 * same list, and Previous and back both notify the same two listeners in the same order.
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
import com.miriria.QuestionListingActivity;
import com.miriria.R;
import com.miriria.ServicePreviousSubSelctionHelperListener;
import com.miriria.ServiceSelectionBridgeHelperListener;
import com.miriria.adapters.SubSelectionGridAdapter;
import com.miriria.local.LocalDBHelper;
import com.miriria.singletons.AppManager;
import com.miriria.singletons.Constants;
import com.miriria.types.ChildSubCategoriesType;
import com.miriria.types.SubCategoriesType;

import java.util.ArrayList;

public class SubSelectionFragment extends Fragment implements ServiceSelectionBridgeHelperListener, 
SubSelectionGridAdapter.ServiceSubSelectionFragmentHelperListener, ServicePreviousSubSelctionHelperListener
{
	private View mView = null;
	private GridSelectionActivity activity = null;
	SubSelectionGridAdapter adapter;
	/**
	 * Last sub-category ID reported by the adapter; 0 means none, and resetSelection returns it to
	 * 0.
	 */
	public int SubCategoryID = 0;	
	GridView gridView;
	private Button buttonNext, buttonPrevious;
	private RelativeLayout relativeLayoutAdmob,buttonAbout,buttonHelp;
	private ServiceSubSelectionConnectHelperListener serviceSubSelectionConnectHelperListener;
	/**
	 * Notified second when the user goes back a step.
	 */
	private ServicePreviousSelectionConnectHelperListener servicePreviousSelectionConnectHelperListener;
	/**
	 * Notified first when the user goes back a step.
	 */
	private ServicePreviousSelectionListener servicePreviousSelectionListener;
	private static String ADMOB_UNIT_ID = "YOUR_ADMOB_UNIT_ID";

	ArrayList<SubCategoriesType> data;
	/**
	 * String form of the last category received; it stays "0" until the first bridge callback.
	 */
	String categoriesID = "0";

	public interface ServiceSubSelectionConnectHelperListener
	{
		public void onServiceSubSelectionConnectHelperCallback(int SubCategoryID);
	}

	public void setServiceSubSelectionConnectHelperListener(
			ServiceSubSelectionConnectHelperListener serviceSubSelectionConnectHelperListener)
	{
		this.serviceSubSelectionConnectHelperListener = serviceSubSelectionConnectHelperListener;
	}

	public ServiceSubSelectionConnectHelperListener getServiceSubSelectionConnectHelperListener()
	{
		return this.serviceSubSelectionConnectHelperListener;
	}
	
	public interface ServicePreviousSelectionConnectHelperListener
	{
		public void onServicePreviousSelectionConnectHelperCallback();
	}

	public void setServicePreviousSelectionConnectHelperListener(
			ServicePreviousSelectionConnectHelperListener servicePreviousSelectionConnectHelperListener)
	{
		this.servicePreviousSelectionConnectHelperListener = servicePreviousSelectionConnectHelperListener;
	}

	public ServicePreviousSelectionConnectHelperListener getServicePreviousSelectionConnectHelperListener()
	{
		return this.servicePreviousSelectionConnectHelperListener;
	}
	
	public interface ServicePreviousSelectionListener
	{
		public void onServicePreviousSelectionCallback();
	}

	public void setServicePreviousSelectionListener(
			ServicePreviousSelectionListener servicePreviousSelectionListener)
	{
		this.servicePreviousSelectionListener = servicePreviousSelectionListener;
	}

	public ServicePreviousSelectionListener getServicPreviousSelectionListener()
	{
		return this.servicePreviousSelectionListener;
	}

	/**
	 * Also registers as the activity's bridge listener here, before any views exist, so the
	 * activity must not send a category until onActivityCreated has bound gridView.
	 */
	public static final SubSelectionFragment newInstance(String sampleText, GridSelectionActivity act)
	{
		SubSelectionFragment f = new SubSelectionFragment();
		f.activity = act;
		Bundle bundle = new Bundle();
		bundle.putString("bString", sampleText);
		f.setArguments(bundle);
		act.setServiceSelectionBridgeHelperListener(f);
		return f;
	}
	@Override
	public void onResume()
	{
		super.onResume();
		Bundle bundle = this.getArguments();
		bundle.getString("bString");
	}
	@Override
	public void onPause() 
	{
		super.onPause();
	}
	/**
	 * Uses AppManager's stored sub-category value directly as a 0-based position, with no
	 * subtraction; a stored 2 with 5 items flags position 2, while 5 or more is skipped.
	 */
	private void setSelectedItem()
	{
		if(adapter != null && adapter.getCount()>0 && AppManager.getInstance().getSelectedSubCategoryID() < adapter.getCount())
		{
			adapter.getItem(AppManager.getInstance().getSelectedSubCategoryID()).setRootSelected(true);
			adapter.notifyDataSetChanged();
		}
	}
	private void UIClickEvents() 
	{
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Leaves only the tapped item flagged, as in the category grid.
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
				// Example: with SubCategoryID 7, if 7 has child sub-categories the listener gets
				// 7; if it has none, the question list opens and the host activity is finished.
				if(gridView.isSelected())
				{
					if(SubCategoryID> 0)
					{
						ArrayList<ChildSubCategoriesType> childSubCategoriesType = fillChildSubSelectionData(String.valueOf(SubCategoryID));
						if(childSubCategoriesType != null && childSubCategoriesType.size() >0)
						{
							if (serviceSubSelectionConnectHelperListener != null) 
							{
								serviceSubSelectionConnectHelperListener.onServiceSubSelectionConnectHelperCallback(SubCategoryID);
							}
						}
						else
						{
							Intent i = new Intent();
							i.setClass(activity, QuestionListingActivity.class);
							activity.startActivity(i);
							// Finishing the host removes it from the back stack, so back from the
							// question list does not return here.
							activity.finish();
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
					// Notifies the plain previous listener first and then the connect listener;
					// either one may be absent.
					if (getServicPreviousSelectionListener() != null)
					{
						getServicPreviousSelectionListener().onServicePreviousSelectionCallback();
					}
					if (servicePreviousSelectionConnectHelperListener != null)
					{
						servicePreviousSelectionConnectHelperListener.onServicePreviousSelectionConnectHelperCallback();
					}
				}
		});
		buttonAbout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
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
		mView = inflater.inflate(R.layout.activity_grid_selection, container, false);
		return mView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		gridView = (GridView) mView.findViewById(R.id.gridView1);
		buttonNext = (Button) mView.findViewById(R.id.button_Next);
		// Only Next is hidden. Previous stays visible, and About and Help are removed from the
		// layout with GONE.
		buttonNext.setVisibility(View.INVISIBLE);
		buttonPrevious = (Button) mView.findViewById(R.id.button_Previous);
		// Lets the host activity call onServicePreviousSubSelectionHelperListener on this
		// fragment.
		activity.setServicePreviousSubSelectionHelperListener(this);
		buttonAbout = (RelativeLayout) mView.findViewById(R.id.relativeLayoutAbout);
		buttonHelp = (RelativeLayout) mView.findViewById(R.id.relativeLayoutHelp);
		buttonAbout.setVisibility(View.GONE);
		buttonHelp.setVisibility(View.GONE);
		relativeLayoutAdmob = (RelativeLayout) mView.findViewById(R.id.relativeAdmob);
		fillAdView();
		UIClickEvents();
	} 
	private void fillAdView()
	{
	}
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	/**
	 * Reads the sub-categories of the given category ID, passed as a string, through the
	 * LocalDBHelper singleton.
	 */
	private ArrayList<SubCategoriesType> fillSelectionData(String categoriesID)
	{
		LocalDBHelper localDBHelper = LocalDBHelper.getInstance(getActivity());
		ArrayList<SubCategoriesType> object = localDBHelper.getAllSubCategoriesHelper(categoriesID);
		return object; 
	}
	/**
	 * Replaces data and remembers the category. The grid gets a new adapter only when the list is
	 * non-empty.
	 */
	@Override
	public void onServiceSelectionBridgeHelperCallback(int CategoryID) 
	{
		categoriesID = String.valueOf(CategoryID);
		data = fillSelectionData(categoriesID);
		if(data != null && data.size() >0)
		{
			adapter = new SubSelectionGridAdapter(getActivity(), activity, R.layout.selection_item, data);
			adapter.setServiceSubSelectionFragmentHelperListener(this);
			gridView.setAdapter(adapter);
		}
		else
		{
			// No sub categories: go straight to the questions
			Intent i = new Intent();
			i.setClass(activity, QuestionListingActivity.class);
			activity.startActivity(i);
			// resetSelection reloads from the categoriesID just stored, so the list is still empty
			// and the grid keeps whatever adapter it had before.
			resetSelection();
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run()
				{
					setSelectedItem();
				}
			}, 100);
		}
	}
	/**
	 * Child sub-categories of a sub-category; callers here use only whether the list is null or
	 * empty.
	 */
	private ArrayList<ChildSubCategoriesType> fillChildSubSelectionData(String subCategoriesID)
	{
		LocalDBHelper localDBHelper = LocalDBHelper.getInstance(getActivity());
		ArrayList<ChildSubCategoriesType> object = localDBHelper.getAllChildSubCategoriesHelper(subCategoriesID);
		return object; 
	}
	/**
	 * Records the ID here and in Constants.SubSelection, then updates the grid's selected state by
	 * status exactly as the category fragment does, but acts only when the ID is also above 0.
	 */
	@Override
	public void onServiceSubSelectionFragmentHelperCallback(int subCategoryID, int selectionStatus, int subPosition)
	{
		SubCategoryID = subCategoryID;
		Constants.SubSelection = SubCategoryID;
		if(selectionStatus == 0)
		{
			gridView.setSelected(false);
		}
		else if(selectionStatus == 1)
		{
			gridView.setSelected(true);
		}
		if(gridView.isSelected() && SubCategoryID > 0)
		{
			Handler handler = new Handler();
			// The child lookup runs 100 ms later and uses SubCategoryID as it is at that moment,
			// not as it was when the callback arrived.
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					ArrayList<ChildSubCategoriesType> childSubCategoriesType = fillChildSubSelectionData(String.valueOf(SubCategoryID));
					if(childSubCategoriesType != null && childSubCategoriesType.size() >0)
					{
						if(serviceSubSelectionConnectHelperListener != null)
						{
							serviceSubSelectionConnectHelperListener.onServiceSubSelectionConnectHelperCallback(SubCategoryID);
						}
					}
					else if(SubCategoryID > 0)
					{
						// resetSelection sets SubCategoryID back to 0 and rebuilds the grid. The
						// highlight and the question list follow 100 ms later, after the new
						// adapter is in place.
						resetSelection();
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() 
						{
							@Override
							public void run()
							{
								setSelectedItem();
								Intent i = new Intent();
								i.setClass(activity, QuestionListingActivity.class);
								activity.startActivity(i);
							}
						}, 100);
					}
				}
			}, 100);
		}
	}
	/**
	 * Called by the host activity when returning to this step: rebuilds the grid, highlights the
	 * stored item after 100 ms, and reinstalls the handlers.
	 */
	@Override
	public void onServicePreviousSubSelectionHelperListener()
	{
		resetSelection();
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				setSelectedItem();
			}
		}, 100);
		UIClickEvents();
	}
	/**
	 * Reloads the list for the remembered category. The adapter is replaced only when the reload
	 * is non-empty; otherwise the grid keeps its previous adapter.
	 */
	private void resetSelection()
	{
		SubCategoryID = 0;
		if(data != null && data.size() > 0)
		{
			data.clear();
		}
		data = fillSelectionData(categoriesID);
		if(data != null && data.size() >0)
		{
			adapter = new SubSelectionGridAdapter(getActivity(), activity, R.layout.selection_item, data);
			adapter.setServiceSubSelectionFragmentHelperListener(this);
			gridView.setAdapter(adapter);
		}
	}
	/**
	 * Public entry point that sends the same two notifications as the Previous button, in the same
	 * order.
	 */
	public void onBackPress()
	{
		if (getServicPreviousSelectionListener() != null)
		{
			getServicPreviousSelectionListener().onServicePreviousSelectionCallback();
		}
		if (servicePreviousSelectionConnectHelperListener != null)
		{
			servicePreviousSelectionConnectHelperListener.onServicePreviousSelectionConnectHelperCallback();
		}
	}
}
