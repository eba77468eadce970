/*
 * Fixes the input rules of ValidationsUtils. A user name is any text that is not blank. Documents,
 * phones and mobiles are digits only. An email needs a user part and a domain. A digit count must
 * fall within bounds, both ends included. An expiry date is written as MM/YY. Every check is
 * expected to return false for null rather than throw.
 */
package com.draratra.tao.utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ValidationsUtilsTest {

    @Test
    public void userNameIsAnyNonBlankText() {
        assertTrue(ValidationsUtils.isValidUserName("pasajero@tao.co"));
        // Spaces around other characters are allowed; only text that is empty or all blanks fails.
        assertTrue(ValidationsUtils.isValidUserName(" x "));
        assertFalse(ValidationsUtils.isValidUserName(""));
        assertFalse(ValidationsUtils.isValidUserName("   "));
        assertFalse(ValidationsUtils.isValidUserName(null));
    }

    @Test
    public void documentPhoneAndMobileAreDigitsOnly() {
        // The three digit checks accept the same values here: any non-empty run of digits, even
        // one digit. No upper length is tested.
        for (String good : new String[]{"1020304050", "6012345678", "3001234567", "7"}) {
            assertTrue(ValidationsUtils.isValidDocumentFormat(good));
            assertTrue(ValidationsUtils.isValidPhoneFormat(good));
            assertTrue(ValidationsUtils.isValidMovilFormat(good));
        }
        // Dots, spaces, letters and a minus sign are each enough to fail, as are empty and null.
        for (String bad : new String[]{"", "10.203.040", "300 123", "abc", "-1", null}) {
            assertFalse(ValidationsUtils.isValidDocumentFormat(bad));
            assertFalse(ValidationsUtils.isValidPhoneFormat(bad));
            assertFalse(ValidationsUtils.isValidMovilFormat(bad));
        }
    }

    @Test
    public void emailNeedsUserAndDomain() {
        assertTrue(ValidationsUtils.isValidEmailFormat("pasajero@tao.co"));
        assertFalse(ValidationsUtils.isValidEmailFormat("pasajero"));
        // A trailing @ with no domain fails, and so does a domain with nothing before the @.
        assertFalse(ValidationsUtils.isValidEmailFormat("pasajero@"));
        assertFalse(ValidationsUtils.isValidEmailFormat("@tao.co"));
        assertFalse(ValidationsUtils.isValidEmailFormat(""));
        assertFalse(ValidationsUtils.isValidEmailFormat(null));
    }

    /** Card number 14 to 16 digits, CVC 3 to 4 digits, as the card form asks. */
    @Test
    public void lengthOfDigitsIsInclusive() {
        // Both ends of a range pass, and one digit past either end fails. For example, 13 and 17
        // digits fail against bounds of 14 and 16.
        assertTrue(ValidationsUtils.validateLengtNumbers(14, 16, "41111111111111"));
        assertTrue(ValidationsUtils.validateLengtNumbers(14, 16, "4111111111111111"));
        assertFalse(ValidationsUtils.validateLengtNumbers(14, 16, "4111111111111"));
        assertFalse(ValidationsUtils.validateLengtNumbers(14, 16, "41111111111111111"));
        // Spaces are not stripped first, so a number written in groups fails even when its digits
        // are in range.
        assertFalse(ValidationsUtils.validateLengtNumbers(14, 16, "4111 1111 1111 11"));
        assertTrue(ValidationsUtils.validateLengtNumbers(3, 4, "123"));
        assertTrue(ValidationsUtils.validateLengtNumbers(3, 4, "1234"));
        assertFalse(ValidationsUtils.validateLengtNumbers(3, 4, "12"));
        assertFalse(ValidationsUtils.validateLengtNumbers(3, 4, "12a"));
        assertFalse(ValidationsUtils.validateLengtNumbers(3, 4, null));
    }

    @Test
    public void shortDateIsMonthSlashTwoDigitYear() {
        assertTrue(ValidationsUtils.isValidShortDateFormat("01/30"));
        assertTrue(ValidationsUtils.isValidShortDateFormat("12/30"));
        // The month must be 01 to 12 with two digits, then a slash, then exactly two year digits.
        // One-digit months, four-digit years and other separators all fail.
        for (String bad : new String[]{"00/30", "13/30", "1/30", "12/2030", "12-30", "1230", "", null})
            assertFalse(bad, ValidationsUtils.isValidShortDateFormat(bad));
    }
}
