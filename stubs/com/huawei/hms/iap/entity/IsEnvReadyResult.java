package com.huawei.hms.iap.entity;

/** Stand-in for HMS's env-ready answer. */
public class IsEnvReadyResult {
}
