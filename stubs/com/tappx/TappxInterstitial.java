/*
 * Stand-in for the Tappx ad network, an outside ad service that is not rebuilt here: it shows no
 * ad and only logs that its interstitial would show.
 */
package com.tappx;

import android.app.Activity;
import android.util.Log;

public final class TappxInterstitial {

    private TappxInterstitial() {
    }

    public static void show(Activity activity) {
        Log.i("Tappx", "interstitial ad");
    }
}
