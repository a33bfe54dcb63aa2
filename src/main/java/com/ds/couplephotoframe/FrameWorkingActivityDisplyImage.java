/*
 * Result screen that displays the fixed-name couple_frame.jpg written by FrameWorkingActivity's
 * save and offers to share that same file. Home and back both return to Page1. The file is decoded
 * once in onCreate, and a banner is added only when ConnectivityHelper reports the device online.
 */
package com.ds.couplephotoframe;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;

import unnamed.AdManager;
import unnamed.ConnectivityHelper;

public class FrameWorkingActivityDisplyImage  extends Activity{
    AdManager adManager = new AdManager();
    File imageFile;
    ImageView imageView;
    Bitmap photoBitmap;
    private int page = 0;
    private int delay = 5000;
    private ImageView[] dots;
    private int dotsCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adManager.initStartApp( this );
        setContentView(R.layout.frame_working_activity_display_image_landscape);
        imageFile = new File(Environment.getExternalStorageDirectory()+File.separator+"couple_frame.jpg");
        // decodeFile returns null when the file is missing or unreadable, and the image view is
        // then left empty.
        photoBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());

        if(ConnectivityHelper.getInstance(this).isOnline()){
            LinearLayout ll = (LinearLayout) findViewById(R.id.Ad);
            ll.addView(adManager.createLayout(this));
            adManager.showTopBanner( this );
        }

        imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageBitmap(photoBitmap);

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // Sharing sends the saved file through a file URI, not photoBitmap, so recipients
                // get the bytes exactly as saved.
                Uri screenshotUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().toString() + "/", "couple_frame.jpg"));
                shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                String shareBody = "This image is editing using .." +"\n"+ "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                try {
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
                }
            }
        });

        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home delegates to onBackPressed, so both paths finish this screen and open Page1
                // the same way.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // CLEAR_TOP with SINGLE_TOP reuses an existing Page1 instance in the task and clears the
        // activities above it.
        Intent i = new Intent(getApplicationContext(), Page1.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }
}
