/*
 * Makes a view blink by flipping its pressed state on a countdown timer. Each tick of the inner
 * CountDownTimer toggles the flag, and when the countdown ends the flag is put back to the value
 * it had when this object was built. The view is held through a weak reference, so an instance
 * never keeps the view alive, and ticks do nothing once the view is gone.
 */
package com.ixnovio.mugo.effective;

import android.os.CountDownTimer;
import android.view.View;

import java.lang.ref.WeakReference;

public class Bling {

    private WeakReference<View> viewReference;
    private boolean stateBackup;

    private TimeCount count;

    public Bling(View view) {
        // Uses a 900 ms blink that toggles every 150 ms.
        this(view, 900, 150);
    }

    public Bling(View view, long touchingTime, long flashInterval) {
        viewReference = new WeakReference<View>(view);
        // The pressed state is captured here, not in bling(), so onFinish restores the state from
        // construction time.
        stateBackup = view.isPressed();
        count = new TimeCount(touchingTime, flashInterval);
    }

    public void bling() {
        count.start();
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            View view = viewReference.get();
            if (view != null) {
                // Restoring the saved state matters: the number of toggles can be odd, and without
                // this the view could stay pressed.
                view.setPressed(stateBackup);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            View view = viewReference.get();
            if (view != null) {
                boolean pressed = view.isPressed();
                view.setPressed(!pressed);
            }
        }
    }

}
