/*
 * Reports whether the active network is connected, asking ConnectivityManager again on every call.
 * getInstance builds a new helper each time and keeps the application context instead of the
 * caller's.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, so screens can skip their banners offline.
 */
public final class ConnectivityHelper
{

    Context context;

    private ConnectivityHelper(Context context1)
    {
        context = context1;
    }

    public static ConnectivityHelper getInstance(Context context1)
    {
        return new ConnectivityHelper(context1.getApplicationContext());
    }

    public final boolean isConnected()
    {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network; that case reads as
        // offline.
        return info != null && info.isConnected();
    }

    public final boolean isOnline()
    {
        return isConnected();
    }
}
