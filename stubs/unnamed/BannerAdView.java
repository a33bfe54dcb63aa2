// Stand-in for an ad SDK's banner view: an empty view, as no ad network exists here.
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;

public final class BannerAdView extends View
{

    BannerSize adSize;
    String adUnitId;

    public BannerAdView(Context context)
    {
        super(context);
    }

    public final void setAdSize(BannerSize size)
    {
        adSize = size;
    }

    public final void setAdUnitId(String id)
    {
        adUnitId = id;
    }

    /**
     * No ad ever loads, so the banner takes no room; a plain View would fill its whole strip.
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(0, 0);
    }

    public final void loadAd(AdRequest request)
    {
        Log.i("AdStandIn", adSize + " " + adUnitId + ": no ad network");
    }
}
