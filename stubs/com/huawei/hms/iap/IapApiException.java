package com.huawei.hms.iap;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

/** Stand-in for HMS's purchase failure. */
public class IapApiException extends ApiException {
    public IapApiException(Status status) {
        super(status);
    }
}
