/*
 * Parses the embedded public key and builds a fresh Cipher on every call, so calls share no cipher
 * state, then returns the ciphertext as one unwrapped Base64 string.
 */
package com.selnelio.xposed.ding.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts request parameters with the sponsor server's RSA public key (PKCS#1 padding, at most
 * 245 bytes of text) and gives them as Base64.
 */
public class RsaEncryptor {

    /**
     * Base64 of an X.509 SubjectPublicKeyInfo, as X509EncodedKeySpec parses it.
     */
    private static final String PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqWE01hbqbQ30fN3bxGGZofMOD7HnDeB+"
            + "gddvhc2SNJlt3MPVf/ab4fPBdiI7JT2cIfAyjHoxyPHAA+mG03P4HIc8taiHMBMopll1QFk6jKik"
            + "g2bXT/1nhybK582DGfgig6+UdqO8l9R0AAhE0W/grIsR91dFK9+0TaznXfcvx6l8BVJ+7Sv6iMvz"
            + "QwAQg1PqBftt9U8AkdsBEycTqiCW+nplwO2fj38WxL//UxQjb6Gk+rAz3I7wxvbaEB/9YxDgwKxu"
            + "XewflxAqFSML1ju2rsML5ks0m6ifKrqwkG0urOhqQht607ZJQwc+EVf9016OU2Vrh1zS1/XnALqI"
            + "FuYIhQIDAQAB";

    public static String encrypt(String text) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // Text is encoded as UTF-8 first, so the byte limit counts multi-byte characters by
            // their bytes; NO_WRAP keeps line breaks out of the result.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Any cryptographic failure, including input too long for one block, is rethrown
            // unchecked with the cause kept.
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}
