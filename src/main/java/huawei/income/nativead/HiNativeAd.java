/*
 * Loads one HMS native ad at a time and shows it as a small centered panel on the decor view, with
 * the ad's title and a close button. The loaded listener stores the ad, and showing takes it and
 * clears the field, so each load backs at most one show.
 */
package huawei.income.nativead;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;

import gamelib.util.LayoutUtil;

import huawei.income.listener.NativeListener;

public class HiNativeAd {
    private final Activity activity;
    private final NativeAdLoader loader;
    /**
     * Set only by the loaded listener and cleared by baseShow; null means no ad is ready.
     */
    private NativeAd nativeAd;

    public HiNativeAd(Activity activity, String adId, NativeListener listener) {
        this.activity = activity;
        loader = new NativeAdLoader.Builder(activity, adId)
                .setNativeAdLoadedListener(ad -> nativeAd = ad)
                .setAdListener(listener)
                .build();
    }

    public void baseLoad() {
        loader.loadAd(new AdParam.Builder().build());
    }

    public boolean baseIsAdReady() {
        return nativeAd != null;
    }

    public void baseShow() {
        // The close button captures this local copy, so a later load that replaces the field does
        // not change which ad gets destroyed.
        NativeAd ad = nativeAd;
        if (ad == null) {
            return;
        }
        nativeAd = null;
        ViewGroup root = LayoutUtil.getDecorView(activity);
        LinearLayout view = new LinearLayout(activity);
        TextView title = new TextView(activity);
        title.setText(ad.getTitle());
        view.addView(title);
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            root.removeView(view);
            ad.destroy();
        });
        view.addView(close);
        root.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
