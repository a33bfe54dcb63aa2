/*
 * Robolectric tests of the frame editor, FrameWorkingActivity, and the screens it drives. Gallery
 * and camera photos pass through the crop screen into their canvases; each frame number shows one
 * photo placeholder; typed text is rendered onto the frame, dragged and undone. Save writes two
 * files and opens the result screen. Results from started screens are delivered by hand through
 * receiveResult, using the request codes the editor used and the result codes the screens set.
 * LegacyMediaStore's inserted and scanned lists stand in for the media store, and the assertions
 * read them.
 */
package com.ds.couplephotoframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.StyleData;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

	@Before
	public void setUp() {
		// The static lists outlive any one activity, so each test clears them before starting. The
		// media store provider is registered again for every test.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TextView_Tabs_Activity.textBitmaps.clear();
		LegacyMediaStore.inserted.clear();
		LegacyMediaStore.scanned.clear();
		Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
	}

	static FrameWorkingActivity editor() {
		// The editor is reached the way a user reaches it: by tapping select on SelectFrame.
		SelectFrame select = Robolectric.buildActivity(SelectFrame.class).setup().get();
		Screens.click(select, R.id.select);
		return Screens.follow(select, FrameWorkingActivity.class);
	}

	/** Sends the crop screen's answer for the request the editor made last back to the editor. */
	static void cropAndReturn(FrameWorkingActivity editor, int expectedRequest) {
		// Checks the request code the editor used, crops 1:1 on the crop screen, and feeds that
		// screen's result code and intent back to the editor.
		IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(expectedRequest, crop.requestCode);
		MainActivity cropScreen = Screens.open(crop.intent, MainActivity.class);
		Screens.click(cropScreen, R.id.button1_1);
		Screens.click(cropScreen, R.id.buttonDone);
		assertTrue(cropScreen.isFinishing());
		shadowOf(editor).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(),
				shadowOf(cropScreen).getResultIntent());
	}

	static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void photosFromGalleryAndCameraGoThroughTheCropScreenIntoTheirCanvasesAndDrag() throws Exception {
		FrameWorkingActivity editor = editor();
		Screens.click(editor, R.id.addphoto1);
		ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
		IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		// A gallery pick is expected to use request 188 with ACTION_PICK.
		assertEquals(188, pick.requestCode);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		File photo = Screens.image(new File(Environment.getExternalStorageDirectory(), "pick.jpg"), 400, 300);
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// For a 400 by 300 pick, the bitmap handed to the crop screen is expected to be 200 wide.
		assertEquals(200, FrameWorkingActivity.sharedBitmap.getWidth());
		cropAndReturn(editor, 5);
		ImageView canvas1 = (ImageView) editor.findViewById(R.id.canvas_view3);
		// The canvas shows the crop's own bitmap object. A 1:1 crop of 200 by 150 is a 150 square.
		assertSame(MainActivity.croppedBitmap, shown(canvas1));
		assertEquals(150, shown(canvas1).getWidth());

		Screens.click(editor, R.id.addphoto2);
		ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
		IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
		// The camera request uses code 208. Before that, UPF.jpg at the storage root is expected
		// to be scanned, which gives the test the path to fill in.
		assertEquals(208, camera.requestCode);
		assertEquals(new File(Environment.getExternalStorageDirectory(), "UPF.jpg").getPath(), LegacyMediaStore.scanned.get(0));
		Screens.image(new File(LegacyMediaStore.scanned.get(0)), 100, 80);
		// A camera result carries no data intent, so the editor must read the picture back from
		// the scanned path.
		shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, null);
		cropAndReturn(editor, 6);
		// A 1:1 crop of the 100 by 80 picture is expected to be 40 wide, the same proportion as
		// 150 out of the 400 by 300 gallery pick.
		assertEquals(40, shown((ImageView) editor.findViewById(R.id.canvas_view4)).getWidth());

		float x = canvas1.getX(), y = canvas1.getY();
		// Both the touch points and the expected move are offsets of (30, 20), so the photo is
		// expected to follow the finger exactly.
		Screens.drag(canvas1, 10, 10, 40, 30);
		assertEquals(x + 30, canvas1.getX(), 0.01);
		assertEquals(y + 20, canvas1.getY(), 0.01);
	}

	/** A document provider: its rows carry no file path. */
	public static class Documents extends LegacyMediaStore {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return new MatrixCursor(new String[] { "_display_name" });
		}
	}

	@Test
	public void aGalleryPickWithNoFilePathStillOpensTheCropScreen() {
		Robolectric.setupContentProvider(Documents.class, "docs");
		FrameWorkingActivity editor = editor();
		Screens.click(editor, R.id.addphoto1);
		ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
		IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs/1")));
		// With no path, sharedBitmap stays null, but the crop screen is still requested with code
		// 5.
		assertNull(FrameWorkingActivity.sharedBitmap);
		assertEquals(5, shadowOf(editor).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void aCameraPhotoStillGoesToItsCanvasWhenTheEditorIsRecreated() {
		ActivityController<FrameWorkingActivity> controller = Robolectric.buildActivity(FrameWorkingActivity.class).setup();
		Screens.click(controller.get(), R.id.addphoto2);
		ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
		IntentForResult camera = shadowOf(controller.get()).getNextStartedActivityForResult();
		// The activity is recreated between starting the camera and receiving its result. Crop
		// request 6 must still follow, so which canvas asked has to survive recreation.
		FrameWorkingActivity editor = controller.recreate().get();
		shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertEquals(6, shadowOf(editor).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void eachFrameShowsItsOwnPhotoPlaceholders() {
		// Each pair links a value stored under "frames" to the only placeholder that frame should
		// show. The other three are GONE.
		int[][] frameAndPlaceholder = { { 1, R.id.inner_linear_layout1 }, { 7, R.id.inner_linear_layout3 },
				{ 9, R.id.inner_linear_layout4 }, { 4, R.id.inner_linear_layout2 } };
		int[] all = { R.id.inner_linear_layout1, R.id.inner_linear_layout2, R.id.inner_linear_layout3,
				R.id.inner_linear_layout4 };
		for (int[] pair : frameAndPlaceholder) {
			RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putInt("frames", pair[0]).commit();
			FrameWorkingActivity editor = Robolectric.buildActivity(FrameWorkingActivity.class).setup().get();
			for (int id : all)
				assertEquals(id == pair[1] ? View.VISIBLE : View.GONE, editor.findViewById(id).getVisibility());
		}
	}

	/** Opens the text screen from the editor, types, and returns the screen for the rest. */
	static TextView_Tabs_Activity textScreen(FrameWorkingActivity editor, String text) {
		Screens.click(editor, R.id.text);
		IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
		// The text screen is opened with request code 1.
		assertEquals(1, open.requestCode);
		TextView_Tabs_Activity screen = Screens.open(open.intent, TextView_Tabs_Activity.class);
		((EditText) screen.findViewById(R.id.edit_text)).setText(text);
		return screen;
	}

	static void done(FrameWorkingActivity editor, TextView_Tabs_Activity screen) {
		Screens.click(screen, R.id.done);
		assertTrue(screen.isFinishing());
		// The text screen's own intent serves as the request intent, and it returns no result
		// intent.
		shadowOf(editor).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);
	}

	@Test
	public void textInThePickedFontAndColourIsPlacedDraggedAndUndone() {
		FrameWorkingActivity editor = editor();
		TextView_Tabs_Activity screen = textScreen(editor, "Hello there");
		TextView preview = (TextView) screen.findViewById(R.id.preview_text);
		assertEquals("Hello there", preview.getText().toString());
		Typeface before = preview.getTypeface();
		((AdapterView<?>) screen.findViewById(R.id.list_view_text1)).performItemClick(null, 2, 0);
		// Tapping font item 2 must replace the preview's typeface. Tapping colour item 2 must set
		// StyleData.colors[2].
		assertNotSame(before, preview.getTypeface());
		((AdapterView<?>) screen.findViewById(R.id.gridview_color1)).performItemClick(null, 2, 0);
		assertEquals(StyleData.colors[2], preview.getCurrentTextColor());
		done(editor, screen);

		Bitmap image = TextView_Tabs_Activity.textBitmaps.get(0);
		boolean coloured = false;
		// At least one pixel of the rendered text must match the picked colour exactly, not only
		// in its antialiased blend at the edges.
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				coloured |= image.getPixel(x, y) == StyleData.colors[2];
		assertTrue(coloured);
		RelativeLayout frame = (RelativeLayout) editor.findViewById(R.id.rrss);
		// The first child of the frame layout is the placed text image, and it shows the same
		// bitmap that was stored in textBitmaps.
		ImageView placed = (ImageView) frame.getChildAt(0);
		assertSame(image, shown(placed));
		float x = placed.getX();
		Screens.drag(placed, 5, 5, 25, 5);
		assertEquals(x + 20, placed.getX(), 0.01);

		done(editor, textScreen(editor, "Again"));
		// Undo hides the newest text view instead of removing it, leaves the older one visible,
		// and drops the last bitmap from textBitmaps.
		assertEquals(2, frame.getChildCount());
		Screens.click(editor, R.id.undo_text);
		assertEquals(View.GONE, frame.getChildAt(1).getVisibility());
		assertEquals(View.VISIBLE, frame.getChildAt(0).getVisibility());
		assertEquals(1, TextView_Tabs_Activity.textBitmaps.size());
	}

	@Test
	public void emptyTextAddsNothingAndSaysSo() {
		// Input with only spaces keeps the screen open, shows a toast and adds no bitmap.
		TextView_Tabs_Activity screen = textScreen(editor(), "  ");
		Screens.click(screen, R.id.done);
		assertFalse(screen.isFinishing());
		assertEquals("Please type some text", ShadowToast.getTextOfLatestToast());
		assertTrue(TextView_Tabs_Activity.textBitmaps.isEmpty());
	}

	/** Saves from the editor and returns the result screen it opens. */
	static FrameWorkingActivityDisplyImage save(FrameWorkingActivity editor) {
		Screens.click(editor, R.id.save_exit);
		return Screens.follow(editor, FrameWorkingActivityDisplyImage.class);
	}

	@Test
	public void saveWritesBothFilesTellsTheMediaStoreAndAsksForAnInterstitial() {
		FrameWorkingActivity editor = editor();
		save(editor);
		File root = Environment.getExternalStorageDirectory();
		// Save writes couple_frame.jpg at the storage root and one copy named Image followed by
		// digits inside couple_frame. It makes two media store inserts, the second with the copy's
		// path, and two change notifications.
		assertTrue(new File(root, "couple_frame.jpg").length() > 0);
		File[] copies = new File(root, "couple_frame").listFiles();
		assertEquals(1, copies.length);
		assertTrue(copies[0].getName().matches("Image\\d+\\.jpg"));
		assertTrue(copies[0].length() > 0);
		assertEquals(2, LegacyMediaStore.inserted.size());
		assertEquals(copies[0].getPath(), LegacyMediaStore.inserted.get(1).getAsString(MediaStore.Images.Media.DATA));
		assertEquals(2, shadowOf(editor.getApplication().getContentResolver()).getNotifiedUris().size());
		boolean asked = false;
		// An interstitial ad request is confirmed from log entries under the ad tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdStandIn"))
			asked |= item.msg.contains("interstitial");
		assertTrue(asked);
	}

	@Test
	public void aSaveThatCannotWriteEitherFileSaysSoAndOpensNoResult() throws Exception {
		FrameWorkingActivity editor = editor();
		File root = Environment.getExternalStorageDirectory();
		File blocked = new File(root, "couple_frame.jpg");
		// A directory named couple_frame.jpg stops the first file from being written, so no result
		// screen opens.
		blocked.mkdirs();
		Screens.click(editor, R.id.save_exit);
		assertNull(shadowOf(editor).getNextStartedActivity());
		blocked.delete();
		// A plain file named couple_frame stops the copy's folder. The first file is written, but
		// there is still no result screen, and each failed save shows a toast.
		new File(root, "couple_frame").createNewFile();
		Screens.click(editor, R.id.save_exit);
		assertTrue(blocked.length() > 0);
		assertNull(shadowOf(editor).getNextStartedActivity());
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Could not save the picture", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resultScreenShowsTheSavedPictureSharesAndGoesHome() throws Exception {
		FrameWorkingActivity editor = editor();
		View screen = editor.findViewById(R.id.hello_relative_screen);
		FrameWorkingActivityDisplyImage result = save(editor);
		// The saved picture has the width of the editor's hello_relative_screen view.
		assertEquals(screen.getWidth(), shown((ImageView) result.findViewById(R.id.image)).getWidth());

		Screens.click(result, R.id.share);
		Intent chooser = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		File saved = new File(Environment.getExternalStorageDirectory(), "couple_frame.jpg");
		// The shared stream must give back exactly the bytes of couple_frame.jpg.
		try (InputStream in = result.getContentResolver().openInputStream(stream)) {
			assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
		}
		// Home opens Page1 and finishes the result screen.
		Screens.click(result, R.id.home);
		Screens.follow(result, Page1.class);
		assertTrue(result.isFinishing());
	}
}
