package com.huawei.hms.iap.entity;

/** Stand-in for HMS's owned purchases query. */
public class OwnedPurchasesReq {
    /**
     * The price type is ignored here, unlike the real request.
     */
    public void setPriceType(int priceType) {
    }
}
