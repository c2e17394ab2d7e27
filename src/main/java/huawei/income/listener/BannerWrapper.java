/*
 * Wraps one HMS BannerView for an activity. Loading requests an ad, readiness follows the first
 * successful load, and showing attaches the banner once at the bottom of the decor view and makes
 * it visible.
 */
package huawei.income.listener;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.banner.BannerView;

import gamelib.util.LayoutUtil;

public class BannerWrapper {
    private final Activity activity;
    private final BannerView bannerView;
    private boolean loaded;

    public BannerWrapper(Activity activity, String adId) {
        this.activity = activity;
        bannerView = new BannerView(activity);
        bannerView.setAdId(adId);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Nothing here sets this back to false, so the banner stays ready after its first
                // load.
                loaded = true;
            }
        });
    }

    public void baseLoad() {
        bannerView.loadAd(new AdParam.Builder().build());
    }

    public boolean baseIsAdReady() {
        return loaded;
    }

    public void baseShow() {
        // The parent check makes repeated shows add the view only once.
        if (bannerView.getParent() == null) {
            LayoutUtil.getDecorView(activity).addView(bannerView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        bannerView.setVisibility(View.VISIBLE);
    }
}
