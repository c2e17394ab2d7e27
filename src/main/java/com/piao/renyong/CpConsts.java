/*
 * Holds the asset names of the two policy pages and their text zooms, which ProtocolActivity
 * passes on to PolicyActivity.
 */
package com.piao.renyong;

public class CpConsts {
    /** Privacy policy, a page in assets. */
    public static String xml_path_1 = "privacy_policy.html";
    /** Service policy, a page in assets. */
    public static String xml_path_2 = "service_policy.html";
    /** Text zoom in percent: privacy, service. */
    public static int[] textZoomCfg = {100, 120};
}
