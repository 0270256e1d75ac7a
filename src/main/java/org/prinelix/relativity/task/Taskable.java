package org.prinelix.relativity.task;

/**
 * A task whose outcome is handed back on the main thread.
 */
public interface Taskable<R> {
    void doSuccess(R r);

    void doException(TaskFailMessage message);
}
