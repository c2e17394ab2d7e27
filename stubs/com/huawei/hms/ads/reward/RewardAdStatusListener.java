package com.huawei.hms.ads.reward;

/** Stand-in for HUAWEI Ads Kit's rewarded ad status listener. */
public class RewardAdStatusListener {
    public void onRewardAdOpened() {
    }

    public void onRewarded(Reward reward) {
    }

    public void onRewardAdClosed() {
    }
}
