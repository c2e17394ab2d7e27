package com.huawei.hms.api;

import android.app.Application;

/** Stand-in for HMS's utility: keeps the application. */
public class HuaweiMobileServicesUtil {
    static Application app;

    public static void setApplication(Application application) {
        app = application;
    }
}
