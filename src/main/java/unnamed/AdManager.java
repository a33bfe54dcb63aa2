/*
 * Central helper for ad display plus a few static app utilities. Banners are added to the strip
 * built by createLayout, so createLayout must run before showTopBanner or showBottomBanner, which
 * otherwise reach a null layout. Interstitials follow one path: build an ad with a unit ID, load
 * it, show it from the listener's onAdLoaded, and on onAdFailedToLoad hand the activity to
 * showRandomFullPage, which picks StartApp or RevMob at random. The static helpers start
 * activities, open the store page for this package, and read or write values in the private
 * preferences file "MyPref", which saveInt, saveTyped and loadInt all share.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.LinearLayout;

import com.revmob.RevMob;
import com.revmob.ads.banner.RevMobBanner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Random;

public final class AdManager
{

    /**
     * Set only by createLayout, which builds the layout from it.
     */
    Context context;
    /**
     * Assigned from RevMob.start by showRandomFullPage and RevMobFullPageAd; null until one of
     * them runs.
     */
    public RevMob revMob;
    public RevMobBanner revMobBanner;

    /**
     * Builds a horizontal strip that matches the parent's width and wraps its content's height.
     * Calling it again replaces both the stored context and the layout.
     */
    public final LinearLayout createLayout(Context context1)
    {
        context = context1;
        Log.d ("TASG", "entered layout code");
        layout = new LinearLayout(this.context);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutparams);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        return layout;
    }
    /**
     * Container that both banner methods append to; null until createLayout runs, and replaced on
     * each createLayout call, so banners added earlier stay in the old strip.
     */
    public LinearLayout layout;
    BannerAdView topBannerAd;
    String bannerUnitId1 = "YOUR_ADMOB_BANNER_UNIT_ID_1";
    /**
     * Each call makes a new banner view and appends it, so calling twice leaves two top banners in
     * the layout while the field keeps only the latest.
     */
    public final void showTopBanner(Context context1)
    {


        topBannerAd = new BannerAdView(context1);
        topBannerAd.setAdSize(BannerSize.TOP_BANNER);
        topBannerAd.setAdUnitId(bannerUnitId1);

        layout.addView(topBannerAd);
        // A request built with no options; loading starts only after the view has been attached to
        // the layout.
        AdRequest adrequest = (new AdRequest.AdRequestBuilder())
                .build();
        topBannerAd.loadAd(adrequest);
    }





    BannerAdView bottomBannerAd;
    InterstitialAd interstitialAd;
    InterstitialAd secondInterstitialAd;
    String bannerUnitId2 = "YOUR_ADMOB_BANNER_UNIT_ID_2";

    /**
     * Runs the same build, load and listen steps as case 0 of showRandomInterstitial, but takes
     * the context and the fallback activity separately.
     */
    private void AdMobInterstitial(Context context, Activity activity)
    {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(interstitialUnitId1);
        AdRequest adrequest1 = (new AdRequest.AdRequestBuilder())
                .build();
        interstitialAd.loadAd(adrequest1);
        // Captured in a final local so the anonymous listener can pass it to the fallback later.
        final Activity ac = activity;
        interstitialAd.setAdListener(new AdListener()
        {
            public final void onAdLoaded()
            {
                super.onAdLoaded();

                // Reads the field when the callback fires, so if a later call has replaced
                // interstitialAd, the newest object is the one shown.
                AdManager.this.interstitialAd.show();

            }

            public final void onAdFailedToLoad(int i)
            {
                super.onAdFailedToLoad(i);
                // A load failure falls back to a random full-page ad; the error code i is not
                // inspected.
                showRandomFullPage (ac);
            }

        });
    }
    String interstitialUnitId1 = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1";
    String interstitialUnitId2 = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2";
    /**
     * Second-unit counterpart of AdMobInterstitial, using interstitialUnitId2 and storing into
     * secondInterstitialAd.
     */
    private void AdMobInterstitial1(Context context, Activity activity)
    {
        secondInterstitialAd = new InterstitialAd(context);
        secondInterstitialAd.setAdUnitId(interstitialUnitId2);
        AdRequest adrequest1 = (new AdRequest.AdRequestBuilder())
                .build();
        secondInterstitialAd.loadAd(adrequest1);
        final Activity ac = activity;
        secondInterstitialAd.setAdListener(new AdListener()
        {
            public final void onAdLoaded()
            {
                super.onAdLoaded();

                AdManager.this.secondInterstitialAd.show();

            }

            public final void onAdFailedToLoad(int i)
            {
                super.onAdFailedToLoad(i);
                showRandomFullPage (ac);
            }

        });
    }
    /**
     * Like showTopBanner but with the bottom size and second unit ID; because both append to the
     * horizontal layout, a bottom banner added after a top banner sits to its right in the same
     * strip.
     */
    public final void showBottomBanner(Context context)
    {
        bottomBannerAd = new BannerAdView(context);
        bottomBannerAd.setAdSize(BannerSize.BOTTOM_BANNER);
        bottomBannerAd.setAdUnitId(bannerUnitId2);

        layout.addView(bottomBannerAd);
        AdRequest adrequest = (new AdRequest.AdRequestBuilder())
                .build();
        bottomBannerAd.loadAd(adrequest);

    }

    // Loads one of the two interstitials at random; falls back to a full-page ad if loading fails.
    public final void showRandomInterstitial(Activity activity) {
        final Activity ac = activity;
        // A fresh Random per call; nextInt(2) yields 0 or 1, so each unit is picked about half the
        // time, e.g. 0 loads interstitialUnitId1 into interstitialAd.
        Random r = new Random();
        int i1 = r.nextInt(2);
        switch (i1)
        {
            case 0:
                interstitialAd = new InterstitialAd(activity);
                interstitialAd.setAdUnitId(interstitialUnitId1);
                AdRequest adrequest1 = (new AdRequest.AdRequestBuilder())
                        .build();
                interstitialAd.loadAd(adrequest1);

                interstitialAd.setAdListener(new AdListener()
                {
                    public final void onAdLoaded()
                    {
                        super.onAdLoaded();

                        AdManager.this.interstitialAd.show();

                    }

                    public final void onAdFailedToLoad(int i)
                    {
                        super.onAdFailedToLoad(i);
                        // Both branches end in showRandomFullPage on failure, so a failed load
                        // still leads to an attempt at a full-page ad.
                        showRandomFullPage (ac);
                    }

                });
                break;
            case 1:
                secondInterstitialAd = new InterstitialAd(activity);

                secondInterstitialAd.setAdUnitId(interstitialUnitId2);
                AdRequest adrequest2 = (new AdRequest.AdRequestBuilder())
                        .build();
                secondInterstitialAd.loadAd(adrequest2);

                secondInterstitialAd.setAdListener(new AdListener()
                {
                    public final void onAdLoaded()
                    {
                        super.onAdLoaded();

                        AdManager.this.secondInterstitialAd.show();

                    }

                    public final void onAdFailedToLoad(int i)
                    {
                        super.onAdFailedToLoad(i);
                        showRandomFullPage (ac);
                    }

                });
                break;
        }
    }

    // Shows a full-page ad from StartApp or RevMob, chosen at random.
    public final void showRandomFullPage (Activity activity) {
        // Same coin flip as showRandomInterstitial: 0 uses StartApp, 1 uses RevMob.
        Random r = new Random();
        int i1 = r.nextInt(2);
        switch (i1)
        {
            case 0:
                // initStartApp also disables the StartApp splash, a step the following lines do
                // not repeat.
                initStartApp (activity);
                startAppAd = new StartAppAd(activity);
                StartAppSDK.init(activity, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", false);
                // Shows first, then starts a new load on the same object.
                startAppAd.showAd();
                startAppAd.loadAd();
                break;
            case 1:
                // RevMob.start is given the activity each time, and the returned instance replaces
                // the revMob field.
                revMob =  RevMob.start(activity);
                revMob.showFullscreen(activity);
                break;
        }
    }

        private StartAppAd startAppAd;
        private void RevMobFullPageAd (Activity activity) {
            revMob = RevMob.start(activity);
            revMob.showFullscreen(activity);
        }
    /**
     * Public entry used from other classes, e.g. MyCreationFragment.onCreateView, to set up
     * StartApp and turn off its splash.
     */
    public final void  initStartApp (Activity activity) {
        startAppAd = new StartAppAd(activity);
        StartAppSDK.init(activity, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();

    }
        /**
         * Same steps as case 0 of showRandomFullPage, without the splash call.
         */
        private void StartAppFullPage (Activity activity) {
            startAppAd = new StartAppAd(activity);
            StartAppSDK.init(activity, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", false);
            startAppAd.showAd();
            startAppAd.loadAd();
        }
    /**
     * Builds a view intent for the store details page from the application's package name, so the
     * link follows whatever package the app is installed under.
     */
    public static  void rateApp (Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * Codes 1, 2 and 3 all start activityClass from activity; code 4 initializes StartApp with
     * true as the last argument and falls through to default, starting nothing; any other code
     * does nothing. Example: MyCreationFragment passes 3 with SimpleTabsActivity, which opens that
     * screen.
     */
    public static void openScreenByCode(int code, Activity activity, final Class activityClass)
    {
        switch (code)
        {
            case 1:
                activity.startActivity(new Intent(activity, activityClass));
                break;
            case 2:
                activity.startActivity(new Intent(activity, activityClass));
                break;
            case 3:
                activity.startActivity(new Intent(activity, activityClass));
                break;
            case 4:
                StartAppSDK.init(activity, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
            default:
                break;
        }
    }
    /**
     * commit writes synchronously and its boolean result is ignored.
     */
    public static void saveInt(Activity activity, int data, String key) {
        SharedPreferences myPrefs = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt(key, data);
        editor.commit();
    }

    /**
     * The type is lowercased first, so "INT" and "int" both match; "int" parses value, throwing
     * NumberFormatException on text like "12a" before anything is put; any other type, such as
     * "bool", writes nothing.
     */
    public static void saveTyped(Activity activity, String type, String key, String value) {
        SharedPreferences myprefs = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myprefs.edit();
        switch (type.toLowerCase()) {
            case "int":
                editor.putInt(key, Integer.parseInt(value));
                editor.commit();
                break;
            case "string":
                editor.putString(key, value);
                editor.commit();
        }
    }

    /**
     * A missing key returns 0, the same as a stored 0, so callers cannot tell the two apart.
     */
    public static int loadInt(Activity activity ,String key) {
        int number = 0;
        SharedPreferences myPrefs = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        number = myPrefs.getInt(key, 0);
        return number;
    }

}
