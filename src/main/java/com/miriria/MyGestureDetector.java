/*
 * Gesture listener that shows a short toast for a long press, a double tap or a confirmed single
 * tap, using the Context given at construction.
 */
package com.miriria;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
	public Context context;
	public String phno;

	public MyGestureDetector(Context _context) {

		super();
		this.context = _context;

	}

	@Override
	public boolean onDown(MotionEvent event) {
		return super.onDown(event);

	}

	@Override
	public void onLongPress(MotionEvent e) {
		Toast.makeText(context, "in long press", Toast.LENGTH_SHORT).show();
		super.onLongPress(e);
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		Toast.makeText(context, "in Double Click ", Toast.LENGTH_SHORT).show();
		// Returning true marks the double tap as consumed.
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		Toast.makeText(context, "in single Click ", Toast.LENGTH_SHORT).show();

		return super.onSingleTapConfirmed(e);
	}
}
