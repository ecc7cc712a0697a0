// Stand-in for the ToBid (Sigmob WindMill) ad SDK, which can't be had: facts of a shown ad (never
// sent, as every load answers no fill).
package com.windmill.sdk.models;

public class AdInfo {
}
