/*
 * Holds one exposed generic message string, read and written through plain accessors.
 */
package com.draratra.tao.domain.response;

import com.google.gson.annotations.Expose;

public class ResponseMessage {
    @Expose private String generic;

    public String getGeneric() {
        return generic;
    }

    public void setGeneric(String generic) {
        this.generic = generic;
    }
}
