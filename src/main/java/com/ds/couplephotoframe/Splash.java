/*
 * Shows a full-screen splash image for three seconds on a background thread, then starts AppWall
 * and finishes itself.
 */
package com.ds.couplephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

public class Splash extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		ImageView view = new ImageView(this);
		view.setImageResource(R.drawable.splash);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		setContentView(view);

		new Thread() {
			public final void run() {
				try {
					// Thread.sleep is static, so this pauses the background thread for 3000 ms and
					// leaves the UI thread free.
					this.sleep(3000);
					Intent i = new Intent(Splash.this.getApplicationContext(),
							AppWall.class);
					startActivity(i);
				} catch (Exception e) {

				} finally {
					// In finally so the splash closes even if the sleep or the start fails.
					Splash.this.finish();
				}
			}
		}.start();
	}

	@Override
	public void onBackPressed() {

	}
}
