/*
 * Builds a TLS socket factory that presents a client certificate from a PKCS#12 keystore and
 * checks servers against the platform's default trust store. getSSLCertifcation combines
 * createKeyManagers, which loads the keystore from the given bytes or from the test.p12 asset,
 * with createDefaultTrustManager. Most failures are swallowed and show up as a null factory or
 * null key managers.
 */
package com.video.xiaoai.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ls.library.log.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class GetSSL {
    public static SSLSocketFactory getSSLCertifcation(Context context,byte[] cert,String pass) {
        // Stays null if any step throws, so callers must check for null.
        SSLSocketFactory result = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(createKeyManagers(context,cert,pass), new TrustManager[] {createDefaultTrustManager()}, null);
            result = sc.getSocketFactory();
        } catch (Exception ex) {

        }
        return result;
    }

    public static X509TrustManager createDefaultTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificate
            // authorities.
            tmf.init((KeyStore) null);
            for (TrustManager manager : tmf.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        // Reached only when the factory offers no X509TrustManager.
        throw new IllegalStateException("No X509TrustManager available");

    }

    public static KeyManager[] createKeyManagers(Context context,byte[] cert,String pass) {
        KeyManager[] result = null;
        try {
            InputStream ins;

            // Null or empty bytes fall back to the bundled asset.
            if (cert!=null && cert.length>0){
                ins = new ByteArrayInputStream(cert);
            } else {
                ins = context.getResources().getAssets().open("test.p12");
            }

            try {
                InputStream certificateStream = ins;
                // An empty or null password is replaced by a fixed default before loading.
                if (TextUtils.isEmpty(pass)){
                    pass = "YOUR_KEYSTORE_PASSWORD";
                }
                char[] keyStorePass = pass.toCharArray();
                KeyStore ks = KeyStore.getInstance("PKCS12");
                ks.load(certificateStream, keyStorePass);
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                // The same password unlocks both the keystore and its private keys, so the two
                // must match.
                kmf.init(ks,keyStorePass);
                result = kmf.getKeyManagers();
                if (ins != null){
                    try {
                        ins.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception ex) {
                // This inner catch covers keystore parsing and key manager errors, and the outer
                // one covers opening the asset; both log and leave the result null.
                LogUtil.d("返回错误111"+ex.getMessage());
            }
        } catch (Exception ex) {
            LogUtil.d("返回错误222"+ex.getMessage());
        }
        return result;
    }

}
