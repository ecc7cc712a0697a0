/*
 * Measures and clears the app's external cache directory. getTotalCacheSize adds up every file
 * under that directory with the recursive getFolderSize, subtracts the size of its m3u8Downloader
 * subfolder and turns the rest into text with getFormatSize. clearAllCache deletes top-level files
 * and removes, by recursion through deleteDir, each subfolder whose path does not contain
 * "m3u8Down", so that download folder is kept. Errors are caught inside each method and give
 * false, a partial size or "0K" instead of being thrown.
 */
package com.video.xiaoai.utils

import android.annotation.SuppressLint
import android.content.Context

import com.ls.library.log.LogUtil

import java.io.File
import java.math.BigDecimal

/**
 *  description :缓存清理工具类
 */
class DataCleanManager{
    companion object{

        /**
         * 删除文件夹和文件夹里面的文件
         *
         * @param pDir
         */

        private fun deleteDir(pDir: File?): Boolean {
            // Deletes depth-first: every child goes before its directory, and the first child that
            // fails to delete makes the whole call return false. Any exception, including a null
            // pDir reaching !!, yields true.
            return try {
                if (pDir != null && pDir.isDirectory) {
                    val ss = pDir.list()!!
                    for (i in ss.indices) {
                        val success = deleteDir(File(pDir, ss[i]))
                        if (!success) {
                            return false
                        }
                    }
                }
                pDir!!.delete()
            } catch (e: Exception) {
                true
            }
        }

        /**
         * 清除缓存目录
         *
         * @param context
         * @return
         */
        fun clearAllCache(context: Context): Boolean {
            return try {
                // A null external cache directory throws at !! and is caught below, giving false.
                val files = context.externalCacheDir!!.listFiles()

                for ((i, f) in files!!.withIndex()) {
                    if (f.isFile) {
                        f.delete()
                    } else {
                        // The substring "m3u8Down" matches the m3u8Downloader folder that
                        // getTotalCacheSize leaves out of the count.
                        if (!f.path.contains("m3u8Down")) {
                            deleteDir(f)
                            LogUtil.e("打印文件夹路径" + f.path)
                        }
                    }
                    // True once the last entry is handled; the false below is only for an empty
                    // directory.
                    if (i + 1 >= files.size) {
                        return true
                    }
                }
                false
            } catch (e: Exception) {
                false
            }
        }

        /**
         * 获取文件夹大小
         */
        fun getFolderSize(file: File): Long {
            // Sizes are summed recursively through subfolders. An exception, such as listFiles
            // returning null for a missing path, stops the loop and returns the bytes counted so
            // far; the finally log runs on every call.
            var size = 0L
            try {
                for (aFileList in file.listFiles()!!) {
                    size += if (aFileList.isDirectory) {
                        getFolderSize(aFileList)
                    } else {
                        aFileList.length()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                LogUtil.d("error---hom detection")
            }
            return size
        }

        fun getFormatSize(size: Double): String {
            val kiloByte = size / 1024
            // Under 1 KB reports "0K"; 1536 bytes gives "1.50K" and 1572864 bytes gives "1.50M".
            if (kiloByte < 1) {
                return "0K"
            }
            val megaByte = kiloByte / 1024
            if (megaByte < 1) {
                val result0 = BigDecimal(kiloByte.toString())
                return result0.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "K"
            }
            // Each unit step divides by 1024; for example, 1610612736 bytes gives "1.50GB".
            val gigaByte = megaByte / 1024
            if (gigaByte < 1) {
                val result1 = BigDecimal(megaByte.toString())
                return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "M"
            }
            val teraBytes = gigaByte / 1024
            if (teraBytes < 1) {
                val result2 = BigDecimal(gigaByte.toString())
                return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB"
            }
            val result3 = BigDecimal(teraBytes)
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB"
        }

        /**
         * 获取缓存目录大小
         *
         * @param conetxt
         * @return
         */
        @SuppressLint("NewApi")
        fun getTotalCacheSize(conetxt: Context): String {
            return try {
                val cacheSize =
                    getFolderSize(conetxt.externalCacheDir!!)
                val pathDir0 =
                    conetxt.externalCacheDir!!.path + "/m3u8Downloader"
                LogUtil.e("打印路径$pathDir0")
                // If the m3u8Downloader folder is absent, getFolderSize returns 0, so the whole
                // cache size is reported.
                val m3u8CacheSize = getFolderSize(File(pathDir0))
                // For example, a 5242880-byte cache holding a 3145728-byte m3u8Downloader folder
                // leaves 2097152 bytes, shown as "2.00M".
                getFormatSize((cacheSize - m3u8CacheSize).toDouble())
            } catch (e: Exception) {
                getFormatSize(0.0)
            }
        }
    }
}
