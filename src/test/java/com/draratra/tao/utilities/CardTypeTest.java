/*
 * Checks that CardType.detect picks a brand from a card number's leading digits, and gives UNKNOWN
 * for numbers just outside each brand's prefix ranges, for a one-digit number and for an empty
 * one.
 */
package com.draratra.tao.utilities;

import org.junit.Test;

import static com.draratra.tao.utilities.CardType.AMERICAN_EXPRESS;
import static com.draratra.tao.utilities.CardType.DISCOVER;
import static com.draratra.tao.utilities.CardType.MASTERCARD;
import static com.draratra.tao.utilities.CardType.UNKNOWN;
import static com.draratra.tao.utilities.CardType.VISA;
import static org.junit.Assert.assertEquals;

public class CardTypeTest {

    @Test
    public void detectsEachBrandByItsPrefixRanges() {
        assertEquals(VISA, CardType.detect("4111111111111111"));
        // Both 51 and 55 count as Mastercard, and so do both ends of the 2221 to 2720 range.
        for (String number : new String[]{"5105105105105100", "5555555555554444", "2221000000000009", "2720990000000007"})
            assertEquals(number, MASTERCARD, CardType.detect(number));
        // 6011, 65, 644 and 6499 count as Discover, so the 644 to 649 block is covered at both
        // ends.
        for (String number : new String[]{"6011111111111117", "6500000000000002", "6440000000000000", "6499000000000000"})
            assertEquals(number, DISCOVER, CardType.detect(number));
        assertEquals(AMERICAN_EXPRESS, CardType.detect("341111111111111"));
        assertEquals(AMERICAN_EXPRESS, CardType.detect("378282246310005"));
        // Each value sits just outside a range above: 50 and 56, 2220 and 2721, 6012 and 643, plus
        // a 30 prefix. Short and empty input are included too.
        for (String number : new String[]{"5011111111111111", "5611111111111111", "2220990000000000", "2721000000000000",
                "6012000000000000", "6430000000000000", "3011111111111111", "5", ""})
            assertEquals(number, UNKNOWN, CardType.detect(number));
    }
}
