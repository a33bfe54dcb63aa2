/*
 * Drives the app's screens under Robolectric, opening each from the intent the previous screen
 * recorded, to check where buttons, back presses and swipes lead. Most tests reach Page1 through
 * startApp, which walks the splash, the app wall and the start button as a real launch would.
 * Others build one screen alone when only its own behaviour matters. Screens.follow reads the
 * latest intent the given screen started, so it must come after the action that starts the next
 * screen.
 */
package com.ds.couplephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdManager;

@RunWith(RobolectricTestRunner.class)
public class FlowTest {

	/** The launcher activity, found the way the system finds it, followed on to Page1. */
	static Page1 startApp() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ds.couplephotoframe");
		Splash splash = Screens.open(launch, Splash.class);
		// Sleeps half a second past the splash's three-second delay, so the AppWall start is
		// recorded before follow looks for it.
		Thread.sleep(3500);
		AppWall wall = Screens.follow(splash, AppWall.class);
		Screens.click(wall, R.id.start);
		return Screens.follow(wall, Page1.class);
	}

	@Test
	public void splashShowsItsArtIgnoresBackAndOpensAppWallAfterThreeSeconds() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ds.couplephotoframe");
		Splash splash = Screens.open(launch, Splash.class);
		// The splash art is read as the first child of the content frame, so it must be set
		// directly as the content view.
		ImageView art = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.splash, shadowOf(art.getDrawable()).getCreatedFromResId());

		// Back during the wait must neither finish the splash nor start any screen.
		splash.onBackPressed();
		assertFalse(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());

		Thread.sleep(3500);
		Screens.follow(splash, AppWall.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void appWallAsksForAFullPageAdAndStartLeadsToPage1() throws Exception {
		AppWall wall = Robolectric.buildActivity(AppWall.class).setup().get();
		// Only the first AdStandIn log is checked, so the full-page request must be the first ad
		// call AppWall logs while it is created.
		assertTrue(ShadowLog.getLogsForTag("AdStandIn").get(0).msg.contains("full-page"));

		Screens.click(wall, R.id.start);
		Screens.follow(wall, Page1.class);
		assertTrue(wall.isFinishing());
	}

	@Test
	public void page1OpensEachTabOnItsSavedTabAndThePreview() throws Exception {
		Page1 home = startApp();

		Screens.click(home, R.id.frames);
		SimpleTabsActivity tabs = Screens.follow(home, SimpleTabsActivity.class);
		assertEquals(0, ((ViewPager) tabs.findViewById(R.id.viewpager1)).getCurrentItem());
		TabLayout tabLayout = (TabLayout) tabs.findViewById(R.id.tabs);
		assertEquals(2, tabLayout.getTabCount());
		assertEquals("Frames", tabLayout.getTabAt(0).getText());
		assertEquals("My Creation", tabLayout.getTabAt(1).getText());

		// Page1 stays open after starting the tabs, so it can be clicked again. My Creation saves
		// 1 under the tab key, and the pager opens on that page.
		Screens.click(home, R.id.my_creation);
		tabs = Screens.follow(home, SimpleTabsActivity.class);
		assertEquals(1, AdManager.loadInt(home, "tab"));
		assertEquals(1, ((ViewPager) tabs.findViewById(R.id.viewpager1)).getCurrentItem());

		Screens.click(home, R.id.preview);
		Screens.follow(home, PreviewScreen.class);
	}

	@Test
	public void exitLeavesTheAppOrReturnsHome() throws Exception {
		Page1 home = startApp();
		home.onBackPressed();
		Exit exit = Screens.follow(home, Exit.class);
		Screens.click(exit, R.id.no);
		Screens.follow(exit, Page1.class);
		assertTrue(exit.isFinishing());

		// A new Exit is built because the first one has finished. Yes must finish it without
		// starting any screen.
		exit = Robolectric.buildActivity(Exit.class).setup().get();
		Screens.click(exit, R.id.yes);
		assertTrue(exit.isFinishing());
		assertNull(shadowOf(exit).getNextStartedActivity());
	}

	@Test
	public void backLeadsWhereEachScreenSends() {
		// Each row pairs a screen with the one its back press must start. Every screen is built
		// alone, with no earlier navigation.
		Class<?>[][] screenAndNext = { { SimpleTabsActivity.class, Page1.class }, { PreviewScreen.class, Exit.class },
				{ MainActivity.class, Exit.class }, { FrameWorkingActivity.class, SelectFrame.class },
				{ FrameWorkingActivityDisplyImage.class, Page1.class } };
		for (Class<?>[] pair : screenAndNext) {
			Activity screen = Robolectric.buildActivity(pair[0].asSubclass(Activity.class)).setup().get();
			screen.onBackPressed();
			assertEquals(pair[1].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void previewSwipesThroughTheFramesWithAToastAtEitherEnd() throws Exception {
		Page1 home = startApp();
		Screens.click(home, R.id.preview);
		PreviewScreen preview = Screens.follow(home, PreviewScreen.class);
		ImageView image = (ImageView) preview.findViewById(R.id.imageView1);
		assertEquals(R.drawable.frame_1, shadowOf(image.getBackground()).getCreatedFromResId());

		// A finger moving right, from 100 to 200, asks for the previous frame. On the first frame
		// that only raises the toast.
		swipe(preview, 100, 200);
		assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();

		swipe(preview, 200, 100);
		assertEquals(R.drawable.frame_2, shadowOf(image.getBackground()).getCreatedFromResId());
		// Moving left steps forward: frame_2 plus eight more swipes gives frame_10. The reset
		// above lets assertNull show that no end toast came on the way.
		for (int i = 0; i < 8; i++)
			swipe(preview, 200, 100);
		assertEquals(R.drawable.frame_10, shadowOf(image.getBackground()).getCreatedFromResId());
		assertNull(ShadowToast.getLatestToast());
		swipe(preview, 200, 100);
		assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());

		swipe(preview, 100, 200);
		assertEquals(R.drawable.frame_9, shadowOf(image.getBackground()).getCreatedFromResId());
	}

	/**
	 * Calls onTouchEvent directly rather than dispatching, so only the activity's own swipe
	 * handling sees the press and, ten milliseconds later, the lift at the same height.
	 */
	private static void swipe(PreviewScreen preview, float fromX, float toX) {
		preview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		preview.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 100, 0));
	}
}
