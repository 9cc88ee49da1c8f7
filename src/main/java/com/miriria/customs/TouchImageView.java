/*
 * Every touch goes to a ScaleGestureDetector. Its onScale multiplies the running scale by the
 * gesture's factor, clamps the result, and posts only the ratio actually applied onto one matrix
 * about the pinch focus; that matrix then becomes the image matrix.
 */
package com.miriria.customs;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** An ImageView that zooms its image in and out on a pinch, between its own size and four times it. */
public class TouchImageView extends ImageView {
	private static final float MIN_SCALE = 1f;
	private static final float MAX_SCALE = 4f;

	private final Matrix matrix = new Matrix();
	private float scale = MIN_SCALE;
	private final ScaleGestureDetector scaleDetector;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The view only applies setImageMatrix under the MATRIX scale type; any other type would
		// lay the image out by itself.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						float newScale = Math.max(MIN_SCALE,
								Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
						// Posting this ratio, not the raw factor, keeps the matrix in step with
						// scale at the limits. At scale 3.5 with factor 1.5, newScale is 4 and the
						// matrix scales by 4 / 3.5, about 1.143.
						float factor = newScale / scale;
						scale = newScale;
						matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
						setImageMatrix(matrix);
						return true;
					}
				});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// Returning true claims the whole gesture, so the following move events keep arriving.
		// super.onTouchEvent is never called, so the view performs no clicks.
		return true;
	}
}
