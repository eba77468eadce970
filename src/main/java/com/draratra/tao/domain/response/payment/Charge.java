package com.draratra.tao.domain.response.payment;

import com.google.gson.annotations.Expose;
import com.draratra.tao.domain.response.ResponseMessage;

/**
 * Charge answer. Unlike BaseResponse, "result" is an object here: {"charge": int}.
 */
public class Charge {
    @Expose
    private String reason;
    @Expose
    private ResponseMessage messages;
    /**
     * Null when the answer has no "result" object, so check it before calling getCharge on it.
     */
    @Expose
    private ChargeResult result;

    public String getReason() {
        return reason;
    }

    public ResponseMessage getMessages() {
        return messages;
    }

    public ChargeResult getResult() {
        return result;
    }

    /**
     * The "result" object of a charge answer.
     */
    public static class ChargeResult {
        /**
         * Amount in whole pesos.
         */
        @Expose
        private int charge;

        /**
         * 0 when "charge" is missing from the result object.
         */
        public int getCharge() {
            return charge;
        }
    }
}
