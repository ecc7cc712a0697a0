package com.video.xiaoai.future.video.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.video.xiaoai.R

/**
 * A live room by its id (a shell: its start).
 */
class TVLiveActivity : AppCompatActivity() {

    companion object {
        fun start(activity: Activity, id: String?, title: String?, url: String?, type: Int) {
            val intent = Intent(activity, TVLiveActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("title", id)
            intent.putExtra("name", title)
            intent.putExtra("url", url)
            intent.putExtra("type", type)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plain_screen_aaa)
        findViewById<TextView>(R.id.tv_screen_title).text = intent.getStringExtra("title")
    }
}
