// Stand-in for the StartApp ad SDK's set-up call: there is nothing to set up without an ad network.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK
{

    public static void init(Context context, String developerId, String appId, boolean returnAds)
    {
    }
}
