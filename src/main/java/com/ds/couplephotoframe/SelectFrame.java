/*
 * Shows one frame at a time as the background of the portrait layout and lets the user step
 * through the ten frames or pick one. onCreate starts at the index saved under "frames" in
 * "MyPref", adds a top banner only when ConnectivityHelper reports a connection, and wires the
 * select, back and forward buttons. Select saves the current index under the same key and opens
 * FrameWorkingActivity. Back and forward keep frameIndex between 0 and 9 and redraw through
 * showFrame.
 */
package com.ds.couplephotoframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import unnamed.AdManager;
import unnamed.ConnectivityHelper;

public class SelectFrame extends Activity {
	/**
	 * Public so OneFragment can take its item count from the length of this array.
	 */
	public int[] frameIds = { R.drawable.frame_1, R.drawable.frame_2,
			R.drawable.frame_3, R.drawable.frame_4, R.drawable.frame_5,
			R.drawable.frame_6, R.drawable.frame_7, R.drawable.frame_8,
			R.drawable.frame_9, R.drawable.frame_10

	};

	/**
	 * Index into frameIds of the frame on screen; it starts from the saved value and is written
	 * back on select.
	 */
	int frameIndex;

	AdManager adHelper = new AdManager();

	ImageView backButton, forwardButton;
	public ImageView homeButton;
	RelativeLayout portraitLayout, landscapeLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame);
		SharedPreferences prefs = getSharedPreferences("MyPref",
				Context.MODE_PRIVATE);
		// Falls back to frame 0 when nothing has been saved yet.
		frameIndex = prefs.getInt("frames", 0);

		portraitLayout = (RelativeLayout) findViewById(R.id.frame_relative_background_portrait);
		landscapeLayout = (RelativeLayout) findViewById(R.id.frame_relative_background_landscape);
		backButton = (ImageView) findViewById(R.id.back_frame);
		forwardButton = (ImageView) findViewById(R.id.forward_frame);
		homeButton = (ImageView) findViewById(R.id.image_home);

		if (ConnectivityHelper.getInstance(this).isConnected()) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.Ad);
			layout.addView(adHelper.createLayout(this));
			adHelper.showTopBanner(this);
		}

		showFrame(frameIndex);

		findViewById(R.id.select).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Saving here lets the next screen find the chosen frame under the same
						// key.
						AdManager.saveInt(SelectFrame.this, frameIndex, "frames");

						Intent i = new Intent(getApplicationContext(),
								FrameWorkingActivity.class);
						// CLEAR_TOP with SINGLE_TOP reuses a FrameWorkingActivity already in the
						// task instead of stacking a new one.
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(i);

					}
				});

		findViewById(R.id.back_frame).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (frameIndex != 0) {
							frameIndex--;
							showFrame(frameIndex);
						} else {
							// At index 0 the same frame is drawn again and a toast says there is
							// none before it.
							showFrame(frameIndex);
							Toast.makeText(SelectFrame.this, "No More Images",
									Toast.LENGTH_SHORT).show();
						}
					}
				});

		findViewById(R.id.forward_frame).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Stops at 9 for the ten frames, so frameIds[frameIndex] stays in range.
						if (frameIndex < frameIds.length - 1) {
							frameIndex++;

							showFrame(frameIndex);

						} else {

							Toast.makeText(SelectFrame.this, "No More Images",
									Toast.LENGTH_SHORT).show();
						}
					}
				});

	}

	/**
	 * Shows the portrait layout, hides the landscape one, and sets the chosen frame as the
	 * portrait background.
	 */
	private void visiblityOfFramesportrait(int index) {
		portraitLayout.setVisibility(View.VISIBLE);
		landscapeLayout.setVisibility(View.GONE);
		portraitLayout.setBackgroundResource(frameIds[index]);
	}

	public final void showFrame(int index) {
		// Indices 0 to 9 all reach visiblityOfFramesportrait. The cases fall through, so index 3
		// calls it seven times with the same index, which ends the same as one call. Any other
		// index changes nothing.
		switch (index) {

		case 0:
			visiblityOfFramesportrait(index);
		case 1:
			visiblityOfFramesportrait(index);
		case 2:
			visiblityOfFramesportrait(index);
		case 3:
			visiblityOfFramesportrait(index);
		case 4:
			visiblityOfFramesportrait(index);
		case 5:
			visiblityOfFramesportrait(index);
		case 6:
			visiblityOfFramesportrait(index);
		case 7:
			visiblityOfFramesportrait(index);
		case 8:
			visiblityOfFramesportrait(index);
		case 9:
			visiblityOfFramesportrait(index);

			break;

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back leads to Page1 rather than to whatever screen was below this one.
		Intent i = new Intent(getApplicationContext(), Page1.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);

	}

}
