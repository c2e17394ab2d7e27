package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

/** Stand-in for HMS's game-service parameters. */
public class AppParams {
    /**
     * Both arguments are discarded in this stub.
     */
    public AppParams(AccountAuthParams params, AntiAddictionCallback callback) {
    }
}
