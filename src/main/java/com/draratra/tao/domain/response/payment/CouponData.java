package com.draratra.tao.domain.response.payment;

import com.google.gson.annotations.Expose;

/**
 * A valid coupon: its code and when it expires.
 */
public class CouponData {
    @Expose
    private String reference;
    /**
     * Epoch time in seconds.
     */
    @Expose
    private long expiration_date;

    public String getReference() {
        return reference;
    }

    /**
     * Seconds, so multiply by 1000 for java.util.Date, e.g. 1000 gives new Date(1000000L).
     */
    public long getExpiration_date() {
        return expiration_date;
    }
}
