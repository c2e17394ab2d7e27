package com.huawei.hms.iap.entity;

/** Stand-in for HMS's consume answer. */
public class ConsumeOwnedPurchaseResult {
}
