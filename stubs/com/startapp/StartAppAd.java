/*
 * Stand-in for the StartApp ad network, an outside ad service that is not rebuilt here: it shows
 * no ad and only logs that its interstitial would show.
 */
package com.startapp;

import android.content.Context;
import android.util.Log;

public final class StartAppAd {

    private StartAppAd() {
    }

    public static void showAd(Context context) {
        Log.i("StartApp", "interstitial ad");
    }
}
