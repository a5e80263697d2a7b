/*
 * Starts the real activity under Robolectric and drives its three IOperations calls through the
 * Main that onCreate built. It checks that sharing launches a chooser around a plain-text send
 * with the score, and that both ad calls reach their networks' log tags.
 */
package com.talnovex.carGround;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import es.ixvevio.carGround.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

/**
 * The phone's start, under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

    /**
     * Stands in for the phone's GPU check, whose EGL natives Robolectric has not got.
     */
    @Implements(AndroidGraphics.class)
    public static class ShadowAndroidGraphics {
        /**
         * Answering true lets initialize go on to build the game without the native check.
         */
        @Implementation
        protected boolean checkGL20() {
            return true;
        }
    }

    @Test
    public void elLanzadorArrancaElJuegoYAtiendeSusLlamadas() {
        // setup takes the activity through create, start and resume, so onCreate has already
        // started the game.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // initialize set Gdx.app, and its listener is the Main built in onCreate.
        Main main = (Main) Gdx.app.getApplicationListener();

        main.compartir("42");
        // Drains whatever was posted to the main looper before the results are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser holds the send intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("42"));

        main.mostrarStartApp();
        main.mostrarTappx();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowLog.getLogsForTag("StartApp").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("Tappx").isEmpty());
    }
}
