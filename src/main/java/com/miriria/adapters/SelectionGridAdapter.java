/*
 * Shows top-level categories as a grid of toggle buttons and records which one is chosen. getView
 * binds each row and gives its button a listener that holds the position, the data list, the
 * bind-time status and the holder. A click either makes the tapped category the only selected one
 * or clears it. In both cases the listener notifies the optional callback and stores the resulting
 * ID, which is 0 when cleared, in AppManager and shared preferences. It also resets the stored
 * sub-section and child-sub-section IDs to their defaults, so picking or clearing a category
 * discards any deeper choice.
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
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.miriria.GridSelectionActivity;
import com.miriria.R;
import com.miriria.fragmants.SelectionFragment;
import com.miriria.singletons.AppManager;
import com.miriria.singletons.Constants;
import com.miriria.types.CategoriesType;

import java.util.ArrayList;

public class SelectionGridAdapter extends BaseAdapter {

	class SelectionViewHolder
	{
		public ToggleButton selectionButton;

		public RelativeLayout relativeLayout;
	}
	
	private ArrayList<CategoriesType> data;
	GridSelectionActivity activity;
	private Context context;
	/**
	 * Rewritten on every bind: 0 when the item is selected, 1 when not. Each listener copies it at
	 * bind time.
	 */
	int selectionStatus;
	int layoutResourceId;
	SelectionFragment selectionFragment;
	/**
	 * Static, so all instances share it, and each constructor replaces it.
	 */
	private static SharedPreferences prefs;
	private ServiceSelectionFragmentHelperListener serviceSelectionFragmentHelperListener;
	
	public interface ServiceSelectionFragmentHelperListener {
		/**
		 * categoryID is the chosen category's id, or 0 when the tap cleared it.
		 */
		public abstract void onServiceSelectionFragmentHelperCallback(int categoryID, int selectionStatus);
	}
	
	public void setServiceSelectionFragmentHelperListener(
			ServiceSelectionFragmentHelperListener listener) {
		this.serviceSelectionFragmentHelperListener = listener;
	}
	
	public ServiceSelectionFragmentHelperListener getServiceSelectionFragmentHelperListener() {
		return serviceSelectionFragmentHelperListener;
	}
	
	
	public SelectionGridAdapter(Context context, GridSelectionActivity activity, int layoutResourceId, ArrayList<CategoriesType> data) 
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
	public CategoriesType getItem(int position) 
	{	
		return data.get(position);
	}

	@Override
	public long getItemId(int position) 
	{		
		// All rows report id 0, so items are told apart by position.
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
		  
		CategoriesType object = data.get(position);
		
		// With a null name, a recycled button keeps its previous text.
		if(object.getName() != null)
		{
			holder.selectionButton.setText(object.getName());
			holder.selectionButton.setTextOn(object.getName());
			holder.selectionButton.setTextOff(object.getName());
		}
		
		// The checked state is restored from data on every bind, because a recycled button still
		// carries the state of the row it last showed.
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
		
		// The root-selected background is independent of the checked flag.
		if(object.isRootSelected())
		{
			holder.selectionButton.setBackgroundResource(R.drawable.selected_selection_bg);
		}
		else
		{
			holder.selectionButton.setBackgroundResource(R.drawable.selection_bg);
		}
		
		// Replaces any listener from the row's previous binding, so the click uses this position.
		holder.selectionButton.setOnClickListener(new selectionButtonClickListener(position,data,selectionStatus,holder));
		
		return row;
		
	}
	
	
	class selectionButtonClickListener implements View.OnClickListener
	{

		private int position;
		private ArrayList<CategoriesType> data;
		int selectionStatus;
		SelectionViewHolder holder;
		
		public selectionButtonClickListener(int position,ArrayList<CategoriesType> data, int currentStatus, SelectionViewHolder holder)
		{
			this.position	=	position;
			this.data	=	data;
			selectionStatus	=	currentStatus;
			this.holder = holder;
		}
		
		@Override
		public void onClick(View v) 
		{
			// Stays 0 on the deselect path, and that 0 is what gets stored below.
			int ID = 0;
			// onClick fires after the toggle has flipped, so checked means this tap selected the
			// item.
			if(((ToggleButton) v).isChecked())
			{			
				// Unselects every item first, so only the tapped item remains selected.
				for(int i=0; i < data.size(); i++)
				{
					CategoriesType object = data.get(i);					
					object.setSelected(false);				
				}
				
				CategoriesType object = data.get(position);
				
				object.setSelected(true);
				ID	=	object.getCategoriesId();
				
				Log.i("Selection main", ID + "");
				
				if(serviceSelectionFragmentHelperListener != null)
						{
					// For a row that was unselected when bound, the status passed here is 1.
					serviceSelectionFragmentHelperListener.onServiceSelectionFragmentHelperCallback(object.getCategoriesId(),selectionStatus);
						}
				
				notifyDataSetChanged();
				
			}
			else
			{
				// Only the tapped item is cleared, and no redraw is requested because the button
				// already shows unchecked. For example, a row bound as selected has status 0, so
				// clearing it sends (0, 0).
				data.get(position).setSelected(false);
				if(serviceSelectionFragmentHelperListener != null)
					serviceSelectionFragmentHelperListener.onServiceSelectionFragmentHelperCallback(0, selectionStatus);
			}
			
			// Both singleton fields receive the category ID, not the grid position.
			AppManager.getInstance().setSelectedCategoryID(ID);
			AppManager.getInstance().setCategoryID(ID);
			
			prefs.edit().putString(Constants.PREF_SELECTION_ID, ID+"").commit();
			// Resetting both deeper keys stops them from pointing into a category that is no
			// longer chosen.
			prefs.edit().putString(Constants.PREF_SUB_SCETION_ID, Constants.PREF_SUB_SCETION_DEFAULT_ID).commit();
			prefs.edit().putString(Constants.PREF_CHILD_SUB_SCETION_ID, Constants.PREF_CHILD_SUB_SCETION_DEFAULT_ID).commit();
			
			// Read back only for the log line.
			String Pref_SectionID	=	prefs.getString(Constants.PREF_SELECTION_ID, Constants.PREF_DEFAULT_SELECTION_ID);
			
			Log.i("Section ",  "S : - "+ID +" get Selection " + Pref_SectionID);
			
		}
		
	}

}
