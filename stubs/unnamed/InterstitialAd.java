// Stand-in for an ad SDK's interstitial: no ad network exists here, so every load reports a
// failure to the listener, posted to the main looper as a real load would answer later.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd
{

    static final int ERROR_CODE_NO_FILL = 3;
    String adUnitId;
    AdListener adListener;

    public InterstitialAd(Context context)
    {
    }

    public final void setAdUnitId(String id)
    {
        adUnitId = id;
    }

    public final void setAdListener(AdListener listener)
    {
        adListener = listener;
    }

    public final void loadAd(AdRequest request)
    {
        Log.i("AdStandIn", "interstitial " + adUnitId + " asked for: no ad network");
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            public final void run()
            {
                if (adListener != null)
                {
                    adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public final void show()
    {
        Log.i("AdStandIn", "interstitial " + adUnitId + ": nothing loaded to show");
    }
}
