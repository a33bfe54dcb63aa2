/*
 * Shows one saved picture from the couple_frame folder on external storage and lets the user share
 * or delete it. onCreate treats the "POS" extra as an index into that folder's listFiles result,
 * decodes only that entry into currentBitmap and stores only its path in imagePaths. The share
 * handler re-encodes currentBitmap into a temp JPEG and sends it through a chooser. The delete
 * handler removes the file at imagePaths[selectedIndex], stores 1 under "tab" and opens
 * SimpleTabsActivity, while back stores 0 there instead.
 */
package com.ds.couplephotoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AdManager;

public class DisplyImage extends Activity {
	AdManager adManager = new AdManager();
	ImageButton deleteButton, shareButton;
	File[] imageFiles;
	File frameDir;
	ImageView imageView;
	String[] imagePaths;
	int selectedIndex;
	Bitmap currentBitmap;
	FileOutputStream outputStream;

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adManager.initStartApp( this );
		setContentView(R.layout.display_image_vertical);
		prefs = this.getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		LinearLayout banner = (LinearLayout) findViewById(R.id.Ad);
		banner.addView(adManager.createLayout(this));
		adManager.showBottomBanner( this );
		frameDir = new File(Environment.getExternalStorageDirectory(), "couple_frame");

		shareButton = (ImageButton) findViewById(R.id.text_share1);
		deleteButton = (ImageButton) findViewById(R.id.text_delete);

		Intent intent = getIntent();
		// Launcher-icon bitmap stays in currentBitmap when the folder is absent, so sharing then
		// sends the icon instead of showing the error toast.
		currentBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
		position = intent.getIntExtra("POS", 0);
		imageView = (ImageView) findViewById(R.id.image1);

		if (frameDir.isDirectory()) {
			imageFiles = frameDir.listFiles();
			// Only the slot at position is filled. selectedIndex is set equal to position, so the
			// delete handler reads exactly this slot.
			imagePaths = new String[imageFiles.length];
			selectedIndex = position;
			imagePaths[position] = imageFiles[position].getAbsolutePath();
			currentBitmap = BitmapFactory.decodeFile(imagePaths[position]);

			// decodeFile returns null for an entry that isn't a decodable image, such as a
			// subfolder. The launcher icon is then shown as the background, and the null bitmap
			// makes sharing show its error toast.
			if (currentBitmap != null) {
				imageView.setImageBitmap(currentBitmap);
			} else {
				imageView.setBackgroundResource(R.mipmap.ic_launcher);
			}
		}
		shareButton.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("SdCardPath")
			@Override
			public void onClick(View v) {
				if (currentBitmap == null) {
					Toast.makeText(getApplicationContext(), "Could not share the picture", Toast.LENGTH_LONG).show();
					return;
				}
				final Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");

				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				// The whole bitmap is encoded in memory at quality 100 first, so the file below is
				// filled by one write of the complete byte array.
				currentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

				File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.jpg");
				try {
					f.createNewFile();
					outputStream = new FileOutputStream(f);
					outputStream.write(bytes.toByteArray());
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Could not share the picture", Toast.LENGTH_LONG).show();
					return;
				}

				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/temp.jpg"));
				String shareBody = "This image is editing using .." +"\n"+" https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
				shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

				try {
					startActivity(Intent.createChooser(shareIntent, "Share via"));
				} catch (ActivityNotFoundException e) {
					// Thrown when no installed app can handle the chooser intent.
					Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
				}
			}
		});

		deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String picturePath = imagePaths[selectedIndex];
				File file = new File(picturePath);
				// The toast and the navigation follow whatever delete returns.
				file.delete();
				Toast.makeText(getApplicationContext(), "File Deleted", Toast.LENGTH_LONG).show();
				// Tab value 1 is stored before navigating. With CLEAR_TOP, an existing
				// SimpleTabsActivity in the task has the activities above it cleared, and
				// NO_HISTORY keeps the new launch off the back stack.
				AdManager.saveInt(DisplyImage.this, 1, "tab");
				Intent i = new Intent(getApplicationContext(), SimpleTabsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(i);
			}

		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back stores 0 under "tab", unlike delete's 1, and then reopens SimpleTabsActivity.
		AdManager.saveInt(this, 0, "tab");
		Intent i = new Intent(getApplicationContext(), SimpleTabsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}
}
