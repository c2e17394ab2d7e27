package com.huawei.openalliance.ad.inter;

import android.content.Context;

/** Stand-in for HUAWEI Ads Kit's HiAd: SDK-wide settings, ignored here. */
public class HiAd {
    public static HiAd getInstance(Context context) {
        return new HiAd();
    }

    public void initLog(boolean enable, int level) {
    }

    public void enableUserInfo(boolean enable) {
    }
}
