/*
 * Failure message typed TASK_CALLBACK_FAILED that carries the failing task and its text.
 * TaskFailReceiver hands the whole message to that task's doException.
 */
package org.prinelix.relativity.task;

import org.prinelix.relativity.message.Notification;
import org.prinelix.relativity.message.ProtectedNotificationType;

/**
 * A task's failure text, on its way to the task's doException.
 */
public class TaskFailMessage extends Notification {
    /**
     * Raw Taskable, since a failure carries no result of type R.
     */
    private final Taskable taskable;
    private final String message;

    public TaskFailMessage(Taskable taskable, String message) {
        super(ProtectedNotificationType.TASK_CALLBACK_FAILED);
        this.taskable = taskable;
        this.message = message;
    }

    public Taskable getTaskable() {
        return taskable;
    }

    public String getMessage() {
        return message;
    }
}
