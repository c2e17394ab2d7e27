package com.huawei.hms.ads;

/** Stand-in for HUAWEI Ads Kit's ad event listener. */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(int code) {
    }
}
