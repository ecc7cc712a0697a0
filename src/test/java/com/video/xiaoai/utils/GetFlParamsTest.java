/*
 * Checks the signature that GetFlParams.sendDataParams hands to its callback, after putting the
 * device_id and X509 values in place through PreferenceHelper.
 */
package com.video.xiaoai.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetFlParamsTest {

    @Test
    public void signsDeviceIdCertificateAndDataInThatOrder() {
        PreferenceHelper.ins().storeShareStringData("device_id", "a");
        PreferenceHelper.ins().storeShareStringData("X509", "b");
        // The commit writes the values out, so a separately built helper can read them too, as
        // PreferenceHelperTest shows.
        PreferenceHelper.ins().commit();
        // A one-slot array lets the lambda hand its result out. The assertion right after the call
        // needs the callback to have run before sendDataParams returns.
        String[] signature = new String[1];
        new GetFlParams().sendDataParams("c", s -> signature[0] = s);
        // "abc": |'a'-'c'| = 2 and ('c'+'c') % 100 = 98 give "298", cut to "98"; the table's
        // entries 57 ('9' - 0) and 55 ('8' - 1) are "Y" and "WV".
        assertEquals("YWV==", signature[0]);
    }
}
