package com.sdk.data.bean;

/**
 * The real-name check's answer: status 0 passed; content is the text to show.
 */
public class IdCardCheckBean {
    private int status;
    private String content;

    /**
     * An int field starts at 0, so an answer without status reads as passed.
     */
    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }
}
