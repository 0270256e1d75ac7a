/*
 * Runs a unit of work on an AsyncTask background thread with an RPC channel open for its duration,
 * then reports the outcome on the UI thread through NotificationCenter. doInBackground opens the
 * channel, calls the subclass's doTask and records any Throwable. onPostExecute then routes to
 * doSuc or doExp, which post a TaskMessage or TaskFailMessage carrying this task instead of
 * calling the callback. The volatile flags are shared by the background thread, the delayed dialog
 * callback and the UI thread, and setDialogable only affects the dialog if it is called before
 * doExecute.
 */
package org.prinelix.relativity.task;

import android.os.AsyncTask;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.prinelix.relativity.app.RPostDelay;
import org.prinelix.relativity.inet.Channels;
import org.prinelix.relativity.message.NotificationCenter;
import org.prinelix.relativity.message.ProtectedNotificationType;
import org.prinelix.relativity.message.receiver.dialog.DialogHideNotification;
import org.prinelix.relativity.message.receiver.dialog.DialogShowNotification;
import org.prinelix.relativity.message.receiver.toast.ToastShowNotification;
import org.prinelix.wormhole.client.oio.WormholeOioRpcChannel;
import org.prinelix.wormhole.core.WormholeKickOffException;

public abstract class AbstractAsyncTask<R> extends AsyncTask<Map<String, Object>, Void,R> implements Taskable<R> {
    /**
     * Opened just before doTask and closed in the finally block of doInBackground, so it is only
     * usable from within doTask.
     */
    private volatile WormholeOioRpcChannel channel;
    /**
     * Set on the background thread when channel setup or doTask throws; onPostExecute uses it to
     * choose doExp over doSuc.
     */
    private volatile boolean exceptioned = false;
    private volatile boolean dialogable = true;
    private volatile boolean toastable = true;
    /**
     * The delayed dialog callback checks this flag, so no dialog appears for work that has already
     * finished.
     */
    private volatile boolean running = true;
    private volatile Throwable t;
    private Callback<R> callback;
    private String taskName;

    /**
     * Process-wide counter that gives each task a distinct name suffix, such as Foo-0 and then
     * Foo-1, even across threads.
     */
    private static final AtomicInteger RID = new AtomicInteger();

    public AbstractAsyncTask(Callback<R> callback) {
        this.taskName = getClass().getName() + "-" + RID.getAndIncrement();
        this.callback = callback;
        // Both flags are true at their declarations, but every instance starts with them off;
        // callers opt in through the setters.
        this.dialogable = false;
        this.toastable = false;
    }

    public Callback<R> getCallback() {
        return callback;
    }

    public void setDialogable(boolean dialogable) {
        this.dialogable = dialogable;
    }

    public void setToastable(boolean toastable) {
        this.toastable = toastable;
    }

    public void doExecute(final Map<String, Object> params) {
        super.execute(params);
    }

    /**
     * Hides the dialog only if one may have been shown, then posts the result wrapped in a
     * TaskMessage together with this task.
     */
    protected void doSuc(final R r) {
        running = false;
        if(this.dialogable) {
            NotificationCenter.sendNotification(new DialogHideNotification());
        }
        if(!exceptioned) {
            NotificationCenter.sendNotification(
                    new TaskMessage<R>(this, r)
            );
        }
    }

    public String getTaskName() {
        return taskName;
    }

    @Override
    public void doSuccess(R resp) {
        callback.doSuccess(resp);
    }

    /**
     * A kick-off exception first raises USER_KICK_OFF; dialogable is then cleared after the dialog
     * is hidden.
     */
    protected void doExp(final Throwable t) {
        if(t instanceof WormholeKickOffException) {
            NotificationCenter.sendEmptyNotificationDelayed(ProtectedNotificationType.USER_KICK_OFF, 0);
        }

        running = false;

        if(this.dialogable) {
            NotificationCenter.sendNotification(new DialogHideNotification());
        }
        this.dialogable = false;

        // Falls back to a fixed message text when no Throwable was stored.
        if(exceptioned) {

            NotificationCenter.sendNotification(
                    new TaskFailMessage(
                            this,
                            t == null ? "未知错误" : t.getMessage()
                    )
            );
        }
    }

    @Override
    public void doException(TaskFailMessage message) {
        running = false;
        if(toastable) {
            NotificationCenter.sendNotification(new ToastShowNotification(message.getMessage()));
        }
        callback.doException(message);
    }

    @Override
    protected void onPostExecute(R r) {
        if(exceptioned) {
            doExp(t);
        } else {
            doSuc(r);
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected R doInBackground(Map<String, Object>... param) {
        // The dialog is scheduled instead of shown at once: after a delay of 500 the Postable
        // rechecks running, so work that finishes sooner never shows a dialog.
        if(this.dialogable && this.running) {
            RPostDelay.postDelayed(new RPostDelay.Postable() {
                @Override
                public void doPost() {
                    if(running) {
                        NotificationCenter.sendNotification(new DialogShowNotification("提示", "正在处理"));
                    }
                }
            }, 500);
        }

        try {
            channel = Channels.getRpcChannel();
            // A null varargs array becomes an empty map; otherwise only the first map reaches
            // doTask.
            return doTask(param == null ? Collections.<String, Object>emptyMap() : param[0]);
        } catch(Throwable t) {
            this.t = t;
            setExceptioned(true);
        } finally {
            // Runs on every exit path, which stops a pending dialog and closes the channel even
            // when doTask fails.
            running = false;
            Channels.close(channel);
        }
        return null;
    }

    protected WormholeOioRpcChannel getChannel() {
        return channel;
    }

    private void setExceptioned(boolean exceptioned) {
        this.exceptioned = exceptioned;
    }

    /**
     * Runs on the background thread with getChannel open; its return value reaches doSuc, and
     * anything it throws is routed to doExp.
     */
    protected abstract R doTask(Map<String, Object> param);
}
