// Stand-in for the StartApp ad SDK: no ad network exists here, so a full-page ad is only logged.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public final class StartAppAd
{

    public StartAppAd(Context context)
    {
    }

    public static void disableSplash()
    {
    }

    public final void showAd()
    {
        Log.i("AdStandIn", "StartApp full-page ad: no ad network");
    }

    public final void loadAd()
    {
    }
}
