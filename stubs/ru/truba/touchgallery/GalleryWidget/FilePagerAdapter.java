/*
 * Replacement for TouchGallery's FilePagerAdapter (the library is not served): shows the image of
 * each file path it is given, one page a file.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class FilePagerAdapter extends BasePagerAdapter {

	public FilePagerAdapter(Context context, List<String> filePaths) {
		super(context, filePaths);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setImageBitmap(BitmapFactory.decodeFile(resources.get(position)));
		container.addView(imageView);
		return imageView;
	}
}
