package com.draratra.tao.domain.response.application_vars;

import com.google.gson.annotations.Expose;

/**
 * One application variable kept on the server, e.g. the published app version.
 */
public class ApplicationData {
    /**
     * Left null when the answer carries no "var_value" key.
     */
    @Expose private String var_value;

    public String getVar_value() {
        return var_value;
    }
}
