package com.huawei.hms.iap.entity;

import android.content.Intent;

/** Stand-in for HMS's purchase outcome (60000 = cancelled). */
public class PurchaseResultInfo {
    private final Intent data;

    public PurchaseResultInfo(Intent data) {
        this.data = data == null ? new Intent() : data;
    }

    public int getReturnCode() {
        return data.getIntExtra("returnCode", 60000);
    }

    public String getInAppPurchaseData() {
        return data.getStringExtra("inAppPurchaseData");
    }
}
