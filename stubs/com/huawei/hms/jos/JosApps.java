/*
 * Both getters ignore the activity and return a new client each call.
 */
package com.huawei.hms.jos;

import android.app.Activity;

/** Stand-in for HMS's game-service entry. */
public class JosApps {
    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }
}
