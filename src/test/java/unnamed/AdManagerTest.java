/*
 * Exercises AdManager on a bare Activity: banners added to a strip, an interstitial whose failure
 * falls back to a full-page ad, int and typed values kept in the MyPref preferences, screen starts
 * chosen by code, and the rate-app intent. Ad calls are checked only through what they log under
 * the AdStandIn tag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.ds.couplephotoframe.Page1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest
{
    Activity activity;

    @Before
    public void setUp()
    {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * True when any AdStandIn log so far contains the text. Robolectric clears the log between
     * tests.
     */
    static boolean logged(String text)
    {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdStandIn"))
        {
            if (item.msg.contains(text))
            {
                return true;
            }
        }
        return false;
    }

    @Test
    public void bannersGoInTheStripAndAFailedInterstitialFallsBackToAFullPageAd()
    {
        AdManager ads = new AdManager();
        LinearLayout strip = ads.createLayout(activity);
        ads.showTopBanner(activity);
        ads.showBottomBanner(activity);
        // createLayout returns the strip that both show calls add to, one view each.
        assertEquals(2, strip.getChildCount());
        assertTrue(strip.getChildAt(1) instanceof BannerAdView);

        ads.showRandomInterstitial(activity);
        assertTrue(logged("interstitial"));
        // The failure reaches the listener only through a post to the main looper, so the fallback
        // ad is missing until the looper is idled.
        assertFalse(logged("full-page"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("full-page"));
    }

    @Test
    public void valuesAreSavedAndReadInMyPref()
    {
        AdManager.saveInt(activity, 7, "tab");
        assertEquals(7, AdManager.loadInt(activity, "tab"));
        // Both INT and int store the value parsed as an int.
        AdManager.saveTyped(activity, "INT", "bitmap", "2");
        assertEquals(2, AdManager.loadInt(activity, "bitmap"));
        AdManager.saveTyped(activity, "string", "name", "x");
        assertEquals("x", activity.getSharedPreferences("MyPref", 0).getString("name", null));
        // A key never saved reads back as 0.
        assertEquals(0, AdManager.loadInt(activity, "absent"));
        try
        {
            AdManager.saveTyped(activity, "int", "bad", "abc");
            fail();
        }
        catch (NumberFormatException expected)
        {
            // A value that does not parse throws before anything is written, so the key stays
            // absent.
            assertFalse(activity.getSharedPreferences("MyPref", 0).contains("bad"));
        }
    }

    @Test
    public void openScreenByCodeStartsTheScreenForCodesOneToThreeOnly()
    {
        for (int code = 1; code <= 3; code++)
        {
            AdManager.openScreenByCode(code, activity, Page1.class);
            assertEquals(Page1.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        AdManager.openScreenByCode(4, activity, Page1.class);
        AdManager.openScreenByCode(9, activity, Page1.class);
        // getNextStartedActivity removes what it returns, so the queue is empty after the loop,
        // and this one null covers codes 4 and 9 together.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rateAppOpensThisAppsStorePage()
    {
        AdManager.rateApp(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ds.couplephotoframe", intent.getDataString());
    }
}
