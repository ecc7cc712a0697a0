// Replacement for the QWeather SDK (the service can't be had), computing from stubs/resources/qweather/cities.tsv:
// the requests. A city look-up finds cities by name (or their province), location id, adcode (a
// district or province code falls back to its city or capital) or "longitude,latitude" (the nearest
// city within 500 km). The weather requests compute now, air, indices, the days and the hours for the
// location from the data (Station). Each answer goes to the callback on the main thread; a location
// that the data doesn't hold is answered through onFailure with 404.
package com.qweather.sdk;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.qweather.sdk.parameter.air.AirParameter;
import com.qweather.sdk.parameter.geo.GeoCityLookupParameter;
import com.qweather.sdk.parameter.indices.IndicesParameter;
import com.qweather.sdk.parameter.weather.WeatherParameter;
import com.qweather.sdk.response.air.AirNowResponse;
import com.qweather.sdk.response.error.ErrorResponse;
import com.qweather.sdk.response.geo.GeoCityLookupResponse;
import com.qweather.sdk.response.indices.IndicesDailyResponse;
import com.qweather.sdk.response.weather.WeatherDailyResponse;
import com.qweather.sdk.response.weather.WeatherHourlyResponse;
import com.qweather.sdk.response.weather.WeatherNowResponse;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QWeather {
    public static QWeather instance = new QWeather();

    private final Gson gson = new Gson();
    private List<Station> stations;

    private interface Answer {
        Object of(Station station, ZonedDateTime now);
    }

    public void geoCityLookup(GeoCityLookupParameter parameter, Callback<GeoCityLookupResponse> callback) {
        try {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Station s : find(parameter.getLocation())) {
                // Each location carries only id and adm1, while the QWeather API answer also holds
                // the name, coordinates, adm2, country and time zone.
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", s.id);
                m.put("adm1", s.adm1);
                found.add(m);
            }
            reply(callback, found.isEmpty() ? null : body("location", found), GeoCityLookupResponse.class);
        } catch (RuntimeException e) {
            fail(callback, e);
        }
    }

    public void weatherNow(WeatherParameter parameter, Callback<WeatherNowResponse> callback) {
        answer(parameter.getLocation(), "now", (s, now) -> s.now(now), callback, WeatherNowResponse.class);
    }

    public void weather7d(WeatherParameter parameter, Callback<WeatherDailyResponse> callback) {
        answer(parameter.getLocation(), "daily", (s, now) -> s.daily(now.toLocalDate(), 7), callback, WeatherDailyResponse.class);
    }

    public void weather24h(WeatherParameter parameter, Callback<WeatherHourlyResponse> callback) {
        answer(parameter.getLocation(), "hourly", (s, now) -> s.hourly(now, 24), callback, WeatherHourlyResponse.class);
    }

    public void airNow(AirParameter parameter, Callback<AirNowResponse> callback) {
        answer(parameter.getLocation(), "now", (s, now) -> s.air(now.toLocalDate()), callback, AirNowResponse.class);
    }

    public void indices1d(final IndicesParameter parameter, Callback<IndicesDailyResponse> callback) {
        answer(parameter.getLocation(), "daily", (s, now) -> s.indices(now.toLocalDate(), parameter.getTypes()),
                callback, IndicesDailyResponse.class);
    }

    private <T> void answer(String location, String key, Answer answer, Callback<T> callback, Class<T> type) {
        try {
            List<Station> found = find(location);
            Object value = found.isEmpty() ? null : answer.of(found.get(0), ZonedDateTime.now(Station.ZONE));
            reply(callback, value == null ? null : body(key, value), type);
        } catch (RuntimeException e) {
            fail(callback, e);
        }
    }

    private static Map<String, Object> body(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "200");
        m.put(key, value);
        return m;
    }

    private <T> void reply(final Callback<T> callback, Map<String, Object> body, Class<T> type) {
        if (body == null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(new ErrorResponse("404 location not found")));
            return;
        }
        final T response = gson.fromJson(gson.toJsonTree(body), type);
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(response));
    }

    private void fail(final Callback<?> callback, final RuntimeException e) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onException(e));
    }

    private List<Station> find(String query) {
        List<Station> out = new ArrayList<>();
        String q = query == null ? "" : query.trim();
        if (q.isEmpty()) {
            return out;
        }
        if (q.matches("-?\\d+(\\.\\d+)?,-?\\d+(\\.\\d+)?")) {
            String[] p = q.split(",");
            double lon = Double.parseDouble(p[0]), lat = Double.parseDouble(p[1]);
            Station best = null;
            double bestKm = 500;
            for (Station s : stations()) {
                double km = s.distanceKm(lat, lon);
                if (km < bestKm) {
                    best = s;
                    bestKm = km;
                }
            }
            if (best != null) out.add(best);
        } else if (q.matches("\\d+")) {
            for (Station s : stations()) {
                if (s.id.equals(q) || s.adcode.equals(q)) out.add(s);
            }
            for (int n = 4; out.isEmpty() && q.length() == 6 && n >= 2; n -= 2) {
                for (Station s : stations()) {
                    if (s.adcode.startsWith(q.substring(0, n))) out.add(s);
                }
            }
        } else {
            for (Station s : stations()) {
                if (s.name.startsWith(q) || q.startsWith(s.name)) out.add(s);
            }
            if (out.isEmpty()) {
                for (Station s : stations()) {
                    if (s.adm1.startsWith(q) || q.startsWith(s.adm1)) out.add(s);
                }
            }
        }
        return out;
    }

    private synchronized List<Station> stations() {
        if (stations == null) {
            List<Station> list = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    QWeather.class.getResourceAsStream("/qweather/cities.tsv"), StandardCharsets.UTF_8))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    if (!line.startsWith("#") && !line.trim().isEmpty()) list.add(new Station(line));
                }
            } catch (Exception e) {
                throw new IllegalStateException("qweather/cities.tsv unreadable", e);
            }
            stations = list;
        }
        return stations;
    }
}
