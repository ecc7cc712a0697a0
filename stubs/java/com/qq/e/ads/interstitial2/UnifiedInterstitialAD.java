// Stand-in for the Tencent GDT ad SDK, which can't be had: the interstitial ad, named only as a field
// type by the app, so it has no members.
package com.qq.e.ads.interstitial2;

public class UnifiedInterstitialAD {
}
