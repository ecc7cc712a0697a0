// Replacement for the QWeather SDK (the service can't be had), computing from stubs/resources/qweather/cities.tsv:
// one city of the data file and the weather computed for it. A day's weather follows from the
// city's climate (seasonal mean temperature, day-night range, humidity, share of wet days, AQI) and a
// variation drawn from a generator seeded by the city and the date, so one day always gives the
// same answer and the days differ. Sunrise and sunset come from the coordinates and the date.
package com.qweather.sdk;

import com.qweather.sdk.basic.Indices;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Station {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmXXX");
    private static final String[][] SKY = {{"晴", "100", "150"}, {"多云", "101", "151"}, {"阴", "104", "104"},
            {"小雨", "305", "305"}, {"中雨", "306", "306"}, {"大雨", "307", "307"},
            {"小雪", "400", "400"}, {"中雪", "401", "401"}, {"大雪", "402", "402"}};
    private static final String[] DIRS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
    private static final int[] BEAUFORT_KMH = {1, 6, 12, 20, 29, 39, 50, 62, 75, 89, 103, 118};
    private static final String[][] DRESS = {{"-5", "寒冷", "天气寒冷，建议穿厚羽绒服、棉衣，戴帽子手套。"},
            {"5", "冷", "天气冷，建议穿棉衣、羽绒服加毛衣。"}, {"12", "较冷", "天气较冷，建议穿大衣、夹克加毛衣。"},
            {"18", "较舒适", "天气凉爽，建议穿外套、风衣或薄毛衣。"}, {"23", "舒适", "天气温和，建议穿长袖衬衫、薄外套。"},
            {"28", "热", "天气偏热，建议穿短袖、薄长裤。"}, {"99", "炎热", "天气炎热，建议穿短衫、短裤等清凉夏装。"}};

    final String id;
    final String name;
    final String adm1;
    final String adcode;
    private final double lat;
    private final double lon;
    private final double jan;
    private final double jul;
    private final double range;
    private final double humidity;
    private final double wetShare;
    private final double aqi;

    Station(String line) {
        String[] c = line.split("\t");
        id = c[0];
        name = c[1];
        adm1 = c[2];
        adcode = c[3];
        lat = Double.parseDouble(c[4]);
        lon = Double.parseDouble(c[5]);
        jan = Double.parseDouble(c[6]);
        jul = Double.parseDouble(c[7]);
        range = Double.parseDouble(c[8]);
        humidity = Double.parseDouble(c[9]);
        wetShare = Double.parseDouble(c[10]);
        aqi = Double.parseDouble(c[11]);
    }

    double distanceKm(double lat2, double lon2) {
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    /** The weather of one day at this city. */
    private final class Day {
        final double mean;
        final long tMax;
        final long tMin;
        final boolean wet;
        final int cloud;
        final double precip;
        final int windDeg;
        final int windKmh;
        final int hum;
        final int pressure;
        final int aqi;
        final int vis;
        final double sunrise;
        final double sunset;

        Day(LocalDate date) {
            // mixed: Random's first values for neighbouring seeds (neighbouring dates) nearly agree
            Random r = new Random((id + date).hashCode() * 0x9E3779B97F4A7C15L);
            double season = (jan + jul) / 2 - (jul - jan) / 2 * Math.cos(2 * Math.PI * (date.getDayOfYear() - 15) / 365.25);
            mean = season + (r.nextDouble() * 2 - 1) * 3;
            tMax = Math.round(mean + range / 2);
            tMin = Math.round(mean - range / 2);
            wet = r.nextDouble() < wetShare;
            cloud = wet ? 80 + r.nextInt(21) : r.nextInt(91);
            precip = wet ? Math.round((0.5 + 40 * r.nextDouble() * r.nextDouble()) * 10) / 10.0 : 0;
            windDeg = r.nextInt(360);
            windKmh = 2 + r.nextInt(24);
            hum = clamp(humidity + (wet ? 15 : 0) - (cloud < 30 ? 10 : 0) + r.nextInt(11) - 5, 10, 100);
            pressure = (int) Math.round(1013 - (season - 15) * 0.5 + (r.nextDouble() * 2 - 1) * 6);
            aqi = (int) Math.round(Station.this.aqi * (0.6 + r.nextDouble() * 0.8) * (wet ? 0.7 : 1));
            vis = clamp(30 - aqi / 10.0 - (wet ? 12 : 0), 1, 30);
            double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + date.getDayOfYear()) / 365.0);
            double phi = Math.toRadians(lat);
            double cosW = (Math.sin(Math.toRadians(-0.83)) - Math.sin(phi) * Math.sin(decl)) / (Math.cos(phi) * Math.cos(decl));
            double halfDay = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosW)))) / 15;
            double noon = 12 + (120 - lon) / 15;
            sunrise = noon - halfDay;
            sunset = noon + halfDay;
        }

        String[] sky() {
            if (!wet) {
                return SKY[cloud < 30 ? 0 : cloud < 70 ? 1 : 2];
            }
            return SKY[(mean <= 0 ? 6 : 3) + (precip < (mean <= 0 ? 5 : 10) ? 0 : precip < (mean <= 0 ? 10 : 25) ? 1 : 2)];
        }

        String icon(int hour) {
            return sky()[hour < sunrise || hour >= sunset ? 2 : 1];
        }

        long temp(int hour) {
            return Math.round(tMin + (tMax - tMin) * (1 + Math.cos(2 * Math.PI * (hour - 14) / 24)) / 2);
        }

        int humidity(int hour) {
            return clamp(hum + 10 * Math.cos(2 * Math.PI * (hour - 5) / 24), 10, 100);
        }

        void wind(Map<String, Object> m, String suffix) {
            int scale = 0;
            while (scale < BEAUFORT_KMH.length && windKmh >= BEAUFORT_KMH[scale]) scale++;
            m.put("wind360" + suffix, String.valueOf(windDeg));
            m.put("windDir" + suffix, DIRS[(int) Math.round(windDeg / 45.0) % 8]);
            m.put("windScale" + suffix, String.valueOf(scale));
            m.put("windSpeed" + suffix, String.valueOf(windKmh));
        }
    }

    private static int clamp(double v, int min, int max) {
        return (int) Math.max(min, Math.min(max, Math.round(v)));
    }

    private static String clock(double hours) {
        long minutes = Math.round(hours * 60);
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * The map lacks the dew point that the QWeather now answer carries.
     */
    Map<String, Object> now(ZonedDateTime time) {
        Day d = new Day(time.toLocalDate());
        int h = time.getHour();
        long temp = d.temp(h);
        int hum = d.humidity(h);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("obsTime", time.truncatedTo(ChronoUnit.MINUTES).format(TIME));
        m.put("temp", String.valueOf(temp));
        m.put("feelsLike", String.valueOf(Math.round(temp >= 26 ? temp + (hum - 50) / 10.0 : temp - d.windKmh / 8.0)));
        m.put("icon", d.icon(h));
        m.put("text", d.sky()[0]);
        d.wind(m, "");
        m.put("humidity", String.valueOf(hum));
        m.put("precip", String.valueOf(Math.round(d.precip / 24 * 10) / 10.0));
        m.put("pressure", String.valueOf(d.pressure));
        m.put("vis", String.valueOf(d.vis));
        m.put("cloud", String.valueOf(d.cloud));
        return m;
    }

    /**
     * Each day holds only the day-side wind, with no cloud, UV index or moon data, all of which
     * the QWeather daily forecast carries; the night text repeats the day text.
     */
    List<Map<String, Object>> daily(LocalDate first, int days) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            LocalDate date = first.plusDays(i);
            Day d = new Day(date);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fxDate", date.toString());
            m.put("sunrise", clock(d.sunrise));
            m.put("sunset", clock(d.sunset));
            m.put("tempMax", String.valueOf(d.tMax));
            m.put("tempMin", String.valueOf(d.tMin));
            m.put("iconDay", d.sky()[1]);
            m.put("textDay", d.sky()[0]);
            m.put("iconNight", d.sky()[2]);
            m.put("textNight", d.sky()[0]);
            d.wind(m, "Day");
            m.put("humidity", String.valueOf(d.hum));
            m.put("precip", String.valueOf(d.precip));
            m.put("pressure", String.valueOf(d.pressure));
            m.put("vis", String.valueOf(d.vis));
            list.add(m);
        }
        return list;
    }

    /**
     * Hours lack the precip, cloud and dew values of the QWeather hourly forecast.
     */
    List<Map<String, Object>> hourly(ZonedDateTime from, int hours) {
        List<Map<String, Object>> list = new ArrayList<>();
        ZonedDateTime time = from.truncatedTo(ChronoUnit.HOURS);
        for (int i = 1; i <= hours; i++) {
            ZonedDateTime t = time.plusHours(i);
            Day d = new Day(t.toLocalDate());
            int h = t.getHour();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fxTime", t.format(TIME));
            m.put("temp", String.valueOf(d.temp(h)));
            m.put("icon", d.icon(h));
            m.put("text", d.sky()[0]);
            d.wind(m, "");
            m.put("humidity", String.valueOf(d.humidity(h)));
            m.put("pop", String.valueOf(d.wet ? Math.min(100, 55 + (d.cloud - 80) * 2) : d.cloud / 5));
            m.put("pressure", String.valueOf(d.pressure));
            list.add(m);
        }
        return list;
    }

    /**
     * The map lacks the level and primary pollutant that the QWeather air answer carries.
     */
    Map<String, Object> air(LocalDate date) {
        int a = new Day(date).aqi;
        String[] categories = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("aqi", String.valueOf(a));
        m.put("category", categories[a <= 50 ? 0 : a <= 100 ? 1 : a <= 150 ? 2 : a <= 200 ? 3 : a <= 300 ? 4 : 5]);
        m.put("pm10", String.valueOf(Math.round(a * 1.15)));
        m.put("pm2p5", String.valueOf(Math.round(a * 0.68)));
        m.put("no2", String.valueOf(Math.round(12 + a * 0.25)));
        m.put("so2", String.valueOf(Math.round(3 + a * 0.05)));
        m.put("co", String.valueOf(Math.round((0.3 + a / 250.0) * 10) / 10.0));
        m.put("o3", String.valueOf(Math.round(30 + new Day(date).tMax * 2.5)));
        return m;
    }

    /**
     * Each entry lacks the date, name and level that the QWeather indices carry.
     */
    List<Map<String, Object>> indices(LocalDate date, Indices[] types) {
        Day today = new Day(date);
        Day tomorrow = new Day(date.plusDays(1));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Indices type : types) {
            String[] answer;
            if (type == Indices.CW) {
                answer = today.wet ? new String[]{"不宜", "今天有降水，不宜洗车。"}
                        : tomorrow.wet ? new String[]{"较不宜", "明天有降水，洗车后容易被雨水弄脏。"}
                        : today.windKmh >= 20 || today.aqi > 150 ? new String[]{"较适宜", "无雨，但风大或空气较差，车身容易落灰。"}
                        : new String[]{"适宜", "天气较好，未来两天无雨，适合洗车。"};
            } else {
                int i = 0;
                while (today.mean >= Double.parseDouble(DRESS[i][0])) i++;
                answer = new String[]{DRESS[i][1], DRESS[i][2]};
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", type.getCode());
            m.put("category", answer[0]);
            m.put("text", answer[1]);
            list.add(m);
        }
        return list;
    }
}
