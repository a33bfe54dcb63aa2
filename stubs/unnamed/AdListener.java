// Stand-in for an ad SDK's listener: AdManager overrides both calls.
package unnamed;

public class AdListener
{

    public void onAdLoaded()
    {
    }

    public void onAdFailedToLoad(int errorCode)
    {
    }
}
