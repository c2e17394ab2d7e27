package com.huawei.hms.ads.reward;

/** Stand-in for HUAWEI Ads Kit's reward item. */
public class Reward {
}
