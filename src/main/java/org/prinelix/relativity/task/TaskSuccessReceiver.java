/*
 * Receiver for TASK_CALLBACK_SUCCESSED that passes each message's result to its own task's
 * doSuccess on the main thread.
 */
package org.prinelix.relativity.task;

import org.prinelix.relativity.message.Notification;
import org.prinelix.relativity.message.ProtectedNotificationType;
import org.prinelix.relativity.message.Receiver;

/**
 * Hands each result to its task's doSuccess.
 */
public class TaskSuccessReceiver implements Receiver {

    @Override
    @SuppressWarnings("unchecked")
    public void handler(Notification message) {
        // The cast is unchecked because of erasure, but TaskMessage's constructor already ties
        // result and task to one type.
        TaskMessage<Object> m = (TaskMessage<Object>) message;
        m.getTaskable().doSuccess(m.getResult());
    }

    @Override
    public int getNotificationType() {
        return ProtectedNotificationType.TASK_CALLBACK_SUCCESSED;
    }
}
