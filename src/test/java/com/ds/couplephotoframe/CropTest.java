/*
 * Drives the crop screen, MainActivity, and its CropImageView over a 400 by 300 bitmap whose
 * pixels encode their own coordinates. A crop's size and corner pixel therefore show exactly where
 * the frame sat. cropScreen places the bitmap in FrameWorkingActivity.sharedBitmap and the canvas
 * number under "bitmap" in "MyPref" before creating the activity. The tests cover each ratio
 * button, circle, rotate and Done, and dragging to move or resize the frame.
 */
package com.ds.couplephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

	/** 400x300, each pixel telling its place: red + 256 * blue is x, green is y. */
	static Bitmap placed() {
		int[] pixels = new int[400 * 300];
		for (int y = 0; y < 300; y++)
			for (int x = 0; x < 400; x++)
				pixels[y * 400 + x] = Color.rgb(x & 0xFF, y & 0xFF, x >> 8);
		return Bitmap.createBitmap(pixels, 400, 300, Bitmap.Config.ARGB_8888);
	}

	static int sourceX(Bitmap crop) {
		int pixel = crop.getPixel(0, 0);
		return Color.red(pixel) + 256 * Color.blue(pixel);
	}

	/** The crop screen as the editor opens it for the given canvas (0: no known caller). */
	static MainActivity cropScreen(int canvas) {
		// The crop screen reads its input from this static field and the "bitmap" preference, so
		// both are set before the activity is built.
		FrameWorkingActivity.sharedBitmap = placed();
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putInt("bitmap", canvas).commit();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void assertSize(int width, int height, Bitmap crop) {
		// A tolerance of one pixel allows for RectF.round on fractional frame edges. For example,
		// 9:16 at height 300 gives a width of 168.75, which rounds to 169.
		assertEquals(width, crop.getWidth(), 1);
		assertEquals(height, crop.getHeight(), 1);
	}

	@Test
	public void eachRatioButtonGivesItsFrameRotateTurnsTheImageAndDoneReturnsTheCrop() {
		MainActivity screen = cropScreen(2);
		CropImageView view = (CropImageView) screen.findViewById(R.id.cropImageView);
		// These are the largest centred frames for a 400 by 300 image. 1:1 gives 300 square; 3:4
		// gives 225 by 300; 16:9 gives 400 by 225. 4:3, free and fit-image all cover the whole
		// image.
		int[][] buttonAndSize = { { R.id.button1_1, 300, 300 }, { R.id.button3_4, 225, 300 },
				{ R.id.button4_3, 400, 300 }, { R.id.button9_16, 169, 300 }, { R.id.button16_9, 400, 225 },
				{ R.id.buttonCustom, 400, 286 }, { R.id.buttonFree, 400, 300 }, { R.id.buttonFitImage, 400, 300 } };
		for (int[] expected : buttonAndSize) {
			Screens.click(screen, expected[0]);
			assertSize(expected[1], expected[2], view.getCroppedBitmap());
		}

		Screens.click(screen, R.id.buttonCircle);
		Bitmap circle = view.getCroppedBitmap();
		assertSize(300, 300, circle);
		assertEquals(0, Color.alpha(circle.getPixel(2, 2)));
		// The 300 square is centred at left (400 - 300) / 2 = 50, so its middle pixel (150, 150)
		// comes from source (200, 150). Its corner pixel (2, 2) lies outside the circle and is
		// transparent.
		assertEquals(Color.rgb(200 & 0xFF, 150, 0), circle.getPixel(150, 150));

		Screens.click(screen, R.id.buttonRotateImage);
		// Rotating swaps the bitmap to 300 by 400. The crop stays a 300 square, the largest one
		// that fits.
		assertEquals(300, view.getBitmap().getWidth());
		assertEquals(400, view.getBitmap().getHeight());
		assertSize(300, 300, view.getCroppedBitmap());

		Screens.click(screen, R.id.buttonDone);
		// For canvas 2, Done is expected to finish with result code 6 and leave the crop in the
		// static MainActivity.croppedBitmap.
		assertEquals(6, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
		assertSize(300, 300, MainActivity.croppedBitmap);
	}

	@Test
	public void doneWithNoKnownCallerKeepsTheCropButStaysOpen() {
		// With canvas 0, Done still stores the crop but the screen does not finish.
		MainActivity screen = cropScreen(0);
		Screens.click(screen, R.id.buttonDone);
		assertNotNull(MainActivity.croppedBitmap);
		assertFalse(screen.isFinishing());
	}

	@Test
	public void dragsMoveTheFrameWithinTheImageAndACornerResizesItKeepingItsRatio() {
		MainActivity screen = cropScreen(1);
		CropImageView view = (CropImageView) screen.findViewById(R.id.cropImageView);
		// These repeat CropImageView's fit-and-centre mapping, so the test can turn bitmap
		// coordinates into view touch points.
		float scale = Math.min(view.getWidth() / 400f, view.getHeight() / 300f);
		float left = (view.getWidth() - 400 * scale) / 2, top = (view.getHeight() - 300 * scale) / 2;

		Screens.click(screen, R.id.button1_1);
		Bitmap crop = view.getCroppedBitmap();
		// The 1:1 frame starts at x 50, so the crop's pixel (10, 20) is source (60, 20).
		assertEquals(50, sourceX(crop));
		assertEquals(Color.rgb(60, 20, 0), crop.getPixel(10, 20));
		// A drag from inside the frame moves it, here by 20 bitmap pixels, so its left edge
		// reaches 70.
		Screens.drag(view, left + 200 * scale, top + 150 * scale, left + 220 * scale, top + 150 * scale);
		assertEquals(70, sourceX(view.getCroppedBitmap()), 1);
		// A far drag is clamped. dx may be at most 400 - 370 = 30, putting left at 100. dy is
		// clamped to 0 because the frame already spans the full height, so the top row's green
		// stays 0.
		Screens.drag(view, left + 220 * scale, top + 150 * scale, left + 2000 * scale, top + 900 * scale);
		crop = view.getCroppedBitmap();
		assertEquals(100, sourceX(crop));
		assertEquals(0, Color.green(crop.getPixel(0, 0)));
		assertSize(300, 300, crop);

		Screens.click(screen, R.id.button4_3);
		// The 4:3 frame covers the whole image, so (400, 300) grabs the bottom-right corner and
		// the top-left corner stays fixed. Spanning to (200, 250) gives 200 by 250. Because 200 is
		// not more than 250 × 4/3, the height shrinks to 200 ÷ 4/3 = 150.
		Screens.drag(view, left + 400 * scale, top + 300 * scale, left + 200 * scale, top + 250 * scale);
		assertSize(200, 150, view.getCroppedBitmap());
		Screens.click(screen, R.id.buttonFree);
		// Free mode keeps no ratio, so the same drag leaves the full 200 by 250, still starting at
		// x 0.
		Screens.drag(view, left + 400 * scale, top + 300 * scale, left + 200 * scale, top + 250 * scale);
		crop = view.getCroppedBitmap();
		assertSize(200, 250, crop);
		assertEquals(0, sourceX(crop));
		// The view shows the very bitmap object from sharedBitmap rather than a copy.
		assertSame(view.getBitmap(), FrameWorkingActivity.sharedBitmap);
	}
}
