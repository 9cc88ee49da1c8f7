/*
 * Shows one of four help pictures in a TouchImageView, chosen by an integer passed through
 * newInstance.
 */
package com.miriria.fragmants;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miriria.R;
import com.miriria.customs.TouchImageView;

public class HelpFragment extends Fragment {
	TouchImageView touchImageViewBreakDown;

	/**
	 * The id goes into the fragment's arguments bundle, so it is still available when Android
	 * recreates the fragment.
	 */
	public static final HelpFragment newInstance(int imagePathId) {
		HelpFragment helpFragment = new HelpFragment();
		Bundle b = new Bundle();
		b.putInt("ImagePathHelp", imagePathId);
		helpFragment.setArguments(b);
		return helpFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final int imagePathId = getArguments().getInt("ImagePathHelp");
		final ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.fragment_help, container, false);

		touchImageViewBreakDown = (TouchImageView) rootView
				.findViewById(R.id.touchImageViewBreakDown);

		// Ids 1 to 4 map to help1 through help4; any other value leaves whatever image the layout
		// defines.
		if (imagePathId == 1) {
			touchImageViewBreakDown.setImageResource(R.drawable.help1);
		} else if (imagePathId == 2) {
			touchImageViewBreakDown.setImageResource(R.drawable.help2);
		} else if (imagePathId == 3) {
			touchImageViewBreakDown.setImageResource(R.drawable.help3);
		} else if (imagePathId == 4) {
			touchImageViewBreakDown.setImageResource(R.drawable.help4);
		}

		return rootView;
	}
}
