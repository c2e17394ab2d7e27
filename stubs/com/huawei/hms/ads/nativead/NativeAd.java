package com.huawei.hms.ads.nativead;

/** Stand-in for HUAWEI Ads Kit's native ad: just a title. */
public class NativeAd {
    private final String title;

    NativeAd(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void destroy() {
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
