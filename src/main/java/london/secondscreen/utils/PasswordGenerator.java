/*
 * Builds a ten-character password from a fixed pattern of character classes, picking each
 * character at random with SecureRandom.
 */
package london.secondscreen.utils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class PasswordGenerator {

    private static final String numbers
            = "0123456789";

    private static final String uppercaseLetters
            = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private static final String letters
            = "abcdefghijklmnopqrstuvwxyz";

    private static final String special
            = "@#=+!£$%&?";

    public static String generatePassword() throws NoSuchAlgorithmException{

        String password = "";

        // Asks for the SHA1PRNG algorithm by name; if no provider offers it,
        // NoSuchAlgorithmException goes to the caller.
        SecureRandom random = SecureRandom.getInstance("SHA1PRNG");

        // The class order is fixed: lower, digit, lower, special, lower, upper, digit, special,
        // upper, lower. Every result therefore has four lowercase letters and two each of digits,
        // specials and uppercase letters, with only the characters random.
        password += letters.charAt(random.nextInt(letters.length()));
        password += numbers.charAt(random.nextInt(numbers.length()));
        password += letters.charAt(random.nextInt(letters.length()));
        password += special.charAt(random.nextInt(special.length()));
        password += letters.charAt(random.nextInt(letters.length()));
        password += uppercaseLetters.charAt(random.nextInt(uppercaseLetters.length()));
        password += numbers.charAt(random.nextInt(numbers.length()));
        password += special.charAt(random.nextInt(special.length()));
        password += uppercaseLetters.charAt(random.nextInt(uppercaseLetters.length()));
        password += letters.charAt(random.nextInt(letters.length()));

        return password;
    }
}
