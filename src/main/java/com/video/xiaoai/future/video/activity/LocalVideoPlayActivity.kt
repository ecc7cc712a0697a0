/*
 * Shows a video player in a box the full screen width wide and 16:9 tall, with a list of saved
 * local video paths beneath it. The box grows to the whole screen and shrinks back when the player
 * reports full-screen events. The list is read from a JSON array of strings in shared preferences
 * and drives a VideoAdapter bound to the same player. Deleting a row asks for confirmation, then
 * updates the in-memory list, the stored JSON and the player together. An intent URL, when
 * present, starts playing once the view is posted, and the player is paused in onStop and released
 * in onDestroy.
 */
package com.video.xiaoai.future.video.activity

import android.annotation.SuppressLint
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.video.xiaoai.utils.GsonUtils
import com.ls.library.widget.recycle.WrapRecyclerView
import com.tencent.liteav.demo.pl.SuperPlayerModel
import com.video.xiaoai.AppConfig
import com.video.xiaoai.R
import com.video.xiaoai.future.video.adapter.VideoAdapter
import com.video.xiaoai.region.SharedPrefs
import com.video.xiaoai.utils.BaseActivity
import com.video.xiaoai.utils.DialogUtils
import com.video.xiaoai.utils.views.tencentview.MySuperPlayerView

import java.util.ArrayList

class LocalVideoPlayActivity : BaseActivity() {
    /**
     * Written only by the full-screen event handler below: true after event 2807, false after
     * 2808.
     */
    private var isFull=false
    /**
     * Serializes locals back to JSON when a row is deleted.
     */
    var gson=Gson()
    override fun getLayoutId(): Int=R.layout.examine_activity_video_layout
    private var superVodPlayerView:MySuperPlayerView?=null
    /**
     * The same list instance is handed to VideoAdapter, so removing an item here and notifying the
     * adapter is enough to update the rows.
     */
    private val locals:ArrayList<String> = arrayListOf()
    override fun initView() {
        super.initView()
        val rlLayout:View =findViewById(R.id.rl_video_root)
        // Integer math gives a 16:9 box; for example, a width of 1080 gives 1080*9/16 = 607 pixels
        // tall.
        rlLayout.layoutParams.height=AppConfig.getScreenWidth()*9/16
        superVodPlayerView=findViewById(R.id.superVodPlayerView)
        superVodPlayerView?.setMyTCVodControllerLargeCallback(myTCVodControllerLargeCallback)
        superVodPlayerView?.setSuperPlayEvt {eventId ->
            // 2807: entering full screen, 2808: leaving full screen
            when(eventId){
                2807 -> {
                    isFull=true
                    rlLayout.layoutParams.height=AppConfig.getScreenHeight()
                    rlLayout.layoutParams.width=AppConfig.getScreenWidth()
                }

                2808 -> {
                    isFull=false
                    rlLayout.layoutParams.width=AppConfig.getScreenWidth()
                    rlLayout.layoutParams.height=AppConfig.getScreenWidth()*9/16
                }
            }
        }
        val listView:WrapRecyclerView=findViewById(R.id.lv_list)
        // A missing or empty value hides the list and leaves videoAdapter null, so the delete
        // listener below is never set.
        val localData=SharedPrefs.getInstance().getString("local_video_path","")
        if(localData.isNullOrEmpty()){
            listView.visibility=View.GONE
        }else{
            try {
                listView.visibility=View.VISIBLE
                locals.clear()
                // The !! throws if parsing yields null; that exception and any other from parsing
                // or setup is only printed, so the list stays visible with no adapter.
                locals.addAll(GsonUtils.jsonToList(localData,String::class.java)!!)
                listView.layoutManager = LinearLayoutManager(this)
                videoAdapter= VideoAdapter(locals,superVodPlayerView)
                listView.adapter = videoAdapter
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        // The callback receives the position of the row to remove.
        videoAdapter?.setDeleteListener {
            DialogUtils.localVideoRecordDelete(this,false,object : DialogUtils.PrivacyBtCallBack{

                @SuppressLint("NotifyDataSetChanged")
                override fun confirm() {
                    // Removal, refresh and saving run in this order, so the stored JSON always
                    // matches what the list shows after the dialog is confirmed.
                    locals.removeAt(it)
                    videoAdapter?.notifyDataSetChanged()
                    SharedPrefs.getInstance().putString("local_video_path",gson.toJson(locals))
                    SharedPrefs.getInstance().apply()
                    // Stops whatever the player was showing, as the deleted entry may be the one
                    // playing.
                    superVodPlayerView?.onPause()
                    superVodPlayerView?.resetPlayer()
                }

                override fun cancel() {

                }
            })
        }
        //播放器配置
        val playerUrl=intent.getStringExtra(playUrl)
        // post defers starting playback until the player view's queued work runs, after initView
        // has returned.
        if(playerUrl!=null){
            superVodPlayerView?.post {
                val model= SuperPlayerModel()
                model.videoURL=playerUrl
                superVodPlayerView?.playWithMode(model)
            }
        }
    }

    private var videoAdapter: VideoAdapter? = null

    /**
     * Property initializers run at construction, so this is already set when initView passes it.
     */
    private val myTCVodControllerLargeCallback = PlayerControlCallback()

    companion object{
        // Intent extra key that carries the URL to play on open.
        const val playUrl="playUrl"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player when the activity is destroyed; onStop only pauses it.
        superVodPlayerView?.release()
    }

    override fun onStop() {
        super.onStop()
        superVodPlayerView?.onPause()
    }
}
