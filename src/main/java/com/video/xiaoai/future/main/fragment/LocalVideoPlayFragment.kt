/*
 * Keeps a newest-first history of local video file paths, stored as JSON under "local_video_path"
 * in SharedPrefs, and shows it in a list with an empty-state view. initView loads the saved
 * history and wires three buttons. Each button first checks the "permission" flag and sends event
 * 2184 instead when it is unset. The video button opens the system content picker;
 * onActivityResult turns the returned URI into a path via getFilePathFromUri, records it and
 * starts LocalVideoPlayActivity. The audio and image buttons open PictureSelector and only preview
 * the pick, while onResume and the delete dialog keep the list and the stored JSON in step.
 */
package com.video.xiaoai.future.main.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.FileUtils
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.ls.library.base.BaseFragment
import com.ls.library.event.core.EventCenter
import com.video.xiaoai.utils.GsonUtils
import com.ls.library.widget.recycle.WrapRecyclerView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.video.xiaoai.R
import com.video.xiaoai.region.SharedPrefs
import com.video.xiaoai.future.video.activity.LocalVideoPlayActivity
import com.video.xiaoai.future.video.adapter.VideoAdapter
import com.video.xiaoai.utils.DialogUtils
import com.video.xiaoai.utils.GlideEngine
import com.video.xiaoai.utils.MediaUtility
import com.video.xiaoai.utils.PreferenceHelper
import com.video.xiaoai.utils.ToastUtil

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList

class LocalVideoPlayFragment : BaseFragment() {
    private var rootView: View? = null
    private var videoAdapter: VideoAdapter? = null
    private var recyclerView: WrapRecyclerView? = null

    //    内容为空
    private var emptyView: View? = null

    /**
     * History shown by the adapter, newest at index 0. Every change is written back as JSON to
     * "local_video_path", so the list survives restarts.
     */
    private val videoPaths = ArrayList<String>()
    private val gson = Gson()

    //本地存储权限
    private val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /**
     * Builds a fresh adapter over videoPaths on each call. The empty view is shown only when the
     * list has no entries. The delete listener is attached after the try block, so it goes to
     * whichever adapter videoAdapter holds at that point.
     */
    private fun setupRecyclerView() {
        try {
            if (videoPaths.isEmpty()) {
                emptyView?.visibility = View.VISIBLE
            } else {
                emptyView?.visibility = View.GONE
            }
            recyclerView?.visibility = View.VISIBLE
            recyclerView?.layoutManager = LinearLayoutManager(context)
            videoAdapter = VideoAdapter(videoPaths, null)
            recyclerView?.adapter = videoAdapter
        }catch (e: Exception){
            e.printStackTrace()
        }
        // 设置删除监听
        videoAdapter?.setDeleteListener { position ->
            confirmDeleteItem(position)
        }
    }

    /**
     * Runs on every onCreateView, including when rootView is reused, so listeners and the adapter
     * are set again each time. An empty stored string leaves the in-memory list as it is.
     */
    private fun initView() {
        //取出上次的播放记录更新界面
        val videoPathStr = SharedPrefs.getInstance().getString("local_video_path", "")
        if (!videoPathStr.isNullOrEmpty()) {
            videoPaths.clear()
            videoPaths.addAll(GsonUtils.jsonToList(videoPathStr, String::class.java))
        }
        val local = rootView?.findViewById<View>(R.id.local)
        val audio = rootView?.findViewById<View>(R.id.audio)
        val photo = rootView?.findViewById<View>(R.id.photo)
        recyclerView = rootView?.findViewById(R.id.lv_list)
        emptyView = rootView?.findViewById(R.id.ll_no_history)

        local?.setOnClickListener {
            val context = context
            if (context != null) {
                // Without the stored "permission" flag, no picker opens; only event 2184 is sent.
                if (!PreferenceHelper.ins().getBooleanShareData("permission", false)) {
                    EventCenter.getInstance().sendMessage(2184, 0, 0, null)
                    return@setOnClickListener
                }
                val intent = Intent()
                intent.setType("video/*")
                intent.setAction(Intent.ACTION_GET_CONTENT)
                // The request code 1011 is the one onActivityResult checks before it resolves the
                // picked URI.
                startActivityForResult(intent, 1011)
            }
        }
        audio?.setOnClickListener {
            if (!PreferenceHelper.ins().getBooleanShareData("permission", false)) {
                EventCenter.getInstance().sendMessage(2184, 0, 0, null)
                return@setOnClickListener
            }
            // Single audio selection with the camera entry hidden. The result is only previewed
            // and is never added to the video history.
            PictureSelector.create(activity).openGallery(SelectMimeType.ofAudio())
                .setMaxSelectNum(1).isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine()).setSelectionMode(SelectModeConfig.SINGLE)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        onPicturesSelected(result)
                    }

                    override fun onCancel() {}
                })
        }
        photo?.setOnClickListener {
            if (!PreferenceHelper.ins().getBooleanShareData("permission", false)) {
                EventCenter.getInstance().sendMessage(2184, 0, 0, null)
                return@setOnClickListener
            }
            PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine()).setSelectionMode(SelectModeConfig.SINGLE).isDisplayCamera(false)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        onPicturesSelected(result)
                    }

                    override fun onCancel() {}
                })
        }

        setupRecyclerView()
    }


    // 处理照片选择结果
    fun onPicturesSelected(result: ArrayList<LocalMedia>) {
        // Opens the preview 100 ms later via the root view, starting at the first selected item.
        // The delete and long-press callbacks do nothing.
        val view = rootView
        view!!.postDelayed({
            PictureSelector.create(activity)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                    override fun onPreviewDelete(position: Int) {
                    }

                    override fun onLongPressDownload(
                        context: Context,
                        media: LocalMedia
                    ): Boolean {
                        return false
                    }
                })
                .startActivityPreview(0, true, result)
        }, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the video picker's request code is handled, and only when the returned Intent
        // carries a URI; resultCode is not checked.
        if (requestCode == 1011 && data != null && data.data != null) {

            val uri = data.data
            try {
                // A null path ends the handler silently. An exception here or below, such as a
                // non-numeric download id or a failed cache copy, shows the unsupported-file toast
                // instead.
                val realPath = getFilePathFromUri(
                    activity,
                    uri
                ) ?: return
                // A path already in the history keeps its place but still plays. For example, with
                // [b, a], picking a leaves the list as [b, a] and plays a.
                if (!videoPaths.contains(realPath)) {
                    videoPaths.add(0,realPath)
                    //保存播放记录
                    SharedPrefs.getInstance().putString("local_video_path", gson.toJson(videoPaths))
                    SharedPrefs.getInstance().apply()
                }
                val intent = Intent(context, LocalVideoPlayActivity::class.java)
                intent.putExtra("playUrl", realPath)
                startActivity(intent)
            } catch (e: Exception) {
                ToastUtil.showCenterToast("选择的文件不支持播放")
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated once and kept across view recreation, without a parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.examine_video_layout_new, null)
        }
        initView()
        return rootView
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        //取出上次的播放记录更新界面
        val videoPathStr = SharedPrefs.getInstance().getString("local_video_path", "")
        if (!videoPathStr.isNullOrEmpty()) {
            videoPaths.clear()
            videoPaths.addAll(GsonUtils.jsonToList(videoPathStr, String::class.java))
            if (videoPaths.isEmpty()) {
                emptyView?.visibility = View.VISIBLE
            } else {
                emptyView?.visibility = View.GONE
            }
            videoAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The position is captured when the dialog opens. Only confirm removes the entry, then
     * rewrites the stored JSON so that the saved list matches the adapter.
     */
    private fun confirmDeleteItem(position: Int) {
        DialogUtils.localVideoRecordDelete(activity, false, object : DialogUtils.PrivacyBtCallBack {
            @SuppressLint("NotifyDataSetChanged")
            override fun confirm() {
                videoPaths.removeAt(position)
                videoAdapter?.notifyDataSetChanged()
                //保存播放记录
                SharedPrefs.getInstance().putString("local_video_path", gson.toJson(videoPaths))
                SharedPrefs.getInstance().apply()

            }

            override fun cancel() {

            }

        })

    }

    @Throws(Exception::class)
    fun getFilePathFromUri(context: Context?, uri: Uri?): String? {
        if (context == null || uri == null) {
            return null
        }
        //android4.4以下使用此方法
        if (Build.VERSION.SDK_INT < 19) {
            return getPathFromDataColumn(context, uri)
        }
        // On API 19 to 28, document URIs are resolved to a real file path by provider type. Other
        // URIs on those versions give the file path for the file scheme, or the "_data" column of
        // the row for the content scheme.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 29 && DocumentsContract.isDocumentUri(
                context,
                uri
            )
        ) {
            // The document id has the form volume:relative path. For example,
            // "primary:Movies/a.mp4" becomes the external storage directory plus "/Movies/a.mp4".
            // Volumes other than primary fall through to the scheme check at the end.
            if (MediaUtility.isExternalStorageDocument(uri)) {
                val docId =
                    DocumentsContract.getDocumentId(uri)
                val split =
                    docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    return (Environment.getExternalStorageDirectory()
                            .toString() + "/" + split[1])
                }
            } else if (MediaUtility.isDownloadsDocument(uri)) {
                val id =
                    DocumentsContract.getDocumentId(uri)
                // A file outside the download list has the id "raw:" and its path.
                if (id.startsWith("raw:")) {
                    // The four characters of the "raw:" prefix are dropped, leaving the absolute
                    // path.
                    return id.substring(4)
                }
                // Any other id must parse as a number. Otherwise java.lang.Long.valueOf throws,
                // and onActivityResult reports that through its toast.
                val contentUri =
                    ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        java.lang.Long.valueOf(id)
                    )
                return MediaUtility.getDataColumn(context, contentUri, null, null)
            } else if (MediaUtility.isMediaDocument(uri)) {
                val docId =
                    DocumentsContract.getDocumentId(uri)
                val split =
                    docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                // The id "video:42", for example, selects the video collection and queries the row
                // with _id 42.
                val type = split[0]
                var contentUri: Uri? = null
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])
                return MediaUtility.getDataColumn(
                    context,
                    contentUri,
                    selection,
                    selectionArgs
                )
            }
        }
        //android10使用此方法复制到应用缓存目录
        return if (Build.VERSION.SDK_INT >= 29) {
            // The returned path points at a copy in the cache directory, not at the original file.
            copyContentToCache(context, uri)
        } else {
            // File URIs give their path directly, content URIs go through the "_data" column, and
            // any other scheme yields null.
            if ("file".equals(uri.scheme, ignoreCase = true)) {
                uri.path
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                getPathFromDataColumn(context, uri)
            } else null
        }
    }

    @SuppressLint("Recycle")
    @RequiresApi(api = 29)
    private fun copyContentToCache(context: Context, uri: Uri): String {
        val file = if (uri.scheme == ContentResolver.SCHEME_FILE) {
            // 直接返回文件路径
            val filePath = uri.path
            if (filePath != null) File(filePath) else null
        } else if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val contentResolver = context.contentResolver
            val cursor: Cursor = contentResolver.query(uri, null, null, null, null)!!
            cursor.use {
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val displayName = cursor.getString(columnIndex)
                    try {
                        val cacheDir = context.externalCacheDir!!
                        // Taking File(displayName).name strips directory parts, so "../x.mp4"
                        // becomes "x.mp4".
                        val cache = File(
                            cacheDir.absolutePath, File(displayName).name
                        )
                        // This rejects any name that still resolves outside cacheDir. For example,
                        // ".." gives a canonical parent above cacheDir, so an IOException is
                        // thrown.
                        if (cache.canonicalFile.parentFile != cacheDir.canonicalFile) {
                            throw IOException("Invalid file name: $displayName")
                        }
                        // Both streams are closed whether the copy succeeds or fails.
                        contentResolver.openInputStream(uri)!!.use { input ->
                            FileOutputStream(cache).use { output -> FileUtils.copy(input, output) }
                        }
                        return cache.absolutePath
                    } catch (e: IOException) {
                        // After a failed copy, execution reaches the null result. The !! on the
                        // last line then throws, and onActivityResult turns that into its toast.
                        e.printStackTrace()
                    }
                }
            }
            null
        } else null
        return file!!.absolutePath
    }
    /**
     * A null scheme or the file scheme gives the URI's path. The content scheme reads the "_data"
     * column of the first row. A missing row, a missing column or any other scheme gives null.
     */
    fun getPathFromDataColumn(context: Context, uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        val scheme = uri.scheme
        if (scheme == null) {
            return uri.path
        } else if (ContentResolver.SCHEME_FILE == scheme) {
            return uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val contentResolver = context.contentResolver
            val columns = arrayOf("_data")
            val cursor = contentResolver.query(uri, columns, null, null, null)
            cursor.use { cursor ->
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        val index = cursor.getColumnIndex("_data")
                        if (index > -1) {
                            return cursor.getString(index)
                        }
                    }
                }
            }
        }
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
