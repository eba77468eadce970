/*
 * Runs under Robolectric so PreferenceUtils.get() has Android preferences to read and write. The
 * first test checks what an entry returns before and after it is set: raw strings, objects stored
 * as Gson JSON, and boolean flags. The second checks which entries each of the three clear methods
 * removes and which it keeps. Both tests use the single preferences field. fill() puts a value in
 * every entry before each clear, so an entry the clear misses stays set and its assertion fails.
 */
package com.draratra.tao.utilities;

import com.draratra.tao.domain.response.user.UserData;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {

    private final PreferenceUtils preferences = PreferenceUtils.get();

    @Test
    public void entriesKeepTheirStoredForms() {
        // An unset string entry reads as an empty string, and reading it as UserData then gives
        // null rather than an empty object.
        assertEquals("", preferences.getUser().get());
        assertNull(preferences.getUser().get(UserData.class));
        assertFalse(preferences.getUser().isSet());
        assertFalse(preferences.hasCreditCard().get());

        // Text that is not JSON comes back exactly as stored.
        preferences.getTripId().set("{not json} 7");
        assertEquals("{not json} 7", preferences.getTripId().get());

        UserData user = new Gson().fromJson("{\"Id\":\"1\",\"userType\":\"Usuario\",\"Nombre\":\"Ana Pasajera\"}", UserData.class);
        preferences.getUser().set(user);
        // An object is stored as its Gson JSON text. So the raw get equals new
        // Gson().toJson(user), and the typed get rebuilds the same field values.
        assertEquals(new Gson().toJson(user), preferences.getUser().get());
        UserData read = preferences.getUser().get(UserData.class);
        assertEquals("Usuario", read.getUserType());
        assertEquals("Ana Pasajera", read.getNombre());
        assertTrue(preferences.getUser().isSet());

        preferences.hasCreditCard().set(true);
        assertTrue(preferences.hasCreditCard().get());
        // Deleting an entry leaves it reported as not set, even though other entries such as the
        // card flag stay as they were.
        preferences.getUser().delete();
        assertFalse(preferences.getUser().isSet());
    }

    @Test
    public void clearsRemoveWhatTheirCallersNeedGone() {
        fill();
        // Cancelling a service empties only the trip entries; the user and the email must still be
        // set afterwards.
        preferences.clearCancelServicePreferences();
        for (PreferenceUtils.StringEntry trip : tripEntries())
            assertFalse(trip.isSet());
        assertTrue(preferences.getUser().isSet());
        assertTrue(preferences.getEmail().isSet());

        fill();
        // The user clear goes further than the cancel clear: it also drops the user, the coupon
        // and both card flags. The email keeps its exact value.
        preferences.clearUserServicePreferences();
        for (PreferenceUtils.StringEntry trip : tripEntries())
            assertFalse(trip.isSet());
        assertFalse(preferences.getUser().isSet());
        assertFalse(preferences.getCoupon().isSet());
        assertFalse(preferences.hasCreditCard().get());
        assertFalse(preferences.useMyCreditCard().get());
        assertEquals("pasajero@tao.co", preferences.getEmail().get());

        fill();
        // The driver clear empties the trip entries and the user but keeps the email.
        preferences.clearDriverServicePreferences();
        for (PreferenceUtils.StringEntry trip : tripEntries())
            assertFalse(trip.isSet());
        assertFalse(preferences.getUser().isSet());
        assertEquals("pasajero@tao.co", preferences.getEmail().get());
    }

    /**
     * The eight trip-related entries that every clear method is expected to empty.
     */
    private PreferenceUtils.StringEntry[] tripEntries() {
        return new PreferenceUtils.StringEntry[]{preferences.getTripId(), preferences.getTripData(),
                preferences.getTripObject(), preferences.getDriver(), preferences.getPassengerData(),
                preferences.getTripHistory(), preferences.getSkippedTrips(), preferences.getTotalPrice()};
    }

    /**
     * Sets every entry the clear tests check. Without it, a clear that skipped an entry could pass
     * because the entry was never set.
     */
    private void fill() {
        for (PreferenceUtils.StringEntry trip : tripEntries())
            trip.set("7");
        preferences.getUser().set("{\"Id\":\"1\"}");
        preferences.getCoupon().set("TAO123");
        preferences.getEmail().set("pasajero@tao.co");
        preferences.hasCreditCard().set(true);
        preferences.useMyCreditCard().set(true);
    }
}
