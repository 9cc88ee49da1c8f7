package com.miriria.customs;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/** Gives each tab of the picker an empty view: the pages themselves live in the pager. */
public class SelectionTabFactory implements TabHost.TabContentFactory {
	private final Context context;

	public SelectionTabFactory(Context context) {
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		return new View(context);
	}
}
