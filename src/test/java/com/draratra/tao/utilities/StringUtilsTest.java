/*
 * Checks that locationText writes a point as {"lat": …,"long": …} text and that textToLocation
 * reads it back to the same coordinates. Empty text gives null.
 */
package com.draratra.tao.utilities;

import com.draratra.tao.domain.response.user.LocationJson;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class StringUtilsTest {

    @Test
    public void locationTextIsReadBackAsTheSamePoint() {
        String text = StringUtils.locationText(new LatLng(4.7106853, -74.041417));
        assertEquals("{\"lat\": 4.7106853,\"long\": -74.041417}", text);
        LocationJson location = StringUtils.textToLocation(text);
        assertEquals(4.7106853, location.getLat(), 0);
        assertEquals(-74.041417, location.getLon(), 0);
        // A negative latitude passed to the two-number overload, with a whole-number longitude,
        // also reads back unchanged.
        assertEquals(-0.5, StringUtils.textToLocation(StringUtils.locationText(-0.5, 120)).getLat(), 0);
        assertNull(StringUtils.textToLocation(""));
    }
}
