/*
 * Extends BaseResponse with the coupon payload, which Gson reads from the JSON key counponData
 * given in the annotation, not from the field name.
 */
package com.draratra.tao.domain.response.payment;

import com.google.gson.annotations.SerializedName;
import com.draratra.tao.domain.response.BaseResponse;

public class Coupon extends BaseResponse {
	@SerializedName("counponData")
	private CouponData couponData;

	public CouponData getCouponData() {
		return couponData;
	}

	public void setCouponData(CouponData couponData) {
		this.couponData = couponData;
	}
}
