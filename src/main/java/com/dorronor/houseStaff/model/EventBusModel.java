package com.dorronor.houseStaff.model;

/**
 * EventBus event: type 1 back to login, type 2 new order; message is a note for the log.
 */
public class EventBusModel {

    /**
     * Only 1 and 2 have an effect in MainActivity. Other values are ignored.
     */
    private int type;
    private String message;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
