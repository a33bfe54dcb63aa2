/*
 * Home screen with three buttons. Frames and My Creation both store a tab index under "tab"
 * through AdManager.saveInt, then open SimpleTabsActivity through AdManager.openScreenByCode with
 * code 1. Preview opens PreviewScreen the same way. Back leaves Page1 and starts the Exit screen
 * in its place.
 */
package com.ds.couplephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import unnamed.AdManager;

/**
 * Home screen: opens the tabs screen on the Frames or My Creation tab, or the preview.
 */
public class Page1 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page1);

		findViewById(R.id.frames).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// SimpleTabsActivity opens on the tab saved under "tab".
				AdManager.saveInt(Page1.this, 0, "tab");
				AdManager.openScreenByCode(1, Page1.this, SimpleTabsActivity.class);
			}
		});

		findViewById(R.id.my_creation).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Index 1 is the My Creation tab; index 0 on the Frames button is the other tab.
				// The value must be saved before the tabs screen opens, because that screen reads
				// it.
				AdManager.saveInt(Page1.this, 1, "tab");
				AdManager.openScreenByCode(1, Page1.this, SimpleTabsActivity.class);
			}
		});

		findViewById(R.id.preview).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdManager.openScreenByCode(1, Page1.this, PreviewScreen.class);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The default back handling finishes Page1 first. This means Exit's No button finds no
		// Page1 in the task and starts a new one.
		super.onBackPressed();
		Intent i = new Intent(getApplicationContext(), Exit.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}
}
