/*
 * Hosts every surface of a video player inside one RelativeLayout: a TextureView for the
 * AliPlayUtils engine, a TXCloudVideoView shared by a live player and a VOD player, a subtitle
 * view, a danmu view, and one of three controllers (small for window mode, large for fullscreen,
 * float for a system overlay). playWithMode stops whatever is playing and uses isLivePlay to pick
 * a path: rtmp URLs go to the live player, other URLs go to playWithURL, and an empty URL goes to
 * playWithFileId. Player callbacks land in the two onPlayEvent overloads, and AliPlayUtils
 * callbacks are turned into the same VOD events, so all three controllers are updated from one
 * place. Controller actions come back through the shared mVodController instance. Protected empty
 * hooks let subclasses add seeking, quality and event behaviour.
 */
package com.tencent.liteav.demo.pl;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.aliyun.player.bean.InfoBean;
import com.avery.sub.widget.SimpleSubtitleView;
import com.ls.library.base.BaseActivity;
import com.ls.library.log.LogUtil;
import com.ls.library.util.AliPlayUtils;
import com.ls.library.util.PlayerState;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.demo.pl.bean.TCPlayImageSpriteInfo;
import com.tencent.liteav.demo.pl.bean.TCPlayInfoStream;
import com.tencent.liteav.demo.pl.bean.TCVideoConfig;
import com.tencent.liteav.demo.pl.controller.TCVodControllerBase;
import com.tencent.liteav.demo.pl.controller.TCVodControllerFloat;
import com.tencent.liteav.demo.pl.controller.TCVodControllerLarge;
import com.tencent.liteav.demo.pl.controller.TCVodControllerSmall;
import com.tencent.liteav.demo.pl.net.SuperVodInfoLoader;
import com.tencent.liteav.demo.pl.net.TCHttpURLClient;
import com.tencent.liteav.demo.pl.utils.NetWatcher;
import com.tencent.liteav.demo.pl.utils.PlayInfoResponseParser;
import com.tencent.liteav.demo.pl.utils.SuperPlayerUtil;
import com.tencent.liteav.demo.pl.view.MyDanMuView;
import com.tencent.liteav.demo.pl.view.TCVideoQulity;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXBitrateItem;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.thumbplayer.config.TPPlayerConfig;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class SuperPlayerView extends RelativeLayout implements ITXVodPlayListener, ITXLivePlayListener {
    /**
     * Event ids that the onPlayEvent overloads compare against incoming player codes.
     * EVT_ROOM_EROOR is also reused as the Handler message id for the load timeout, and
     * EVT_ROOM_FULLSCREEN and EVT_ROOM_WINDOW are sent to SuperPlayEvt when the play mode changes.
     */
    public static final int EVT_AUDIO_JITTER_STATE_FIRST_LOADING = 2023;
    public static final int EVT_AUDIO_JITTER_STATE_FIRST_PLAY = 2026;
    public static final int EVT_AUDIO_JITTER_STATE_LOADING = 2024;
    public static final int EVT_AUDIO_JITTER_STATE_PLAYING = 2025;
    public static final int EVT_DOWN_CHANGE_RESOLUTION = 2009;
    public static final int EVT_GET_VODFILE_MEDIAINFO_SUCC = 2010;
    public static final int EVT_HW_DECODER_START_SUCC = 2021;
    public static final int EVT_MIC_RELEASE_SUCC = 2029;
    public static final int EVT_MIC_START_SUCC = 2027;
    public static final int EVT_PLAY_GET_MESSAGE = 2012;
    public static final int EVT_PLAY_GET_METADATA = 2028;
    public static final int EVT_PLAY_LIVE_STREAM_BEGIN = 2002;
    public static final int EVT_PLAY_LIVE_STREAM_CONNECT_SUCC = 2001;
    public static final int EVT_PLAY_LIVE_STREAM_SWITCH_SUCC = 2015;
    public static final int EVT_RENDER_FIRST_I_FRAME = 2003;
    public static final int EVT_ROOM_CONNECT_SUCC = 8002;
    public static final int EVT_ROOM_ENTER = 1018;
    public static final int EVT_ROOM_EROOR = 2106;
    public static final int EVT_ROOM_EXIT = 1019;
    public static final int EVT_ROOM_FULLSCREEN = 2807;
    public static final int EVT_ROOM_NEED_REENTER = 1021;
    public static final int EVT_ROOM_REQUEST_AVSEAT_SUCC = 8003;
    public static final int EVT_ROOM_REQUEST_IP_SUCC = 8001;
    public static final int EVT_ROOM_USERLIST = 1020;
    public static final int EVT_ROOM_WINDOW = 2808;
    public static final int EVT_START_VIDEO_DECODER = 2008;
    public static final int EVT_SW_DECODER_START_SUCC = 2022;
    public static final int EVT_VIDEO_CHANGE_ROTATION = 2011;
    public static final int EVT_VIDEO_DECODER_CACHE_TOO_MANY_FRAMES = 2020;
    public static final int EVT_VIDEO_PLAY_BEGIN = 2004;
    public static final int EVT_VIDEO_PLAY_END = 2006;
    public static final int EVT_VIDEO_PLAY_LOADING = 2007;
    public static final int EVT_VIDEO_PLAY_PROGRESS = 2005;
    public static final int EVT_VOD_PLAY_DNS_RESOLVED = 2018;
    public static final int EVT_VOD_PLAY_FIRST_VIDEO_PACKET = 2017;
    public static final int EVT_VOD_PLAY_LOADING_END = 2014;
    public static final int EVT_VOD_PLAY_PREPARED = 2013;
    public static final int EVT_VOD_PLAY_SEEK_COMPLETE = 2019;
    public static final int EVT_VOD_PLAY_TCP_CONNECT_SUCC = 2016;
    /**
     * Log tag used by this view's LogUtil calls; the string differs from the class name, so filter
     * logs by this value.
     */
    protected static final String TAG = "SuperVodPlayerView";

    /* 播放模式 */
    //全屏
    private static final int PLAYMODE_FULLSCREEN = 2;
    //窗口
    private static final int PLAYMODE_WINDOW = 1;
    //悬浮窗
    private static final int PLAYMODE_FLOAT = 3;

    /* 播放状态 */
    //正在播放
    private static final int PLAY_STATE_PLAY = 1;
    //暂停播放
    private static final int PLAY_STATE_PAUSE = 2;

    /**
     * 播放类型：点播、直播
     */
    //点播
    private static final int PLAY_TYPE_VOD = 1;
    //直播（RTMP）
    private static final int PLAY_TYPE_LIVE_RTMP = 2;
    //时移直播
    private static final int PLAY_TYPE_LIVE_FLV_ACC = 3;

    /* 屏幕方向 */
    private static final int SCREEN_ORIENTATION_LANDSCAPE = 1;
    private static final int SCREEN_ORIENTATION_PORTRAIT = 2;

    /**
     * App-op code passed to checkOp, which is consulted only on API levels below 23 before the
     * float overlay is opened.
     */
    private final int OP_SYSTEM_ALERT_WINDOW = 24;
    /**
     * 控件：视频显示view、点播控制条、直播控制条
     */
    public TextureView aliPlayView;
    /**
     * Render target of both players in window and fullscreen mode; entering float mode retargets
     * the player to the float controller's own video view.
     */
    private TXCloudVideoView mTXCloudVideoView;
    protected ViewGroup mRootView;
    protected TCVodControllerSmall mVodControllerSmall;
    protected TCVodControllerLarge mVodControllerLarge;
    protected TCVodControllerFloat mVodControllerFloat;
    private PlayerViewCallback mPlayerViewCallback;
    private SuperPlayEvt mSuperPlayEvt;
    /**
     * Last model given to playWithMode; a positive duration in it overrides the player's duration
     * in getDuration and sends mySeek to the subclass hook.
     */
    public SuperPlayerModel superPlayerModel;
    /**
     * Model most recently handed to playWithURL, playNormalLiveURL or playTimeShiftLiveURL; for
     * file-id playback it is the resolved model that carries a URL, which is what onReplay and
     * onHWAcceleration restart from.
     */
    public SuperPlayerModel mCurrentSuperPlayerModel;
    /**
     * 成员变量
     */
    protected TXLivePlayer mLivePlayer;                 //直播的播放器
    private TXLivePlayConfig mLivePlayConfig;           //直播的配置文件
    protected TXVodPlayer mVodPlayer;                   //点播的播放器
    private TXVodPlayConfig mVodPlayConfig;

    /**
     * Written by isLivePlay and passed to the live player's startPlay; a URL that matches neither
     * the rtmp nor the flv rule leaves the previous value in place.
     */
    private int mPlayType;
    private int mPlayMode = PLAYMODE_WINDOW;              //播放模式：PLAYMODE_FULLSCREEN、PLAYMODE_WINDOW、PLAYMODE_FLOAT分别代表 全屏、窗口和悬浮窗
    private boolean mLockScreen = false;                 //是否锁屏
    /**
     * PLAY after a successful start or resume, PAUSE after stopPlay, pause or play end; live
     * isPlaying answers from this value, and onBackPress only moves to float mode while it is
     * PLAY.
     */
    private int mCurrentPlayState = PLAY_STATE_PLAY;     //当前的播放状态
    /**
     * Set to VOD or RTMP by playWithMode; a live seek switches it to PLAY_TYPE_LIVE_FLV_ACC, which
     * makes a later disconnect or end return to live instead of stopping.
     */
    protected int mCurrentPlayType;                      //当前的播放类型：点播、直播、时移直播
    /**
     * -1 means no live session is being timed; reportPlayTime puts both start stamps back to -1.
     */
    private long mReportLiveStartTime = -1;             //直播开始时的时间截
    private long mReportVodStartTime = -1;              //点播开始时的时间截

    /**
     * Render rotation applied to the VOD player and AliPlayUtils only when switching to
     * fullscreen; setRenderRotation stores it here without applying it.
     */
    private int Rotation = 0;
    private WindowManager.LayoutParams mWindowParams;

    private WindowManager mWindowManager;

    /**
     * Captured by the post in initView while in window mode, and used to restore the layout when
     * leaving fullscreen; when it is null, the switch back to window returns early.
     */
    private ViewGroup.LayoutParams mLayoutParamWindowMode;  //竖屏模式下父View的参数
    private ViewGroup.LayoutParams mLayoutParamFullScreenMode;  //全屏模式下父View的参数

    private RelativeLayout.LayoutParams mVodControllerSmallParams;  //竖屏模式下播放控制相对布局的参数
    private RelativeLayout.LayoutParams mVodControllerLargeParams;  //全屏模式下播放控制相对布局的参数

    private Context mContext;
    /**
     * playWithURL clears this at its end, so playWithFileId sets it to true only after its
     * playWithURL call returns.
     */
    private boolean mIsPlayWithFileid;  //使用FileId 方式播放。
    private NetWatcher mWatcher;
    /**
     * When true, the VOD PREPARED event builds the quality list from the player's bitrates.
     * playWithURL sets it to true for .m3u8 URLs and for master playlists but does not set it back
     * to false.
     */
    private boolean mIsMultiBitrateStream;  //多码流
    /**
     * Cleared by each playWithURL so that the highest-sorted bitrate is applied only once, on the
     * first PREPARED of that start.
     */
    private boolean mDefaultSet;    //是否使用默认配置
    private TCVideoConfig mTXVideoConfig;   //视频配置
    /**
     * Set by onHWAcceleration; on the next first-I-frame event the VOD player seeks to mSeekPos,
     * and the flag is then cleared so the seek happens once.
     */
    private boolean mChangeHWAcceleration;      //切换硬解或者其他
    private int mSeekPos;

    /**
     * Chooses AliPlayUtils over the VOD player in pause, resume, seek, duration, position,
     * rotation and float handling. The shown code only sets it to false, inside playWithURL; the
     * field is protected.
     */
    protected boolean isStartAliPlay = true;

    // 播放超时：到时仍未准备好则按断网处理
    Handler handler = new Handler() {
        // The timeout message can still be delivered after playback has been stopped; the
        // PlayerState.prepared check is what decides whether it has any effect.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == EVT_ROOM_EROOR) {
                LogUtil.d("9ekk  发送超时111");
                // PlayerState.prepared is set to 0 by playWithURL and to 1 on EVT_VOD_PLAY_PREPARED, so a prepared
                // stream never gets the synthetic disconnect.
                if (PlayerState.prepared == 0) {
                    // The synthetic event goes through the normal VOD path, so SuperPlayEvt and
                    // the subclass hooks see it exactly as they would see a real player error,
                    // with a null Bundle.
                    onPlayEvent(mVodPlayer, TXLiveConstants.PLAY_ERR_NET_DISCONNECT, null);
                }
            }
        }
    };

    /**
     * Last playback position in milliseconds, taken from progress events; getProgress turns it
     * into whole seconds.
     */
    private int progress;

    /**
     * Every constructor funnels into initView, so the child views and controllers exist before any
     * play call.
     */
    public SuperPlayerView(Context context) {
        super(context);
        initView(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Subclasses can return their own layout, as long as it contains the same view ids that
     * initView looks up and casts.
     */
    protected int getLayoutId() {
        return R.layout.super_vod_player_view_aaa;
    }

    /**
     * 功能：初始化View
     * 参数：@context   上下文
     */
    protected void initView(final Context context) {
        mContext = context;
        try {
            // Inflated without a parent; the inflated root itself is never attached, and it only
            // serves as a source for the child views moved below.
            mRootView = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), null);
            mTXCloudVideoView = (TXCloudVideoView) mRootView.findViewById(R.id.cloud_video_view);
            mVodControllerLarge = (TCVodControllerLarge) mRootView.findViewById(R.id.controller_large);
            mVodControllerSmall = (TCVodControllerSmall) mRootView.findViewById(R.id.controller_small);
            mVodControllerFloat = (TCVodControllerFloat) mRootView.findViewById(R.id.controller_float);
            aliPlayView = (TextureView) mRootView.findViewById(R.id.aliPlayView);
            subtitle_view = (SimpleSubtitleView) mRootView.findViewById(R.id.subtitle_view);
            myDanMuView = (MyDanMuView) mRootView.findViewById(R.id.my_danmu_view);
            mVodControllerSmallParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mVodControllerLargeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // All three controllers share one VodController, so a user action from any mode
            // reaches the same seek, pause and mode-switch logic.
            mVodControllerLarge.setVodController(mVodController);
            mVodControllerSmall.setVodController(mVodController);
            mVodControllerFloat.setVodController(mVodController);

            // A view can have only one parent, so each child must be detached from the inflated
            // root before addView, otherwise addView throws IllegalStateException.
            removeAllViews();
            mRootView.removeView(mTXCloudVideoView);
            mRootView.removeView(mVodControllerSmall);
            mRootView.removeView(mVodControllerLarge);
            mRootView.removeView(mVodControllerFloat);
            mRootView.removeView(aliPlayView);
            mRootView.removeView(subtitle_view);
            mRootView.removeView(myDanMuView);

            addView(aliPlayView);
            addView(mTXCloudVideoView);
            addView(subtitle_view);

            // The AliPlayUtils engine draws into aliPlayView and reports back through aliVodCall,
            // which turns its callbacks into VOD events.
            aliPlayUtils = new AliPlayUtils(mContext, aliPlayView);
            aliPlayUtils.setCallback(aliVodCall);
            addView(myDanMuView);

            subtitle_view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            // mPlayMode starts as WINDOW, so at construction only the small controller is added;
            // the large one is added on the fullscreen switch, and the float one goes into
            // WindowManager.
            if (mPlayMode == PLAYMODE_FULLSCREEN) {
                addView(mVodControllerLarge);
                mVodControllerLarge.hide();
            } else if (mPlayMode == PLAYMODE_WINDOW) {
                addView(mVodControllerSmall);
                mVodControllerSmall.hide();
            }

            mTXCloudVideoView.showLog(false);

            // Deferred with post because getLayoutParams returns null until this view has been
            // added to a parent; the runnable runs after attachment.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mPlayMode == PLAYMODE_WINDOW) {
                        mLayoutParamWindowMode = getLayoutParams();
                    }

                    try {
                        // Reflection calls the parent-specific LayoutParams(int, int) constructor,
                        // so the fullscreen params have the same class the parent expects. If this
                        // fails, mLayoutParamFullScreenMode stays null and the fullscreen switch
                        // returns early without changing mPlayMode.
                        Constructor constructor = getLayoutParams().getClass().getDeclaredConstructor(int.class, int.class);
                        mLayoutParamFullScreenMode = (ViewGroup.LayoutParams) constructor.newInstance(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while inflating or wiring the views finishes the hosting Activity, which
            // requires the context to be an Activity.
            Activity activity = (Activity) mContext;
            activity.finish();
        }
    }

    /**
     * 定义回调，由SuperPlayerView的实例向外继续回调相关事件的处理
     */
    public interface PlayerViewCallback {
        void onQuit(int playMode);

        void hideViews();

        void showViews();
    }

    /**
     * Receives every VOD player event code, including synthetic ones from the timeout and
     * AliPlayUtils, plus EVT_ROOM_FULLSCREEN and EVT_ROOM_WINDOW; live player events are not
     * forwarded.
     */
    public interface SuperPlayEvt {
        void playChangger(int Code);
    }

    public void setPlayerViewCallback(PlayerViewCallback callback) {
        mPlayerViewCallback = callback;
    }

    public void setSuperPlayEvt(SuperPlayEvt mSuperPlayEvt) {
        this.mSuperPlayEvt = mSuperPlayEvt;
    }

    /**
     * 功能：播放视频
     * 参数：@model  播放地址、标题等信息
     */
    public void playWithMode(SuperPlayerModel superPlayerModel) {
        videoURL = superPlayerModel.videoURL;
        this.superPlayerModel = superPlayerModel;
        // Both init methods return immediately when their player already exists, so calling both
        // when only one is missing is harmless.
        if (mLivePlayer == null || mVodPlayer == null) {
            initLivePlayer(getContext());
            initVodPlayer(getContext());
        }
        // Stopping first also detaches both listeners, so late events from the previous source
        // cannot reach onPlayEvent while the new one starts.
        stopPlay();
        boolean isLive = isLivePlay(superPlayerModel);
        LogUtil.e(TAG, "playWithMode isLivePlay:" + isLive);
        if (isLive) {
            mReportLiveStartTime = System.currentTimeMillis();
            mLivePlayer.setPlayerView(mTXCloudVideoView);
            if (mPlayType == TXLivePlayer.PLAY_TYPE_LIVE_FLV) {
                playTimeShiftLiveURL(superPlayerModel);
                List<SuperPlayerUrl> multiVideoURLs = superPlayerModel.multiVideoURLs;
                if (multiVideoURLs != null && !multiVideoURLs.isEmpty()) {
                    playMultiStreamLiveURL(superPlayerModel);
                } else {
                    // Without alternative URLs the quality list holds a single FHD entry that
                    // points at the original URL.
                    ArrayList<TCVideoQulity> pData = new ArrayList<TCVideoQulity>();
                    TCVideoQulity shuangQuality = new TCVideoQulity();
                    shuangQuality.index = 2;
                    shuangQuality.name = "FHD";
                    shuangQuality.title = "超清";
                    shuangQuality.url = superPlayerModel.videoURL;
                    pData.add(shuangQuality);
                    mVodControllerLarge.setVideoQualityList(pData);
                    mVodControllerLarge.updateVideoQulity(shuangQuality);
                }
            } else {
                ArrayList<TCVideoQulity> pData = new ArrayList<TCVideoQulity>();
                mVodControllerLarge.setVideoQualityList(pData);
                playNormalLiveURL(superPlayerModel);
            }
        } else {
            mReportVodStartTime = System.currentTimeMillis();
            mVodPlayer.setPlayerView(mTXCloudVideoView);

            // An empty URL means the model identifies the video in another way; playWithFileId
            // resolves it asynchronously and then calls playWithURL itself.
            if (!TextUtils.isEmpty(superPlayerModel.videoURL)) {
                ArrayList<TCVideoQulity> pData = new ArrayList<TCVideoQulity>();
                mVodControllerLarge.setVideoQualityList(pData);
                playWithURL(superPlayerModel);
                LogUtil.d("MyIjkPlay----K2");
            } else {
                playWithFileId(superPlayerModel);
            }

        }

        // Live playback is reported to the controllers as RTMP whichever live path was taken; only
        // a live seek later changes the type to FLV_ACC.
        mCurrentPlayType = isLive ? PLAY_TYPE_LIVE_RTMP : PLAY_TYPE_VOD;
        mVodControllerSmall.updatePlayType(isLive ? PLAY_TYPE_LIVE_RTMP : PLAY_TYPE_VOD);
        mVodControllerLarge.updatePlayType(isLive ? PLAY_TYPE_LIVE_RTMP : PLAY_TYPE_VOD);
        mVodControllerSmall.updateTitle(superPlayerModel.title);
        mVodControllerLarge.updateTitle(superPlayerModel.title);
        // Zeroes both progress bars and the stored progress, so getProgress returns 0 until the
        // first progress event of the new source.
        mVodControllerSmall.updateVideoProgress(0, 0, 0, false);
        mVodControllerLarge.updateVideoProgress(0, 0, 0, false);
        subtitle_view.a(0);
        progress = 0;
        //存储至控制器中
        TCPlayImageSpriteInfo imageInfo = superPlayerModel.imageInfo;
        // The large controller receives the model's sprite and keyframe data as given, without any
        // check.
        mVodControllerLarge.updateVttAndImages(imageInfo);
        mVodControllerLarge.updateKeyFrameDescInfos(superPlayerModel.keyFrameDescInfos);
    }

    /**
     * 功能：播放视频，直播时带上请求头
     * 参数：@model  播放地址、标题等信息
     * 参数：@resetProgress  是否重置进度
     */
    public void playWithMode(SuperPlayerModel superPlayerModel, boolean resetProgress) {
        videoURL = superPlayerModel.videoURL;
        this.superPlayerModel = superPlayerModel;
        if (mLivePlayer == null || mVodPlayer == null) {
            initLivePlayer(getContext());
            initVodPlayer(getContext());
        }
        stopPlay();
        boolean isLive = isLivePlay(superPlayerModel);
        if (isLive) {
            // playMultiStreamLiveURL later calls setConfig with mLivePlayConfig, which replaces
            // this header-carrying config on the player.
            TXLivePlayConfig liveConfig = new TXLivePlayConfig();
            liveConfig.setHeaders(superPlayerModel.mHeader);
            mLivePlayer.setConfig(liveConfig);
            mReportLiveStartTime = System.currentTimeMillis();
            mLivePlayer.setPlayerView(mTXCloudVideoView);
            if (mPlayType == TXLivePlayer.PLAY_TYPE_LIVE_FLV) {
                playTimeShiftLiveURL(superPlayerModel);
                List<SuperPlayerUrl> multiVideoURLs = superPlayerModel.multiVideoURLs;
                if (multiVideoURLs != null && !multiVideoURLs.isEmpty()) {
                    playMultiStreamLiveURL(superPlayerModel);
                } else {
                    ArrayList<TCVideoQulity> pData = new ArrayList<TCVideoQulity>();
                    TCVideoQulity shuangQuality = new TCVideoQulity();
                    shuangQuality.index = 2;
                    shuangQuality.name = "FHD";
                    shuangQuality.title = "超清";
                    shuangQuality.url = superPlayerModel.videoURL;
                    pData.add(shuangQuality);
                    mVodControllerLarge.setVideoQualityList(pData);
                    mVodControllerLarge.updateVideoQulity(shuangQuality);
                }
            } else {
                ArrayList<TCVideoQulity> pData = new ArrayList<TCVideoQulity>();
                mVodControllerLarge.setVideoQualityList(pData);
                playNormalLiveURL(superPlayerModel);
            }
        } else {
            mReportVodStartTime = System.currentTimeMillis();
            mVodPlayer.setPlayerView(mTXCloudVideoView);

            if (!TextUtils.isEmpty(superPlayerModel.videoURL)) {
                ArrayList<TCVideoQulity> pData = new ArrayList<TCVideoQulity>();
                mVodControllerLarge.setVideoQualityList(pData);
                playWithURL(superPlayerModel);
                LogUtil.d("MyIjkPlay----K1");
            } else {
                playWithFileId(superPlayerModel);
            }

        }

        mCurrentPlayType = isLive ? PLAY_TYPE_LIVE_RTMP : PLAY_TYPE_VOD;
        mVodControllerSmall.updatePlayType(isLive ? PLAY_TYPE_LIVE_RTMP : PLAY_TYPE_VOD);
        mVodControllerLarge.updatePlayType(isLive ? PLAY_TYPE_LIVE_RTMP : PLAY_TYPE_VOD);
        mVodControllerSmall.updateTitle(superPlayerModel.title);
        mVodControllerLarge.updateTitle(superPlayerModel.title);
        // With false, the controllers keep showing the old position and duration until the new
        // player reports progress.
        if (resetProgress) {
            mVodControllerSmall.updateVideoProgress(0, 0, 0, false);
            mVodControllerLarge.updateVideoProgress(0, 0, 0, false);
            subtitle_view.a(0);
            progress = 0;
        }
        //存储至控制器中
        TCPlayImageSpriteInfo imageInfo = superPlayerModel.imageInfo;
        mVodControllerLarge.updateVttAndImages(imageInfo);
        mVodControllerLarge.updateKeyFrameDescInfos(superPlayerModel.keyFrameDescInfos);
    }

    /**
     * Hook for subclasses, called once by initVodPlayer right after the VOD player is created.
     */
    protected void initVod() {
    }

    /**
     * 功能：手动暂停调用的事件
     */
    public void onPause() {
        LogUtil.d("opuse---暂停的模式" + mPlayMode);
        if (mPlayMode != PLAYMODE_FLOAT) {
            if (myDanMuView != null && myDanMuView.isPrepared()) {
                myDanMuView.pause();
            }
            // The private pause below acts only on VOD playback; a live stream keeps playing.
            pause();
        }
    }

    /**
     * Unlike onPause, there is no float-mode check here; the danmu view resumes only if it was
     * prepared and is currently paused.
     */
    public void onResume() {
        if (myDanMuView != null && myDanMuView.isPrepared() && myDanMuView.isPaused()) {
            myDanMuView.resume();
        }
        resume();
    }

    /**
     * Pauses the VOD player, and also AliPlayUtils when that engine is active, then marks all
     * three controllers as paused. Nothing happens for live types.
     */
    private void pause() {
        if (mCurrentPlayType == PLAY_TYPE_VOD) {
            if (mVodPlayer != null) {
                mVodPlayer.pause();
                if (isStartAliPlay) {
                    aliPlayUtils.pause();
                }
                LogUtil.d("找双击222");
                mVodControllerLarge.updatePlayState(false);
                mVodControllerSmall.updatePlayState(false);
                mVodControllerFloat.updatePlayState(false);
            }
        }
    }

    /**
     * Resumes only the active engine: AliPlayUtils when isStartAliPlay is true, otherwise the VOD
     * player.
     */
    private void resume() {
        LogUtil.d("找双击111");
        if (mCurrentPlayType == PLAY_TYPE_VOD) {
            if (mVodPlayer != null) {
                if (isStartAliPlay) {
                    aliPlayUtils.resume();
                } else {
                    mVodPlayer.resume();
                }
                mVodControllerLarge.updatePlayState(true);
                mVodControllerSmall.updatePlayState(true);
                mVodControllerFloat.updatePlayState(true);
            }
        }
    }

    /**
     * Hook called at the end of the controller's pause, after the state and the controllers have
     * been updated.
     */
    protected void onPauseLet() {

    }

    /**
     * Ignores its argument and, unlike onPause(), pauses the danmu view in no case and checks no
     * play mode.
     */
    public void onPause(boolean isPause) {
        pause();
    }

    /**
     * 功能：释放播放器资源，退出播放界面时调用
     */
    public void release() {
        if (mVodControllerSmall != null)
            mVodControllerSmall.release();
        if (mVodControllerLarge != null)
            mVodControllerLarge.release();
        if (mVodControllerFloat != null)
            mVodControllerFloat.release();
        TCHttpURLClient.getInstance().release();
    }

    /**
     * 功能：播放资源的FileId
     * 参数：@param model
     */
    private void playWithFileId(final SuperPlayerModel model) {
        SuperVodInfoLoader loader = new SuperVodInfoLoader();
        loader.setOnVodInfoLoadListener(new SuperVodInfoLoader.OnVodInfoLoadListener() {
            @Override
            public void onSuccess(PlayInfoResponseParser parser) {
                SuperPlayerModel playerModel = new SuperPlayerModel();
                //多码率视频优先播放，多码率视频不存在，播放原始视频
                TCPlayInfoStream masterPlayInfo = parser.getMasterPlayList();
                playerModel.imageInfo = parser.getImageSpriteInfo();
                playerModel.keyFrameDescInfos = parser.getKeyFrameDescInfos();
                // A master playlist lets the PREPARED handler build the quality list from the
                // player's own bitrates.
                if (masterPlayInfo != null) {
                    playerModel.videoURL = masterPlayInfo.getUrl();
                    playWithURL(playerModel);
                    LogUtil.d("MyIjkPlay----K3");
                    // These flags are set after playWithURL because that method clears
                    // mIsPlayWithFileid at its end.
                    mIsMultiBitrateStream = true;
                    mIsPlayWithFileid = true;
                } else {
                    //转码视频次之
                    LinkedHashMap<String, TCPlayInfoStream> currentTranscodePlayList = parser.getTranscodePlayList();
                    // Transcode lists supply their own quality list, so the player's bitrate list
                    // is disabled by setting mIsMultiBitrateStream to false.
                    if (currentTranscodePlayList != null && currentTranscodePlayList.size() != 0) {
                        String defaultVideoClassification = parser.getDefaultVideoClassification();
                        TCPlayInfoStream transcodeInfo = currentTranscodePlayList.get(defaultVideoClassification);
                        playerModel.videoURL = transcodeInfo.getUrl();
                        playWithURL(playerModel);
                        LogUtil.d("MyIjkPlay----K4");
                        TCVideoQulity defaultVideoQuality = SuperPlayerUtil.convertToVideoQuality(transcodeInfo);
                        mVodControllerLarge.updateVideoQulity(defaultVideoQuality);
                        ArrayList<TCVideoQulity> data = SuperPlayerUtil.convertToVideoQualityList(currentTranscodePlayList);
                        mVodControllerLarge.setVideoQualityList(data);
                        mIsMultiBitrateStream = false;
                        mIsPlayWithFileid = true;
                    } else {
                        //最后原始视频
                        TCPlayInfoStream sourcePlayInfo = parser.getSource();
                        if (sourcePlayInfo != null) {
                            playerModel.videoURL = sourcePlayInfo.getUrl();
                            playWithURL(playerModel);
                            LogUtil.d("MyIjkPlay----K5");
                            // The quality list for the source stream is built only when a default
                            // classification exists; without one, the source plays with no quality
                            // entries.
                            String defaultVideoClassification = parser.getDefaultVideoClassification();
                            if (defaultVideoClassification != null) {
                                TCVideoQulity defaultVideoQuality = SuperPlayerUtil.convertToVideoQuality(sourcePlayInfo, defaultVideoClassification);
                                mVodControllerLarge.updateVideoQulity(defaultVideoQuality);
                                ArrayList<TCVideoQulity> data = new ArrayList<>();
                                data.add(defaultVideoQuality);
                                mVodControllerLarge.setVideoQualityList(data);
                                mIsMultiBitrateStream = false;
                            }
                        }
                    }
                }

            }

            // A lookup failure is turned into the same synthetic disconnect that the load timeout
            // sends, so the host sees both failures in one way.
            @Override
            public void onFail(int errCode) {
                // Reported as the load timeout reports it: the player stops and the host shows its error.
                onPlayEvent(mVodPlayer, TXLiveConstants.PLAY_ERR_NET_DISCONNECT, null);
            }
        });
        // Returns before the lookup finishes; either listener method runs later.
        loader.getVodByFileId(model);
    }

    /**
     * Model of the last playWithURL call; the AliPlayUtils error callback changes its flags and
     * replays it, so it must have been set before that engine reports an error.
     */
    SuperPlayerModel reTryPlaymodel;
    public AliPlayUtils aliPlayUtils;
    /**
     * Copy of the URL from the last playWithMode call; it is not used to choose what plays.
     */
    public String videoURL = null;

    /**
     * 功能：播放视频
     * 参数：@model  播放地址、标题等信息
     */
    private void playWithURL(SuperPlayerModel model) {
        reTryPlaymodel = model;
        LogUtil.d("9ekk  切换线路111");
        // Marks the VOD player as the active engine, so pause, seek and position calls stop going
        // to AliPlayUtils.
        isStartAliPlay = false;
        currentPosition = 0;
        mCurrentSuperPlayerModel = model;
        String url = parseVodURL(model);
        // An .m3u8 URL is treated as multi-bitrate; the PREPARED handler then reads its bitrates
        // and picks a default.
        if (url.endsWith(".m3u8")) {
            mIsMultiBitrateStream = true;
        }
        if (mVodPlayer != null) {
            mDefaultSet = false;
            mVodPlayer.setVodListener(this);

            // Settings come from the model on every start: its headers and load time, progress
            // events every 1000 ms, up to 10 connect retries and at most 5 cache items.
            TXVodPlayConfig config = new TXVodPlayConfig();
            config.setHeaders(model.mHeader);
            config.setTimeout(model.play_load_time);
            config.setProgressInterval(1000);
            config.setConnectRetryCount(10);
            config.setMaxBufferSize(0);
            config.setMaxCacheItems(5);
            mVodPlayer.setConfig(config);
            // Arms the timeout: it only acts while PlayerState.prepared is still 0. The delay is in milliseconds
            // and is scheduled only when playTimOut > 0. Any earlier pending message is removed
            // first so only one timeout is ever pending.
            PlayerState.prepared = 0;
            if (model.playTimOut > 0) {
                handler.removeMessages(EVT_ROOM_EROOR);
                handler.sendEmptyMessageDelayed(EVT_ROOM_EROOR, model.playTimOut);
            }
            // An empty subtitle URL destroys and hides the subtitle view, so no subtitles from an
            // earlier source are left on screen.
            if (!TextUtils.isEmpty(model.subtitleURL)) {
                subtitle_view.setSubtitlePath(model.subtitleURL);
                subtitle_view.setVisibility(VISIBLE);
            } else {
                subtitle_view.destroy();
                subtitle_view.setVisibility(GONE);
            }
            // mUseP2P is a static field of TPPlayerConfig, so this setting affects every player in
            // the process, not just this view.
            TPPlayerConfig.mUseP2P = model.isloadPlayOnServer;
            mTXCloudVideoView.setVisibility(View.VISIBLE);
            // With autoplay off via setAuto, the source is loaded but not played until resume.
            mVodPlayer.setAutoPlay(auto);
            mVodPlayer.setVodListener(this);

            // Stopping AliPlayUtils first leaves a single engine producing output before the VOD
            // player starts.
            if (aliPlayUtils != null) {
                aliPlayUtils.stop();
            }

            // For models flagged "1", the VOD player is fully stopped and switched to hardware
            // decoding before the new start.
            if ("1".equals(model.isStartH265)) {
                mVodPlayer.pause();
                mVodPlayer.stopPlay(true);
                mVodPlayer.enableHardwareDecode(true);
            }

            aliPlayView.setVisibility(View.GONE);
            // A return value of 0 is treated as a successful start; any other value leaves
            // mCurrentPlayState as stopPlay left it.
            int result = mVodPlayer.startPlay(url);
            LogUtil.d("9ekk  设置超时111");
            if (result == 0)
                mCurrentPlayState = PLAY_STATE_PLAY;

            LogUtil.d("play_url---" + url);
        }
        // Cleared on every call; playWithFileId restores the flag after this returns.
        mIsPlayWithFileid = false; /*状态复位*/
    }

    /**
     * Puts whichever start stamps are set back to -1, so each playback session is timed from its
     * own start.
     */
    private void reportPlayTime() {
        if (mReportLiveStartTime != -1) {
            long time = (System.currentTimeMillis() - mReportLiveStartTime) / 1000;
            mReportLiveStartTime = -1;
        }
        if (mReportVodStartTime != -1) {
            long time = (System.currentTimeMillis() - mReportVodStartTime) / 1000;
            mReportVodStartTime = -1;
        }
    }

    /**
     * 功能：停止播放并清空view上残留帧
     */
    private void stopPlay() {
        try {
            if (mVodPlayer != null) {
                mVodPlayer.setVodListener(null);
                mVodPlayer.pause();
                mVodPlayer.stopPlay(false);
                // Only pauses the AliPlayUtils engine; playWithURL is what actually stops it.
                if (isStartAliPlay) {
                    aliPlayUtils.pause();
                }
            }
            // Removing the video view from TXCloudVideoView detaches the live player's render
            // target; playWithMode calls setPlayerView again before the next live start.
            if (mLivePlayer != null && mTXCloudVideoView != null) {
                mLivePlayer.setPlayListener(null);
                mLivePlayer.stopPlay(false);
                mTXCloudVideoView.removeVideoView();
            }
            if (mWatcher != null) {
                mWatcher.stop();
            }

            // Set even when no player exists yet, so after stopPlay getPlayState reports PAUSE.
            mCurrentPlayState = PLAY_STATE_PAUSE;

            LogUtil.d("SuperVodPlayerView", "stopPlay mCurrentPlayState:" + mCurrentPlayState);
            reportPlayTime();
        } catch (Exception e) {
        }
    }

    /**
     * 功能：初始化视频播放资源
     * 参数：@context
     */
    private void initLivePlayer(Context context) {
        if (mLivePlayer != null) {
            return;
        }
        mLivePlayer = new TXLivePlayer(context);
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        mLivePlayConfig = new TXLivePlayConfig();
        mLivePlayer.setConfig(mLivePlayConfig);
        mLivePlayer.setRenderMode(prefs.renderMode);
        mLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        mLivePlayer.setPlayListener(this);
        mLivePlayer.enableHardwareDecode(prefs.enableHWAcceleration);


        // Installs a library-wide log listener; the anonymous implementation shown writes its
        // three arguments to LogUtil with a MYTXLOG prefix.
        TXCLog.setListener(new TXCLog.a() {
            @Override
            public void a(int i, String s, String s1) {
                LogUtil.d("MYTXLOG:" + i + "--" + s + "--" + s1);
            }
        });
    }

    /**
     * Creates the VOD player once, with the global render mode and hardware-decode setting, then
     * calls the initVod hook.
     */
    private void initVodPlayer(Context context) {
        if (mVodPlayer != null) {
            return;
        }
        mVodPlayer = new TXVodPlayer(context);
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        mVodPlayer.setRenderMode(prefs.renderMode);
        mVodPlayer.setVodListener(this);
        mVodPlayer.enableHardwareDecode(prefs.enableHWAcceleration);
        initVod();
    }

    private boolean isLivePlay(SuperPlayerModel model) {
        String url = model.videoURL;
        if (TextUtils.isEmpty(url))
            return false;
        if (url.startsWith("rtmp://")) {
            mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
            return true;
        } else if ((url.startsWith("http://") || url.startsWith("https://")) && url.contains(".flv")) {
            mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
            return false;
        }
        return false;
    }

    /**
     * Returns the model URL unchanged; playWithURL calls endsWith on the result, so the URL must
     * not be null at that point.
     */
    private String parseVodURL(SuperPlayerModel model) {
        return model.videoURL;
    }

    /**
     * 功能：播放视频
     * 参数：@videoURL  视频地址
     */
    private void playLiveURL(String videoURL) {
        if (mLivePlayer != null) {
            mLivePlayer.setPlayListener(this);

            int result = mLivePlayer.startPlay(videoURL, mPlayType);
            if (result != 0) {
                LogUtil.d(TAG, "playLiveURL videoURL:" + videoURL + ",result:" + result);
            } else {
                mCurrentPlayState = PLAY_STATE_PLAY;
                LogUtil.d(TAG, "playLiveURL mCurrentPlayState:" + mCurrentPlayState);
            }
        }
    }

    /**
     * 功能：开始播放多码率直播
     * 参数：@model  播放地址、标题等信息
     */
    private void playMultiStreamLiveURL(SuperPlayerModel model) {
        mLivePlayConfig.setAutoAdjustCacheTime(false);
        mLivePlayConfig.setMaxAutoAdjustCacheTime(5.0f);
        mLivePlayConfig.setMinAutoAdjustCacheTime(5.0f);
        mLivePlayer.setConfig(mLivePlayConfig);

        ArrayList<TCVideoQulity> pData = new ArrayList<TCVideoQulity>();
        TCVideoQulity standardQuality = new TCVideoQulity();
        // For one specific host, SD and HD entries are derived by changing the extension: a stream
        // ending in abc.flv gives abc_550.flv and abc_900.flv. String.replace changes every ".flv"
        // in the URL, not just the last one.
        if (!TextUtils.isEmpty(model.videoURL) && model.videoURL.contains("5815.liveplay.myqcloud.com")) {
            standardQuality.index = 0;
            standardQuality.name = "SD";
            standardQuality.title = "标清";
            standardQuality.url = model.videoURL.replace(".flv", "_550.flv"); //标清
            pData.add(standardQuality);

            TCVideoQulity hightQuality = new TCVideoQulity();
            hightQuality.index = 1;
            hightQuality.name = "HD";
            hightQuality.title = "高清";
            hightQuality.url = model.videoURL.replace(".flv", "_900.flv");//高清
            pData.add(hightQuality);
        }

        // The FHD entry, pointing at the original URL, is always added last and is selected as the
        // current quality.
        TCVideoQulity shuangQuality = new TCVideoQulity();
        shuangQuality.index = 2;
        shuangQuality.name = "FHD";
        shuangQuality.title = "超清";
        shuangQuality.url = model.videoURL;//超清
        pData.add(shuangQuality);

        mVodControllerLarge.setVideoQualityList(pData);

        mVodControllerLarge.updateVideoQulity(shuangQuality);
        // One NetWatcher is reused across streams; stopPlay, live pause and live seek stop it.
        if (mWatcher == null) {
            mWatcher = new NetWatcher(mContext);
        }
        mWatcher.start(model.videoURL, mLivePlayer);
    }

    /**
     * 功能：开始播放普通直播
     * 参数：@model  播放地址、标题等信息
     */
    private void playNormalLiveURL(SuperPlayerModel model) {
        mCurrentSuperPlayerModel = model;
        LogUtil.e(TAG, "playNormalLiveURL videoURL:" + model.videoURL);
        mTXVideoConfig = new TCVideoConfig();
        mTXVideoConfig.isLive = true;
        mTXVideoConfig.videoURL = model.videoURL;
        mTXVideoConfig.isNormalLive = true;
        playLiveURL(mTXVideoConfig.videoURL);
    }

    /**
     * 功能：开始播放时移直播
     * 参数：@model   播放地址、标题等信息
     */
    private void playTimeShiftLiveURL(SuperPlayerModel model) {
        mCurrentSuperPlayerModel = model;
        String videoURL = model.videoURL;
        String bizid = videoURL.substring(videoURL.indexOf("//") + 2, videoURL.indexOf("."));
        String domain = SuperPlayerGlobalConfig.getInstance().playShiftDomain;
        String streamid = videoURL.substring(videoURL.lastIndexOf("/") + 1, videoURL.lastIndexOf("."));

        int appid = model.appid;
        LogUtil.e(TAG, "bizid:" + bizid + ",streamid:" + streamid + ",appid:" + appid);
        mTXVideoConfig = new TCVideoConfig();
        mTXVideoConfig.isLive = true;
        mTXVideoConfig.appid = appid;
        mTXVideoConfig.streamid = streamid;
        mTXVideoConfig.bizid = bizid;
        mTXVideoConfig.videoURL = videoURL;
        mTXVideoConfig.isNormalLive = false;
        playLiveURL(mTXVideoConfig.videoURL);

        // Playback has already started by this point; a non-numeric bizid only skips
        // prepareLiveSeek, and the exception is printed.
        int bizid_int = -1;
        try {
            bizid_int = Integer.valueOf(bizid);
            mLivePlayer.prepareLiveSeek(domain, bizid_int);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * 点播事件回调
     *
     * @param player
     * @param event  事件id
     * @param param  事件相关的参数
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Every event other than progress and code 2103 cancels the pending load timeout, since
        // any such event means the player has responded, whether it is loading, prepared or
        // failing.
        if (event != EVT_VIDEO_PLAY_PROGRESS && event != 2103) {
            LogUtil.log(TAG, "TXVodPlayer onPlayEvent event: " + event);
            handler.removeMessages(EVT_ROOM_EROOR);
        }
        // The event is forwarded to SuperPlayEvt and the tCVodControllerBaseCallBack hook only
        // when a SuperPlayEvt is set; setMyTCVodControllerLarge runs for every event.
        if (mSuperPlayEvt != null) {
            mSuperPlayEvt.playChangger(event);
            tCVodControllerBaseCallBack(event);

        }

        setMyTCVodControllerLarge(event);
        // PREPARED disarms the timeout check by setting PlayerState.prepared to 1, and switches
        // every controller into the playing state without the replay button.
        if (event == EVT_VOD_PLAY_PREPARED) {
            PlayerState.prepared = 1;
            mVodControllerSmall.updateLiveLoadingState(false);
            mVodControllerLarge.updateLiveLoadingState(false);
            mVodControllerSmall.updatePlayState(true);
            mVodControllerLarge.updatePlayState(true);
            mVodControllerFloat.updatePlayState(true);
            mVodControllerFloat.showDissMIssView(true);
            mVodControllerSmall.updateReplay(false);
            mVodControllerLarge.updateReplay(false);

            // Returns early when the player reports no bitrates, which leaves the quality list
            // untouched.
            if (mIsMultiBitrateStream) {
                final ArrayList<TXBitrateItem> bitrateItems = mVodPlayer.getSupportedBitrates();
                if (bitrateItems == null || bitrateItems.size() == 0) {
                    return;
                }
                //对码率进行排序
                Collections.sort(bitrateItems);
                // After Collections.sort by TXBitrateItem's natural order, the quality indexes are
                // positions in the sorted list: three bitrates give indexes 0, 1 and 2.
                ArrayList<TCVideoQulity> qualityItems = new ArrayList<TCVideoQulity>();
                int index = 0;
                for (TXBitrateItem item : bitrateItems) {
                    TCVideoQulity qulity = SuperPlayerUtil.convertToVideoQuality(item, index);
                    qualityItems.add(qulity);
                    index++;
                }

                // On the first PREPARED after playWithURL, the last sorted item is applied and
                // shown; with three items that is position 2, using the item's own index for
                // setBitrateIndex.
                if (!mDefaultSet) {
                    final TXBitrateItem item = bitrateItems.get(bitrateItems.size() - 1);
                    mVodPlayer.setBitrateIndex(item.index);
                    TCVideoQulity defaultQuality = SuperPlayerUtil.convertToVideoQuality(bitrateItems.get(bitrateItems.size() - 1), bitrateItems.size() - 1);
                    mVodControllerLarge.updateVideoQulity(defaultQuality);
                    mDefaultSet = true;
                }

                mVodControllerLarge.setVideoQualityList(qualityItems);

            }

        } else if (event == EVT_RENDER_FIRST_I_FRAME) {
            // Completes onHWAcceleration: the restarted source seeks to the saved position once it
            // has rendered a frame. The saved value was cut to an int, so 12.8 becomes 12.
            if (mChangeHWAcceleration) {
                LogUtil.e(TAG, "seek pos:" + mSeekPos);
                mVodController.seekTo(mSeekPos);
                mChangeHWAcceleration = false;
            }
        } else if (event == EVT_VIDEO_PLAY_END) {
            // Play end marks the state as paused and shows replay on the small and large
            // controllers; the float controller hides its dismiss view.
            mCurrentPlayState = PLAY_STATE_PAUSE;
            LogUtil.d("找双击666");
            mVodControllerSmall.updatePlayState(false);
            mVodControllerLarge.updatePlayState(false);
            mVodControllerFloat.updatePlayState(false);
            mVodControllerFloat.showDissMIssView(false);
            mVodControllerSmall.updateReplay(true);
            mVodControllerLarge.updateReplay(true);
        } else if (event == EVT_VIDEO_PLAY_PROGRESS) {
            if (mVodControllerSmall == null) return;
            // Progress values arrive in milliseconds and are divided down to whole seconds: 65400
            // ms shows as 65. The raw millisecond value is kept in progress.
            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
            int playable = param.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS);
            int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);

            mVodControllerSmall.updateVideoProgress(progress / 1000, playable / 1000, duration / 1000, false);
            mVodControllerLarge.updateVideoProgress(progress / 1000, playable / 1000, duration / 1000, false);
            subtitle_view.a(progress);
            this.progress = progress;
        }

        // Negative event codes are treated as errors: the VOD player is stopped and every
        // controller shows paused. The synthetic timeout and file-id failures reach this check
        // too.
        if (event < 0) {
            if (mVodPlayer != null) {
                mVodPlayer.pause();
                mVodPlayer.stopPlay(true);
                LogUtil.d("播放器最终回调");
                mVodControllerSmall.updatePlayState(false);
                mVodControllerLarge.updatePlayState(false);
                mVodControllerFloat.updatePlayState(false);
            }
        }

    }

    /**
     * 直播事件
     *
     * @param event 事件id
     * @param param
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {
        // Handles live player events: loading and begin events drive the loading indicator and
        // NetWatcher, stream switches show a toast, and a disconnect or end either returns a
        // time-shifted stream to live or stops playback.
        if (event != EVT_VIDEO_PLAY_PROGRESS)
            LogUtil.log(TAG, "TXLivePlayer onPlayEvent event: " + event + ", " + param.getString(TXLiveConstants.EVT_MSG));
        if (event == EVT_VOD_PLAY_PREPARED) {
            mVodControllerSmall.updateLiveLoadingState(false);
            mVodControllerLarge.updateLiveLoadingState(false);
            LogUtil.d("找双击999");
            mVodControllerSmall.updatePlayState(true);
            mVodControllerLarge.updatePlayState(true);
            mVodControllerFloat.updatePlayState(true);
            mVodControllerSmall.updateReplay(false);
            mVodControllerLarge.updateReplay(false);
        } else if (event == EVT_VIDEO_PLAY_BEGIN) {
            mVodControllerSmall.updateLiveLoadingState(false);
            mVodControllerLarge.updateLiveLoadingState(false);
            LogUtil.d("找双击888");
            mVodControllerSmall.updatePlayState(true);
            mVodControllerLarge.updatePlayState(true);
            mVodControllerFloat.updatePlayState(true);
            mVodControllerSmall.updateReplay(false);
            mVodControllerLarge.updateReplay(false);

            if (mWatcher != null) {
                mWatcher.exitLoading();
            }
        } else if (event == EVT_VIDEO_PLAY_LOADING) {
            // Live loading shows the loading state and tells NetWatcher, whose exitLoading is
            // called on the next play-begin event.
            mVodControllerSmall.updateLiveLoadingState(true);
            mVodControllerLarge.updateLiveLoadingState(true);

            if (mWatcher != null) {
                mWatcher.enterLoading();
            }
        } else if (event == EVT_RENDER_FIRST_I_FRAME) {
            mVodControllerSmall.updateLiveLoadingState(false);
            mVodControllerLarge.updateLiveLoadingState(false);
        } else if (event == EVT_VIDEO_CHANGE_ROTATION) {
            // Rotation changes are ignored, so the live render keeps the rotation set when the
            // player was created.
            return;
        } else if (event == EVT_PLAY_LIVE_STREAM_SWITCH_SUCC) {
            Toast.makeText(mContext, "清晰度切换成功", Toast.LENGTH_SHORT).show();
        } else if (event == TXLiveConstants.PLAY_ERR_STREAM_SWITCH_FAIL) {
            Toast.makeText(mContext, "清晰度切换失败", Toast.LENGTH_SHORT).show();
        } else if (event == EVT_VIDEO_PLAY_PROGRESS) {
            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
            int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
            int playable = param.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS);
            // 更新播放进度

            LogUtil.d("是否拖动111");
            mVodControllerSmall.updateVideoProgress(progress / 1000, playable / 1000, duration / 1000, false);
            mVodControllerLarge.updateVideoProgress(progress / 1000, playable / 1000, duration / 1000, false);
            subtitle_view.a(progress);
            this.progress = progress;
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == EVT_VIDEO_PLAY_END) {
            // A disconnect or end first checks whether a live seek has put playback into
            // time-shift mode.
            LogUtil.print("播放器加载超时");
            // In time-shift mode the failure is recovered by going back to the live edge instead
            // of stopping.
            if (mCurrentPlayType == PLAY_TYPE_LIVE_FLV_ACC) {
                mVodController.resumeLive();
                Toast.makeText(mContext, "时移失败,返回直播", Toast.LENGTH_SHORT).show();
                mVodControllerSmall.updateReplay(false);
                mVodControllerLarge.updateReplay(false);
                mVodControllerSmall.updateLiveLoadingState(false);
                mVodControllerLarge.updateLiveLoadingState(false);
            } else {
                // Outside time-shift mode the stream is stopped, which also detaches the listener;
                // replay goes through playWithMode to attach it again.
                stopPlay();
                LogUtil.d("找双击101010");
                mVodControllerSmall.updatePlayState(false);
                mVodControllerLarge.updatePlayState(false);
                mVodControllerFloat.updatePlayState(false);
                mVodControllerSmall.updateReplay(true);
                mVodControllerLarge.updateReplay(true);
                if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                    Toast.makeText(mContext, "播放地址失联了...", Toast.LENGTH_SHORT).show();
                } else {
                    LogUtil.print("播放器加载超时");
                }
            }
        }
    }

    /**
     * Live network status is ignored; the AliPlayUtils onload callback also routes its speed here.
     */
    @Override
    public void onNetStatus(Bundle bundle) {
    }

    /**
     * Final teardown after float mode: removes the overlay, stops playback, releases the
     * controllers and AliPlayUtils and sets them to null. Any exception is swallowed, so a failure
     * partway leaves the later steps undone.
     */
    public void removeMiniView() {
        try {
            if (mWindowManager != null)
                mWindowManager.removeView(mVodControllerFloat);
            mVodPlayer.stopPlay(true);
            mVodControllerFloat.getFloatVideoView().stop(true);
            mLayoutParamWindowMode = null;
            mWindowManager = null;
            // The root view is cleared and set to null, so this view cannot play again after this
            // call.
            mRootView.removeAllViews();
            mRootView = null;
            mVodControllerLarge.release();
            mVodControllerLarge = null;
            mVodControllerSmall.release();
            mVodControllerSmall = null;
            mVodControllerFloat.release();
            mVodControllerFloat = null;
            mVodPlayer = null;
            mLivePlayer = null;
            subtitle_view.destroy();
            if (aliPlayUtils != null)
                aliPlayUtils.release();
            aliPlayUtils = null;
        } catch (Exception ex) {
        }
    }


    /**
     * Returns the VOD player, which is null before the first playWithMode and after
     * removeMiniView.
     */
    public TXVodPlayer getIntentPlay() {
        return mVodPlayer;
    }

    /**
     * Autoplay flag that playWithURL passes to the VOD player; set it before playWithMode for it
     * to apply.
     */
    private boolean auto = true;


    /**
     * Takes effect on the next playWithURL, not on the current source.
     */
    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    /**
     * 功能：播放器界面上层控制事件封装
     */
    private TCVodControllerBase.VodController mVodController = new TCVodControllerBase.VodController() {
        // Seek time is in seconds for the VOD player and is multiplied by 1000 for the danmu view
        // and AliPlayUtils, so 30 becomes 30000. On live types, seeking switches into time-shift
        // mode and stops NetWatcher.
        @Override
        public void seekTo(int time) {
            if (mCurrentPlayType == PLAY_TYPE_VOD) {
                if (mVodPlayer != null) {
                    mVodPlayer.seek(time);
                    myDanMuView.seekto(time * 1000);
                    if (isStartAliPlay) {
                        aliPlayUtils.seekTo(time * 1000);
                    }

                }
            } else {
                mCurrentPlayType = PLAY_TYPE_LIVE_FLV_ACC;
                mVodControllerSmall.updatePlayType(mCurrentPlayType);
                mVodControllerLarge.updatePlayType(mCurrentPlayType);
                if (mLivePlayer != null) {
                    mLivePlayer.seek(time);
                }
                if (mWatcher != null) {
                    mWatcher.stop();
                }
            }
        }

        // Resumes the active engine, or the live player with the global render mode applied again,
        // then marks every controller as playing.
        @Override
        public void resume() {
            if (mCurrentPlayType == PLAY_TYPE_VOD) {
                if (mVodPlayer != null) {
                    if (isStartAliPlay) {
                        aliPlayUtils.resume();
                    } else {
                        mVodPlayer.resume();
                    }
                }
            } else {
                if (mLivePlayer != null) {
                    mLivePlayer.resume();
                    SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
                    mLivePlayer.setRenderMode(prefs.renderMode);
                }
            }
            // Set even when the matching player is null, so isPlaying for live types reports
            // playing after this call.
            mCurrentPlayState = PLAY_STATE_PLAY;
            LogUtil.d("找双击333");

            mVodControllerSmall.updatePlayState(true);
            mVodControllerLarge.updatePlayState(true);
            mVodControllerFloat.updatePlayState(true);
            mVodControllerLarge.updateReplay(false);
            mVodControllerSmall.updateReplay(false);
        }

        // For VOD both engines are paused when AliPlayUtils is active; for live, NetWatcher is
        // also stopped. The onPauseLet hook runs last.
        @Override
        public void pause() {
            if (mCurrentPlayType == PLAY_TYPE_VOD) {
                if (mVodPlayer != null) {
                    mVodPlayer.pause();
                    if (isStartAliPlay) {
                        aliPlayUtils.pause();
                    }

                }
            } else {
                if (mLivePlayer != null) {
                    mLivePlayer.pause();
                }
                if (mWatcher != null) {
                    mWatcher.stop();
                }
            }
            mCurrentPlayState = PLAY_STATE_PAUSE;

            LogUtil.d("lyj", "pause mCurrentPlayState:" + mCurrentPlayState);

            mVodControllerSmall.updatePlayState(false);
            mVodControllerLarge.updatePlayState(false);
            mVodControllerFloat.updatePlayState(false);
            onPauseLet();
        }

        // Returns a time-shifted stream to live and puts the RTMP type back on the controllers;
        // mCurrentPlayType is left as it was.
        @Override
        public void resumeLive() {
            if (mLivePlayer != null) {
                mLivePlayer.resumeLive();
                SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
                mLivePlayer.setRenderMode(prefs.renderMode);
            }
            mVodControllerSmall.updatePlayType(PLAY_TYPE_LIVE_RTMP);
            mVodControllerLarge.updatePlayType(PLAY_TYPE_LIVE_RTMP);
        }

        // VOD asks the active engine; live types answer from mCurrentPlayState, since the live
        // player is not queried.
        @Override
        public boolean isPlaying() {
            if (mCurrentPlayType == PLAY_TYPE_VOD) {
                if (isStartAliPlay) {
                    return aliPlayUtils.isPlaying();
                }
                return mVodPlayer.isPlaying();
            } else {
                return mCurrentPlayState == PLAY_STATE_PLAY;
            }
        }

        @Override
        public float getDuration() {
            float duration = 0;
            // A positive duration in the model wins over anything the players report.
            if (superPlayerModel != null && superPlayerModel.duration > 0) {
                duration = superPlayerModel.duration;
            } else if (mVodPlayer != null) {
                // The AliPlayUtils duration is divided by 1000 to give seconds, matching the VOD
                // player's getDuration.
                if (isStartAliPlay) {
                    duration = (float) (aliPlayUtils.getDuration() / 1000);
                } else {
                    duration = mVodPlayer.getDuration();
                }

            }

            return duration;
        }

        // Reads the position from whichever engine is active; the VOD player must exist when
        // AliPlayUtils is not active.
        @Override
        public float getCurrentPlaybackTime() {
            if (isStartAliPlay) {
                return aliPlayUtils.getCurrentPosition();
            }
            return mVodPlayer.getCurrentPlaybackTime();
        }

        // Back from fullscreen goes to window; back from window notifies onQuit and, if playing,
        // moves to float; back from float removes the overlay and notifies onQuit.
        @Override
        public void onBackPress(int playMode) {
            LogUtil.d("打印back" + playMode);
            if (playMode == PLAYMODE_FULLSCREEN) {
                onRequestPlayMode(PLAYMODE_WINDOW);
            } else if (playMode == PLAYMODE_WINDOW) {
                if (mPlayerViewCallback != null) {
                    mPlayerViewCallback.onQuit(PLAYMODE_WINDOW);
                }
                if (mCurrentPlayState == PLAY_STATE_PLAY)
                    onRequestPlayMode(PLAYMODE_FLOAT);
            } else if (playMode == PLAYMODE_FLOAT) {
                mLayoutParamWindowMode = null;
                mWindowManager.removeView(mVodControllerFloat);
                if (mPlayerViewCallback != null) {
                    mPlayerViewCallback.onQuit(PLAYMODE_FLOAT);
                }
            }
        }

        // Switches between window, fullscreen and float. A request for the current mode, or one
        // made while mLockScreen is true, is ignored. mPlayMode is updated only at the end, so any
        // early return leaves it unchanged.
        @Override
        public void onRequestPlayMode(int requestPlayMode) {
            if (mPlayMode == requestPlayMode) {
                return;
            }

            if (mLockScreen == true) {
                return;
            }
            // System UI visibility is changed before the layout checks, so an early return below
            // still leaves the bars hidden or shown.
            if (requestPlayMode == SuperPlayerView.PLAYMODE_FULLSCREEN) {
                fullScreen(true);
            } else {
                fullScreen(false);
            }
            if (requestPlayMode == SuperPlayerView.PLAYMODE_FULLSCREEN) {
                LogUtil.e("SuperVodPlayerView", "requestPlayMode FullScreen");

                if (mSuperPlayEvt != null) {
                    mSuperPlayEvt.playChangger(EVT_ROOM_FULLSCREEN);
                    tCVodControllerBaseCallBack(EVT_ROOM_FULLSCREEN);
                }

                // Null here means the reflective construction in initView failed.
                if (mLayoutParamFullScreenMode == null)
                    return;

                // Swaps the small controller for the large one; only one controller is attached at
                // a time.
                removeView(mVodControllerSmall);
                addView(mVodControllerLarge, mVodControllerLargeParams);
                // Subtitles use 21 dip in fullscreen and 14 dip in window mode.
                subtitle_view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);

                setLayoutParams(mLayoutParamFullScreenMode);
                rotateScreenOrientation(SCREEN_ORIENTATION_LANDSCAPE);
                if (mVodPlayer != null) {
                    // Applies the rotation stored by setRenderRotation; it defaults to 0.
                    mVodPlayer.setRenderRotation(Rotation);
                    if (isStartAliPlay) {
                        aliPlayUtils.setRotation(Rotation);
                    }
                }
                if (mPlayerViewCallback != null) {
                    mPlayerViewCallback.hideViews();
                }
            } else if (requestPlayMode == SuperPlayerView.PLAYMODE_WINDOW) {
                LogUtil.e("SuperVodPlayerView", "requestPlayMode Window");
                if (mSuperPlayEvt != null) {
                    mSuperPlayEvt.playChangger(EVT_ROOM_WINDOW);
                    tCVodControllerBaseCallBack(EVT_ROOM_WINDOW);
                }
                // Coming back from float removes the overlay and points the active player at the
                // in-layout video view again.
                if (mPlayMode == SuperPlayerView.PLAYMODE_FLOAT) {
                    try {
                        if (mLayoutParamWindowMode == null)
                            return;

                        mLayoutParamWindowMode = null;
                        mWindowManager.removeView(mVodControllerFloat);
                        if (mCurrentPlayType == PLAY_TYPE_VOD) {
                            mVodPlayer.setPlayerView(mTXCloudVideoView);
                        } else {
                            mLivePlayer.setPlayerView(mTXCloudVideoView);
                        }
                        // Inside this anonymous class, resume() resolves to the controller's own
                        // resume, not the outer private one, so live streams are resumed and state
                        // is updated too.
                        resume();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (mPlayMode == SuperPlayerView.PLAYMODE_FULLSCREEN) {
                    // Needs the window params captured by initView's post; without them the view
                    // stays in its fullscreen layout.
                    if (mLayoutParamWindowMode == null)
                        return;
                    removeView(mVodControllerLarge);
                    addView(mVodControllerSmall, mVodControllerSmallParams);
                    subtitle_view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                    setLayoutParams(mLayoutParamWindowMode);
                    rotateScreenOrientation(SCREEN_ORIENTATION_PORTRAIT);

                    if (mPlayerViewCallback != null) {
                        mPlayerViewCallback.showViews();
                    }
                }
                // Every switch to window resets render rotation to portrait, whichever mode it
                // came from.
                if (mVodPlayer != null) {
                    mVodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
                    if (isStartAliPlay) {
                        aliPlayUtils.setRotation(0);
                    }
                }
            } else if (requestPlayMode == SuperPlayerView.PLAYMODE_FLOAT) {
                LogUtil.e("SuperVodPlayerView", "requestPlayMode Float :" + Build.MANUFACTURER);
                // Finishes the hosting activity first; the overlay, added through the application
                // context's WindowManager, outlives it.
                Activity activity = (Activity) mContext;
                if (!activity.isFinishing())
                    activity.finish();

                // Screen size is normalized to portrait: a 2340x1080 landscape reading gives width
                // 1080 and height 2340.
                int mScreenHeight = mContext.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
                int mScreenWidth = mContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
                if (mContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels > mContext.getApplicationContext().getResources().getDisplayMetrics().heightPixels) {
                    mScreenHeight = mContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
                    mScreenWidth = mContext.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
                }
                SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
                if (!prefs.enableFloatWindow)
                    return;

                // From API 23 a missing overlay permission opens the system settings screen and
                // aborts; below that, checkOp decides and a toast explains a refusal.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Settings.canDrawOverlays(mContext)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                        mContext.startActivity(intent);
                        return;
                    }
                } else {
                    if (!checkOp(mContext, OP_SYSTEM_ALERT_WINDOW)) {
                        Toast.makeText(mContext, "进入设置页面失败,请手动开启悬浮窗权限", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (mWindowManager == null)
                    mWindowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                mWindowParams = new WindowManager.LayoutParams();

                // API 26 and higher require TYPE_APPLICATION_OVERLAY; older levels use
                // TYPE_SYSTEM_ALERT.
                if (Build.VERSION.SDK_INT >= 26) {
                    mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    mWindowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                // NOT_FOCUSABLE keeps key input with the app behind, and NOT_TOUCH_MODAL passes
                // touches outside the overlay through to other windows.
                mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                mWindowParams.format = PixelFormat.TRANSLUCENT;
                mWindowParams.gravity = Gravity.LEFT | Gravity.TOP;

                // The overlay is placed against the right edge by the configured rect width and at
                // half the screen height; the rect's x and y are only logged.
                SuperPlayerGlobalConfig.TXRect rect = prefs.floatViewRect;
                mWindowParams.x = mScreenWidth - rect.width;
                mWindowParams.y = mScreenHeight / 2;

                LogUtil.d("打印悬浮穿个位置--" + rect.x + "--" + rect.y);

                // Half the portrait width at 16:9: a width of 1080 gives 540 by 303, since 4860 /
                // 16 is truncated.
                mWindowParams.width = mScreenWidth / 2;
                mWindowParams.height = mWindowParams.width * 9 / 16;
                mWindowManager.addView(mVodControllerFloat, mWindowParams);
                RelativeLayout ijkFloatVideoView = mVodControllerFloat.getijkFloatVideoView();
                // With AliPlayUtils active, its TextureView is moved into the float container; it
                // must leave this view first because a view can have only one parent.
                if (isStartAliPlay) {
                    if (ijkFloatVideoView != null) {
                        ijkFloatVideoView.setVisibility(View.VISIBLE);
                        if (aliPlayView != null) {
                            removeView(aliPlayView);
                            ijkFloatVideoView.addView(aliPlayView);
                        }
                    }
                } else {
                    if (ijkFloatVideoView != null) {
                        ijkFloatVideoView.setVisibility(View.GONE);
                    }

                    // Otherwise the AliPlayUtils container is hidden and the VOD or live player is
                    // retargeted to the float controller's video view.
                    TXCloudVideoView floatVideoView = mVodControllerFloat.getFloatVideoView();
                    if (floatVideoView != null) {
                        if (mCurrentPlayType == PLAY_TYPE_VOD) {
                            mVodPlayer.setPlayerView(floatVideoView);
                        } else {
                            mLivePlayer.setPlayerView(floatVideoView);
                        }
                    }
                }
                // Subtitles are destroyed in float mode and come back only when playWithURL
                // receives a subtitle URL again.
                subtitle_view.destroy();
            }
            mPlayMode = requestPlayMode;
        }

        @Override
        public void onDanmuku(boolean isShow) {
        }

        // Speed is applied to the VOD player only; AliPlayUtils is not changed.
        @Override
        public void onSpeedChange(float speedLevel) {
            if (mVodPlayer != null) {
                mVodPlayer.setRate(speedLevel);
            }
            LogUtil.d("获得播放速度改变" + speedLevel);
        }

        // When the model has a positive duration or isTengCent is set, seeking is left entirely to
        // the mMyCalculateSeek hook, which does nothing unless a subclass overrides it.
        @Override
        public void mySeek(int time) {
            if (superPlayerModel != null && (superPlayerModel.duration > 0 || superPlayerModel.isTengCent)) {
                LogUtil.d("A--打印Seek时间" + time);
                mMyCalculateSeek(time);
                return;
            }
            LogUtil.d("B--打印Seek时间" + time);
            // seekTo here resolves to this controller's own seekTo, so seeks reach both engines
            // and the danmu view.
            seekTo(time);
        }

        // Replays the last resolved model through playWithMode; a model without a URL is not
        // replayed, but the replay buttons are hidden anyway.
        @Override
        public void onReplay() {
            if (!TextUtils.isEmpty(mCurrentSuperPlayerModel.videoURL)) {
                playWithMode(mCurrentSuperPlayerModel);
            }
            if (mVodControllerLarge != null) {
                mVodControllerLarge.updateReplay(false);
            }
            if (mVodControllerSmall != null) {
                mVodControllerSmall.updateReplay(false);
            }

        }

        // Snapshots the active player; the callback shows a popup and saves the image.
        @Override
        public void onSnapshot() {
            if (mCurrentPlayType == PLAY_TYPE_VOD) {

                if (mVodPlayer != null) {
                    mVodPlayer.snapshot(new TXLivePlayer.ITXSnapshotListener() {
                        @Override
                        public void onSnapshot(Bitmap bmp) {
                            showSnapshotWindow(bmp);
                        }
                    });
                }
            } else {

                if (mLivePlayer != null) {
                    mLivePlayer.snapshot(new TXLivePlayer.ITXSnapshotListener() {
                        @Override
                        public void onSnapshot(Bitmap bmp) {
                            showSnapshotWindow(bmp);
                        }
                    });
                }
            }
        }

        // VOD: saves the position, stops, switches the decoder, restarts via playWithURL, and
        // seeks back on the first rendered frame. Live: stops and restarts through playWithMode.
        @Override
        public void onHWAcceleration(boolean isAccelerate) {
            if (mCurrentPlayType == PLAY_TYPE_VOD) {
                mChangeHWAcceleration = true;
                if (mVodPlayer != null) {
                    // Captured before stopPlay, since stopping resets the player's position.
                    mSeekPos = (int) mVodPlayer.getCurrentPlaybackTime();
                    stopPlay();
                    mVodPlayer.enableHardwareDecode(isAccelerate);
                    LogUtil.e(TAG, "save pos:" + mSeekPos);
                    playWithURL(mCurrentSuperPlayerModel);
                    LogUtil.d("MyIjkPlay----K6");
                }
            } else {
                if (mLivePlayer != null) {
                    stopPlay();
                    mLivePlayer.enableHardwareDecode(isAccelerate);
                    playWithMode(mCurrentSuperPlayerModel);
                }
            }
        }

        // An empty quality URL hands the switch to the mMyQualitySelect hook with true. Otherwise
        // the hook is called with false, then VOD playback restarts the URL at the current time
        // when the index is -1, or otherwise switches bitrate by index, and live playback switches
        // stream.
        @Override
        public void onQualitySelect(TCVideoQulity quality) {
            if (quality == null)
                return;
            mVodControllerLarge.updateVideoQulity(quality);

            if (TextUtils.isEmpty(quality.url)) {  //切换多码率
                mMyQualitySelect(quality, true);
            } else {               //切换单码率
                mMyQualitySelect(quality, false);
                if (mCurrentPlayType == PLAY_TYPE_VOD) {
                    if (mVodPlayer != null) {
                        // Index -1 marks a separate URL rather than a bitrate of the current
                        // stream, so the player restarts at the saved time through setStartTime.
                        if (quality.index == -1) {
                            float time = mVodPlayer.getCurrentPlaybackTime();
                            mVodPlayer.pause();
                            mVodPlayer.stopPlay(true);
                            LogUtil.e(TAG, "onQualitySelect quality.url:" + quality.url);
                            mVodPlayer.setStartTime(time);
                            mVodPlayer.startPlay(quality.url); //seek到原来的位置重新播放
                        } else {
                            LogUtil.e(TAG, "setBitrateIndex quality.index:" + quality.index);
                            mVodPlayer.setBitrateIndex(quality.index);
                        }
                    }
                } else {
                    if (mLivePlayer != null && !TextUtils.isEmpty(quality.url)) {
                        int result = mLivePlayer.switchStream(quality.url);
                        // A negative switchStream result is reported as a failure; success is
                        // reported later by the stream-switch event in the live onPlayEvent.
                        if (result < 0) {
                            Toast.makeText(getContext(), "切换" + quality.title + "清晰度失败，请稍候重试",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "正在切换到" + quality.title + "...",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }

        // Moves the overlay; it does nothing until float mode has created the WindowManager and
        // window params.
        @Override
        public void onFloatUpdate(int x, int y) {
            if (mWindowManager != null) {
                if (mVodControllerFloat != null) {
                    mWindowParams.x = x;
                    mWindowParams.y = y;
                    mWindowManager.updateViewLayout(mVodControllerFloat, mWindowParams);
                }
            }
        }

        // Mirroring is applied to the VOD player only.
        @Override
        public void onMirrorChange(boolean isMirror) {
            if (mVodPlayer != null) {
                mVodPlayer.setMirror(isMirror);
            }
        }

    };

    /**
     * Sets rotation on the VOD player directly, so it needs the player created by a first
     * playWithMode.
     */
    public void setVodRedios(int rotation) {
        mVodPlayer.setRenderRotation(rotation);
    }

    /**
     * Starts a URL on the VOD player directly, without playWithURL's config, timeout or subtitle
     * setup.
     */
    public void strtIntentPlay(String url) {
        mVodPlayer.startPlay(url);
    }

    /**
     * 锁定屏幕旋转方向
     *
     * @param orientation
     */
    private void rotateScreenOrientation(int orientation) {
        // Casts the context to BaseActivity, so it requires this view to live in such an activity.
        switch (orientation) {
            case SCREEN_ORIENTATION_LANDSCAPE:
                ((BaseActivity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case SCREEN_ORIENTATION_PORTRAIT:
                ((BaseActivity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }

    /**
     * 沉浸式状态栏
     *
     * @param isFull true 全屏，false 正屏
     */
    private void fullScreen(boolean isFull) {
        // Does nothing unless the context is a BaseActivity. API 12 to 18 pass the View visibility
        // constants as UI flags; API 19 and higher use immersive-sticky flags to hide the status
        // and navigation bars.
        if (getContext() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getContext();
            if (isFull) {
                View decorView = activity.getWindow().getDecorView();
                if (decorView == null)
                    return;
                if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                    decorView.setSystemUiVisibility(View.GONE);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    //for new api versions.
                    int uiFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    decorView.setSystemUiVisibility(uiFlags);
                }

            } else {
                View decorView = activity.getWindow().getDecorView();
                if (decorView == null)
                    return;
                if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                    decorView.setSystemUiVisibility(View.VISIBLE);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
        }

    }

    /**
     * 保存bitmap到mediastore
     *
     * @param bitmap
     */
    private void save2MediaStore(Bitmap bitmap) {
        // Inserts a MediaStore row pointing at a file in a superplayer folder on external storage,
        // writes a quality-100 JPEG through the returned URI, then updates the size column. Any
        // exception is swallowed.
        try {
            File rootDir = Environment.getExternalStorageDirectory();
            File appDir = new File(rootDir, "superplayer");
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // Date columns use seconds; the file name uses milliseconds, so two snapshots in the
            // same second still get different names.
            long curr_time = System.currentTimeMillis() / 1000;
            // 文件名为当前时间
            String fileName = System.currentTimeMillis() + ".jpg";
            String filepath = new File(appDir, fileName).getAbsolutePath();
            ContentValues values = new ContentValues();
            ContentResolver contentResolver = this.mContext.getContentResolver();
            values.put(MediaStore.Images.Media.DATA, filepath);
            values.put(MediaStore.Images.Media.TITLE, fileName);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.DATE_ADDED, curr_time);
            values.put(MediaStore.MediaColumns.DATE_MODIFIED, curr_time);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.WIDTH, bitmap.getWidth());
            values.put(MediaStore.MediaColumns.HEIGHT, bitmap.getHeight());

            Uri url = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream out = contentResolver.openOutputStream(url);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The values are cleared so the update touches only the size column, read from the
            // file path after the write.
            values.clear();
            values.put(MediaStore.MediaColumns.SIZE, new File(filepath).length());
            contentResolver.update(url, values, null, null);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the snapshot in a popup, saves it on a background thread, and dismisses the popup
     * after 3000 ms.
     */
    private void showSnapshotWindow(Bitmap bmp) {
        final PopupWindow window = new PopupWindow(mContext);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.layout_new_vod_snap_aaa, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_snap);
        iv.setImageBitmap(bmp);
        window.setContentView(view);
        window.setOutsideTouchable(true);
        // Anchored to this view with top gravity at a fixed offset of 1800 by 300 pixels.
        window.showAtLocation(this, Gravity.TOP, 1800, 300);
        final Bitmap finalBmp = bmp;
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                save2MediaStore(finalBmp);
            }
        });

        postDelayed(new Runnable() {
            @Override
            public void run() {
                window.dismiss();
            }
        }, 3000);
    }

    /**
     * A label resource id of 0 means the app label is a plain string, so nonLocalizedLabel is
     * used.
     */
    private String getApplicationName() {
        Context context = mContext.getApplicationContext();
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int labelRes = applicationInfo.labelRes;
        return labelRes == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(labelRes);
    }

    /**
     * Returns an empty string when there is no context or the package lookup fails.
     */
    private String getPackagename() {
        if (mContext != null) {
            try {
                return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public int getPlayMode() {
        return mPlayMode;
    }

    /**
     * Returns PLAY or PAUSE as tracked by this view, not as queried from the players.
     */
    public int getPlayState() {
        return mCurrentPlayState;
    }

    /**
     * Hook for quality switches: true means a multi-bitrate switch that the base class does not
     * perform itself, false means the URL switch that follows this call.
     */
    protected void mMyQualitySelect(TCVideoQulity quality, boolean videoQualityIndex) {
    }

    /**
     * Calls AppOpsManager's checkOp(int, int, String) by reflection and returns true only for
     * MODE_ALLOWED. Below API 19, or when the reflective call fails, it returns true.
     */
    private boolean checkOp(Context context, int op) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class clazz = AppOpsManager.class;
                Method method = clazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                return AppOpsManager.MODE_ALLOWED == (int) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
            } catch (Exception e) {
                LogUtil.d(TAG, Log.getStackTraceString(e));
            }
        } else {
            return true;
        }
        return true;
    }

    /**
     * Seek hook used by mySeek when the model has a duration or isTengCent; empty here, so such
     * seeks do nothing without an override.
     */
    protected void mMyCalculateSeek(int time) {

    }

    /**
     * Called for every VOD event before the built-in handling.
     */
    protected void setMyTCVodControllerLarge(int event) {

    }

    /**
     * Called for VOD events and mode-change codes, but only when a SuperPlayEvt is set.
     */
    protected void tCVodControllerBaseCallBack(int event) {

    }

    /**
     * Public entry for mode changes: float first notifies onQuit with WINDOW, then goes through
     * the controller's checks; requests for fullscreen are ignored here.
     */
    public void requestPlayMode(int requestPlayMode) {
        if (requestPlayMode == SuperPlayerView.PLAYMODE_FLOAT) {
            if (mPlayerViewCallback != null) {
                mPlayerViewCallback.onQuit(SuperPlayerView.PLAYMODE_WINDOW);
            }
            if (mVodController != null) {
                mVodController.onRequestPlayMode(SuperPlayerView.PLAYMODE_FLOAT);
            }
        } else if (requestPlayMode == SuperPlayerView.PLAYMODE_WINDOW) {
            if (mVodController != null) {
                mVodController.onRequestPlayMode(SuperPlayerView.PLAYMODE_WINDOW);
            }
        }
    }

    /**
     * Stops both players and detaches their listeners without releasing them, so playWithMode can
     * reuse them.
     */
    public void resetPlayer() {
        stopPlay();
    }

    /**
     * Whole seconds of the last progress: 65400 ms gives 65.
     */
    public int getProgress() {
        return progress / 1000;
    }

    /**
     * Stored only; it is applied at the next switch to fullscreen.
     */
    public void setRenderRotation(int rotation) {
        Rotation = rotation;
    }

    /**
     * VOD network status is ignored.
     */
    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    /**
     * Shown or hidden per source by playWithURL; its text size follows the play mode.
     */
    private SimpleSubtitleView subtitle_view;

    /**
     * Paused and resumed with the host lifecycle and seeked in milliseconds along with the VOD
     * player.
     */
    protected MyDanMuView myDanMuView;

    /**
     * Last position reported by AliPlayUtils; playWithURL sets it back to 0.
     */
    public long currentPosition = 0;

    // 阿里播放器回调，转换为点播事件
    AliPlayUtils.AliPlayCallback aliVodCall = new AliPlayUtils.AliPlayCallback() {
        // An AliPlayUtils error falls back to the VOD player: the retry model's flags are changed
        // and it is replayed through playWithURL, which also stops AliPlayUtils.
        @Override
        public void error(int errorCode, String errorMsg) {
            LogUtil.d("Aliplay---onError:" + errorCode + "---" + errorMsg);
            reTryPlaymodel.closeAutoPlayType = 1;
            reTryPlaymodel.isloadPlayOnServer = true;
            reTryPlaymodel.isAliPlay = 0;
            playWithURL(reTryPlaymodel);
        }

        @Override
        public void onpuse() {
            LogUtil.d("Aliplay---onpuse");
        }

        @Override
        public void onloadingStart() {
            LogUtil.d("Aliplay---onloadingStart");
            // Loading start and end become synthetic VOD loading events with a net speed of 0, so
            // the controllers react as they would for the VOD player.
            Bundle param1 = new Bundle();
            param1.putInt(TXLiveConstants.NET_STATUS_NET_SPEED, 0);
            onPlayEvent(mVodPlayer, EVT_VIDEO_PLAY_LOADING, param1);
        }

        @Override
        public void onloadingEnd() {
            LogUtil.d("Aliplay---onloadingEnd");
            Bundle param1 = new Bundle();
            param1.putInt(TXLiveConstants.NET_STATUS_NET_SPEED, 0);
            onPlayEvent(mVodPlayer, EVT_VOD_PLAY_LOADING_END, param1);
        }

        @Override
        public void end() {
            LogUtil.d("Aliplay---onCompletion");
            // Completion becomes a VOD play-end event, which shows the replay state.
            onPlayEvent(mVodPlayer, EVT_VIDEO_PLAY_END, new Bundle());
        }

        @Override
        public void onload(int progress1) {
            LogUtil.d("Aliplay---netSpeed");
            Bundle param = new Bundle();
            param.putInt(TXLiveConstants.NET_STATUS_NET_SPEED, progress1);
            // Speed updates go to the live onNetStatus, which ignores them.
            onNetStatus(param);

        }

        @Override
        public void onInfo(InfoBean infoBean, long mduration) {
            // Only infos whose code value is 2 are used; their extra value is treated as the
            // position in milliseconds and sent as a VOD progress event, with the playable amount
            // set equal to that position.
            if (infoBean.getCode().getValue() == 2) {
                long position = infoBean.getExtraValue();
                Bundle param = new Bundle();
                int postion = (int) position;
                param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, postion);
                param.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, (int) mduration);
                param.putInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS, postion);
                currentPosition = position;
                // Because this goes through onPlayEvent, a position of 42000 ms shows as 42 s and
                // also updates subtitles and getProgress.
                onPlayEvent(mVodPlayer, EVT_VIDEO_PLAY_PROGRESS, param);
            }
        }

        @Override
        public void onstart() {
            LogUtil.d("Aliplay---startAS");
            Bundle param1 = new Bundle();
            // First-I-frame is sent first, which completes any pending hardware-decode seek;
            // play-begin follows, and only SuperPlayEvt and the hooks see it, since the VOD
            // handler has no branch for it.
            param1.putString(TXLiveConstants.EVT_MSG, "1");
            onPlayEvent(mVodPlayer, EVT_RENDER_FIRST_I_FRAME, param1);

            Bundle param2 = new Bundle();
            onPlayEvent(mVodPlayer, EVT_VIDEO_PLAY_BEGIN, param2);
        }
    };
}
