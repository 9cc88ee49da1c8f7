/*
 * Feeds hand-built MotionEvents to a TouchImageView inflated from the breakdown layout, and to a
 * GestureDetector backed by MyGestureDetector. The pinch test reads the scale from the image
 * matrix after two spreads of two fingers, and checks that a much wider spread stops at a higher
 * value. The gesture test reads the latest toast after a single tap, a double tap and a long
 * press.
 */
package com.miriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.miriria.customs.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TouchTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Makes one finger pointer per x value, with ids 0 to n-1 and all at y = 200, so only
	 * horizontal spread changes between events.
	 */
	private static MotionEvent event(long downTime, long time, int action, float... xs) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 200;
		}
		return MotionEvent.obtain(downTime, time, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void touchImageViewZoomsOnPinchWithinItsLimits() {
		TouchImageView image = (TouchImageView) LayoutInflater.from(context)
				.inflate(R.layout.fragment_breakdown, null).findViewById(R.id.touchImageViewBreakDown);
		// Sets the drawable and then measures and lays the view out at 400 by 400, so the view has
		// a size before touches arrive.
		image.setImageResource(R.drawable.breakdown3);
		image.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		image.layout(0, 0, 400, 400);

		long t = SystemClock.uptimeMillis();
		image.dispatchTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, 100));
		// The pointer-down action carries index 1 in its upper bits, so the second finger joins as
		// pointer 1.
		image.dispatchTouchEvent(event(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300));
		// The fingers start 200 px apart and spread to 300 and then 600 px apart, after which the
		// matrix reads scale 2.
		image.dispatchTouchEvent(event(t, t + 20, MotionEvent.ACTION_MOVE, 50, 350));
		image.dispatchTouchEvent(event(t, t + 30, MotionEvent.ACTION_MOVE, -100, 500));
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);

		// Spreading to 2400 px apart ends at scale 4, the limit that this wider spread reaches.
		image.dispatchTouchEvent(event(t, t + 40, MotionEvent.ACTION_MOVE, -1000, 1400));
		image.getImageMatrix().getValues(values);
		assertEquals(4f, values[Matrix.MSCALE_X], 0.01f);
	}

	@Test
	public void gestureDetectorToastsEachGesture() {
		GestureDetector detector = new GestureDetector(context, new MyGestureDetector(context));
		long t = SystemClock.uptimeMillis();

		detector.onTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, 10));
		detector.onTouchEvent(event(t, t + 50, MotionEvent.ACTION_UP, 10));
		// A single tap is reported only after the double-tap wait has passed, hence the idle
		// before reading the toast.
		TestSupport.idle(500);
		assertEquals("in single Click ", ShadowToast.getTextOfLatestToast());

		t = SystemClock.uptimeMillis();
		detector.onTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, 10));
		detector.onTouchEvent(event(t, t + 50, MotionEvent.ACTION_UP, 10));
		// A second down inside the double-tap window reports the double tap at once, so the toast
		// is checked before the final up.
		detector.onTouchEvent(event(t + 100, t + 100, MotionEvent.ACTION_DOWN, 10));
		assertEquals("in Double Click ", ShadowToast.getTextOfLatestToast());
		detector.onTouchEvent(event(t + 100, t + 150, MotionEvent.ACTION_UP, 10));

		t = SystemClock.uptimeMillis();
		detector.onTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, 10));
		// Holding the finger down for 1000 ms without an up passes the long-press timeout.
		TestSupport.idle(1000);
		assertEquals("in long press", ShadowToast.getTextOfLatestToast());
		// Each of the three gestures showed a toast, so at least three were counted.
		assertTrue(ShadowToast.shownToastCount() >= 3);
	}
}
