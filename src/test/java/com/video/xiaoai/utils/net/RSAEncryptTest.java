/*
 * Checks that text encrypted by RSAEncrypt with a public key decrypts back to the same text with
 * the matching private key. Both keys are passed in as Base64 of their encoded form.
 */
package com.video.xiaoai.utils.net;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RSAEncryptTest {
    @Test
    public void encryptThenDecryptGivesTheTextBackAcrossChunks() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key gives 128-byte blocks, far less than the text built below.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String pub = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        String pri = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);
        StringBuilder text = new StringBuilder();
        // Five letters plus the index, for 30 indexes: 10 × 6 + 20 × 7 = 200 characters. That is
        // more than one block holds, so encrypt and decrypt must split the text into chunks and
        // join them again.
        for (int i = 0; i < 30; i++) text.append("chunk").append(i);
        String secret = RSAEncrypt.encrypt(text.toString(), RSAEncrypt.getPublicKey(pub));
        assertEquals(text.toString(), RSAEncrypt.decrypt(secret, RSAEncrypt.getPrivateKey(pri)));
    }
}
