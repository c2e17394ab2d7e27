package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

/** Stand-in for HUAWEI Ads Kit's native ad loader: one plain ad per load. */
public class NativeAdLoader {
    private final Builder b;

    NativeAdLoader(Builder b) {
        this.b = b;
    }

    /**
     * Always delivers one titled ad; the real loader fetches ads and can fail.
     */
    public void loadAd(AdParam param) {
        Log.i("NativeAdLoader", "loadAd " + b.adId);
        new Handler(Looper.getMainLooper()).post(() -> {
            b.loaded.onNativeAdLoaded(new NativeAd("广告 " + b.adId));
            b.listener.onAdLoaded();
        });
    }

    public static class Builder {
        final String adId;
        NativeAd.NativeAdLoadedListener loaded;
        AdListener listener = new AdListener();

        public Builder(Context context, String adId) {
            this.adId = adId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener l) {
            loaded = l;
            return this;
        }

        public Builder setAdListener(AdListener l) {
            listener = l;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
