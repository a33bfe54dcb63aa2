/*
 * Robolectric tests of the My Creation tab. Each test sets the external-storage state and may
 * write pictures into couple_frame under external storage. It then opens Page1, taps My Creation
 * and follows into SimpleTabsActivity to reach MyCreationFragment's view. The cases are the empty
 * state with its animation, missing storage, a saved file that does not decode, and listing,
 * opening, sharing and deleting saved pictures. After each navigation the test checks the tab
 * index stored under "tab".
 */
package com.ds.couplephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdManager;
import unnamed.MyCreationFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationTest {

	/**
	 * Puts a picture file of the given name into couple_frame, using Screens.image with an 8 by 8
	 * size.
	 */
	static File saved(String name) throws Exception {
		return Screens.image(new File(new File(Environment.getExternalStorageDirectory(), "couple_frame"), name), 8, 8);
	}

	/**
	 * Goes through the same taps a user would, so the "tab" value Page1 saves decides which tab
	 * the fragment comes from.
	 */
	static View myCreation() {
		Page1 home = Robolectric.buildActivity(Page1.class).setup().get();
		Screens.click(home, R.id.my_creation);
		SimpleTabsActivity tabs = Screens.follow(home, SimpleTabsActivity.class);
		return FramesTest.fragment(tabs, MyCreationFragment.class).getView();
	}

	@Test
	public void myCreationWithNothingSavedAnimatesAndLeadsBackToTheFramesTab() {
		// The storage state is set before myCreation builds the fragment's view, which is when the
		// tests expect it to be read.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		View view = myCreation();
		assertEquals(View.VISIBLE, view.findViewById(R.id.relative_layout1).getVisibility());
		assertEquals(View.INVISIBLE, view.findViewById(R.id.scrollView).getVisibility());
		AnimationDrawable animation = (AnimationDrawable) view.findViewById(R.id.animate).getBackground();
		// With nothing listed, the empty-state layout is shown, the grid is hidden, and the
		// animation runs.
		assertTrue(animation.isRunning());

		// Tapping lets must stop the animation and return to the tabs screen with "tab" reset to
		// 0.
		view.findViewById(R.id.lets).performClick();
		assertFalse(animation.isRunning());
		SimpleTabsActivity tabs = Screens.follow((android.app.Activity) view.getContext(), SimpleTabsActivity.class);
		assertEquals(0, AdManager.loadInt(tabs, "tab"));
	}

	@Test
	public void myCreationWithoutStorageSaysSoAndShowsTheEmptyState() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		View view = myCreation();
		// With storage removed, the fragment shows this toast and still falls back to the empty
		// state.
		assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, view.findViewById(R.id.relative_layout1).getVisibility());
	}

	@Test
	public void aSavedPictureThatDoesNotDecodeIsNotShared() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File broken = saved("Image1.jpg");
		// Overwriting the file with three bytes keeps it listed by name but leaves it undecodable
		// as an image.
		Files.write(broken.toPath(), new byte[] { 1, 2, 3 });
		View view = myCreation();
		((RecyclerView) view.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
		DisplyImage display = Screens.follow((android.app.Activity) view.getContext(), DisplyImage.class);
		Screens.click(display, R.id.text_share1);
		assertEquals("Could not share the picture", ShadowToast.getTextOfLatestToast());
		// A failed share shows a toast and starts no activity, so no chooser opens for the broken
		// file.
		assertNull(shadowOf(display).getNextStartedActivity());
	}

	@Test
	public void savedPicturesAreListedAndOneOpensToShareAndDelete() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		saved("Image1.jpg");
		saved("Image2.jpg");
		// Two saved files should show the grid rather than the empty state, with one item each.
		View view = myCreation();
		assertEquals(View.VISIBLE, view.findViewById(R.id.scrollView).getVisibility());
		RecyclerView grid = (RecyclerView) view.findViewById(R.id.recycler_view);
		assertEquals(2, grid.getAdapter().getItemCount());
		assertNotNull(((ImageView) grid.findViewHolderForAdapterPosition(1).itemView
				.findViewById(R.id.country_photo)).getDrawable());

		grid.findViewHolderForAdapterPosition(1).itemView.performClick();
		Intent open = shadowOf((android.app.Activity) view.getContext()).getNextStartedActivity();
		// The tapped grid position travels to DisplyImage under "POS".
		assertEquals(1, open.getIntExtra("POS", -1));
		DisplyImage display = Screens.open(open, DisplyImage.class);
		File shown = new File(Environment.getExternalStorageDirectory(), "couple_frame").listFiles()[1];
		assertNotNull(((ImageView) display.findViewById(R.id.image1)).getDrawable());

		Screens.click(display, R.id.text_share1);
		// Sharing first writes temp.jpg at the storage root, then starts a chooser that wraps an
		// ACTION_SEND intent.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "temp.jpg").length() > 0);
		Intent chooser = shadowOf(display).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND,
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

		// Delete removes the shown file, shows a toast, and returns to the tabs screen on tab 1,
		// where only one picture is left.
		Screens.click(display, R.id.text_delete);
		assertFalse(shown.exists());
		assertEquals("File Deleted", ShadowToast.getTextOfLatestToast());
		SimpleTabsActivity tabs = Screens.follow(display, SimpleTabsActivity.class);
		assertEquals(1, AdManager.loadInt(tabs, "tab"));
		assertEquals(1, ((RecyclerView) FramesTest.fragment(tabs, MyCreationFragment.class).getView()
				.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

		// Back from the display screen also returns to the tabs screen, this time with "tab" set
		// to 0.
		display.onBackPressed();
		Screens.follow(display, SimpleTabsActivity.class);
		assertEquals(0, AdManager.loadInt(tabs, "tab"));
	}
}
