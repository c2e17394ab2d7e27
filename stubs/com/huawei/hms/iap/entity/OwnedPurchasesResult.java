package com.huawei.hms.iap.entity;

import java.util.Collections;
import java.util.List;

/** Stand-in for HMS's owned purchases. */
public class OwnedPurchasesResult {
    private final List<String> data;

    public OwnedPurchasesResult(List<String> data) {
        this.data = data;
    }

    public List<String> getInAppPurchaseDataList() {
        return data;
    }

    /**
     * Signatures here are empty strings, not real ones.
     */
    public List<String> getInAppSignature() {
        return Collections.nCopies(data.size(), "");
    }
}
