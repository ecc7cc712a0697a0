// Stand-in for the ToBid (Sigmob WindMill) ad SDK, which can't be had: the small after-splash ad,
// named only as a callback parameter type.
package com.windmill.sdk.splash;

public interface IWMSplashEyeAd {
}
