package com.huawei.hms.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

/** Stand-in for HUAWEI Ads Kit's banner view: a plain "广告" strip. */
public class BannerView extends TextView {
    private String adId;
    private AdListener listener = new AdListener();

    public BannerView(Context context) {
        super(context);
        setText("广告");
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports a load and never onAdFailed; the real banner fetches an ad and can fail.
     */
    public void loadAd(AdParam param) {
        Log.i("BannerView", "loadAd " + adId);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
    }
}
