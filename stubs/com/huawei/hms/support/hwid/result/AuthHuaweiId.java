/*
 * Holds only the authorization code, unlike HMS's fuller account record.
 */
package com.huawei.hms.support.hwid.result;

/** Stand-in for HMS's signed-in ID. */
public class AuthHuaweiId {
    private final String code;

    public AuthHuaweiId(String code) {
        this.code = code;
    }

    public String getAuthorizationCode() {
        return code;
    }
}
