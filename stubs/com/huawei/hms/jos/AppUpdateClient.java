package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

/** Stand-in for HMS's update check: no update. */
public class AppUpdateClient {
    public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
        Log.i("AppUpdateClient", "checkAppUpdate");
        new Handler(Looper.getMainLooper())
                .post(() -> callback.onUpdateInfo(new Intent().putExtra("status", 3)));
    }

    /**
     * Only logs, whereas the real client shows an update dialog.
     */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean force) {
        Log.i("AppUpdateClient", "showUpdateDialog");
    }
}
