/*
 * Both methods only log messages.
 */
package com.huawei.hms.jos.games.buoy;

import android.util.Log;

/** Stand-in for HMS's floating game button. */
public class BuoyClient {
    public void showFloatWindow() {
        Log.i("BuoyClient", "showFloatWindow");
    }

    public void hideFloatWindow() {
        Log.i("BuoyClient", "hideFloatWindow");
    }
}
