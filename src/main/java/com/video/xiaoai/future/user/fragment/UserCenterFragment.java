/*
 * Builds the user-center tab: it inflates one layout, shows either a logged-in header (avatar,
 * nickname, VIP level, ad-free time left) or a logged-out login prompt, and lists menu rows whose
 * clicks are dispatched by their label text to other screens. The stored "applock" integer, which
 * reads as 1 when unset, switches between two modes throughout: when it is 1, ads, the VIP row and
 * some menu entries are left out. User data is refreshed through AppConfig.refreshUserData with
 * userDataCall on creation, on every resume and when event 4097 arrives. After a WeChat or QQ
 * login saves the user, doThirdLogin posts that same event. initView must run before the adapter
 * and header views are used; onCreateView calls it on the first inflation.
 */
package com.video.xiaoai.future.user.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.ls.library.http.JsonCallback;
import com.ls.library.http.StringCallback;
import com.ls.library.base.BaseFragment;
import com.ls.library.event.core.EventCenter;
import com.ls.library.event.handler.MessageHandler;
import com.ls.library.log.LogUtil;
import com.ls.library.util.TimeUtil;
import com.ls.library.util.DensityUtil;
import com.ls.library.util.NetworkUtil;
import com.ls.library.widget.recycle.WrapRecyclerView;
import com.meituan.android.walle.WalleChannelReader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.video.xiaoai.GameVideoApplication;
import com.video.xiaoai.R;
import com.video.xiaoai.doustore.activity.DouStoreHomActivity;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.future.login.LoginActivity;
import com.video.xiaoai.future.main.acitivity.DiscoverActivity;
import com.video.xiaoai.future.main.acitivity.FragmentContainerActivity;
import com.video.xiaoai.future.main.acitivity.MainActivity;
import com.video.xiaoai.future.main.acitivity.SplashActivity;
import com.video.xiaoai.future.user.activity.DownloadTestActivity;
import com.video.xiaoai.future.user.activity.ForumActivity;
import com.video.xiaoai.future.user.activity.GameWallWebActivity;
import com.video.xiaoai.future.user.activity.HistoryActivity;
import com.video.xiaoai.future.user.activity.SignInWebActivity;
import com.video.xiaoai.future.user.adpater.UserCenterAdapter;
import com.video.xiaoai.utils.majia.FeedBackActivity;
import com.video.xiaoai.utils.majia.WebPageActivity;
import com.video.xiaoai.future.view.AdFlowView;
import com.video.xiaoai.future.view.RoundedAuthImageView;
import com.video.xiaoai.information.SettingActivity;
import com.video.xiaoai.server.api.API_AD;
import com.video.xiaoai.server.api.API_Stting;
import com.video.xiaoai.server.api.API_User;
import com.video.xiaoai.server.entry.TvADEntry;
import com.video.xiaoai.server.entry.User;
import com.video.xiaoai.server.entry.UserDataCall;
import com.video.xiaoai.usercenter.activity.AboutActivity;
import com.video.xiaoai.usercenter.activity.UserSettingActivity;
import com.video.xiaoai.utils.BaseActivity;
import com.video.xiaoai.utils.BitmapLoader;
import com.video.xiaoai.utils.DeviceUtil;
import com.video.xiaoai.utils.DialogUtils;
import com.video.xiaoai.utils.EvtRunManager;
import com.video.xiaoai.utils.GsonUtils;
import com.video.xiaoai.utils.PreferenceHelper;
import com.video.xiaoai.utils.ToastUtil;
import com.video.xiaoai.utils.UMUpLog;
import com.video.xiaoai.utils.ad.ADEpisUtils;
import com.video.xiaoai.utils.ad.ADTableScreenUtils;
import com.video.xiaoai.utils.ad.ADUserCenterUtils;
import com.video.xiaoai.utils.logic.UserManager;
import com.video.xiaoai.utils.umeng.LoginCallBack;
import com.video.xiaoai.utils.umeng.UMLoginUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so the header views (phone, WeChat and QQ buttons,
 * logged-out panel, avatar, VIP sign) share one onClick switch on view id, while menu rows go
 * through menuClickListener instead.
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Passed as the request tag to the getQq and thirdLogin API calls.
     */
    private final String tag = "UserCenterFragment";
    private View rootView;
    private View loggedInView, loggedOutView;
    private TextView dayNumView, nameView, vipLevelView,vipSignView;
    private RoundedAuthImageView avatarView;
    private WrapRecyclerView recyclerView;
    private TextView loginTextView;
    private AdFlowView adFlowView;
    private final int refreshWhat = 1021;

    private View phoneButton, wxButton, qqButton;
    private UMLoginUtil loginUtil;

    private UserCenterAdapter adapter;
    /**
     * Labels handed to UserCenterAdapter; each label is also the key matched in
     * menuClickListener's switch, so a new label needs a matching case or tapping it does nothing.
     */
    private ArrayList<String> menuItems = new ArrayList<>();
    private RelativeLayout adQtContainer;
    private FrameLayout adContainer;
    private View titleView;
    private ImageView normalAdView;

    /**
     * Main-thread handler: code 1001 marks the "意见反馈" row, but only when applock is not 1, and
     * code 1002 clears that mark unconditionally.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case refreshWhat:
                    // Any further queued copies of this message are dropped.
                    handler.removeMessages(refreshWhat);
                    break;
                case feedbackRedPointWhat:
                    if(PreferenceHelper.ins().getIntShareData("applock",1)!=1){
                        adapter.addSelectedItem("意见反馈");
                    }
                    break;
                case feedbackBadgeWhat:
                    adapter.removeSelectedItem("意见反馈");
                    break;
            }
        }
    };

    /**
     * Completion callback for AppConfig.refreshUserData. When applock is not 1 it hands off to
     * refreshUserInfo. In applock mode it updates the header inline: it uses the
     * icon_user_my_majia_aaa placeholder and writes the nickname into both loginTextView and
     * nameView.
     */
    UserDataCall userDataCall=new UserDataCall() {
        @SuppressLint("SetTextI18n")
        @Override
        public void succeed() {

            if(PreferenceHelper.ins().getIntShareData("applock",1)!=1){
                refreshUserInfo();
            }else{
                // Logged out in applock mode: the login panel shows "登录/注册" and the avatar falls
                // back to the placeholder drawable.
                if(!UserManager.ins().isLogin()){
                    loggedOutView.setVisibility(View.VISIBLE);
                    loggedInView.setVisibility(View.GONE);
                    loginTextView.setText("登录/注册");
                    BitmapLoader.ins().loadSpecilImage(getContext(), "", R.drawable.icon_user_my_majia_aaa, avatarView.getIv_avatar());


                }else{
                    loggedOutView.setVisibility(View.GONE);
                    loggedInView.setVisibility(View.VISIBLE);

                    BitmapLoader.ins().loadSpecilImage(getContext(), UserManager.ins().getHeadpic(), R.drawable.icon_user_my_majia_aaa, avatarView.getIv_avatar());
                    // Auth badges come from the firm and ID-card completion values, the same pair
                    // refreshUserInfo uses.
                    avatarView.setAuthState(UserManager.ins().getFirm_finish(), UserManager.ins().getIdcard_finish());
                    loginTextView.setText(UserManager.ins().getNickname());
                    nameView.setText(UserManager.ins().getNickname());

                }
            }
        }
    };

    /**
     * Matches the exact label text of the tapped row; a label with no case falls through the
     * switch and does nothing.
     */
    UserCenterAdapter.ItemClickListener menuClickListener=  new UserCenterAdapter.ItemClickListener() {
      @Override
      public void onItemClick(String content) {


          switch (content) {
              case "签到":
                  // Login is demanded only when the user is logged out and loginMode is 1; in any
                  // other mode the sign-in page opens directly. Request code 10004 identifies this
                  // entry.
                  if (!UserManager.ins().isLogin() && AppConfig.loginMode == 1) {
                      LoginActivity.start(getActivity(),10004);
                  } else {
                      startSignInWeb();
                  }
                  break;
              case "观看历史":
                  // Login is required only when isLoginStartAuto() is true and loginMode is 1.
                  // Otherwise the click is logged with source "user" and HistoryActivity opens
                  // with type 1.
                  if (UserManager.ins().isLoginStartAuto() && AppConfig.loginMode == 1) {
                      LoginActivity.start(getActivity(),10000);
                  }else {
                      HashMap<String,String> map=new HashMap<>();
                      map.put("source","user");
                      UMUpLog.upLog(getActivity(),"click_user_history",map);
                      HistoryActivity.startActivity(getActivity(),1);
                  }
                  break;
              case "我的下载":
                  HashMap<String,String> map=new HashMap<>();
                  map.put("source","user");
                  UMUpLog.upLog(getActivity(),"user_dowload",map);

                  DownloadTestActivity.startActivity(getActivity());
                  break;
              case "我的收藏":
                  // Favourites open HistoryActivity with type 2 only when isLoginStartAuto() is
                  // false and loginMode is not 0. Every other combination, including loginMode 0,
                  // starts LoginActivity with request code 10003.
                  if (!UserManager.ins().isLoginStartAuto() && AppConfig.loginMode != 0) {
                      HistoryActivity.startActivity(getActivity(), 2);
                      UMUpLog.upLog(getActivity(), "click_user_dowload");
                  } else {
                      LoginActivity.start(getActivity(),10003);
                  }
                  break;
              case "求片社区":
                  ForumActivity.statrt(getActivity());
                  UMUpLog.upLog(getActivity(), "enter_qiupian_bbs");
                  break;
              case "Potato交流群":
                  // The catch swallows any failure to start the view intent, for example when no
                  // installed app can handle the link, so the tap simply has no effect.
                  try {
                      HashMap<String,String> map1=new HashMap<>();
                      map1.put("source","usercenter");
                      UMUpLog.upLog(getActivity(),"click_later_url",map1);
                      Uri uri = Uri.parse("https://m.chat-group.example/group1");
                      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                      getActivity().startActivity(intent);
                  } catch (Exception ignored) {
                  }

                  break;
              case "系统设置":
                  SettingActivity.startActivity(getActivity());
                  UMUpLog.upLog(getActivity(), "phone_setting");
                  break;
              case "我的追更":
                  // Uses the same gate as favourites but passes type 3; the login fallback uses
                  // request code 10002.
                  if (!UserManager.ins().isLoginStartAuto() && AppConfig.loginMode != 0) {
                      UMUpLog.upLog(getActivity(), "user_zhuigeng");
                      HistoryActivity.startActivity(getActivity(), 3);
                  } else {
                      LoginActivity.start(getActivity(),10002);
                  }
                  break;
              case "意见反馈":
                  try {
                      // The feedback SDK screen is used only when applock is not 1 and
                      // feedbackMode is not "1"; otherwise FragmentContainerActivity opens with 1.
                      // Before the SDK screen opens, the channel and the "city_sort" city (default
                      // "-1") are attached as extra info. The channel is the channel reader's
                      // value, or DeviceUtil's lookup with "4" when the reader's value is empty.
                      if (PreferenceHelper.ins().getIntShareData("applock", 1) != 1&&!TextUtils.equals("1",AppConfig.feedbackMode)) {
                          JSONObject extJson = new JSONObject();
                          if (TextUtils.isEmpty(WalleChannelReader.getChannel(AppConfig.getAppContext()))) {

                              extJson.put("channel", DeviceUtil.getChannelName(AppConfig.getAppContext(), "4"));
                          } else {
                              extJson.put("channel", WalleChannelReader.getChannel(AppConfig.getAppContext()));
                          }
                          extJson.put("city", PreferenceHelper.ins().getStringShareData("city_sort", "-1"));
                          FeedbackAPI.setAppExtInfo(extJson);
                          FeedBackActivity.startView(getActivity());
                      } else {
                          FragmentContainerActivity.instens(getActivity(), 1);
                      }

                      // The analytics event is sent on both branches; for example, applock 2 with
                      // feedbackMode "0" records isapplock as "2--false".
                      HashMap<String, String> params = new HashMap<>();
                      params.put("MANUFACTURER", Build.MANUFACTURER);
                      params.put("MODEL", Build.MODEL);
                      params.put("isapplock", PreferenceHelper.ins().getIntShareData("applock", 1) + "--" + TextUtils.equals("1", AppConfig.feedbackMode));
                      params.put("MANUFACTURER_MODEL", Build.MANUFACTURER + "_" + Build.MODEL);
                      UMUpLog.upLog(getActivity(), "click_feedback", params);
                  } catch (JSONException e) {
                      e.printStackTrace();
                  }
                  break;
              case "分享":
                  // Share does nothing while shareContent is null or empty; otherwise it logs the
                  // click and opens the share board on the host, cast to BaseActivity.
                  if (!TextUtils.isEmpty(AppConfig.shareContent)) {
                      HashMap<String, String> map1 = new HashMap<>();
                      map1.put("click", "my_share_click");
                      UMUpLog.upLog(getActivity(), "click_share_board_button_mine", map1);
                      AppConfig.showShareBoard((BaseActivity) getActivity(), AppConfig.shareContent, false, null, "click_share_board_button_mine");
                  }
                  break;
              case "发现":
                  DiscoverActivity.statrt(getActivity());
                  break;
              case "用户协议":
                  WebPageActivity.startVideoWebView(getActivity(),"用户协议", API_User.ins().getUserUprot());
                  break;
              case "关于我们":
                  AboutActivity.start(getActivity());
                  break;
              case "隐私政策":
                  WebPageActivity.startVideoWebView(getActivity(),"隐私政策", API_User.ins().getUserPrivacy());

                  break;
              case "积分墙":
                  GameWallWebActivity.statrt(getActivity(), "mine_click");
                  break;
              case "抖音好物":
                  DouStoreHomActivity.start(getActivity());
                  break;
          }
      }
  };
    /**
     * Shared by the "签到" row and the goVipSign view; both open SignInWebActivity with extra
     * from=1.
     */
    private void startSignInWeb() {
        Intent intent = new Intent(getActivity(), SignInWebActivity.class);
        intent.putExtra("from", 1);
        startActivity(intent);
    }


    /**
     * Both ad loaders run only when applock is not 1. Because this is called from loadQiTaoAd on
     * every resume, the two containers are reloaded each time, while the image ad below is fetched
     * only until one load succeeds.
     */
    private void loadAds(){
        if(PreferenceHelper.ins().getIntShareData("applock",1)!=1) {
            ADEpisUtils.ins().loadAllAdList(getContext(), adQtContainer,null);

            ADUserCenterUtils.ins().loadAllAdList(getContext(),adContainer);
        }

    }

    /**
     * Queries the SDK's unread feedback count; onError and onSuccess only log it, and any
     * exception thrown by the call itself is swallowed.
     */
    private void initFeedbackRedPoint() {
        try {
            FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {

                @Override
                public void onError(int i, String s) {
                    LogUtil.d("initFeedBackRedPoint  onError="+i+"-"+s);
                }

                @Override
                public void onSuccess(int i) {
                    LogUtil.d("initFeedBackRedPoint  onSuccess="+i);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Created once per inflation, right after initView; the WeChat and QQ branches of onClick call
     * login on it.
     */
    private void initLoginUtil() {
        loginUtil = new UMLoginUtil(getActivity());
    }


    /**
     * Set to true only after a response parses into an ad entry, and never reset for this
     * instance. A failed, empty or unparseable response leaves it false, so the next resume tries
     * again.
     */
    boolean adLoaded =false;
    private void loadQiTaoAd() {
        loadAds();
        final ImageView qiTaoView = rootView.findViewById(R.id.iv_qitao);
        if(!adLoaded){
            // Requests the "fullAD" slot with position 64; the click handler passes the same 64 to
            // MainActivity.getQiTaoAds along with the entry's code list.
            API_AD.ins().getAD_API("fullAD", 64, new StringCallback() {
                @Override
                public boolean onStringResponse(String responseString, int statusCode, String error_msg, final int requestCode, boolean isCache) {
                    // Only HTTP 200 with a non-empty body is parsed; any other outcome leaves the
                    // image view as it was.
                    if (statusCode == 200) {
                        if(!TextUtils.isEmpty(responseString)) {
                            final TvADEntry.StreamingMediaAdlist tvAdlist = GsonUtils.json2Bean(responseString, TvADEntry.StreamingMediaAdlist.class);
                            if (tvAdlist != null) {
                                adLoaded = true;
                                BitmapLoader.ins().loadImage(getActivity(), tvAdlist.getPic(), qiTaoView);
                                qiTaoView.setVisibility(View.VISIBLE);
                                qiTaoView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ((MainActivity) getActivity()).getQiTaoAds(64, tvAdlist.getCode_list());
                                    }
                                });
                            }
                        }
                    }
                    return false;
                }
            });
        }
    }


    /**
     * With loginMode 1 this opens LoginActivity. In other modes it shows the privacy dialog if the
     * user has not agreed yet; if they have, nothing happens.
     */
    private void onLoginRequested() {
        if (AppConfig.loginMode == 1) {
            LoginActivity.start(getContext());
        } else {
            if (!AppConfig.privacyAgreed) {
                showPrivacyDialog();
            }
        }
    }

    /**
     * Cancel keeps privacyAgreed false. Confirm runs only while attached: it stores "user_privacy"
     * as false, commits, increments mFinalCount, starts SplashActivity and finishes the host.
     */
    private void showPrivacyDialog() {
        DialogUtils.privacyDialog(getContext(), false, new DialogUtils.PrivacyBtCallBack() {
            @Override
            public void cancel() {
                AppConfig.privacyAgreed = false;
            }

            @Override
            public void confirm() {

                if (getActivity() != null) {
                    PreferenceHelper.ins().storeBooleanShareData("user_privacy", false);
                    PreferenceHelper.ins().commit();
                    GameVideoApplication.mFinalCount++;
                    Intent intent = new Intent(getActivity(), SplashActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }

            }
        });

    }

    /**
     * Used when applock is not 1. It toggles the two header panels on login state, then fills
     * either the default avatar with auth state (0,0) or the user's avatar, badges, nickname, VIP
     * level and ad-free time.
     */
    @SuppressLint("SetTextI18n")
    private void refreshUserInfo() {
        if (!UserManager.ins().isLogin()) {
            loggedOutView.setVisibility(View.VISIBLE);
            loggedInView.setVisibility(View.GONE);
        } else {
            loggedOutView.setVisibility(View.GONE);
            loggedInView.setVisibility(View.VISIBLE);
        }

        if (UserManager.ins() == null || !UserManager.ins().isLogin()) {
            avatarView.getIv_avatar().setImageResource(R.drawable.def_my_headicon_aaa);
            avatarView.setAuthState(0,0);

        } else {
            BitmapLoader.ins().loadSpecilImage(getContext(), UserManager.ins().getHeadpic(), R.drawable.def_my_headicon_aaa, avatarView.getIv_avatar());
            avatarView.setAuthState(UserManager.ins().getFirm_finish(),UserManager.ins().getIdcard_finish());

            nameView.setText(UserManager.ins().getNickname());
            // vipLevelView and dayNumView are null-checked because vipLevelView is looked up in
            // initView only when applock is not 1.
            if(vipLevelView!=null){

                vipLevelView.setText("VIP等级:"+UserManager.ins().getVipLevel()+"级");

            }
            if(dayNumView!=null){
                LogUtil.d("dsdasad",UserManager.ins().getRemaining_time()+"======="+System.currentTimeMillis()/1000);
                // Zero and negative remaining times both show the fixed "0小时0分钟" text; only a
                // positive value goes through TimeUtil.formatDuration. For example, -5 shows the
                // zero text.
                if(UserManager.ins().getRemaining_time() == 0){

                    dayNumView.setText("免广告剩余时间：0小时0分钟");
                }else if(UserManager.ins().getRemaining_time() >0){
                    String times =TimeUtil.formatDuration(UserManager.ins().getRemaining_time());
                    dayNumView.setText("免广告剩余时间："+times);
                }else
                    dayNumView.setText("免广告剩余时间：0小时0分钟");


            }
        }
    }


    /**
     * Must run once per inflation before anything touches the adapter or the header fields. It
     * sizes the title spacer to the status bar, picks the layout mode from applock, builds the
     * menu and adapter, binds click listeners, registers eventListener, starts the first user-data
     * refresh and asks the server whether to show the group entry.
     */
    public void initView() {
        normalAdView = rootView.findViewById(R.id.normal_ad);
        titleView = rootView.findViewById(R.id.view_title);
        titleView.getLayoutParams().height = AppConfig.getStatusBarHeight(getActivity());
        adQtContainer = rootView.findViewById(R.id.fl_ad_qt);
        adContainer  = rootView.findViewById(R.id.fl_ad);
        dayNumView = rootView.findViewById(R.id.tv_daynum);
        recyclerView = rootView.findViewById(R.id.user_itims);
        adFlowView = rootView.findViewById(R.id.ad_flow_view);
        View loginRootView=    rootView.findViewById(R.id.ll_loginroot);
        // loginMode 0 hides the whole login row.
        if (AppConfig.loginMode == 0) {
            loginRootView.setVisibility(View.GONE);
        } else {
            loginRootView.setVisibility(View.VISIBLE);
        }
        // In applock mode the login-text click is wired only if the user is logged out at
        // inflation time. A login later in the same view lifetime does not remove the listener.
        if(PreferenceHelper.ins().getIntShareData("applock",1)==1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            if (!UserManager.ins().isLogin()) {
                View login =rootView.findViewById(R.id.tv_login_conetnt);

                login.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLoginRequested();
                    }
                });
            }

        }else{

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            if (adFlowView != null) {
                adFlowView.setData(3);
            }
            if(PreferenceHelper.ins().getIntShareData("applock",1)!=1){
                vipLevelView = rootView.findViewById(R.id.vipLevel);
                vipSignView =rootView.findViewById(R.id.goVipSign);
                if(vipSignView!=null&&vipLevelView!=null){
                    vipSignView.setOnClickListener(this);

                    // Both VIP views are shown only when vipSwitch is exactly 1; any other value
                    // hides them.
                    if(AppConfig.vipSwitch!=1){
                        vipLevelView.setVisibility(View.GONE);
                        vipSignView.setVisibility(View.GONE);
                    }else{
                        vipLevelView.setVisibility(View.VISIBLE);
                        vipSignView.setVisibility(View.VISIBLE);
                    }

                }


            }


        }
        // Rows are added in this order before the adapter is built. The server callback and the
        // applock removals below then edit the adapter, not this list.
        menuItems.add("签到");
        menuItems.add("观看历史");
        menuItems.add("我的下载");
        menuItems.add("我的收藏");
        menuItems.add("我的追更");
        menuItems.add("求片社区");
        menuItems.add("发现");
        menuItems.add("抖音好物");
        menuItems.add("积分墙");
        menuItems.add("分享");
        menuItems.add("系统设置");
        menuItems.add("意见反馈");
        menuItems.add("用户协议");
        menuItems.add("隐私政策");
        menuItems.add("关于我们");

        adapter=  new UserCenterAdapter(getActivity(),menuItems,menuClickListener);
        recyclerView.setAdapter(adapter);

        // The logged-out panel routes its clicks to onClick, where it shares the phone button's
        // branch.
        loggedOutView = rootView.findViewById(R.id.usercenter_info_no_login);
        loggedOutView.setOnClickListener(this);
        loggedInView = rootView.findViewById(R.id.usercenter_info);

        phoneButton = rootView.findViewById(R.id.iv_phone);
        qqButton = rootView.findViewById(R.id.iv_qq);
        wxButton = rootView.findViewById(R.id.iv_wx);
        phoneButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        wxButton.setOnClickListener(this);
        loginTextView = rootView.findViewById(R.id.tv_login_conetnt);
        avatarView = rootView.findViewById(R.id.user_icon);
        avatarView.setOnClickListener(this);

        nameView = rootView.findViewById(R.id.user_name);

        // Registered here and removed in onDestroy, so events 4097 and 2352 reach this fragment
        // only in between.
        EvtRunManager.Companion.startEvent(eventListener);

        ImageView bgView = rootView.findViewById(R.id.iv_bg);
        ViewGroup.LayoutParams layoutParams = bgView.getLayoutParams();
        // Background height is the status bar plus 200dp in pixels; for example, a 72px status bar
        // at density 3 gives 72 + 600 = 672px.
        layoutParams.height =  AppConfig.getStatusBarHeight(getActivity())+ DensityUtil.dip2px(getActivity(), 200);

        bgView.setLayoutParams(layoutParams);
        // First refresh of user data; onResume and event 4097 trigger later ones through the same
        // callback.
        AppConfig.refreshUserData(userDataCall);
        // Show the group entry only when the server returns a QQ group
        API_Stting.ins().getQq(tag, new JsonCallback() {
            @Override
            public boolean onJsonResponse(JSONObject response, int statusCode, String error_msg, int requestCode, boolean isCache) {
                if (statusCode == 200) {
                    // A non-200 response leaves the menu unchanged. With 200, an empty or missing
                    // "qq" value removes the "Potato交流群" row and a non-empty one adds it.
                    if (TextUtils.isEmpty(response.optString("qq", ""))) {
                        adapter.removeItem("Potato交流群");
                    } else {
                        adapter. addItem("Potato交流群");
                    }
                }
                return false;
            }
        });

        // In applock mode the "天天赚钱" and "求片社区" rows are dropped from the adapter after it is
        // built.
        if(PreferenceHelper.ins().getIntShareData("applock",1)==1  ){
            adapter.removeItem("天天赚钱");
            adapter.removeItem("求片社区");
        }
    }

    /**
     * The WeChat and QQ branches follow the same order. Without a network they toast and stop;
     * without privacy agreement they show the dialog and stop. Otherwise they clear loginFlag,
     * show the loading dialog and save the login type (3 for WeChat, 2 for QQ) before starting the
     * SDK login. Success goes to doThirdLogin with that same type; failure hides the loading
     * dialog and toasts.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_wx:
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    ToastUtil.showBottomToast(getResources().getString(R.string.no_net));
                    return;
                }
                if(!AppConfig.privacyAgreed){

                    showPrivacyDialog();
                    return;
                }

                AppConfig.loginFlag = false;
                showLoadingDialog();
                UserManager.ins().saveLoginType(3);
                loginUtil.login(SHARE_MEDIA.WEIXIN, new LoginCallBack() {
                    @Override
                    public void onFailed(String message) {
                        hideLoadingDialog();
                        ToastUtil.showToast(AppConfig.getString(R.string.error_login_wx));
                    }

                    @Override
                    public void onSuccess(String unionid, String nickName, String headUrl, String sex, String token) {
                        LogUtil.d("unionid=" + unionid + ", name=" + nickName + ",avatar=" + headUrl + ", sex=" + sex);
                        doThirdLogin(unionid, 3, token);
                    }
                });
                break;
            case R.id.iv_qq:
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    ToastUtil.showBottomToast(getResources().getString(R.string.no_net));
                    return;
                }
                if(!AppConfig.privacyAgreed){

                    showPrivacyDialog();
                    return;
                }
                AppConfig.loginFlag = false;
                LogUtil.d("登录QQ");
                showLoadingDialog();
                UserManager.ins().saveLoginType(2);
                loginUtil.login(SHARE_MEDIA.QQ, new LoginCallBack() {
                    @Override
                    public void onFailed(String message) {
                        hideLoadingDialog();
                        ToastUtil.showToast(AppConfig.getString(R.string.error_login_qq));
                    }

                    @Override
                    public void onSuccess(String unionid, String nickName, String headUrl, String sex, String token) {
                        doThirdLogin(unionid, 2, token);
                        LogUtil.print( "打印回调2222");
                    }
                });
                break;
            case R.id.iv_phone:
            // The phone button and the logged-out panel both go through onLoginRequested, so
            // loginMode decides between the login screen and the privacy dialog.
            case R.id.usercenter_info_no_login:
             onLoginRequested();
                break;
            // Tapping the avatar asks for login while logged out; once logged in it opens the user
            // settings screen and logs "user_setting".
            case R.id.user_icon:
                if (!UserManager.ins().isLogin()) {
                    onLoginRequested();
                } else {
                    UserSettingActivity.startActivity(getContext());
                    UMUpLog.upLog(getActivity(), "user_setting");

                }
                break;
            case R.id.user_about:
                AboutActivity.start(getActivity());
                UMUpLog.upLog(getActivity(), "click_user_regard");
                break;
           // goVipSign gets this listener only when applock is not 1, so the branch is reachable
           // only in that mode.
           case R.id.goVipSign:
                   startSignInWeb();
               break;

            default:
                break;
        }
    }

    /**
     * The first argument, which callers fill with the SDK unionid, is sent as access_token with
     * the SDK token. Type 2 becomes "qq", 3 becomes "wechat" and anything else an empty string.
     */
    private void doThirdLogin(final String access_token, int userType, String token) {
        String loginType ;
        if(userType == 2){
            loginType   = "qq";
        }else if(userType == 3)
            loginType = "wechat";
        else
            loginType = "";
        API_User.ins().thirdLogin(this.tag, access_token, token, loginType, new JsonCallback() {
            @Override
            public boolean onJsonResponse(JSONObject response, int statusCode, String error_msg, int requestCode, boolean isCache) {
                // The loading dialog is hidden for every response, before the null check.
                hideLoadingDialog();
                // Any non-null response is parsed and saved, regardless of statusCode. Only a null
                // response shows the failure toast.
                if (response != null) {
                    LogUtil.d(response.toString());
                    User user = User.formatUser(response.toString());
                    UserManager.ins().saveUserInfo(user);
                    // Event 4097 makes eventListener here call refreshUserData again, so the
                    // header picks up the newly saved user.
                    EventCenter.getInstance().sendMessage(4097, 0, 0, null);
                    GameVideoApplication.addAlias();
                } else {
                    ToastUtil.showToast("登录失败");
                }
                return false;
            }
        });
    }

    /**
     * Inflates with a null parent, so the layout is not attached and its root layout params are
     * not resolved against the container.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so initView() runs only once per fragment instance. That
        // matters because menuItems is a field: a second initView() would append the menu entries
        // again. onDestroy() clears rootView, so the next creation rebuilds everything.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_center_aaa, null);
            initView();
            initLoginUtil();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EvtRunManager.Companion.delect(eventListener);
        rootView = null;
        loggedInView = null;
        avatarView = null;
        loggedOutView = null;
        nameView = null;

    }

    /**
     * True between onResume and onPause; event 2352 shows its full-screen ad only while this is
     * set.
     */
    private boolean resumed = false;

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * On every resume it refreshes user data and hides any loading dialog left from a login flow.
     * It also queries the feedback count, loads ads when applock is not 1, and recomputes the row
     * markers from current state.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        AppConfig.refreshUserData(userDataCall);
        hideLoadingDialog();
        initFeedbackRedPoint();
        if (PreferenceHelper.ins().getIntShareData("applock", 1) != 1) {
            loadQiTaoAd();
        }
        // A positive forumRedCount marks the "求片社区" row and shows the host MainActivity's
        // iv_redio; zero or less clears both. This also requires a MainActivity host.
        if (AppConfig.forumRedCount > 0) {
            adapter.addSelectedItem("求片社区");
            if(((MainActivity)getActivity()).iv_redio!=null){
                ((MainActivity)getActivity()).iv_redio.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.removeSelectedItem("求片社区");
            if(((MainActivity)getActivity()).iv_redio!=null){
                ((MainActivity)getActivity()).iv_redio.setVisibility(View.GONE);
            }
        }

        // "lanren_red" and "jieqian_red" default to false, and false means the matching row is
        // marked.
        if (!PreferenceHelper.ins().getBooleanShareData("lanren_red", false)) {
            adapter.addSelectedItem("天天赚钱");
        } else {
            adapter.removeSelectedItem("天天赚钱");
        }


        if (!PreferenceHelper.ins().getBooleanShareData("jieqian_red", false)) {
            adapter.addSelectedItem("借钱中心");
        } else {
            adapter.removeSelectedItem("借钱中心");
        }




        // In applock mode this runs last and overrides the branches above: it clears the "借钱中心"
        // marker and removes the group entry.
        if (PreferenceHelper.ins().getIntShareData("applock", 1) == 1) {
                adapter.removeSelectedItem("借钱中心");
                adapter.removeItem("Potato交流群");
        }
    }

    /**
     * Event 4097 triggers a user-data refresh; event 2352 may load the full-screen ad for the MY
     * table type.
     */
    MessageHandler eventListener = new MessageHandler() {
        @Override
        public void handleMessage(int what, int arg1, int arg2, Object obj) {
            switch (what) {
                case 4097:
                    AppConfig.refreshUserData(userDataCall);

                    break;
                case 2352:
                    // Full-screen ad at most once per day while this page is visible
                    if (resumed) {
                        // "my_ad" holds epoch seconds as text, or "-1" if never stored. The ad
                        // loads when the value is "-1" or TimeUtil.formatDay does not return "今天".
                        // For example, a time stored yesterday loads the ad once, and a second
                        // event the same day finds "今天" and skips it.
                        String createdData = PreferenceHelper.ins().getStringShareData("my_ad", "-1");
                        boolean showed = true;
                        if (createdData.equals("-1")) {
                            showed = false;
                        } else if (!TimeUtil.formatDay(createdData).equals("今天")) {

                            showed = false;

                        }


                        if (showed == false) {
                            ADTableScreenUtils.ins().LoadFullVideo((BaseActivity) getActivity(), null, ADTableScreenUtils.TableType.MY);
                        }

                        // The timestamp is rewritten on every 2352 event received while resumed,
                        // whether or not an ad was loaded.
                        PreferenceHelper.ins().storeShareStringData("my_ad", (System.currentTimeMillis() / 1000) + "");
                        PreferenceHelper.ins().commit();


                    }
            }

        }
    };

    /**
     * Message codes 1001 and 1002 for handler, which set and clear the "意见反馈" row marker.
     */
    private final int feedbackRedPointWhat = 1001;

    private final int feedbackBadgeWhat = 1002;
}
