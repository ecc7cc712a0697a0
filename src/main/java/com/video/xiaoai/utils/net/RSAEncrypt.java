/*
 * Turns Base64 key strings into RSA key objects and encrypts or decrypts text with
 * RSA/ECB/PKCS1Padding. One RSA operation takes bounded input. So encrypt splits the plaintext
 * into chunks and joins the encrypted blocks before Base64-encoding them. decrypt splits the
 * decoded ciphertext into fixed-size blocks and joins the recovered bytes.
 */
package com.video.xiaoai.utils.net;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAEncrypt {

    /**
     * 加密字节数最大的size
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;
    /**
     * 解密字节数最大的size
     */
    private static final int MAX_DECRYPT_BLOCK = 128;

    /**
     * 从Base64字符串中获取公钥
     */
    public static PublicKey getPublicKey(String pubKey) throws Exception {
        byte[] keyBytes;
        // The string must Base64-encode X.509 SubjectPublicKeyInfo bytes with no line breaks;
        // malformed input makes decoding or generatePublic throw.
        keyBytes = Base64.decode(pubKey, Base64.NO_WRAP);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(x509EncodedKeySpec);
    }

    public static PrivateKey getPrivateKey(String priKey) throws Exception {
        byte[] keyBytes;
        // The string must Base64-encode PKCS#8 private key bytes.
        keyBytes = Base64.decode(priKey, Base64.NO_WRAP);
        PKCS8EncodedKeySpec x509EncodedKeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePrivate(x509EncodedKeySpec);
    }

    /**
     * 公钥加密
     *
     * @param data      要加密的内容
     * @param publicKey 公钥
     * @return String
     */
    public static String encrypt(String data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] bytes = data.getBytes();
        int inputLen = bytes.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        //对数据分段进行加密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                // doFinal resets the cipher to its initialized state, so one instance serves every
                // block.
                cache = cipher.doFinal(bytes, offSet, MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(bytes, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * MAX_ENCRYPT_BLOCK;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return new String(Base64.encode(encryptedData, Base64.NO_WRAP));
    }

    /**
     * 私钥解密
     *
     * @param data       待解密字符串
     * @param privateKey 私钥
     * @return string
     */
    public static String decrypt(String data, PrivateKey privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
        int inputLen = bytes.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        //对数据分段解密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(bytes, offSet, MAX_DECRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(bytes, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * MAX_DECRYPT_BLOCK;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();
        // Uses the platform default charset, the same one getBytes() uses in encrypt.
        return new String(decryptedData);
    }
}
