package com.huawei.updatesdk.service.appmgr.bean;

/** Stand-in for the update SDK's new-version info. */
public class ApkUpgradeInfo implements java.io.Serializable {
}
