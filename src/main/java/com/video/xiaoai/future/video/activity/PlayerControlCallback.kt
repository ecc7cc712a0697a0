/*
 * Gives every control callback that MySuperPlayerView may invoke an empty body, so registering an
 * instance makes those player events do nothing. LocalVideoPlayActivity creates one and passes it
 * to the player in initView. To react to a control such as share or download, fill in the matching
 * method here.
 */
package com.video.xiaoai.future.video.activity

import com.video.xiaoai.utils.views.tencentview.MySuperPlayerView

class PlayerControlCallback: MySuperPlayerView.MyTCVodControllerLargeCallback {
    override fun NextPlAY() {
    }

    override fun upError() {
    }

    override fun share() {
    }

    override fun collect() {
    }

    override fun feedback() {
    }

    override fun onPause() {
    }

    override fun projectionScreen() {
    }

    override fun dowload() {
    }

    override fun fullScreen(isFull: Boolean) {
    }

    override fun selectDefinition(definition: String?) {
    }

    override fun setUpSchedule(time: Long, currentTime: Long) {
    }

    override fun setCalculateSeek(seek: Int) {
    }

    override fun hide() {
    }

    override fun setIsSlewing(isSlewing: Boolean) {
    }

    override fun clickErrorPlay(state: Boolean) {
    }

    override fun clickGoPlay() {
    }

    override fun selectVideo(position: Int, isresetPlayer: Boolean) {
    }

    override fun clickShare(type: MySuperPlayerView.shareType?) {
    }

}
