package com.draratra.tao.utilities;

import android.util.Patterns;

/**
 * Form field checks; each refuses null.
 */
public class ValidationsUtils {

    /**
     * String.matches needs the whole text to match, so "12a" fails, and "+" makes "" fail.
     */
    private static final String DIGITS = "\\d+";

    /**
     * Not blank.
     */
    public static boolean isValidUserName(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /**
     * Digits only, not empty.
     */
    public static boolean isValidDocumentFormat(String text) {
        return text != null && text.matches(DIGITS);
    }

    /**
     * Digits only, not empty.
     */
    public static boolean isValidPhoneFormat(String text) {
        return text != null && text.matches(DIGITS);
    }

    /**
     * Digits only, not empty.
     */
    public static boolean isValidMovilFormat(String text) {
        return text != null && text.matches(DIGITS);
    }

    public static boolean isValidEmailFormat(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /**
     * Digits only, with a length from min to max inclusive.
     */
    public static boolean validateLengtNumbers(int min, int max, String text) {
        // min and max become a regex quantifier, e.g. 7 and 10 give \d{7,10}. A negative value, or
        // min above max, makes matches throw PatternSyntaxException.
        return text != null && text.matches("\\d{" + min + "," + max + "}");
    }

    /**
     * A card expiry as MM/yy, month 01 to 12.
     */
    public static boolean isValidShortDateFormat(String text) {
        // E.g. 09/27 passes while 9/27 and 13/27 fail. Any two digits count as the year.
        return text != null && text.matches("(0[1-9]|1[0-2])/\\d{2}");
    }
}
