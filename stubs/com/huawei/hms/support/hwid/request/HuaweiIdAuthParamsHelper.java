package com.huawei.hms.support.hwid.request;

/** Stand-in for HMS's ID sign-in parameters builder: the stand-in's sign-in always gives a code. */
public class HuaweiIdAuthParamsHelper {
    private final HuaweiIdAuthParams params;

    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) {
        this.params = params;
    }

    /**
     * No-op; HMS requests the authorization code here.
     */
    public HuaweiIdAuthParamsHelper setAuthorizationCode() {
        return this;
    }

    public HuaweiIdAuthParams createParams() {
        return params;
    }
}
