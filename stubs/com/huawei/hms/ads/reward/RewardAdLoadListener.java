package com.huawei.hms.ads.reward;

/** Stand-in for HUAWEI Ads Kit's rewarded ad load listener. */
public class RewardAdLoadListener {
    public void onRewardedLoaded() {
    }
}
