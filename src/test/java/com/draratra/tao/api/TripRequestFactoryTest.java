/*
 * Checks which payment method TripRequestFactory.createTrip writes into the trip form, based on
 * the stored user, card flags and coupon. Helpers store a user JSON with a business id and two
 * card flags, or a coupon whose expiration is in epoch seconds, through PreferenceUtils. trip()
 * then builds the same trip each time, and field() reads single values back out of the FormBody.
 * Each assertion follows a change to the stored state, because the result of createTrip changes
 * with those preferences from one call to the next.
 */
package com.draratra.tao.api;

import com.draratra.tao.AppTestCase;
import com.draratra.tao.utilities.PreferenceUtils;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

import okhttp3.FormBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The payment method createTrip picks from the stored coupon, business and card. */
public class TripRequestFactoryTest extends AppTestCase {

    /**
     * Scans the form in order and returns the first value whose name matches, or null when the
     * field is absent; the assertNull checks depend on that null.
     */
    private static String field(FormBody form, String name) {
        for (int i = 0; i < form.size(); i++)
            if (form.name(i).equals(name))
                return form.value(i);
        return null;
    }

    private static FormBody trip() {
        return TripRequestFactory.createTrip("Cl. 85 #15-20", "Parque de la 93", new LatLng(4.67, -74.05),
                new LatLng(4.6766, -74.0483), "1700000000", "false", "false");
    }

    private static void user(String businessId, boolean card, boolean useMyCard) {
        PreferenceUtils.get().getUser().set("{\"Id\":\"1\",\"access_token\":\"t\",\"business_id\":\"" + businessId + "\"}");
        PreferenceUtils.get().hasCreditCard().set(card);
        PreferenceUtils.get().useMyCreditCard().set(useMyCard);
    }

    private static void coupon(long expiration) {
        PreferenceUtils.get().getCoupon().set("{\"reason\":\"success\",\"counponData\":{\"reference\":\"TAO123\",\"expiration_date\":" + expiration + "}}");
    }

    @Test
    public void validCouponPaysAndExpiredOneIsDropped() {
        user("7", true, false);
        // Uses epoch seconds, the same unit the coupon's expiration_date is stored in, so one hour
        // either side makes the coupon valid or expired.
        long now = System.currentTimeMillis() / 1000;
        coupon(now + 3600);
        FormBody form = trip();
        assertEquals("Coupon", field(form, "paymentMethod"));
        assertEquals("TAO123", field(form, "couponIdentifier"));

        // An expired coupon gives "Default" and removes the stored coupon, so the next trip falls
        // back to the business rule: business "7" with a card stored but not chosen gives
        // "MonthBilling".
        coupon(now - 3600);
        form = trip();
        assertEquals("Default", field(form, "paymentMethod"));
        assertNull(field(form, "couponIdentifier"));
        assertFalse(PreferenceUtils.get().getCoupon().isSet());
        assertEquals("MonthBilling", field(trip(), "paymentMethod"));
    }

    @Test
    public void businessBillsMonthlyUnlessTheUserPaysByCard() {
        // The traced cases are as follows. Business "7" without a card gives MonthBilling and
        // sends business_identifier 7. A stored card that is chosen gives CreditCard. A card
        // chosen but not stored gives Default. Business "0" with a card gives CreditCard, and
        // without one gives Default.
        user("7", false, false);
        assertEquals("MonthBilling", field(trip(), "paymentMethod"));
        assertEquals("7", field(trip(), "business_identifier"));
        user("7", true, true);
        assertEquals("CreditCard", field(trip(), "paymentMethod"));
        user("7", false, true);
        assertEquals("Default", field(trip(), "paymentMethod"));
        user("0", true, false);
        assertEquals("CreditCard", field(trip(), "paymentMethod"));
        user("0", false, false);
        assertEquals("Default", field(trip(), "paymentMethod"));
    }
}
