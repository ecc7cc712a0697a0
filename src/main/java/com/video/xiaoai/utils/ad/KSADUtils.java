package com.video.xiaoai.utils.ad;

/**
 * 快手流广告: ADQtAndSteamAdutils only keeps one as a field; no loader calls it.
 */
public class KSADUtils {
}
