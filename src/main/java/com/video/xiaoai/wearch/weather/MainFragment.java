/*
 * Hosts the weather pager. loadWeather resolves one area, either from the cached
 * "cityname"/"adcode" preferences or from a QWeather lookup of stored coordinates. It then fills
 * the pager with a WeatherFragment for that area followed by a SettingFragmentNew. A
 * MessageHandler, registered in onCreateView and removed in onDestroy, maps 615511 to a weather
 * reload, 615510 to a re-sync of the animated background with the current page, and 6256 to the
 * get-city prompt. refreshIfVisible drives the location-permission flow, and a fix from
 * startLocating posts 615511, so locating ends in a reload.
 */
package com.video.xiaoai.wearch.weather;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ls.library.event.core.EventCenter;
import com.ls.library.event.handler.MessageHandler;
import com.ls.library.log.LogUtil;
import com.ls.library.util.ScreenUtil;
import com.qweather.sdk.Callback;
import com.qweather.sdk.QWeather;
import com.qweather.sdk.parameter.geo.GeoCityLookupParameter;
import com.qweather.sdk.response.error.ErrorResponse;
import com.qweather.sdk.response.geo.GeoCityLookupResponse;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.GameVideoApplication;
import com.video.xiaoai.R;
import com.video.xiaoai.region.StatusBarUtils;
import com.video.xiaoai.lib.location.core.LocationHelper;
import com.video.xiaoai.server.net.HeaderUtils;
import com.video.xiaoai.utils.DialogUtils;
import com.video.xiaoai.utils.EvtRunManager;
import com.video.xiaoai.utils.PreferenceHelper;
import com.video.xiaoai.utils.permission.OnPermissionListener;
import com.video.xiaoai.utils.permission.PermissionUtil;
import com.video.xiaoai.wearch.dynamicweather.DynamicWeatherView;
import com.video.xiaoai.wearch.util.views.WearchView;
import com.video.xiaoai.wearch.weather.api.ApiManager;
import com.video.xiaoai.wearch.widget.MxxFragmentPagerAdapter;
import com.video.xiaoai.wearch.widget.MxxViewPager;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;

public class MainFragment extends com.ls.library.base.BaseFragment {

    private static final String TAG = "MainActivity";

    /**
     * Cached on the first onCreateView; later calls return it without rebuilding, so the view
     * fields below are assigned once.
     */
    private View rootView;
    private MxxViewPager viewPager;
    public View mcLayout;
    private DynamicWeatherView dynamicWeatherView;

    private WearchView wearchView;

    private MainFragment mainFragment;
    /**
     * Prompt asking the user to get a city. It is shown on event 6256 and hidden when tapped or
     * once "isLaodPermission" has been stored.
     */
    private View getCityLayout;
    /**
     * Reset to false at the start of each resolveCity and set to true after a successful geo
     * lookup has posted its result.
     */
    boolean cityResolved = false;

    /**
     * Fine and coarse location, requested together by refreshIfVisible.
     */
    private String[] mPermissionList = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Shared across instances and loaded from assets only by an onCreateView that finds it null.
     */
    public static Typeface typeface;

    /**
     * Registered with EvtRunManager at the end of the first onCreateView and removed in onDestroy;
     * message codes not listed here are ignored.
     */
    private MessageHandler eventListener = new MessageHandler() {
        @Override
        public void handleMessage(int what, int arg1, int arg2, Object obj) {
            switch (what) {
                case 615510:
                    updateDrawer();
                    break;

                case 615511:
                    LogUtil.d("MainFragment  ===== refresh");
                    try {
                        // Mode 0 selects the first page without changing the offscreen limit; a
                        // failure is printed so the handler keeps running.
                        loadWeather(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 6256:
                    // Sent by the permission-denied path of refreshIfVisible.
                    showGetCityView();
                    break;

            }
        }
    };


    /**
     * 开始定位
     */
    private void startLocating() {
        // The listener is attached after startLocation is called. Each outcome stops updates and
        // reports the end of locating to AppConfig, and only a fix also posts 615511 so the
        // weather reloads.
        try {
            LocationHelper.getInstance(GameVideoApplication.instance).startLocation();
            LocationHelper.getInstance(GameVideoApplication.instance).setLocationListener(new LocationHelper.LocationListener() {
                @Override
                public void onLocationSuccess(double la, double lo) {
                    LocationHelper.getInstance(GameVideoApplication.instance).stopLocation();
                    AppConfig.onLocationFinished();
                    // la and lo are not passed on; the reload goes through resolveCity, which
                    // reads coordinates from the "lat"/"lng" preferences.
                    EventCenter.getInstance().sendMessage(615511, 0, 0, null);
                }

                @Override
                public void onLocationFailure(int errCode, String errStr) {
                    LocationHelper.getInstance(GameVideoApplication.instance).stopLocation();
                    AppConfig.onLocationFinished();
                }
            });
        } catch (Exception e) {
            // AppConfig is told locating has finished on every path through this method, including
            // a thrown exception.
            AppConfig.onLocationFinished();
        }
    }

    /**
     * Stores "isfirst" and "main_permission" as 1 and commits. It is called both after a grant and
     * when the location switch is off.
     */
    private void markPermissionGranted() {
        PreferenceHelper.ins().storeIntShareData("isfirst", 1);
        PreferenceHelper.ins().storeIntShareData("main_permission", 1);
        PreferenceHelper.ins().commit();
    }

    public MxxViewPager getViewPager() {
        return viewPager;
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }


    /**
     * There are three paths. Without the main permission and with AppConfig.locationSwitch at 1,
     * an explanation dialog is shown and location permissions are requested. Without the
     * permission and with the switch off, only the flags are stored. With the permission already
     * held, locating starts at once.
     */
    public void refreshIfVisible() {
        LogUtil.d("" + HeaderUtils.getIsMainPermission(getActivity()) + "---" + AppConfig.locationSwitch + "--" + PreferenceHelper.ins().getIntShareData("applock", 1));
        if (!HeaderUtils.getIsMainPermission(getActivity())) {
            if (AppConfig.locationSwitch == 1) {
                // The dialog stays open while the system prompt runs and is dismissed by whichever
                // callback fires.
                Dialog dialog = DialogUtils.toastDialogMain(getActivity(), true, "定位权限使用说明", "      为了获取所在城市的天气信息，需要获取设备的定位权限；该权限仅用于快速获取当地天气信息，其中包括未来24小时<font color='#DC336C'>温度，降雨，风力，湿度</font>等信息,如果您拒绝开启，将无法使用上述功能.");
                PermissionUtil.requestPermission(getActivity(), mPermissionList, new OnPermissionListener() {
                    @Override
                    public void onDenied() {
                        if (dialog.isShowing()) dialog.dismiss();
                        // Routed through the event centre; the handler maps 6256 to
                        // showGetCityView.
                        EventCenter.getInstance().sendMessage(6256, 0, 0, null);

                    }
                    @Override
                    public void onGranted() {
                        // onResume checks this flag to hide the get-city prompt.
                        PreferenceHelper.ins().storeBooleanShareData("isLaodPermission", true);
                        PreferenceHelper.ins().commit();
                        markPermissionGranted();
                        startLocating();
                        if (dialog.isShowing()) dialog.dismiss();

                    }

                });
            } else {
                // With location switched off by config, the flags are set without requesting
                // permission or starting location.
                markPermissionGranted();
            }
        } else {
            startLocating();
        }
    }


    public void showGetCityView() {
        getCityLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Reads the drawer type of the currently selected page and applies it to both the animated
     * background and the weather view.
     */
    public void updateDrawer() {
        try {
            dynamicWeatherView.setDrawerType(((SimpleFragmentPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem()).getDrawerType()); // 设置主天气动画
            wearchView.setWeatherType(((SimpleFragmentPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem()).getDrawerType(), getActivity());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only the first call inflates and wires up the layout, so the window setup, weather load,
        // location start and event registration below run once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_main_new_aaa, null);
            View city = rootView.findViewById(R.id.city);
            View titleView = rootView.findViewById(R.id.v_title);

            getCityLayout = rootView.findViewById(R.id.rl_getcity);

            // When the location switch is off, the prompt is hidden and gets no click handler.
            if (AppConfig.locationSwitch == 1) {
                getCityLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the prompt and restarts the permission flow; getActivity() is
                        // checked because the click may arrive after detach.
                        getCityLayout.setVisibility(View.GONE);
                        if (getActivity() != null)
                            refreshIfVisible();
                    }
                });
            } else {
                getCityLayout.setVisibility(View.GONE);
            }




            // getActivity() must be non-null here, as it is dereferenced for the assets and the
            // window below.
            if (typeface == null)
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/mxx_font2.ttf");

            // Sets keep-screen-on on the host activity's window.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Added here and cleared again below on API 21 and above, so it only stays on API
                // 19 and 20.
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                // Lets the content extend into a display cutout on the short edges.
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getActivity().getWindow().setAttributes(lp);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setNavigationBarColor(Color.parseColor("#1E2530"));
            }


            Window mWindow = getActivity().getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and above the status bar is made transparent and the layout is drawn
                // behind it, instead of using the translucent flag.
                mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int visibility = mWindow.getDecorView().getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN; // View should be fullscreen.
                mWindow.getDecorView().setSystemUiVisibility(visibility);
                mWindow.setStatusBarColor(Color.TRANSPARENT);
            } else {
                mWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            viewPager = rootView.findViewById(R.id.main_viewpager);
            mcLayout = rootView.findViewById(R.id.rl_mc);
            wearchView = rootView.findViewById(R.id.wearch_view);
            wearchView.setCloudView(rootView.findViewById(R.id.rl_yintian_duoyun));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Pushes the pager content below the status bar, which the layout is now drawn
                // behind.
                viewPager.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
            }
            // Fades the pager in over 260 ms.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(260);
            viewPager.setAnimation(alphaAnimation);
            dynamicWeatherView = rootView.findViewById(R.id.main_dynamicweatherview);
            // Runs before any location fix, so it uses whatever city is already cached; a later
            // fix reloads through message 615511.
            loadWeather(0);
            // Sizes the title spacer to the status bar height.
            titleView.getLayoutParams().height=ScreenUtil.getStatusBarHeight(getActivity());
            city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserModifyAddressActivity.startActivity(getActivity());
                }
            });

            // When permission is already recorded, locating starts without going through
            // refreshIfVisible.
            if (HeaderUtils.getIsMainPermission(getActivity())) {
                startLocating();
            }
            EvtRunManager.Companion.startEvent(eventListener);


        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Errors from the weather view's teardown are swallowed so the handler below is still
            // removed.
            dynamicWeatherView.onDestroy();
        } catch (Exception e) {
        }
        // Pairs with the startEvent call in onCreateView.
        EvtRunManager.Companion.delect(eventListener);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();

        try {
            dynamicWeatherView.onPause();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the prompt once the grant path in refreshIfVisible has stored this flag.
        if (PreferenceHelper.ins().getBooleanShareData("isLaodPermission", false)) {
            getCityLayout.setVisibility(View.GONE);

        }
        try {
            dynamicWeatherView.onResume();
        } catch (Exception e) {
        }
    }




    /**
     * The context is not used; the result is null until some MainFragment has run onCreateView.
     */
    public static Typeface getTypeface(Context context) {
        return typeface;
    }

    /**
     * type chooses the selected page. 1 selects the last weather page and sets the offscreen limit
     * to the number of areas; 2 selects the first page with the same limit; any other value
     * selects the first page and leaves the limit alone.
     */
    public void loadWeather(int type) {
        resolveCity(new AreaCallback() {
            @Override
            public void onAreaResolved(String areaName, String areaId) {
                // The callback may run after a posted lookup, by which time the fragment can be
                // detached.
                if (getActivity() == null)
                    return;
                final ArrayList<ApiManager.Area> chosenAreas = new ArrayList<ApiManager.Area>();
                // There is always exactly one area; an unresolved city arrives as an empty name
                // and id and is still added.
                chosenAreas.add(new ApiManager.Area(areaName, areaId));


                int count = chosenAreas.size();

                // One slot per area plus one for the settings page at the end. Example: one area
                // gives count 1, so pages[0] is the WeatherFragment and pages[1] is the
                // SettingFragmentNew.
                final BaseFragment[] pages = new BaseFragment[count + 1];

                for (int i = 0; i < chosenAreas.size(); i++) {
                    ApiManager.Area area = chosenAreas.get(i);
                    pages[i] = WeatherFragment.newInstance(area, ApiManager.getWeather(getActivity(), area.id));
                }
                pages[count] = SettingFragmentNew.newInstance(chosenAreas);
                // A new adapter replaces the previous one on every reload.
                viewPager.setAdapter(new SimpleFragmentPagerAdapter(getActivity().getSupportFragmentManager(), pages));

                viewPager.setOnPageChangeListener(new MxxViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                        super.onPageScrollStateChanged(arg0);
                    }

                    @Override
                    public void onPageSelected(int index) {
                        super.onPageSelected(index);
                        // Keeps the background animation and weather view in step with each newly
                        // selected page, as updateDrawer does for the current one.
                        dynamicWeatherView.setDrawerType(((SimpleFragmentPagerAdapter) viewPager.getAdapter()).getItem(index).getDrawerType());
                        wearchView.setWeatherType(((SimpleFragmentPagerAdapter) viewPager.getAdapter()).getItem(index).getDrawerType(), getActivity());
                    }

                });

                if (type == 1) {
                    viewPager.setOffscreenPageLimit(count);
                    // With count 1 this selects index 0, the only weather page.
                    viewPager.setCurrentItem(count - 1, false);
                } else if (type == 2) {
                    viewPager.setOffscreenPageLimit(count);
                    viewPager.setCurrentItem(0, false);
                } else {
                    viewPager.setCurrentItem(0, false);
                }
            }
        });
    }

    /**
     * Delivers an area to the callback by one of three routes. Cached name and id are passed
     * synchronously. Otherwise a QWeather lookup of stored coordinates is posted to the pager's
     * thread. Empty strings are passed when no latitude is stored or the lookup fails.
     */
    private void resolveCity(final AreaCallback callback) {
        cityResolved = false;
        String areaName = PreferenceHelper.ins().getStringShareData("cityname", "");
        String id = PreferenceHelper.ins().getStringShareData("adcode", "");
        if (cityResolved)
            return;
        if (!areaName.equals("") && !id.equals("")) {
            callback.onAreaResolved(areaName, id);
        } else {
            String lat = PreferenceHelper.ins().getStringShareData("lat", "");
            String lon = PreferenceHelper.ins().getStringShareData("lng", "");
            // Longitude comes first; for example, stored lat 31.2 and lng 121.5 give "121.5,31.2".
            String location = lon + "," + lat;
            GeoCityLookupParameter geoCityLookupParameter = new GeoCityLookupParameter(location);
            // Only the latitude decides whether a lookup is attempted.
            if (!TextUtils.isBlank(lat)) {
                QWeather.instance.geoCityLookup(geoCityLookupParameter, new Callback<GeoCityLookupResponse>() {

                    @Override
                    public void onSuccess(final GeoCityLookupResponse response) {
                        // An empty result is treated like a failure, so the callback gets empty
                        // strings.
                        if (response.getLocation() == null || response.getLocation().isEmpty()) {
                            onFailure(null);
                            return;
                        }
                        // The first match's first-level administrative area becomes the display
                        // name, and the match's location id becomes the area id.
                        final String areaName = response.getLocation().get(0).getAdm1();
                        final String id = response.getLocation().get(0).getId();
                        // Posted through the pager so the callback, which builds fragments and
                        // touches views, runs on the view's thread rather than the SDK's callback
                        // thread.
                        viewPager.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onAreaResolved(areaName, id);
                            }
                        });
                        cityResolved = true;
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        // Exceptions take the same path as API errors.
                        onFailure(null);
                    }

                    @Override
                    public void onFailure(ErrorResponse errorResponse) {
                        viewPager.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onAreaResolved("", "");
                            }
                        });
                    }
                });
            } else {
                // Without a stored latitude the callback runs at once with an empty name and id.
                callback.onAreaResolved("", "");
            }


        }
    }

    /**
     * Receives the resolved area name and id.
     */
    interface AreaCallback {
        void onAreaResolved(String areaName, String areaId);
    }

    /**
     * Serves a fixed array of pages given at construction; no page is created on demand, so
     * getItem returns the same instances each time.
     */
    public static class SimpleFragmentPagerAdapter extends MxxFragmentPagerAdapter {
        private BaseFragment[] fragments;

        public SimpleFragmentPagerAdapter(FragmentManager fm, BaseFragment[] fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment) object;
            // Removes the fragment's view from the pager container before the base class handles
            // the fragment itself.
            container.removeView(fragment.getView());
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return fragments.length;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Wraps each title in white font markup; SettingFragmentNew's empty title yields an
            // empty white span.
            return Html.fromHtml("<font color='#FFFFFF'>" + fragments[position].getTitle() + "</font>");
        }

        @Override
        public BaseFragment getItem(int position) {
            BaseFragment baseFragment = fragments[position];
            // Each page is marked as retained before being handed out, so the instance is kept
            // across configuration changes.
            baseFragment.setRetainInstance(true);
            return baseFragment;
        }

    }

}
