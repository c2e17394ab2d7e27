package com.huawei.hms.support.hwid.service;

import android.content.Intent;
import android.util.Log;
import com.huawei.hmf.tasks.Task;
import java.util.UUID;

/** Stand-in for HMS's ID sign-in service. */
public class HuaweiIdAuthService {
    /**
     * Carries a random, not server-issued, code.
     */
    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.signIn")
                .putExtra("authorizationCode", UUID.randomUUID().toString());
    }

    public Task<Void> cancelAuthorization() {
        Log.i("HuaweiIdAuthService", "cancelAuthorization");
        return Task.success(null);
    }
}
