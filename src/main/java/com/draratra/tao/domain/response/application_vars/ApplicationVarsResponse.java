/*
 * Extends BaseResponse with one exposed ApplicationData object, which Gson reads from the JSON key
 * variables.
 */
package com.draratra.tao.domain.response.application_vars;

import com.google.gson.annotations.Expose;
import com.draratra.tao.domain.response.BaseResponse;

public class ApplicationVarsResponse extends BaseResponse {
    @Expose private ApplicationData variables;

    public ApplicationData getVariables() {
        return variables;
    }

    public void setVariables(ApplicationData variables) {
        this.variables = variables;
    }
}
