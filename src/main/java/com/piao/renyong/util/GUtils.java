/*
 * Sends the user to the home screen by starting the launcher's main activity; the calling activity
 * is not finished.
 */
package com.piao.renyong.util;

import android.app.Activity;
import android.content.Intent;

public class GUtils {
    /** Goes to the home screen. */
    public static void gotoScreen(Activity activity) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(home);
    }
}
