package com.ds.couplephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import unnamed.AdManager;

/**
 * Ad wall between the splash and the home screen: asks for a full-page ad on open, and Start
 * goes on to Page1.
 */
public class AppWall extends Activity {
	AdManager adManager = new AdManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_wall);
		adManager.showRandomFullPage(this);

		findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), Page1.class));
				finish();
			}
		});
	}
}
