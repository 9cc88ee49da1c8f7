/*
 * Shows child sub-categories as a grid of toggle buttons and turns a tap into the final choice
 * before questions are listed. getView binds each row from the data list and creates a click
 * listener that keeps the row's position and its status at bind time. The listener clears every
 * item and marks the tapped one. It records the item's ID and name in shared preferences and the
 * AppManager singleton, then notifies the optional listener. After half a second it opens
 * QuestionListingActivity. The data field holds the same list the caller passed in, so the
 * selection flags set here are visible to the caller.
 */
package com.miriria.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import com.miriria.GridSelectionActivity;
import com.miriria.QuestionListingActivity;
import com.miriria.R;
import com.miriria.singletons.AppManager;
import com.miriria.singletons.Constants;
import com.miriria.types.ChildSubCategoriesType;

import java.util.ArrayList;

public class ChildSubSelectionGridAdapter extends BaseAdapter {

	/**
	 * Caches the toggle button of an inflated row, so findViewById runs only when a row is first
	 * created.
	 */
	class SelectionViewHolder
	{
		public ToggleButton selectionButton;
	}
	
	private ArrayList<ChildSubCategoriesType> data;
	GridSelectionActivity activity;
	private Context context;	
	/**
	 * Rewritten on every getView call: 0 when the bound item is selected, 1 otherwise. Each click
	 * listener keeps its own copy from bind time.
	 */
	private int selectionStatus;
	/**
	 * Static, so all instances share one reference, which each constructor reassigns from the
	 * activity's default preferences.
	 */
	private static SharedPreferences prefs;
	int layoutResourceId;
	
	private ChildSubSelectionGridAdapter.ServiceChildSubSelectionFragmentHelperListener serviceChildSubSelectionFragmentHelperListener;
	
	/**
	 * Lets a host learn that a child sub-category was chosen. It receives only the bind-time
	 * status, not the ID.
	 */
	public interface ServiceChildSubSelectionFragmentHelperListener {
		public abstract void onServiceChildSubSelectionFragmentHelperCallback(int selectionStatus);
	}
	
	public void setServiceChildSubSelectionFragmentHelperListener(
			ServiceChildSubSelectionFragmentHelperListener listener) {
		this.serviceChildSubSelectionFragmentHelperListener = listener;
	}
	
	public ServiceChildSubSelectionFragmentHelperListener getServiceChildSubSelectionFragmentHelperListener() {
		return serviceChildSubSelectionFragmentHelperListener;
	}
	
	
	public ChildSubSelectionGridAdapter(Context context, GridSelectionActivity activity,int layoutResourceId, ArrayList<ChildSubCategoriesType> data) 
	{
		this.context = context;
		this.activity = activity;
		this.layoutResourceId = layoutResourceId;		
		this.data	=	data;
		prefs		=	PreferenceManager.getDefaultSharedPreferences(activity);
	}
	
	@Override
	public int getCount() 
	{
		return data.size();
	}

	@Override
	public ChildSubCategoriesType getItem(int position) 
	{
		return data.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// Every row reports id 0, so items are told apart by position rather than by id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View row = convertView;
		SelectionViewHolder holder = null;
		
		  if(row == null) 
		  {       
			// The context must be an Activity, or this cast throws.
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
	        row = inflater.inflate(layoutResourceId, parent, false);
	        holder = new SelectionViewHolder();
	        holder.selectionButton = (ToggleButton)row.findViewById(R.id.toggleButton1);
	        row.setTag(holder);
		  } 
		  else 
		  {
		    holder = (SelectionViewHolder)row.getTag();
		  }
		  
		ChildSubCategoriesType object = data.get(position);
		
		// A null name leaves whatever text a recycled button last showed.
		if(object.getName() != null)
		{
			holder.selectionButton.setText(object.getName());
			// Setting the on and off texts as well keeps the label the same when the checked state
			// flips.
			holder.selectionButton.setTextOn(object.getName());
			holder.selectionButton.setTextOff(object.getName());
		}
		
		if(object.isSelected())
		{
			holder.selectionButton.setChecked(true);
			selectionStatus = 0;
		}
		else
		{
			holder.selectionButton.setChecked(false);
			selectionStatus = 1;
		}
		
		// The background reflects the root-selected flag, independent of the checked state.
		if(object.isRootSelected())
		{
			holder.selectionButton.setBackgroundResource(R.drawable.selected_selection_bg);
		}
		else
		{
			holder.selectionButton.setBackgroundResource(R.drawable.selection_bg);
		}
		
		// A new listener is attached on every bind and replaces the one a recycled button carried,
		// so each click acts on the current position.
		holder.selectionButton.setOnClickListener(new selectionButtonClickListener(position,data,selectionStatus));
		
		return row;	
	}
	
	class selectionButtonClickListener implements View.OnClickListener
	{

		private int position;
		private int selectionStatus;
		private ArrayList<ChildSubCategoriesType> data;
		public selectionButtonClickListener(int position,ArrayList<ChildSubCategoriesType> data, int currentStatus)
		{
			this.position	=	position;
			this.data	=	data;
			selectionStatus	=	currentStatus;
		}
		
		@Override
		public void onClick(View v) 
		{
			// The toggle has already flipped when onClick runs, so isChecked means this tap turned
			// it on. A tap that turns it off changes no data, preferences or singleton state.
			if(((ToggleButton) v).isChecked())
			{			
				// Clearing every flag first leaves at most one item selected.
				for(int i=0; i < data.size(); i++)
				{
					ChildSubCategoriesType object = data.get(i);					
					object.setSelected(false);				
				}
				
				ChildSubCategoriesType object = data.get(position);
				
				object.setSelected(true);
				int ID	=	object.getChildSubCategoriesId();
				
				Log.i("Selection sub sub", ID + "");
				 
				notifyDataSetChanged();

				// The later put of ID to the same key replaces this default, so the stored value
				// ends up as the ID; for example, ID 42 is stored as "42".
				prefs.edit().putString(Constants.PREF_CHILD_SUB_SCETION_ID, Constants.PREF_CHILD_SUB_SCETION_DEFAULT_ID).commit();
				prefs.edit().putString(Constants.PREF_SECTION, data.get(position).getName()).commit();
				prefs.edit().putString(Constants.PREF_CHILD_SUB_SCETION_ID, ID+"").commit();
				
				// Read back only so it can be logged.
				String Pref_ChildSubScetionID	=	prefs.getString(Constants.PREF_CHILD_SUB_SCETION_ID, Constants.PREF_CHILD_SUB_SCETION_DEFAULT_ID);
				
				Log.i("Child sub S ",  "S : - "+ID +" Child Sub " + Pref_ChildSubScetionID);
				
				// Both the grid position and the item's own ID are recorded.
				AppManager.getInstance().setSelectedSubSubCategoryID(position);
				AppManager.getInstance().setSubSubCategoryID(ID);
				AppManager.getInstance().setCurrentSubSubCategory(object.getName());
				
				if(serviceChildSubSelectionFragmentHelperListener != null)
						{

					// Passes the bind-time status; for a row that was unselected when bound, this
					// is 1.
					serviceChildSubSelectionFragmentHelperListener.onServiceChildSubSelectionFragmentHelperCallback(selectionStatus);
						}
				
				notifyDataSetChanged();
				// The Handler is created inside onClick, on the UI thread, so the runnable runs
				// there after 500 ms. The redrawn grid stays on screen for that long before
				// QuestionListingActivity starts.
				Handler mHandler = new Handler();				
				mHandler.postDelayed(new Runnable() 
				{
					@Override
					public void run() 
					{
						Intent i = new Intent();	
						i.setClass(activity, QuestionListingActivity.class);	
						activity.startActivity(i);
						
					}
				}, 500L);
			}
			
		}
		
	}

}
