/*
 * Editing screen that places two user photos in one of the frame layouts, adds text stickers, and
 * saves the composed screen as a JPEG. The "frames" value picks both the visible inner layout with
 * its two canvas views and the frame drawable. pickTarget records which slot a camera or gallery
 * photo is for. The photo is decoded into the static sharedBitmap, and MainActivity is started
 * with request code 5 or 6. A matching result code puts MainActivity.croppedBitmap into
 * canvasView1 or canvasView2. Stickers come back from TextView_Tabs_Activity with result code 2
 * and are kept in addedViews in step with its textBitmaps.
 */
package com.ds.couplephotoframe;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdManager;
import unnamed.TouchDragListener;

public class FrameWorkingActivity extends Activity {
    /**
     * Both image loaders set this before starting MainActivity.
     */
    public static Bitmap sharedBitmap;
    /**
     * After a full save this points at the timestamped copy, because the second write reassigns
     * it.
     */
    public static File savedFile;

    AdManager adManager = new AdManager();
    /**
     * Request codes in this class must stay distinct: 208 for the camera, 188 for the gallery, 1
     * for text, and 5 and 6 for the two slots.
     */
    private static final int IMAGE_CAPTURE = 208;
    Uri cameraUri;
    ImageView canvasView1;
    ImageView canvasView2;
    ImageView backgroundView;
    RelativeLayout innerLayout1;
    RelativeLayout innerLayout2;
    RelativeLayout innerLayout3;
    LinearLayout innerLayout4;
    RelativeLayout screenLayout;
    RelativeLayout frameLayout;
    /**
     * Stack of sticker views, parallel to TextView_Tabs_Activity.textBitmaps. onActivityResult
     * pushes onto both and undo pops from both.
     */
    List<ImageView> addedViews = new ArrayList<>();
    public int[] frameResIds = {R.drawable.frame_1,R.drawable.frame_2 ,R.drawable.frame_3,R.drawable.frame_4,R.drawable.frame_5, R.drawable.frame_6,R.drawable.frame_7,R.drawable.frame_8,R.drawable.frame_9,
            R.drawable.frame_10};
    /**
     * pickTarget is 1 or 2 for the slot being filled. frameIndex is the "frames" value and is used
     * directly as an index into frameResIds.
     */
    int pickTarget, frameIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adManager.initStartApp( this );
        setContentView(R.layout.frame_working_activity_portrait);

        frameIndex = AdManager.loadInt(this, "frames");

        // Frames 1 and 7 each have their own layout. Frames 9 and 10 share layout4 with canvas
        // views 7 and 8, and every other value uses layout2 with canvas views 3 and 4.
        if (frameIndex == 1) {
            innerLayout1 = (RelativeLayout) findViewById(R.id.inner_linear_layout1);
            innerLayout1.setVisibility(View.VISIBLE);
            canvasView1 = (ImageView) findViewById(R.id.canvas_view1);
            canvasView2 = (ImageView) findViewById(R.id.canvas_view2);
        } else if (frameIndex == 7) {
            innerLayout3 = (RelativeLayout) findViewById(R.id.inner_linear_layout3);
            innerLayout3.setVisibility(View.VISIBLE);
            canvasView1 = (ImageView) findViewById(R.id.canvas_view5);
            canvasView2 = (ImageView) findViewById(R.id.canvas_view6);
        } else if (frameIndex == 9) {
            innerLayout4 = (LinearLayout) findViewById(R.id.inner_linear_layout4);
            innerLayout4.setVisibility(View.VISIBLE);
            canvasView1 = (ImageView) findViewById(R.id.canvas_view7);
            canvasView2 = (ImageView) findViewById(R.id.canvas_view8);
        } else if (frameIndex == 10) {
            innerLayout4 = (LinearLayout) findViewById(R.id.inner_linear_layout4);
            innerLayout4.setVisibility(View.VISIBLE);
            canvasView1 = (ImageView) findViewById(R.id.canvas_view7);
            canvasView2 = (ImageView) findViewById(R.id.canvas_view8);
        } else {
            innerLayout2 = (RelativeLayout) findViewById(R.id.inner_linear_layout2);
            innerLayout2.setVisibility(View.VISIBLE);
            canvasView1 = (ImageView) findViewById(R.id.canvas_view3);
            canvasView2 = (ImageView) findViewById(R.id.canvas_view4);
        }
        canvasView1.setOnTouchListener(new TouchDragListener());
        canvasView2.setOnTouchListener(new TouchDragListener());

        backgroundView = (ImageView) findViewById(R.id.inner_background_layout);
        // Index is used as loaded, so a "frames" value of 0 shows frame_1 and 1 shows frame_2.
        backgroundView.setImageResource(frameResIds[frameIndex]);

        screenLayout = (RelativeLayout) findViewById(R.id.hello_relative_screen);
        frameLayout = (RelativeLayout) findViewById(R.id.rrss);

        screenLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.addphoto1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                pickTarget = 1;
                showSourceDialog();
            }
        });

        findViewById(R.id.addphoto2).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                pickTarget = 2;
                showSourceDialog();
            }
        });

        findViewById(R.id.undo_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undo removes the newest sticker by hiding its view and dropping it from both
                // lists. The bitmap list's last entry matches the last view because both are
                // appended together.
                if (addedViews.size() > 0) {
                    ImageView textView = addedViews.get(addedViews.size() - 1);
                    textView.setVisibility(View.GONE);
                    addedViews.remove(addedViews.size() - 1);
                    TextView_Tabs_Activity.textBitmaps.remove(TextView_Tabs_Activity.textBitmaps.size() - 1);
                }
            }
        });

        findViewById(R.id.save_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getDrawingCache yields a bitmap only while caching is enabled, so the snapshot
                // is taken between enabling and disabling it.
                screenLayout.setDrawingCacheEnabled(true);
                Bitmap mBitmap = Bitmap.createBitmap(screenLayout.getDrawingCache());
                screenLayout.setDrawingCacheEnabled(false);
                // Fixed-name copy, read back by the result screen
                String file_path = Environment.getExternalStorageDirectory().toString();
                File dir = new File(file_path + "/");
                if (!dir.exists())
                    dir.mkdir();
                // This name is overwritten on every save, so the result screen shows only the
                // latest composition.
                savedFile = new File(dir, "couple_frame.jpg");

                try {
                    OutputStream fout = new FileOutputStream(savedFile);
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);
                    fout.flush();
                    fout.close();
                    // Registers the written file with MediaStore by its path and modification time
                    // so gallery apps can list it.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, savedFile.getPath());
                    values.put(MediaStore.Images.Media.DATE_TAKEN, savedFile.lastModified());
                    getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    getApplication().getContentResolver().notifyChange(Uri.parse("file://" + savedFile.getPath()), null);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Could not save the picture", Toast.LENGTH_SHORT).show();
                    // An error here stops before the second copy and before any navigation.
                    return;
                }

                // Timestamped copy in the app's gallery folder
                String file_path1 = Environment.getExternalStorageDirectory().toString();
                File dir1 = new File(file_path1 + "/couple_frame");
                if (!dir1.exists())
                    dir1.mkdir();
                // The name is Image plus the current millisecond count, so repeated saves produce
                // distinct gallery files.
                String newfilename = "Image" + System.currentTimeMillis() + ".jpg";
                savedFile = new File(dir1, newfilename);
                String newpath1 = savedFile.getAbsolutePath();
                try {
                    OutputStream fout1 = new FileOutputStream(savedFile);
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout1);
                    Toast.makeText(getApplicationContext(), "saved" + newpath1, Toast.LENGTH_SHORT).show();
                    fout1.flush();
                    fout1.close();
                    ContentValues values1 = new ContentValues();
                    values1.put(MediaStore.Images.Media.DATA, savedFile.getPath());
                    values1.put(MediaStore.Images.Media.DATE_TAKEN, savedFile.lastModified());
                    getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values1);
                    getApplication().getContentResolver().notifyChange(Uri.parse("file://" + savedFile.getPath()), null);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Could not save the picture", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Reached only when both writes succeed.
                AdManager.openScreenByCode(2, FrameWorkingActivity.this, FrameWorkingActivityDisplyImage.class);
                adManager.showRandomInterstitial(FrameWorkingActivity.this);
            }
        });

        findViewById(R.id.text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), TextView_Tabs_Activity.class);
                // The result is handled by the resultCode 2 branch of onActivityResult, which does
                // not check this request code.
                startActivityForResult(i, 1);
            }
        });
    }

    /**
     * Shows the source picker and starts the chosen activity for a result. The camera writes to
     * UPF.jpg, and that URI is kept in cameraUri because loadCameraImage reads it from there
     * rather than from the result intent.
     */
    final void showSourceDialog() {
        final Dialog dialog = new Dialog(FrameWorkingActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom);
        dialog.show();

        dialog.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri fileUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "UPF.jpg"));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                cameraUri = fileUri;
                startActivityForResult(intent, IMAGE_CAPTURE);
            }
        });

        dialog.findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, 188);
            }
        });
    }

    /**
     * The activity can be recreated while the camera is in front, so cameraUri and pickTarget are
     * restored here for loadCameraImage to use.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraUri = savedInstanceState.getParcelable("file_uri");
        pickTarget = savedInstanceState.getInt("pick_target");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("file_uri", cameraUri);
        outState.putInt("pick_target", pickTarget);
    }

    /**
     * Resolves cameraUri to a path and decodes it at half size. inSampleSize 2 halves each
     * dimension, so a 4000x3000 photo becomes 2000x1500, a quarter of the pixels. It then opens
     * MainActivity for the slot in pickTarget and stores that slot number as text under "bitmap".
     */
    private void loadCameraImage() throws IOException {
        String imagePath = getRealPathFromURI(cameraUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        sharedBitmap = BitmapFactory.decodeFile(imagePath, options);
        if (pickTarget == 1) {
            startActivityForResult(new Intent(getApplicationContext(), MainActivity.class), 5);
            AdManager.saveTyped(this, "int", "bitmap", "1");
        } else if (pickTarget == 2) {
            startActivityForResult(new Intent(getApplicationContext(), MainActivity.class), 6);
            AdManager.saveTyped(this, "int", "bitmap", "2");
        }
    }

    /**
     * Same flow as loadCameraImage, except the URI comes from the picker result and replaces
     * cameraUri.
     */
    private void loadGalleryImage(Intent data) throws IOException {
        cameraUri = data.getData();
        String imagePath = getRealPathFromURI(cameraUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        sharedBitmap = BitmapFactory.decodeFile(imagePath, options);
        if (pickTarget == 1) {
            startActivityForResult(new Intent(getApplicationContext(), MainActivity.class), 5);
            AdManager.saveTyped(this, "int", "bitmap", "1");
        } else if (pickTarget == 2) {
            startActivityForResult(new Intent(getApplicationContext(), MainActivity.class), 6);
            AdManager.saveTyped(this, "int", "bitmap", "2");
        }
    }

    /**
     * Resolves a content URI to a file path through the DATA column. A file URI yields no cursor,
     * so its own path is returned. A cursor with no row or no DATA column yields null.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null)
            return contentUri.getPath();
        else {
            boolean found = cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String s = found && idx >= 0 ? cursor.getString(idx) : null;
            cursor.close();
            return s;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These checks are independent ifs, so one result can pass more than one branch.
        if (requestCode == IMAGE_CAPTURE && resultCode == RESULT_OK) {
            try {
                loadCameraImage();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The gallery branch runs whenever data is non-null, without checking resultCode.
        if (requestCode == 188) {
            if (null != data) {
                try {
                    loadGalleryImage(data);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Result code 2 adds the newest text bitmap as a centered, draggable view on frameLayout,
        // and records it in addedViews for undo.
        if (resultCode == 2) {
            if (TextView_Tabs_Activity.textBitmaps.size() > 0) {
                int newPosition = TextView_Tabs_Activity.textBitmaps.size() - 1;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                ImageView iv = new ImageView(FrameWorkingActivity.this);
                iv.setLayoutParams(params);
                iv.setMaxHeight(50);
                iv.setMaxWidth(50);
                iv.setImageBitmap(TextView_Tabs_Activity.textBitmaps.get(newPosition));
                frameLayout.addView(iv);
                addedViews.add(iv);
                iv.setOnTouchListener(new TouchDragListener());
            }
        }
        // Result code 5 fills slot 1 and 6 fills slot 2, matching the request codes used by the
        // loaders. A null croppedBitmap leaves the slot unchanged.
        if (resultCode == 5 && MainActivity.croppedBitmap != null) {
            canvasView1.setImageBitmap(MainActivity.croppedBitmap);
        }
        if (resultCode == 6 && MainActivity.croppedBitmap != null) {
            canvasView2.setImageBitmap(MainActivity.croppedBitmap);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // With CLEAR_TOP and SINGLE_TOP, an existing SelectFrame instance in the task is brought
        // forward and the activities above it are cleared.
        Intent i = new Intent(getApplicationContext(), SelectFrame.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }
}
