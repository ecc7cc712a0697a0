/*
 * Plays a live stream in MySuperPlayerView. The start intent can carry a ready title and URL. When
 * the URL is empty, the detail request for the id supplies the title and play address instead.
 * play() is the single place that sets the bar title and starts the player, for either source. The
 * player is paused in onPause and released in onDestroy.
 */
package com.video.xiaoai.future.video.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.ls.library.http.StringCallback
import com.tencent.liteav.demo.pl.SuperPlayerModel
import com.video.xiaoai.R
import com.video.xiaoai.server.api.API_TV
import com.video.xiaoai.server.entry.TVParticularsInfo
import com.video.xiaoai.utils.BaseActivity
import com.video.xiaoai.utils.GsonUtils
import com.video.xiaoai.utils.views.tencentview.MySuperPlayerView

/**
 * A live room by its id: the given name and stream, or, when none is given, the title and play
 * address loaded by the id; played through the app's player. A tap on the title bar (返回 and the
 * name) goes back.
 */
class TVLiveActivity : BaseActivity() {
    /**
     * Nullable, so the safe calls below do nothing if the layout has no superVodPlayerView.
     */
    private var playerView: MySuperPlayerView? = null

    companion object {
        /**
         * Stores the arguments under the keys initData reads back. When url is given, id is not
         * used to fetch anything.
         */
        fun start(activity: Activity, id: String?, title: String?, url: String?, type: Int) {
            val intent = Intent(activity, TVLiveActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("type", type)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_tv_live_aaa

    override fun initView() {
        playerView = findViewById(R.id.superVodPlayerView)
        // The listener sits on the whole title bar, so a tap anywhere on it closes the page.
        findViewById<View>(R.id.ll_title_bar).setOnClickListener { finish() }
    }

    override fun initData() {
        val url = intent.getStringExtra("url")
        // A non-empty url skips the network, and the given title is shown as it is, even if null.
        if (!TextUtils.isEmpty(url)) {
            play(intent.getStringExtra("title"), url)
            return
        }
        // Only when no url was passed is the id sent. A null id is passed through as it is.
        API_TV.ins().getTvDetail("TVLiveActivity", intent.getStringExtra("id"), object : StringCallback() {
            override fun onStringResponse(body: String?, code: Int, msg: String?, requestCode: Int, isCache: Boolean): Boolean {
                // Answers that are not 200, are empty, or arrive after the page began finishing
                // are dropped. Nothing then plays.
                if (code != 200 || TextUtils.isEmpty(body) || isFinishing) return false
                val detail = GsonUtils.json2Bean(body, TVParticularsInfo::class.java)
                // The title comes from the detail's info and the stream from its play_url.
                play(detail.info.title, detail.play_url)
                return false
            }
        })
    }

    private fun play(title: String?, url: String?) {
        // Looks for tv_title inside the title bar, not anywhere on the page.
        findViewById<View>(R.id.ll_title_bar).findViewById<TextView>(R.id.tv_title).text = title
        val model = SuperPlayerModel()
        model.videoURL = url
        model.title = title
        // The model's URL and title are set before playing, and the same title goes to the bar and
        // the player.
        playerView?.playWithMode(model)
    }

    override fun onPause() {
        super.onPause()
        // Pauses the player after the activity's own pause work.
        playerView?.onPause()
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy, while the activity still holds it.
        playerView?.release()
        super.onDestroy()
    }
}
