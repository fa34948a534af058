/*
 * Immutable event holding one message string, set once in the constructor.
 */
package com.example.thecloudmanagement.newlyadded.event;

public class PushEvent {
    private final String msg;

    public PushEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
