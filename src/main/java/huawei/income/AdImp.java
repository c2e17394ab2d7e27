/*
 * Implements the game library's ad interface by forwarding each call to one HiAdApi instance; the
 * lifecycle, destroy and banner-trigger hooks do nothing.
 */
package huawei.income;

import android.app.Activity;
import android.app.Application;

import gamelib.GameApi;
import gamelib.api.AdsType;
import gamelib.api.IAdApi;
import gamelib.util.DevLog;

import huawei.HuaweiApi;

public class AdImp implements IAdApi {
    HiAdApi hiAdApi;
    @Override
    public void adApiInitAdApp(Application application) {
        hiAdApi = new HiAdApi();
        hiAdApi.init(application);
    }

    @Override
    public void adApiInitAd(Activity activity, int keepTimeInHours, boolean isTest) {
        // Logs the three ad position ids from HuaweiApi before the ad wrappers are built.
        DevLog.e("pos_id",HuaweiApi.banner_pos_id+" "+ HuaweiApi.video_pos_id+" "+ HuaweiApi.native_pos_id);
        hiAdApi.initAd(activity);
    }

    @Override
    public boolean adApiCanShowAds(AdsType adsType) {
        return hiAdApi.isAdReady(adsType);
    }

    @Override
    public void adApiLoadAds(AdsType adsType) {
        hiAdApi.loadAd(adsType);
    }

    @Override
    public void adApiShowAds(AdsType adsType) {
        hiAdApi.showAd(adsType);
    }

    @Override
    public void adApiDestroyAd() {
    }

    @Override
    public void adApiShowCenter() {
        hiAdApi.showAd(AdsType.Inter);
    }

    @Override
    public boolean adApiRateShowAd(int adType) {
        // Show-rate decisions use GameApi's default rule.
        return GameApi.defaultRateShowAd(adType);
    }

    @Override
    public boolean adApiBackPressed() {
        return false;
    }

    @Override
    public void adApiOnPause(Activity activity) {

    }

    @Override
    public void adApiOnResume(Activity activity) {

    }

    @Override
    public void forceTriggerBanner(boolean b) {

    }
}
