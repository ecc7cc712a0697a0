/*
 * Checks CoverAdapter.getCustonFormatTime under a time zone offset by a half hour. 75 seconds is 1
 * minute 15 and must show as 01:15, so the zone's extra 30 minutes must not leak into the minutes.
 */
package com.video.xiaoai.utils.adapter;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;

public class CoverAdapterTest {

    @Test
    public void secondsShowAsMinutesAndSecondsInAHalfHourZone() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            assertEquals("01:15", CoverAdapter.getCustonFormatTime(75));
        } finally {
            // The default zone is shared by the whole JVM, so it is put back even when the
            // assertion fails.
            TimeZone.setDefault(zone);
        }
    }
}
