/*
 * Stand-in for the AESObfuscator of the Google Play Licensing library
 * (com.google.android.vending.licensing), which no package registry serves. Written for this app
 * from its callers; it does not reproduce the library's format, so values stored by the library
 * do not decode here (they fail with ValidationException, which the callers treat as "no value").
 */
package com.google.android.vending.licensing;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Obfuscates with AES/CBC/PKCS5Padding and checks integrity with HMAC-SHA256 (encrypt, then MAC).
 *
 * <p>Both keys come from PBKDF2-HMAC-SHA1 over applicationId + deviceId with the given salt: the
 * first 256 bits are the AES key, the next 256 the HMAC key. Each value gets a random IV, and the
 * MAC covers the value's key name, the IV and the cipher text, so a value moved to another key,
 * edited, or read on another device or app fails with ValidationException.
 *
 * <p>Stored text: Base64 (no wrap) of IV (16 bytes) | cipher text | MAC (32 bytes).
 *
 * <p>This hides values from casual reading; the password is the package name and device id, both
 * readable on the device, so it is not protection against someone with the app's files.
 *
 * <p>Thread-safe: keys are immutable and every call makes its own Cipher and Mac.
 */
public class AESObfuscator implements Obfuscator {

    private static final String KEY_DERIVATION = "PBKDF2WithHmacSHA1";
    private static final int ITERATIONS = 1024;
    private static final int KEY_BYTES = 32;
    private static final String CIPHER = "AES/CBC/PKCS5Padding";
    private static final String MAC = "HmacSHA256";
    private static final int IV_BYTES = 16;
    private static final int MAC_BYTES = 32;

    private final SecretKeySpec mCipherKey;
    private final SecretKeySpec mMacKey;
    private final SecureRandom mRandom = new SecureRandom();

    /**
     * @param salt          any length but should be unique to the app
     * @param applicationId usually the package name
     * @param deviceId      an id of this install or device
     */
    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance(KEY_DERIVATION);
            PBEKeySpec spec = new PBEKeySpec((applicationId + deviceId).toCharArray(), salt,
                    ITERATIONS, KEY_BYTES * 2 * 8);
            byte[] keys = factory.generateSecret(spec).getEncoded();
            spec.clearPassword();
            mCipherKey = new SecretKeySpec(Arrays.copyOfRange(keys, 0, KEY_BYTES), "AES");
            mMacKey = new SecretKeySpec(Arrays.copyOfRange(keys, KEY_BYTES, KEY_BYTES * 2), MAC);
            Arrays.fill(keys, (byte) 0);
        } catch (GeneralSecurityException e) {
            // Every Android runtime provides these algorithms.
            throw new RuntimeException("Invalid environment", e);
        }
    }

    @Override
    public String obfuscate(String original, String key) {
        if (original == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_BYTES];
            mRandom.nextBytes(iv);

            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, mCipherKey, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(original.getBytes(StandardCharsets.UTF_8));

            byte[] mac = mac(key, iv, encrypted);

            byte[] out = new byte[IV_BYTES + encrypted.length + MAC_BYTES];
            System.arraycopy(iv, 0, out, 0, IV_BYTES);
            System.arraycopy(encrypted, 0, out, IV_BYTES, encrypted.length);
            System.arraycopy(mac, 0, out, IV_BYTES + encrypted.length, MAC_BYTES);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException("Invalid environment", e);
        }
    }

    @Override
    public String unobfuscate(String obfuscated, String key) throws ValidationException {
        if (obfuscated == null) {
            return null;
        }
        byte[] data;
        try {
            data = Base64.decode(obfuscated, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new ValidationException("Not valid Base64: " + e.getMessage());
        }
        // The cipher text of even an empty value is one 16-byte block.
        int encryptedLength = data.length - IV_BYTES - MAC_BYTES;
        if (encryptedLength < 16 || encryptedLength % 16 != 0) {
            throw new ValidationException("Wrong length");
        }

        byte[] iv = Arrays.copyOfRange(data, 0, IV_BYTES);
        byte[] encrypted = Arrays.copyOfRange(data, IV_BYTES, IV_BYTES + encryptedLength);
        byte[] storedMac = Arrays.copyOfRange(data, IV_BYTES + encryptedLength, data.length);

        try {
            byte[] mac = mac(key, iv, encrypted);
            // MessageDigest.isEqual takes the same time wherever the arrays differ.
            if (!MessageDigest.isEqual(mac, storedMac)) {
                throw new ValidationException("Integrity check failed");
            }
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, mCipherKey, new IvParameterSpec(iv));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            // Bad padding after a matching MAC cannot come from this class; treat it as tampering.
            throw new ValidationException(e.getMessage());
        }
    }

    /**
     * HMAC over the UTF-8 key name (prefixed with its length, so "ab"+"c" and "a"+"bc" differ),
     * the IV and the cipher text. A null key name counts as empty.
     */
    private byte[] mac(String key, byte[] iv, byte[] encrypted) throws GeneralSecurityException {
        byte[] keyBytes = (key == null ? "" : key).getBytes(StandardCharsets.UTF_8);
        Mac mac = Mac.getInstance(MAC);
        mac.init(mMacKey);
        mac.update(new byte[] {
                (byte) (keyBytes.length >>> 24), (byte) (keyBytes.length >>> 16),
                (byte) (keyBytes.length >>> 8), (byte) keyBytes.length
        });
        mac.update(keyBytes);
        mac.update(iv);
        mac.update(encrypted);
        return mac.doFinal();
    }
}
