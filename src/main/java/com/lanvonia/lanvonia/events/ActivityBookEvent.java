package com.lanvonia.lanvonia.events;

/**
 * A gym booking changed. type is the list it belongs to (-1 for all lists), status the new
 * booking state (0 means reload the list). activityId, signStatus and fromType name the same
 * values as id, status and type.
 */
public class ActivityBookEvent {
    public int id;
    public int status;
    public int type;
    public int activityId;
    public int signStatus;
    public int fromType;

    public ActivityBookEvent(int type, int status) {
        this(0, status, type);
    }

    public ActivityBookEvent(int id, int status, int type) {
        this.id = id;
        this.status = status;
        this.type = type;
        this.activityId = id;
        this.signStatus = status;
        this.fromType = type;
    }
}
