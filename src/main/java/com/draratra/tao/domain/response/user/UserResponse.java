package com.draratra.tao.domain.response.user;

import com.google.gson.annotations.Expose;
import com.draratra.tao.domain.response.BaseResponse;

import java.util.List;

/**
 * Account answer: the user itself under "userData", and, for a driver lookup, the drivers found
 * under "driverData".
 */
public class UserResponse extends BaseResponse {
    @Expose private UserData userData;
    /**
     * Null when the answer has no "driverData" key, so check it before iterating.
     */
    @Expose private List<UserData> driverData;

    public UserData getUserData() {
        return userData;
    }

    public List<UserData> getDriverData() {
        return driverData;
    }
}
