/*
 * Starts the libGDX game on Android and passes this activity to it as its IOperations, so the
 * game's share and ad requests come back here. Each request is posted with runOnUiThread: sharing
 * sends the score as plain text through a chooser, and each ad call hands the activity to its ad
 * network's interstitial method.
 */
package com.talnovex.carGround;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.startapp.StartAppAd;
import com.tappx.TappxInterstitial;

import es.ixvevio.carGround.IOperations;
import es.ixvevio.carGround.Main;

/**
 * The phone's start: it runs the game and answers its calls. These come from the game's render
 * thread, so each does its work on the UI thread.
 */
public class AndroidLauncher extends AndroidApplication implements IOperations {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Main gets this activity before initialize starts the game with default settings, so
        // every later call from Main lands in the methods below.
        initialize(new Main(this), new AndroidApplicationConfiguration());
    }

    @Override
    public void compartir(final String puntos) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "My best score: " + puntos);
                // With a null title the chooser has no title of its own; what starts is the
                // chooser, which carries the send intent inside it.
                startActivity(Intent.createChooser(intent, null));
            }
        });
    }

    @Override
    public void mostrarStartApp() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StartAppAd.showAd(AndroidLauncher.this);
            }
        });
    }

    @Override
    public void mostrarTappx() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TappxInterstitial.show(AndroidLauncher.this);
            }
        });
    }
}
