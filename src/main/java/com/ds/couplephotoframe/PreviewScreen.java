/*
 * Lets the user swipe through the ten frame drawables one at a time. onTouchEvent records the X of
 * each press, and on release compares it with the release X: a leftward move steps forward and
 * anything else steps back. position is the only state, and each step updates both the
 * ImageSwitcher and the background of imageView.
 */
package com.ds.couplephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

import unnamed.AdManager;

public class PreviewScreen extends Activity {
	AdManager adHelper = new AdManager();

	private static int imageIDs[] = { R.drawable.frame_1, R.drawable.frame_2,
			R.drawable.frame_3, R.drawable.frame_4, R.drawable.frame_5,
			R.drawable.frame_6, R.drawable.frame_7, R.drawable.frame_8,
			R.drawable.frame_9, R.drawable.frame_10
	};

	/**
	 * 9 for the ten ids, the index of the last frame.
	 */
	private int lastIndex = imageIDs.length - 1;
	ImageSwitcher imageSwitcher;
	ImageView imageView;
	private int position = 0;
	/**
	 * X of the latest ACTION_DOWN, compared with the X at ACTION_UP.
	 */
	float downX;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.previews);

		imageSwitcher = (ImageSwitcher) findViewById(R.id.imageSwitcher);

		imageView = (ImageView) findViewById(R.id.imageView1);
		// Starts on frame_1, since position begins at 0.
		imageView.setBackgroundResource(imageIDs[position]);

	}

	@Override
	public boolean onTouchEvent(MotionEvent touchevent) {

		switch (touchevent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = touchevent.getX();

			break;
		case MotionEvent.ACTION_UP:
			float currentX = touchevent.getX();

			// For example, a press at 300 released at 100 is a leftward swipe and steps forward; a
			// tap that does not move lands in the backward branch.
			if (downX > currentX) {

				// Forward stops at lastIndex and backward stops at 0, so position stays within the
				// array.
				if (!(position < lastIndex)) {
					Toast.makeText(getApplicationContext(),
							"No More Images To Swipe", Toast.LENGTH_SHORT)
							.show();
				} else {
					imageSwitcher.showNext();

					position++;
					imageView.setBackgroundResource(imageIDs[position]);
				}
			}

			else {

				if (position > 0) {

					imageSwitcher.showPrevious();
					position--;
					imageView.setBackgroundResource(imageIDs[position]);

				} else {
					Toast.makeText(getApplicationContext(),
							"No More Images To Swipe", Toast.LENGTH_SHORT)
							.show();
				}
			}

			break;

		}
		return false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After finishing, opens Exit; the two flags reuse an Exit already in the task and clear
		// what lies above it.
		Intent i = new Intent(getApplicationContext(), Exit.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}

}
