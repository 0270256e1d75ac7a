package com.ixnovio.mugo;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.asha.vrlib.MDVRLibrary;

import java.io.IOException;

/**
 * Plays the intent's URL (see PageFactory.openPlayer) on the 360° player screen.
 */
public class PlayerActivity extends MD360PlayerActivity {

    private MediaPlayer mPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                cancelBusy();
                mp.start();
            }
        });
        try {
            mPlayer.setDataSource(this, getUri());
            mPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected MDVRLibrary createVRLibrary() {
        // Called from super.onCreate, after the player layout is set; fields of this class are not set yet.
        return new MDVRLibrary(findViewById(R.id.surface_views));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPlayer.release();
    }

}
