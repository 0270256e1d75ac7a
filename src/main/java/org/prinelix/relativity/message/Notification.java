package org.prinelix.relativity.message;

/**
 * A message for the receivers registered with its type.
 */
public class Notification {
    private final int type;

    public Notification(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
