/*
 * Checks that GetSSL builds key managers and an SSL setup directly from PKCS12 bytes and a
 * password passed in by the caller. A password that does not open the store must give null key
 * managers.
 */
package com.video.xiaoai.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.security.KeyStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetSSLTest {

    @Test
    public void givenCertificateBytesAreUsedWithoutTheAsset() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        // An empty store is enough. Loading it with null creates it, and storing it under a
        // password gives PKCS12 bytes that the wrong password fails to open.
        ks.load(null, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ks.store(out, "secret".toCharArray());
        byte[] p12 = out.toByteArray();

        // No assets/test.p12 is shipped: the given bytes alone must give key managers.
        assertNotNull(GetSSL.createKeyManagers(RuntimeEnvironment.getApplication(), p12, "secret"));
        // A wrong password must come back as null rather than as an exception.
        assertNull(GetSSL.createKeyManagers(RuntimeEnvironment.getApplication(), p12, "wrong"));
        assertNotNull(GetSSL.getSSLCertifcation(RuntimeEnvironment.getApplication(), p12, "secret"));
    }
}
