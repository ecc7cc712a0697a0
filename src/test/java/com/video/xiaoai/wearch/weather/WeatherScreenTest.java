/*
 * Tests the weather screen: MainFragment in a bare FragmentActivity with its pager of the current
 * WeatherFragment and a city list page, the city picker, the review home card in MaJiaFragment,
 * and WeatherFetcher's gathering of one city's weather. A city is chosen by storing cityname and
 * adcode before the screen opens. ApiManager.getWeather then gives the weather kept for that
 * adcode, which the tests compare with the shown text. Location depends on
 * AMapLocationClient.setLocation, AppConfig.locationSwitch, granted permissions and
 * FeatureFlags.locationEnabled, and close resets these after every test.
 */
package com.video.xiaoai.wearch.weather;

import static com.video.xiaoai.StartApp.startServerWithHosts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.Gson;
import com.qweather.sdk.Callback;
import com.qweather.sdk.QWeather;
import com.qweather.sdk.parameter.air.AirParameter;
import com.qweather.sdk.parameter.geo.GeoCityLookupParameter;
import com.qweather.sdk.parameter.weather.WeatherParameter;
import com.qweather.sdk.response.air.AirNowResponse;
import com.qweather.sdk.response.geo.GeoCityLookupResponse;
import com.qweather.sdk.response.weather.WeatherDailyResponse;
import com.qweather.sdk.response.weather.WeatherHourlyResponse;
import com.qweather.sdk.response.weather.WeatherNowResponse;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.R;
import com.video.xiaoai.future.main.fragment.MaJiaFragment;
import com.video.xiaoai.region.FeatureFlags;
import com.video.xiaoai.region.WeatherFetcher;
import com.video.xiaoai.utils.PreferenceHelper;
import com.video.xiaoai.wearch.dynamicweather.BaseDrawer;
import com.video.xiaoai.wearch.weather.adapter.CityGroupAdapter;
import com.video.xiaoai.wearch.weather.adapter.CityListAdapter;
import com.video.xiaoai.wearch.weather.api.ApiManager;
import com.video.xiaoai.wearch.weather.api.entity.HourlyForecast;
import com.video.xiaoai.wearch.weather.api.entity.Weather;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherScreenTest {
    /**
     * The current test's host activity controller, kept so that close can destroy it.
     */
    private ActivityController<FragmentActivity> host;

    @After
    public void close() {
        // These are statics shared by all tests, so each is put back to its off state whatever the
        // test set.
        AMapLocationClient.setLocation(null, null);
        AppConfig.locationSwitch = 0;
        FeatureFlags.locationEnabled = false;
        // host stays null when a test never opened a screen.
        if (host != null) host.destroy();
    }

    private MainFragment open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MainFragment screen = new MainFragment();
        // commitNow attaches the fragment at once. The idle that follows lets the posted loads and
        // callbacks finish so the page shows its result.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        idle();
        return screen;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WeatherFragment page(MainFragment screen) {
        // getItem on the current pager index gives the WeatherFragment on screen. Other tests take
        // index 1 for the city list page.
        return (WeatherFragment) ((MainFragment.SimpleFragmentPagerAdapter) screen.getViewPager().getAdapter())
                .getItem(screen.getViewPager().getCurrentItem());
    }

    private static String text(WeatherFragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private static void storeCity(String name, String adcode) {
        // Both keys together name a city. The commit writes them out so that a separately built
        // helper reads them as well.
        PreferenceHelper.ins().storeShareStringData("cityname", name);
        PreferenceHelper.ins().storeShareStringData("adcode", adcode);
        PreferenceHelper.ins().commit();
    }

    private static void assertShowsStoredWeather(WeatherFragment page, String adcode) {
        // Called with a null first argument, this reads the weather kept for the adcode. The
        // weather must exist once the page has loaded.
        Weather stored = ApiManager.getWeather(null, adcode);
        assertNotNull(stored);
        assertEquals(stored.get().now.tmp + "°", text(page, R.id.tv_now_tmp));
        assertEquals(stored.get().now.cond.txt, text(page, R.id.tv_now_cond));
        // Seven daily rows, one for each day of the seven-day forecast.
        assertEquals(7, ((ViewGroup) page.getView().findViewById(R.id.ll_daily)).getChildCount());
        // The background drawer type must follow the current icon code through BaseDrawer.typeOf,
        // whose mapping iconCodesGiveTheirWeatherType checks.
        assertEquals(BaseDrawer.typeOf(stored.get().now.icon), page.getDrawerType());
    }

    @Test
    public void storedCityShowsItsWeatherAndStoresIt() {
        storeCity("杭州", "330100");
        WeatherFragment page = page(open());

        assertEquals("杭州", text(page, R.id.tv_area));
        assertShowsStoredWeather(page, "330100");
    }

    @Test
    public void storedCityShowsTheNext24Hours() {
        storeCity("杭州", "330100");
        WeatherFragment page = page(open());
        ViewGroup rows = page.getView().findViewById(R.id.ll_hourly);
        List<HourlyForecast> hours = ApiManager.getWeather(null, "330100").get().hourlyForecast;

        // Exactly 24 rows, one per hour. Each row joins three parts with two spaces: characters 11
        // to 15 of the hour's date, the condition text, and the temperature with a degree sign.
        assertEquals(24, rows.getChildCount());
        for (int i = 0; i < 24; i++) {
            HourlyForecast hour = hours.get(i);
            assertEquals(hour.date.substring(11, 16) + "  " + hour.text + "  " + hour.tmp + "°",
                    ((TextView) rows.getChildAt(i)).getText().toString());
        }
    }

    @Test
    public void neighbouringDaysShowTheirOwnTemperatures() {
        storeCity("杭州", "330100");
        ViewGroup rows = page(open()).getView().findViewById(R.id.ll_daily);
        List<String> ranges = new ArrayList<>();
        int changes = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The third two-space field of a daily row is its temperature range. Counting changes
            // between neighbouring rows shows the days were not all given one value.
            ranges.add(((TextView) rows.getChildAt(i)).getText().toString().split("  ")[2]);
            if (i > 0 && !ranges.get(i).equals(ranges.get(i - 1))) changes++;
        }

        // At least two changes must appear across the rows. When the check fails, its message
        // lists every range.
        assertTrue(ranges.toString(), changes >= 2);
    }

    @Test
    public void cityPickedInThePickerIsStoredAndTheWeatherReloads() {
        storeCity("杭州", "330100");
        MainFragment screen = open();
        // The picker is built on its own, while the screen opened above stays in place to take the
        // change.
        UserModifyAddressActivity picker = Robolectric.buildActivity(UserModifyAddressActivity.class).setup().get();
        ExpandableListView list = picker.findViewById(R.id.elv_city);
        CityGroupAdapter adapter = (CityGroupAdapter) list.getExpandableListAdapter();
        // The province group is found by name, so the test does not depend on the list's order.
        // Its first child row is the city that gets picked.
        int guangdong = adapter.provinces.indexOf("广东省");
        View row = adapter.getChildView(guangdong, 0, false, null, list);
        // The click must store the city's adcode and name and finish the picker.
        row.findViewById(R.id.ll_root).performClick();

        assertEquals("440100", PreferenceHelper.ins().getStringShareData("adcode", ""));
        assertEquals("广州", PreferenceHelper.ins().getStringShareData("cityname", ""));
        assertTrue(picker.isFinishing());
        // Idling lets the open screen react to the stored change and reload its page for the new
        // city.
        idle();
        WeatherFragment page = page(screen);
        assertEquals("广州", text(page, R.id.tv_area));
        assertShowsStoredWeather(page, "440100");
    }

    @Test
    public void settingsPageListsTheChosenCityWithItsWeatherNow() {
        storeCity("杭州", "330100");
        MainFragment screen = open();
        // Index 1 of the pager is the city list page.
        BaseFragment settings = ((MainFragment.SimpleFragmentPagerAdapter) screen.getViewPager().getAdapter()).getItem(1);
        View row = ((ViewGroup) settings.getView().findViewById(R.id.recyclerView)).getChildAt(0);

        assertEquals("杭州", ((TextView) row.findViewById(R.id.city_name)).getText().toString());
        // The temperature shows as a whole number, possibly negative, followed by a degree sign.
        // Its exact value is not fixed.
        assertTrue(((TextView) row.findViewById(R.id.city_air)).getText().toString().matches("-?\\d+°"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_dingwei).getVisibility());
    }

    @Test
    public void noCityAndNoLocationShowsTheEmptyState() {
        // With no city stored and location off, the page has no area to load.
        WeatherFragment page = page(open());

        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.tv_weather_empty).getVisibility());
        assertEquals("", text(page, R.id.tv_now_tmp));
        // SETBG is the drawer type expected when no weather is shown.
        assertEquals(BaseDrawer.Type.SETBG, page.getDrawerType());
    }

    @Test
    public void locationButtonWithPermissionGivesTheWeatherOfTheFoundArea() {
        // Location is switched on in AppConfig and both location permissions are granted. The
        // location client is given the position it will report.
        AppConfig.locationSwitch = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AMapLocationClient.setLocation(30.27, 120.16);
        MainFragment screen = open();
        View getCity = screen.getView().findViewById(R.id.rl_getcity);
        // Before the click, the page still shows the empty state.
        assertEquals(View.VISIBLE, page(screen).getView().findViewById(R.id.tv_weather_empty).getVisibility());

        getCity.performClick();
        idle();
        // A successful locate hides the button and stores main_permission as 1 and the latitude as
        // text. The page then shows the found area's province, and the empty state is gone.
        assertEquals(View.GONE, getCity.getVisibility());
        assertEquals(1, PreferenceHelper.ins().getIntShareData("main_permission", 0));
        assertEquals("30.27", PreferenceHelper.ins().getStringShareData("lat", ""));
        WeatherFragment page = page(screen);
        assertEquals("浙江省", text(page, R.id.tv_area));
        assertEquals(View.GONE, page.getView().findViewById(R.id.tv_weather_empty).getVisibility());
    }

    @Test
    public void storedWeatherShowsOnTheReviewHomeCard() throws Exception {
        storeCity("杭州", "330100");
        // Opening the weather screen first keeps the city's weather, which the home card then
        // reads.
        page(open());
        Weather stored = ApiManager.getWeather(null, "330100");
        // The home fragment talks to a backend, which is started here and always stopped in
        // finally.
        BackendServer server = startServerWithHosts(1);
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            MaJiaFragment home = MaJiaFragment.newInstance("1", "");
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
            idle();
            View card = home.getView();
            assertEquals("杭州", ((TextView) card.findViewById(R.id.tv_city)).getText().toString());
            assertEquals(stored.get().now.cond.txt, ((TextView) card.findViewById(R.id.tv_tianqi)).getText().toString());
            // The card shows the temperature with ℃ where the weather page uses °. The wind shows
            // as direction, then speed, then the 级 suffix.
            assertEquals(stored.get().now.tmp + "℃", ((TextView) card.findViewById(R.id.tv_wendu)).getText().toString());
            assertEquals(stored.get().now.wind.dir + stored.get().now.wind.spd + "级",
                    ((TextView) card.findViewById(R.id.tv_fengli)).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void storedLocationWithNoCityNearShowsTheEmptyState() {
        // A position of 0.0, 0.0 is stored with no city. No city lies near it, so the page must
        // fall back to the empty state.
        PreferenceHelper.ins().storeShareStringData("lat", "0.0");
        PreferenceHelper.ins().storeShareStringData("lng", "0.0");
        PreferenceHelper.ins().commit();
        WeatherFragment page = page(open());

        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.tv_weather_empty).getVisibility());
    }

    private static View openGpsRowWithGpsOn(MainFragment screen) {
        // Turns the GPS provider on in the shadow location manager, then returns the open-GPS row
        // of the city list page at pager index 1.
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return ((MainFragment.SimpleFragmentPagerAdapter) screen.getViewPager().getAdapter()).getItem(1)
                .getView().findViewById(R.id.ll_open_gps);
    }

    @Test
    public void openGpsRowWithPermissionLocates() {
        storeCity("杭州", "330100");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AMapLocationClient.setLocation(30.27, 120.16);
        openGpsRowWithGpsOn(open()).performClick();
        idle();

        // With permission already granted, the click locates straight away, which turns
        // locationEnabled on.
        assertTrue(FeatureFlags.locationEnabled);
    }

    @Test
    public void openGpsRowAsksForFineLocationAndLocatesOnceGranted() {
        storeCity("杭州", "330100");
        AMapLocationClient.setLocation(30.27, 120.16);
        openGpsRowWithGpsOn(open()).performClick();
        idle();
        // Without permission, the click asks for it. The request is read back from the host
        // activity's shadow.
        ShadowActivity.PermissionsRequest request = shadowOf(host.get()).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        // The grant takes two steps: the permissions are granted first, then the result is handed
        // to the host. A new int array is all zeros, which is PERMISSION_GRANTED for every entry.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        host.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        idle();
        assertTrue(FeatureFlags.locationEnabled);
    }

    @Test
    public void cityRowBoundToAnotherCityDropsTheOldCitysLateWeather() {
        // Two cities, so one row can be bound to the first city and then rebound to the second.
        ArrayList<ApiManager.Area> cities = new ArrayList<>();
        cities.add(new ApiManager.Area("杭州", "330100"));
        cities.add(new ApiManager.Area("广州", "440100"));
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        CityListAdapter adapter = new CityListAdapter(host.get(), cities);
        // A single view holder is reused for both positions, as RecyclerView does while scrolling.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(host.get()), 0);
        TextView temperature = row.itemView.findViewById(R.id.city_air);

        adapter.onBindViewHolder(row, 0);
        shadowOf(Looper.getMainLooper()).runOneTask(); // 杭州's look-up answers, its weather is asked
        adapter.onBindViewHolder(row, 1);
        shadowOf(Looper.getMainLooper()).runOneTask(); // 杭州's weather answers
        // The first city's late weather must not be written into the row that is now bound to the
        // second, so the text is still empty.
        assertEquals("", temperature.getText().toString());
        idle();
        // Once the second city's look-ups have finished, its temperature shows.
        assertTrue(temperature.getText().toString().matches("-?\\d+°"));
    }

    /** The weather service, but the named step answers with the given reply (a Throwable as an exception). */
    private static class OneStepAnswers extends QWeather {
        private final String step;
        private final Object reply;

        OneStepAnswers(String step, Object reply) {
            this.step = step;
            this.reply = reply;
        }

        @SuppressWarnings("unchecked")
        private <T> boolean answers(String name, Callback<T> callback) {
            if (!name.equals(step)) return false;
            // A Throwable reply goes to onException. Any other reply is cast to the callback's
            // response type, so it must match the response class of that step.
            if (reply instanceof Throwable) callback.onException((Throwable) reply);
            else callback.onSuccess((T) reply);
            return true;
        }

        @Override
        public void geoCityLookup(GeoCityLookupParameter p, Callback<GeoCityLookupResponse> c) {
            // Each override names its step, and these names are the ones the failure table below
            // uses.
            if (!answers("geo", c)) super.geoCityLookup(p, c);
        }

        @Override
        public void weatherNow(WeatherParameter p, Callback<WeatherNowResponse> c) {
            if (!answers("now", c)) super.weatherNow(p, c);
        }

        @Override
        public void airNow(AirParameter p, Callback<AirNowResponse> c) {
            if (!answers("air", c)) super.airNow(p, c);
        }

        @Override
        public void weather7d(WeatherParameter p, Callback<WeatherDailyResponse> c) {
            if (!answers("daily", c)) super.weather7d(p, c);
        }

        @Override
        public void weather24h(WeatherParameter p, Callback<WeatherHourlyResponse> c) {
            if (!answers("hourly", c)) super.weather24h(p, c);
        }
    }

    private static List<Weather> fetchWith(QWeather service) {
        // QWeather.instance is a shared static. The real one is kept and restored in finally, so a
        // failing fetch cannot leave the stub in place for later tests.
        QWeather real = QWeather.instance;
        List<Weather> told = new ArrayList<>();
        QWeather.instance = service;
        try {
            // told::add collects every weather handed back, so a list holding one null means
            // exactly one callback telling there is no weather.
            new WeatherFetcher().fetchCity(RuntimeEnvironment.getApplication(), "330100", told::add);
            // Idling lets any callbacks posted to the main looper run before the list is read.
            idle();
        } finally {
            QWeather.instance = real;
        }
        return told;
    }

    @Test
    public void cityWithNoMatchTellsTheCallerThereIsNoWeather() {
        // The lookup returns an empty location list, so no city matches 330100.
        GeoCityLookupResponse none = new Gson().fromJson("{\"location\":[]}", GeoCityLookupResponse.class);
        assertEquals(Collections.singletonList(null), fetchWith(new OneStepAnswers("geo", none)));
    }

    @Test
    public void failedWeatherStepTellsTheCallerThereIsNoWeather() {
        Gson gson = new Gson();
        // Each row pairs a step with its reply: either a response whose code is 500, or an
        // IOException for a failed call.
        Object[][] failures = {
                {"now", gson.fromJson("{\"code\":\"500\"}", WeatherNowResponse.class)},
                {"now", new IOException("network down")},
                {"air", gson.fromJson("{\"code\":\"500\"}", AirNowResponse.class)},
                {"air", new IOException("network down")},
                {"daily", new IOException("network down")},
                {"hourly", new IOException("network down")}};
        for (Object[] failure : failures) {
            // The message names the step and its reply, so a failing row can be identified. Every
            // row must end in exactly one callback with null.
            assertEquals(failure[0] + " " + failure[1], Collections.singletonList(null),
                    fetchWith(new OneStepAnswers((String) failure[0], failure[1])));
        }
    }

    @Test
    public void iconCodesGiveTheirWeatherType() {
        // The cases cover day and night codes for both clear and cloudy, and one code each for
        // rain, snow and fog. An unmapped code and null must give UNKNOWN rather than throw.
        assertEquals(BaseDrawer.Type.CLEAR_D, BaseDrawer.typeOf("100"));
        assertEquals(BaseDrawer.Type.CLEAR_N, BaseDrawer.typeOf("150"));
        assertEquals(BaseDrawer.Type.CLOUDY, BaseDrawer.typeOf("104"));
        assertEquals(BaseDrawer.Type.CLOUDY, BaseDrawer.typeOf("153"));
        assertEquals(BaseDrawer.Type.RAIN, BaseDrawer.typeOf("305"));
        assertEquals(BaseDrawer.Type.SNOW, BaseDrawer.typeOf("401"));
        assertEquals(BaseDrawer.Type.FOG, BaseDrawer.typeOf("502"));
        assertEquals(BaseDrawer.Type.UNKNOWN, BaseDrawer.typeOf("999"));
        assertEquals(BaseDrawer.Type.UNKNOWN, BaseDrawer.typeOf(null));
    }
}
