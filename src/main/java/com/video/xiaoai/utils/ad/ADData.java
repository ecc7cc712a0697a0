package com.video.xiaoai.utils.ad;

/**
 * Extra data of a stream ad request: ADQtAndSteamAdutils.loadQtAds takes one and does not read it.
 */
public class ADData {
}
