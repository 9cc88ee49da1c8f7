/*
 * Replacement for TouchGallery's GalleryViewPager (the library is not served): a plain ViewPager
 * that HelpActivity pages its help images with.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class GalleryViewPager extends ViewPager {

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
