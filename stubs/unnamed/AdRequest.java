// Stand-in for an ad SDK's request: it carries nothing, as no ad network exists here.
package unnamed;

public final class AdRequest
{

    public static final class AdRequestBuilder
    {

        public final AdRequest build()
        {
            return new AdRequest();
        }
    }
}
