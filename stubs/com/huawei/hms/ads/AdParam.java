package com.huawei.hms.ads;

/** Stand-in for HUAWEI Ads Kit's ad request parameters. */
public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
