/*
 * Abstract full-screen player base: subclasses supply the MDVRLibrary through createVRLibrary, and
 * this class wires the overlay controls and forwards resume, pause and destroy to that library.
 * Tapping the video toggles the header, the back control finishes the activity, and the mode
 * control switches display mode and updates its label. getUri exposes the intent's data to
 * subclasses, and cancelBusy hides the progress view.
 */
package com.ixnovio.mugo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.asha.vrlib.MDVRLibrary;

import org.prinelix.relativity.app.RFragmentActivity;

public abstract class MD360PlayerActivity extends RFragmentActivity {


    private MDVRLibrary mVRLibrary;
    private View mBackableView;
    private View mSurfaceViews;
    private View mHeaderLayout;
    private View mModeView;
    private TextView mModeTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // views
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above must come before setContentView or the framework throws; the
        // fullscreen flag hides the status bar.
        getWindow().
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.player);

        mHeaderLayout = findViewById(R.id.play_header_layout);
        mSurfaceViews = findViewById(R.id.surface_views);
        mBackableView = findViewById(R.id.backClickable);
        mModeView = findViewById(R.id.mode_layout);
        mModeTextView = (TextView) findViewById(R.id.mode_text_view);

        // Hides the header three seconds after creation; this Handler uses the main looper because
        // onCreate runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mHeaderLayout.setVisibility(View.GONE);
            }
        }, 3000);


        // init IMDVRLibrary
        mVRLibrary = createVRLibrary();

        // createVRLibrary runs after the views are found and before listeners are set; it must not
        // return null, since the mode listener and lifecycle overrides call the library without a
        // check.
        mSurfaceViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHeaderLayout.setVisibility(mHeaderLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });

        mBackableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mModeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVRLibrary.switchDisplayMode(MD360PlayerActivity.this);
                // The label changes only for modes 3 and 4; any other mode leaves the previous
                // text.
                switch (mVRLibrary.getDisplayMode()){
                    case 3:
                        mModeTextView.setText("手持模式");
                        break;
                    case 4:
                        mModeTextView.setText("沉浸模式");
                        break;
                }
            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
        mVRLibrary.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mVRLibrary.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVRLibrary.onDestroy();
    }


    /**
     * Returns the launching intent's data URI, or null when there is no intent or no data, for
     * subclasses to use in createVRLibrary.
     */
    protected Uri getUri() {
        Intent i = getIntent();
        if (i != null && i.getData() != null) {
            return i.getData();
        }
        return null;
    }

    protected abstract MDVRLibrary createVRLibrary();

    public void cancelBusy() {
        findViewById(R.id.progress).setVisibility(View.GONE);
    }

    /**
     * Back finishes directly, the same as the back control.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
