// Stand-in for an ad SDK's banner sizes.
package unnamed;

public enum BannerSize
{
    TOP_BANNER, BOTTOM_BANNER
}
