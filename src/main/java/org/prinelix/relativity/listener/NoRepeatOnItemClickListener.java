/*
 * Guards item clicks in an AdapterView. It runs doItemClick once, then blocks that row's view for
 * about 400 ms. The block lives in a boolean tag on the row view, and a Handler clears it after
 * the delay, so re-enabling needs no call from the subclass.
 */
package org.prinelix.relativity.listener;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

public abstract class NoRepeatOnItemClickListener implements AdapterView.OnItemClickListener {
    private final static Integer CLICK_TAG = new Integer(-8889);

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null tag means the view was never clicked, so the first tap is let through.
        if (view.getTag(CLICK_TAG) == null || (Boolean) view.getTag(CLICK_TAG)) {
            view.setTag(CLICK_TAG, false);
            doItemClick(parent, view, position, id);
        }
        // A reset is posted on every tap, including ignored ones. For example, a tap at 0 ms runs
        // the action, a tap at 100 ms is dropped, and the reset posted at 0 ms re-enables the view
        // at 400 ms.
        new DefaultNoRepeatHandler(view).postDelayed();
    }

    public abstract void doItemClick(AdapterView<?> parent, View view, int position, long id);

    /**
     * Created from onItemClick, so it is bound to the looper of the thread delivering the click
     * and runs the reset on that thread.
     */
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
