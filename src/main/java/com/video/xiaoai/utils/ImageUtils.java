/*
 * Holds only constants: image size limits, upload result codes 1000 to 1002, and two private
 * compression type codes.
 */
package com.video.xiaoai.utils;

public class ImageUtils {
    // 压缩图片尺寸
    private final static int THUMB_IMAGE_MAX_SIZE = 200;

    // 压缩图片尺寸
    private final static int IMAGE_MAX_SIZE = 1024;

    // 上传图片成功
    public static final int UPLOADIMAGE_SUCCESS = 1000;

    // 上传图片失败
    public static final int UPLOADIMAGE_FAIL = 1001;

    // 上传图片异常
    public static final int UPLOADIMAGE_ERROR = 1002;

    /**
     * Compression type codes: 0 for thumbnail size and 1 for normal size.
     */
    private static final int TYPE_COMPRESS_THUMB = 0;

    private static final int TYPE_COMPRESS_NOMARL = 1;

}
