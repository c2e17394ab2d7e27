package com.huawei.hms.jos;

import android.util.Log;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

/** Stand-in for HMS's game-service init. */
public class JosAppsClient {
    public static int initStatusCode;

    /**
     * AppParams is ignored, and any nonzero initStatusCode fails init with that code.
     */
    public Task<Void> init(AppParams params) {
        Log.i("JosAppsClient", "init");
        if (initStatusCode != 0) {
            return Task.failure(new ApiException(new Status(initStatusCode)));
        }
        return Task.success(null);
    }
}
