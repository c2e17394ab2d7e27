/*
 * Keeps only a code and an intent; HMS's Status also carries a status message.
 */
package com.huawei.hms.support.api.client;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

/** Stand-in for HMS's status. */
public class Status {
    private final int code;
    private final Intent resolution;

    public Status(int code) {
        this(code, null);
    }

    public Status(int code, Intent resolution) {
        this.code = code;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return code;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public void startResolutionForResult(Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        activity.startActivityForResult(resolution, requestCode);
    }
}
