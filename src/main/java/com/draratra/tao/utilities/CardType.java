package com.draratra.tao.utilities;

/**
 * Credit card brands told apart by the first digits of the number.
 */
public enum CardType {
    VISA,
    MASTERCARD,
    DISCOVER,
    AMERICAN_EXPRESS,
    UNKNOWN;

    /**
     * Visa 4; MasterCard 51-55 and 2221-2720; Discover 6011, 65 and 644-649; American Express
     * 34 and 37; any other number is UNKNOWN.
     */
    public static CardType detect(String number) {
        // The brand prefixes do not overlap, so the order of the checks does not change the
        // result.
        if (number.startsWith("4")) {
            return VISA;
        }
        if (prefixBetween(number, 2, 51, 55) || prefixBetween(number, 4, 2221, 2720)) {
            return MASTERCARD;
        }
        if (number.startsWith("6011") || number.startsWith("65") || prefixBetween(number, 3, 644, 649)) {
            return DISCOVER;
        }
        if (number.startsWith("34") || number.startsWith("37")) {
            return AMERICAN_EXPRESS;
        }
        return UNKNOWN;
    }

    // Whether the first length digits of the number form a value from min to max.
    private static boolean prefixBetween(String number, int length, int min, int max) {
        // A number shorter than the prefix never matches, e.g. "5" is not MasterCard.
        if (number.length() < length) {
            return false;
        }
        String prefix = number.substring(0, length);
        // Digits only, so parseInt cannot throw, e.g. "5 12" fails here.
        if (!prefix.matches("\\d+")) {
            return false;
        }
        int value = Integer.parseInt(prefix);
        return value >= min && value <= max;
    }
}
