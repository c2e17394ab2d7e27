/*
 * Reads an integer switch from the manifest meta-data keyed by GameConfig.switch_key and caches it
 * in code for getCode. init needs GameApi.mApp to be set first.
 */
package com.jsdw.hcrzzfxyx.huawei;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import gamelib.GameApi;
import gamelib.GameConfig;

/**
 * The ads switch: the app's manifest meta-data named by GameConfig.switch_key.
 */
public class AdsSwitch {
	static int code;

	public static int init() {
		try {
			ApplicationInfo info = GameApi.mApp.getPackageManager()
					.getApplicationInfo(GameApi.mApp.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			// No meta-data bundle or no such key gives 0, and so does the failed package lookup
			// below.
			code = null == metaData ? 0 : metaData.getInt(GameConfig.switch_key, 0);
		} catch (PackageManager.NameNotFoundException e) {
			code = 0;
		}
		return code;
	}

	public static int getCode() {
		return code;
	}
}
