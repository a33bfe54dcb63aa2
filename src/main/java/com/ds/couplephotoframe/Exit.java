/*
 * Confirms leaving the app. Yes calls finishAffinity, which finishes this activity and the ones
 * below it in the task that share its affinity. No brings Page1 back to the front and closes this
 * screen.
 */
package com.ds.couplephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Asks whether to leave: Yes closes the app's task, No returns to Page1.
 */
public class Exit extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit);

		findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishAffinity();
			}
		});

		findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Page1.class);
				// With CLEAR_TOP and SINGLE_TOP together, a Page1 already in the task has
				// everything above it cleared and is reused through onNewIntent rather than
				// rebuilt. If none is left, a new one starts.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
				finish();
			}
		});
	}
}
