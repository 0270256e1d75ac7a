/*
 * One receiver serves every task: it takes the task out of each TASK_CALLBACK_FAILED message and
 * calls its doException with the message itself.
 */
package org.prinelix.relativity.task;

import org.prinelix.relativity.message.Notification;
import org.prinelix.relativity.message.ProtectedNotificationType;
import org.prinelix.relativity.message.Receiver;

/**
 * Hands each failure to its task's doException.
 */
public class TaskFailReceiver implements Receiver {

    @Override
    public void handler(Notification message) {
        TaskFailMessage m = (TaskFailMessage) message;
        m.getTaskable().doException(m);
    }

    @Override
    public int getNotificationType() {
        return ProtectedNotificationType.TASK_CALLBACK_FAILED;
    }
}
