/*
 * Receives a task's outcome: a result on success, a TaskFailMessage on failure.
 */
package org.prinelix.relativity.task;

public interface Callback<T> {
    void doSuccess(T t);
    void doException(TaskFailMessage message);
}
