/*
 * Makes a view run its click action once and ignore further taps until the subclass re-enables it.
 * The enabled flag is kept in the view's own tags under a fixed key. That lets one listener
 * instance guard many views, with each view tracked on its own.
 */
package org.prinelix.relativity.listener;

import android.os.Handler;
import android.view.View;

public abstract class NoRepeatOnClickListener implements View.OnClickListener {

    /**
     * NoRepeatOnItemClickListener uses the same key value, so both listeners share one flag on any
     * view they both handle.
     */
    private final static Integer CLICK_TAG = new Integer(-8889);

    @Override
    public final void onClick(final View v) {
        // A missing tag counts as clickable, so the first tap always goes through. The flag is
        // cleared before doClick, so a tap queued during doClick is dropped.
        if (v.getTag(CLICK_TAG) == null || (Boolean) v.getTag(CLICK_TAG)) {
            v.setTag(CLICK_TAG, false);
            doClick(v);
        }
    }

    /**
     * This is the only way this class turns the flag back on. Without this call a view stays
     * unclickable for this listener after its first tap.
     */
    public void resumeClickable(View v) {
        v.setTag(CLICK_TAG, true);
    }

    public abstract void doClick(View v);

    private final static class DefaultNoRepeatHandler extends Handler {
        View v;

        public DefaultNoRepeatHandler(View v) {
            this.v = v;
        }

        public void postDelayed() {
            postDelayed(new DefaultNoRepeatRunner(v), 400);
        }

        private final static class DefaultNoRepeatRunner implements Runnable {
            View v;

            public DefaultNoRepeatRunner(View v) {
                this.v = v;
            }

            @Override
            public void run() {
                v.setTag(CLICK_TAG, true);
            }
        }

    }
}
