package com.miriria.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/** The picker's pages; their titles come from a list that the activity rewrites as picks change. */
public class SelectionPagerAdapter extends ViewPagerAdapter {
	private final List<String> titles;

	public SelectionPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
		super(fm, fragments);
		this.titles = titles;
	}

	public Fragment getFragment(int position) {
		return getItem(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
