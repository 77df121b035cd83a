/*
 * Stand-in for the ValidationException of the Google Play Licensing library
 * (com.google.android.vending.licensing), which no package registry serves.
 */
package com.google.android.vending.licensing;

/**
 * Thrown when an obfuscated value cannot be decoded or fails its integrity check.
 */
public class ValidationException extends Exception {

    private static final long serialVersionUID = 1L;

    public ValidationException(String message) {
        super(message);
    }
}
