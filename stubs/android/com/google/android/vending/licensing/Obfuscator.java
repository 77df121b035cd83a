/*
 * Stand-in for the Obfuscator interface of the Google Play Licensing library
 * (com.google.android.vending.licensing), which no package registry serves. Only the members this
 * app calls are declared.
 */
package com.google.android.vending.licensing;

/**
 * Turns a stored value into text that is hard to read or edit by hand, and back. The key is the
 * name the value is stored under: a value obfuscated for one key does not decode under another.
 */
public interface Obfuscator {

    /**
     * A null original gives null.
     */
    String obfuscate(String original, String key);

    /**
     * A null value gives null. Throws ValidationException when the text was not produced by an
     * equally set up obfuscator for the same key, or was changed since.
     */
    String unobfuscate(String obfuscated, String key) throws ValidationException;
}
