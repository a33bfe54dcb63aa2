// Stand-in for the RevMob ad SDK's banner: AdManager only declares a field of this type.
package com.revmob.ads.banner;

public final class RevMobBanner
{
}
