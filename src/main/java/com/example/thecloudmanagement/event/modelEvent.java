/*
 * Immutable event value pairing a model string with an int type, both set once in the constructor.
 */
package com.example.thecloudmanagement.event;

public class modelEvent {

    private final String model;
    private final  int type;

    public modelEvent(String model, int type) {
        this.model = model;
        this.type = type;
    }

    public String getModel() {
        return model;
    }

    public int getType() {
        return type;
    }
}
