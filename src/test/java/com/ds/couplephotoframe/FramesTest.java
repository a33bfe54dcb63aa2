/*
 * Checks the frame-choosing path: the Frames tab's grid of ten thumbnails, the SelectFrame screen
 * that steps through them, and the editor it opens. The chosen index is carried between screens
 * under the frames key in saved preferences. The banner strip is checked online and, by clearing
 * the active network, offline.
 */
package com.ds.couplephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdManager;
import unnamed.BannerAdView;

@RunWith(RobolectricTestRunner.class)
public class FramesTest {

	/**
	 * Returns the first attached fragment of the given type, and fails the test when the tabs
	 * screen has not created one.
	 */
	static <T extends Fragment> T fragment(SimpleTabsActivity tabs, Class<T> type) {
		for (Fragment f : tabs.getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				return type.cast(f);
		throw new AssertionError("no " + type.getSimpleName());
	}

	static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	@Test
	public void framesGridShowsTenFramesAndABannerAndATapOpensSelectFrameOnThatFrame() {
		Page1 home = Robolectric.buildActivity(Page1.class).setup().get();
		Screens.click(home, R.id.frames);
		SimpleTabsActivity tabs = Screens.follow(home, SimpleTabsActivity.class);
		View grid = fragment(tabs, OneFragment.class).getView();

		// The banner sits inside a LinearLayout that is the first child of the Ad container, so
		// this nesting is checked as well.
		LinearLayout strip = (LinearLayout) ((LinearLayout) grid.findViewById(R.id.Ad)).getChildAt(0);
		assertTrue(strip.getChildAt(0) instanceof BannerAdView);
		RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recycler_view);
		assertEquals(10, recycler.getAdapter().getItemCount());
		// Adapter positions are zero-based, so position 3 shows frame_4, and tapping it saves 3
		// under frames.
		ImageView thumbnail = (ImageView) recycler.findViewHolderForAdapterPosition(3).itemView;
		assertEquals(R.drawable.frame_4, resId(thumbnail.getDrawable()));

		thumbnail.performClick();
		SelectFrame select = Screens.follow(tabs, SelectFrame.class);
		assertEquals(3, AdManager.loadInt(select, "frames"));
		assertEquals(R.drawable.frame_4,
				resId(select.findViewById(R.id.frame_relative_background_portrait).getBackground()));
	}

	@Test
	public void selectFrameStepsThroughTheFramesWithAToastAtEitherEndAndOpensTheEditor() {
		SelectFrame select = Robolectric.buildActivity(SelectFrame.class).setup().get();
		View portrait = select.findViewById(R.id.frame_relative_background_portrait);
		// Online, the Ad container holds one child; the offline test below expects none.
		assertEquals(1, ((LinearLayout) select.findViewById(R.id.Ad)).getChildCount());

		Screens.click(select, R.id.back_frame);
		assertEquals("No More Images", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.frame_1, resId(portrait.getBackground()));
		ShadowToast.reset();
		// From frame_1, nine forward steps reach frame_10 with no toast. A tenth shows the end
		// toast, and back then lands on frame_9, so the extra step did not move past frame_10.
		for (int i = 0; i < 9; i++)
			Screens.click(select, R.id.forward_frame);
		assertEquals(R.drawable.frame_10, resId(portrait.getBackground()));
		assertNull(ShadowToast.getLatestToast());
		Screens.click(select, R.id.forward_frame);
		assertEquals("No More Images", ShadowToast.getTextOfLatestToast());
		Screens.click(select, R.id.back_frame);
		assertEquals(R.drawable.frame_9, resId(portrait.getBackground()));

		Screens.click(select, R.id.select);
		FrameWorkingActivity editor = Screens.follow(select, FrameWorkingActivity.class);
		// The editor reads the saved index, 8 for frame_9, and shows that frame in its inner
		// background.
		assertEquals(8, AdManager.loadInt(editor, "frames"));
		assertEquals(R.drawable.frame_9,
				resId(((ImageView) editor.findViewById(R.id.inner_background_layout)).getDrawable()));

		select.onBackPressed();
		Screens.follow(select, Page1.class);
	}

	@Test
	public void selectFrameShowsNoBannerOffline() {
		ConnectivityManager manager = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the offline case is made. SelectFrame then adds nothing to
		// the Ad container.
		shadowOf(manager).setActiveNetworkInfo(null);
		SelectFrame select = Robolectric.buildActivity(SelectFrame.class).setup().get();
		assertEquals(0, ((LinearLayout) select.findViewById(R.id.Ad)).getChildCount());
	}
}
