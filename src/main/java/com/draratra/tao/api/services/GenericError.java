package com.draratra.tao.api.services;

/**
 * Error reported to a ServiceCallback. It carries either the message sent by the server or the id
 * of a string resource; AppUtils.getGenericError turns either into text.
 */
public class GenericError {
    /**
     * Null when the error was made from a string resource id.
     */
    private String message;
    /**
     * 0 when the error was made from a server message.
     */
    private int messageResource;

    /**
     * A null message also leaves both fields empty.
     */
    public GenericError(String message) {
        this.message = message;
    }

    /**
     * Passing 0 leaves both fields empty, so the error carries no text at all.
     */
    public GenericError(int messageResource) {
        this.messageResource = messageResource;
    }

    public String getMessage() {
        return message;
    }

    public int getMessageResource() {
        return messageResource;
    }
}
