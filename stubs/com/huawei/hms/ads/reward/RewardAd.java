package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.hms.ads.AdParam;

/** Stand-in for HUAWEI Ads Kit's rewarded video: rewards on show. */
public class RewardAd {
    private final String adId;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        Log.i("RewardAd", "loadAd " + adId);
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onRewardedLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Fires opened, rewarded and closed inside this call; the real ad plays a video first.
     */
    public void show(Activity activity, RewardAdStatusListener listener) {
        Log.i("RewardAd", "show " + adId);
        loaded = false;
        listener.onRewardAdOpened();
        listener.onRewarded(new Reward());
        listener.onRewardAdClosed();
    }
}
