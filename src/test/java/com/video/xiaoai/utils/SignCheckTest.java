/*
 * Checks that SignCheck.check reports false in two cases: when realCer holds no expected
 * fingerprint, and when it holds a colon-separated fingerprint that the running test package's
 * certificate does not match.
 */
package com.video.xiaoai.utils;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignCheckTest {
    @Test
    public void checkFailsWithoutOrWithAnotherCertificate() {
        // realCer is a shared static, so each step sets it before calling check.
        SignCheck.realCer = null;
        assertFalse(SignCheck.getInstance(RuntimeEnvironment.getApplication()).check());
        SignCheck.realCer = "00:11:22:33:44:55:66:77:88:99:AA:BB:CC:DD:EE:FF:00:11:22:33";
        assertFalse(SignCheck.getInstance(RuntimeEnvironment.getApplication()).check());
    }
}
