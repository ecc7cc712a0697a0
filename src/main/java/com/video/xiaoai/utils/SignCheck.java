/*
 * Compares the running package's first signing certificate with an expected SHA-1 fingerprint held
 * in a static field. check() computes the fingerprint, records whether one could be read,
 * normalises the expected value and compares the two. getInstance keeps one checker per
 * application context.
 */
package com.video.xiaoai.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * Checks the app's signing certificate against {@link #realCer}, the SHA-1 fingerprint the
 * server sends with the app-init answer (hex; colons and case do not count). Without a
 * fingerprint, or without a readable certificate, the check fails. {@link #isAddSingn} tells
 * whether a certificate was read; {@link #auto} is the extra token list of the request
 * signature (GetFlParams).
 */
public class SignCheck {
    public static String realCer;
    public static boolean isAddSingn;
    public static String auto = "";

    private static SignCheck instance;
    private final Context context;

    private SignCheck(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SignCheck getInstance(Context context) {
        // A new checker is built whenever the application context differs, so an older context is
        // not reused.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SignCheck(context);
        }
        return instance;
    }

    public boolean check() {
        String cer = getCertificateSHA1();
        // Set before the comparison, so it shows whether a certificate was read even when no
        // expected fingerprint is known.
        isAddSingn = cer != null;
        if (cer == null || TextUtils.isEmpty(realCer)) {
            return false;
        }
        // Normalising turns an expected "ab:cd:ef" into "ABCDEF", the form getCertificateSHA1
        // produces. trim runs after the colons are removed, so only outer spaces are dropped.
        return cer.equals(realCer.replace(":", "").trim().toUpperCase());
    }

    /** The first signing certificate's SHA-1, upper-case hex without colons; null if none. */
    @SuppressLint("PackageManagerGetSignatures")
    private String getCertificateSHA1() {
        try {
            // Any failure, such as the package not being found, lands in the catch below and gives
            // null.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return null;
            }
            Signature signature = info.signatures[0];
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two upper-case hex digits: 0x0A gives "0A" and -1 gives "FF".
                // A 20-byte SHA-1 digest therefore gives 40 characters.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
