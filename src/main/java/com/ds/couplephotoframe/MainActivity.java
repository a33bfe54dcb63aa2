/*
 * Lets the user choose a crop shape for a shared bitmap, crop it, and hand the result back to the
 * screen that opened it. onCreate reads a stored "bitmap" code that decides which result code Done
 * will return, then loads FrameWorkingActivity.sharedBitmap into the crop view. The crop-mode and
 * rotate buttons only change the view. Done stores the crop in the static croppedBitmap before
 * finishing, so the caller has to read that field, because the result intent carries no extras.
 */
package com.ds.couplephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;

import unnamed.AdManager;

public class MainActivity extends Activity {
	AdManager adHelper = new AdManager();

	/**
	 * Set to 1 or 2 from the stored "bitmap" value; any other stored value leaves it at 0.
	 */
	int requestType;

	/**
	 * Static so the caller can read the crop after this activity has finished; each Done tap
	 * overwrites it.
	 */
	public static Bitmap croppedBitmap;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		findViews();

		if (AdManager.loadInt(MainActivity.this, "bitmap") == 1)
			requestType = 1;
		else if (AdManager.loadInt(MainActivity.this, "bitmap") == 2)
			requestType = 2;

		// findViews has to run first, because mCropView is only assigned there.
		mCropView.setImageBitmap(FrameWorkingActivity.sharedBitmap);
	}

	private void findViews() {
		mCropView = (CropImageView) findViewById(R.id.cropImageView);
		findViewById(R.id.buttonDone).setOnClickListener(btnListener);
		findViewById(R.id.buttonFitImage).setOnClickListener(btnListener);
		findViewById(R.id.button1_1).setOnClickListener(btnListener);
		findViewById(R.id.button3_4).setOnClickListener(btnListener);
		findViewById(R.id.button4_3).setOnClickListener(btnListener);
		findViewById(R.id.button9_16).setOnClickListener(btnListener);
		findViewById(R.id.button16_9).setOnClickListener(btnListener);
		findViewById(R.id.buttonFree).setOnClickListener(btnListener);
		findViewById(R.id.buttonRotateImage).setOnClickListener(btnListener);
		findViewById(R.id.buttonCustom).setOnClickListener(btnListener);
		findViewById(R.id.buttonCircle).setOnClickListener(btnListener);
	}

	private CropImageView mCropView;
	/**
	 * One listener serves every button and picks the action from the view id.
	 */
	private final View.OnClickListener btnListener = new View.OnClickListener() {
		@Override
		public final void onClick(final View v) {

			switch (v.getId()) {
			case R.id.buttonFitImage:
				mCropView.setCropMode(CropImageView.CropMode.RATIO_FIT_IMAGE);
				break;
			case R.id.button1_1:
				mCropView.setCropMode(CropImageView.CropMode.RATIO_1_1);
				break;
			case R.id.button3_4:
				mCropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
				break;
			case R.id.button4_3:
				mCropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
				break;
			case R.id.button9_16:
				mCropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
				break;
			case R.id.button16_9:
				mCropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
				break;
			case R.id.buttonCustom:
				// Fixes the ratio at 7:5, so a crop box 700 pixels wide is 500 pixels tall.
				mCropView.setCustomRatio(7, 5);
				break;
			case R.id.buttonFree:
				mCropView.setCropMode(CropImageView.CropMode.RATIO_FREE);
				break;
			case R.id.buttonCircle:
				mCropView.setCropMode(CropImageView.CropMode.CIRCLE);
				break;
			case R.id.buttonRotateImage: {
				// Rotate the current image by 90 degrees, if one is loaded
				Bitmap bitmap = mCropView.getBitmap();
				if (bitmap != null) {
					Matrix matrix = new Matrix();
					matrix.postRotate(CropImageView.RotateDegrees.ROTATE_90D.degrees);
					// Builds a new bitmap from the whole source with filtering on; a quarter turn
					// swaps width and height, so 400x300 becomes 300x400.
					mCropView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0,
							bitmap.getWidth(), bitmap.getHeight(), matrix, true));
				}
				break;
			}

			case R.id.buttonDone:
				// The crop is taken before the branch, so it is stored even when requestType is 0
				// and the activity stays open.
				croppedBitmap = mCropView.getCroppedBitmap();
				if (requestType == 1) {
					Intent data = new Intent();
					// Result code 5 marks a type 1 request, and type 2 returns 6 below; neither
					// intent holds data.
					setResult(5, data);

					finish();
				} else if (requestType == 2) {
					Intent data = new Intent();
					setResult(6, data);
					finish();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onBackPressed() {
		// super finishes this activity, then Exit is started; with CLEAR_TOP and SINGLE_TOP, an
		// Exit already in the task is reused and the activities above it are dropped instead of a
		// new Exit being stacked.
		super.onBackPressed();
		Intent i = new Intent(getApplicationContext(), Exit.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}

}
