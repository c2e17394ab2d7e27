package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

/** Stand-in for HMS's ID sign-in entry. */
public class HuaweiIdAuthManager {
    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    /**
     * Any non-null intent succeeds, even a cancelled sign-in; HMS would fail there.
     */
    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        if (data == null) {
            return Task.failure(new ApiException(new Status(2001)));
        }
        return Task.success(new AuthHuaweiId(data.getStringExtra("authorizationCode")));
    }
}
