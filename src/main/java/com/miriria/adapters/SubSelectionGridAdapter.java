/*
 * Shows sub-categories as a grid of toggle buttons and records the tapped one. Each bind attaches
 * a listener that holds the position, the data list and the bind-time status. A click that checks
 * a button makes that item the only selected one, passes its ID and position to the optional
 * listener, redraws the grid and stores the name and ID in AppManager. A click that unchecks a
 * button clears just that item and reports ID 0. Either way, the position goes to AppManager, and
 * the name and ID go to shared preferences. The stored child-sub-section ID is also reset to its
 * default.
 */
package com.miriria.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import com.miriria.GridSelectionActivity;
import com.miriria.R;
import com.miriria.singletons.AppManager;
import com.miriria.singletons.Constants;
import com.miriria.types.SubCategoriesType;

import java.util.ArrayList;

public class SubSelectionGridAdapter extends BaseAdapter {

	class SelectionViewHolder
	{
		public ToggleButton selectionButton;
	}
	
	private ArrayList<SubCategoriesType> data;
	GridSelectionActivity activity;
	private Context context;	
	/**
	 * Rewritten on every bind: 0 if the bound item is selected, 1 otherwise.
	 */
	private int selectionStatus;
	/**
	 * A single static reference shared by all instances and replaced by each constructor.
	 */
	private static SharedPreferences prefs;
	int layoutResourceId;
	
	private ServiceSubSelectionFragmentHelperListener serviceSubSelectionFragmentHelperListener;
	
	public interface ServiceSubSelectionFragmentHelperListener {
		/**
		 * subCategoryID is 0 when the tap cleared the item; subPosition is the grid index in both
		 * cases.
		 */
		public abstract void onServiceSubSelectionFragmentHelperCallback(int subCategoryID, int selectionStatus, int subPosition);
	}
	
	public void setServiceSubSelectionFragmentHelperListener(
			ServiceSubSelectionFragmentHelperListener listener) {
		this.serviceSubSelectionFragmentHelperListener = listener;
	}
	
	public ServiceSubSelectionFragmentHelperListener getServiceSubSelectionFragmentHelperListener() {
		return serviceSubSelectionFragmentHelperListener;
	}
	
	
	public SubSelectionGridAdapter(Context context, GridSelectionActivity activity,int layoutResourceId, ArrayList<SubCategoriesType> data) 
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
	public SubCategoriesType getItem(int position) 
	{
		return data.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// Every row has the constant id 0, so items are identified by position.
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
		  
		SubCategoriesType object = data.get(position);
		
		// A null name leaves the recycled button's old text.
		if(object.getName() != null)
		{
			holder.selectionButton.setText(object.getName());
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
		
		if(object.isRootSelected())
		{
			holder.selectionButton.setBackgroundResource(R.drawable.selected_selection_bg);
		}
		else
		{
			holder.selectionButton.setBackgroundResource(R.drawable.selection_bg);
		}
		
		// A new listener is created on each bind, so a recycled button acts on its new position.
		holder.selectionButton.setOnClickListener(new selectionButtonClickListener(position,data,selectionStatus));
		
		return row;	
	}
	
	class selectionButtonClickListener implements View.OnClickListener
	{

		private int position;
		private ArrayList<SubCategoriesType> data;
		private int selectionStatus;

		public selectionButtonClickListener(int position,ArrayList<SubCategoriesType> data, int currentStatus)
		{
			this.position	=	position;
			this.data	=	data;
			selectionStatus	=	currentStatus;
		}
		
		@Override
		public void onClick(View v) 
		{
			// Stays 0 when the tap unchecks the button, and that 0 is what the preference below
			// stores.
			int ID = 0;
			// The toggle has already flipped, so checked means this tap selected the item.
			if(((ToggleButton) v).isChecked())
			{			
				// Clearing every flag first leaves at most one item selected.
				for(int i=0; i < data.size(); i++)
				{
					SubCategoriesType object = data.get(i);					
					object.setSelected(false);				
				}
				
				SubCategoriesType object = data.get(position);
				
				object.setSelected(true);
				ID = object.getSubCategoriesId();
				
				Log.i("Selection sub", ID + "");
				
				if(serviceSubSelectionFragmentHelperListener != null)
						{
					// For example, a row at position 3 with id 17 that was unselected when bound
					// sends (17, 1, 3).
					serviceSubSelectionFragmentHelperListener.onServiceSubSelectionFragmentHelperCallback(object.getSubCategoriesId(),selectionStatus,position);
						
				}
				
				notifyDataSetChanged();
				// The name and ID reach the singleton only on selection; the deselect path leaves
				// the previous values in place.
				AppManager.getInstance().setCurrentSubCategory(object.getName());
				AppManager.getInstance().setSubCategoryID(ID);
				

			}
			else
			{
				// Only this item is unset, and no redraw is requested because the button already
				// shows unchecked.
				data.get(position).setSelected(false);
				if(serviceSubSelectionFragmentHelperListener != null)
					serviceSubSelectionFragmentHelperListener.onServiceSubSelectionFragmentHelperCallback(0, selectionStatus,position);
			}
			
			// Unlike the category adapter, this field receives the position rather than the ID,
			// and it is set on deselect too.
			AppManager.getInstance().setSelectedSubCategoryID(position);
			
			// The name is written on both paths, so even clearing an item stores the tapped item's
			// name.
			prefs.edit().putString(Constants.PREF_SECTION, data.get(position).getName()).commit();
			prefs.edit().putString(Constants.PREF_SUB_SCETION_ID, ID + "").commit();
			// Resetting the child key stops an earlier child choice from surviving a change of
			// sub-category.
			prefs.edit().putString(Constants.PREF_CHILD_SUB_SCETION_ID, Constants.PREF_CHILD_SUB_SCETION_DEFAULT_ID).commit();
			
			// Read back only so it can be logged.
			String Pref_SubSectionID	=	prefs.getString(Constants.PREF_SUB_SCETION_ID, Constants.PREF_SUB_SCETION_DEFAULT_ID);
			
			Log.i("Sub section ",  "S : - "+ID +" Sub Selection " + Pref_SubSectionID);
		}		
	}
	
}
