/*
 * Callback base whose failure hook does nothing, so subclasses implement only doSuccess.
 */
package org.prinelix.relativity.task;

public abstract class AbstractCallback<T> implements Callback<T> {
    @Override
    public void doException(TaskFailMessage message) {

    }
}
