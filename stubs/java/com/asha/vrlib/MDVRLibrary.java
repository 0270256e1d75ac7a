// Plain stand-in for the 360° video renderer com.asha.vrlib.MDVRLibrary, written from its callers
// (MD360PlayerActivity, PlayerActivity). It renders nothing; it only keeps the display mode.
package com.asha.vrlib;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class MDVRLibrary {

    // 3 and 4 are the modes MD360PlayerActivity labels 手持模式 and 沉浸模式.
    private int mDisplayMode = 3;

    public MDVRLibrary(View view) {
    }

    public void switchDisplayMode(Activity activity) {
        mDisplayMode = mDisplayMode == 3 ? 4 : 3;
    }

    public int getDisplayMode() {
        return mDisplayMode;
    }

    public void onResume(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onDestroy() {
    }

}
