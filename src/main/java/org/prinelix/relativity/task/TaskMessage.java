/*
 * Success message typed TASK_CALLBACK_SUCCESSED that pairs a result with the task waiting for it.
 * R ties the result to the parameter type of that task's doSuccess.
 */
package org.prinelix.relativity.task;

import org.prinelix.relativity.message.Notification;
import org.prinelix.relativity.message.ProtectedNotificationType;

/**
 * A task's result, on its way to the task's doSuccess.
 */
public class TaskMessage<R> extends Notification {
    private final Taskable<R> taskable;
    private final R result;

    public TaskMessage(Taskable<R> taskable, R result) {
        super(ProtectedNotificationType.TASK_CALLBACK_SUCCESSED);
        this.taskable = taskable;
        this.result = result;
    }

    public Taskable<R> getTaskable() {
        return taskable;
    }

    public R getResult() {
        return result;
    }
}
