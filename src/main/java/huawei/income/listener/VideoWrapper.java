/*
 * Wraps one HMS RewardAd. Loading requests it, readiness is the ad's own loaded state, and showing
 * a loaded ad tells the game of the reward through GameApi.onVideoReward.
 */
package huawei.income.listener;

import android.app.Activity;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

import gamelib.GameApi;

public class VideoWrapper {
    private final Activity activity;
    private final RewardAd rewardAd;

    public VideoWrapper(Activity activity, String adId) {
        this.activity = activity;
        rewardAd = new RewardAd(activity, adId);
    }

    public void baseLoad() {
        rewardAd.loadAd(new AdParam.Builder().build(), new RewardAdLoadListener());
    }

    public boolean baseIsAdReady() {
        return rewardAd.isLoaded();
    }

    public void baseShow() {
        // Showing before a load completes does nothing, and no reward is sent.
        if (rewardAd.isLoaded()) {
            rewardAd.show(activity, new RewardAdStatusListener() {
                @Override
                public void onRewarded(Reward reward) {
                    // The engine is told once for each onRewarded callback.
                    GameApi.onVideoReward();
                }
            });
        }
    }
}
