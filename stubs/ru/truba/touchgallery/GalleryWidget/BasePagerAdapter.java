/*
 * Replacement for TouchGallery's BasePagerAdapter (the library is not served): pages through a list
 * of resources and tells its listener whenever the page shown changes.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BasePagerAdapter extends PagerAdapter {
	protected final Context context;
	protected final List<String> resources;
	private int currentPosition = -1;
	private OnItemChangeListener onItemChangeListener;

	public interface OnItemChangeListener {
		public void onItemChange(int currentPosition);
	}

	public BasePagerAdapter(Context context, List<String> resources) {
		this.context = context;
		this.resources = resources;
	}

	public void setOnItemChangeListener(OnItemChangeListener listener) {
		this.onItemChangeListener = listener;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		if (currentPosition != position) {
			currentPosition = position;
			if (onItemChangeListener != null)
				onItemChangeListener.onItemChange(position);
		}
	}

	@Override
	public int getCount() {
		return resources.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
