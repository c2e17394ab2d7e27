/*
 * Wraps the HMS ads SDK with one video, one banner and one native ad object, built per activity in
 * initAd, behind readiness, load and show calls keyed by AdsType. init must run first with the
 * Application, and initAd must run before the other calls, because they use the wrappers it
 * creates.
 */
package huawei.income;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.huawei.openalliance.ad.inter.HiAd;

import gamelib.api.AdsType;

import huawei.HuaweiApi;
import huawei.income.listener.BannerWrapper;
import huawei.income.listener.NativeListener;
import huawei.income.listener.VideoWrapper;
import huawei.income.nativead.HiNativeAd;

public class HiAdApi
{

    private static final String Tag = "huawei_ad";
    private Activity mActivity;
    private HiNativeAd nativeAd;
    private VideoWrapper videoWrapper;
    private BannerWrapper bannerView;


    public void init(Application app) {
        // Turns on SDK logging at debug level.
        HiAd.getInstance(app).initLog(true, Log.DEBUG);
    }

    public void initAd(Activity activity) {
        mActivity = activity;

        videoWrapper = new VideoWrapper(activity, HuaweiApi.video_pos_id);
        bannerView = new BannerWrapper(activity, HuaweiApi.banner_pos_id);
        nativeAd = new HiNativeAd(activity, HuaweiApi.native_pos_id, new NativeListener());
    }

    public boolean isAdReady(AdsType adsType)
    {
        boolean rs = false;
        switch (adsType)
        {
            case Banner: rs = bannerView.baseIsAdReady(); break;
            case Native:
            // Native and Inter always report ready, so callers go straight to showAd, which loads
            // or shows on demand.
            case Inter: rs = true; break;
            case Video: rs = videoWrapper.baseIsAdReady(); break;
        }
        // A type with no case keeps the default false.
        Log.e(Tag, "baseIsAdReady " + adsType + " " + rs);
        return rs;
    }

    public void loadAd(AdsType adsType)
    {
        Log.e(Tag, "loadAd " + adsType);
        // User-info use is enabled on every load; only Video is preloaded, and the other types
        // load when they are shown.
        HiAd.getInstance(mActivity).enableUserInfo(true);
        switch (adsType)
        {
            case Video: videoWrapper.baseLoad(); break;
        }
    }

    public void showAd(AdsType adsType)
    {
        Log.e(Tag, "showAd " + adsType);
        switch (adsType)
        {
            // The banner is loaded and shown in one step on each request.
            case Banner: bannerView.baseLoad();bannerView.baseShow(); break;
            case Native:
            case Inter:
                // If the native ad is not ready, the call only starts a load; nothing appears
                // until a later showAd finds it ready.
                if(nativeAd.baseIsAdReady()){
                    nativeAd.baseShow();
                }else{
                    nativeAd.baseLoad();
                }
                break;
            case Video: videoWrapper.baseShow(); break;
        }
    }
}
