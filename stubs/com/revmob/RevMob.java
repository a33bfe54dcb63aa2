// Stand-in for the RevMob ad SDK: no ad network exists here, so a full-page ad is only logged.
package com.revmob;

import android.app.Activity;
import android.util.Log;

public final class RevMob
{

    public static RevMob start(Activity activity)
    {
        return new RevMob();
    }

    public final void showFullscreen(Activity activity)
    {
        Log.i("AdStandIn", "RevMob full-page ad: no ad network");
    }
}
