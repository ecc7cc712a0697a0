// Stand-in for the ToBid (Sigmob WindMill) ad SDK, which can't be had: the app's privacy controller
// handed in at start; this stand-in reads no device data, so it asks nothing of it.
package com.windmill.sdk;

public abstract class WMCustomController {
}
