package com.draratra.tao.domain.response.user;

import com.google.gson.annotations.Expose;
import com.draratra.tao.domain.response.BaseResponse;

import java.util.List;

/**
 * User lookup answer; "userData" is a list here.
 */
public class UserArrayResponse extends BaseResponse {
    /**
     * A list here, unlike UserResponse; null, not empty, when the key is missing.
     */
    @Expose private List<UserData> userData;

    public List<UserData> getUserData() {
        return userData;
    }
}
