/*
 * Shows one breakdown picture in a TouchImageView, chosen by an integer passed through
 * newInstance.
 */
package com.miriria.fragmants;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.miriria.R;
import com.miriria.customs.TouchImageView;

public class BreakDownFragment extends Fragment {

	ScrollView scrollViewMain;
	TouchImageView touchImageViewBreakDown;

	/**
	 * The id is stored in the arguments bundle rather than a field, because Android keeps fragment
	 * arguments when it recreates the fragment.
	 */
	public static final BreakDownFragment newInstance(int imagePathId) {
		BreakDownFragment breakDownFragment = new BreakDownFragment();
		Bundle b = new Bundle();
		b.putInt("ImagePathBreakDown", imagePathId);
		breakDownFragment.setArguments(b);
		return breakDownFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final int imagePathId = getArguments().getInt("ImagePathBreakDown");
		final ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.fragment_breakdown, container, false);
		
		touchImageViewBreakDown =  (TouchImageView) rootView.findViewById(R.id.touchImageViewBreakDown);
		
		// An id of 1 shows breakdown3 and 2 shows breakdown2; any other value leaves the image
		// defined in the layout.
		if(imagePathId == 1){
			touchImageViewBreakDown.setImageResource(R.drawable.breakdown3);
		}else if(imagePathId == 2){
			touchImageViewBreakDown.setImageResource(R.drawable.breakdown2);
		}
		return rootView;
	}
}
