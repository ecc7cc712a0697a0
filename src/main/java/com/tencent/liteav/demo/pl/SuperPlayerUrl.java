package com.tencent.liteav.demo.pl;

/**
 * One stream of a multi-stream live source (SuperPlayerModel.multiVideoURLs); the view only asks
 * whether the list has any.
 */
public class SuperPlayerUrl {
}
