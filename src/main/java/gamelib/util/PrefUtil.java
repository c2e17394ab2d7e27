/*
 * Reads and writes one SharedPreferences file. Static helpers handle booleans by key and always
 * save with apply, while each instance is bound to one string key and saves with either commit or
 * apply.
 */
package gamelib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the game library's preferences: booleans by key, or one string per instance.
 */
public class PrefUtil {
	private static final String Name = "game_lib_pref";
	private final SharedPreferences pref;
	private final String key;
	/**
	 * True makes lSaveValue write synchronously with commit; false uses the asynchronous apply.
	 */
	private final boolean commitNow;

	public PrefUtil(Context context, String key, boolean commitNow) {
		this.pref = prefs(context);
		this.key = key;
		this.commitNow = commitNow;
	}

	private static SharedPreferences prefs(Context context) {
		// Static and instance access share this file, so their keys must not collide.
		return context.getSharedPreferences(Name, Context.MODE_PRIVATE);
	}

	public static boolean getValue(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void saveValue(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	public String lGetValue(String defValue) {
		return pref.getString(key, defValue);
	}

	public void lSaveValue(String value) {
		SharedPreferences.Editor editor = pref.edit().putString(key, value);
		if (commitNow) {
			editor.commit();
		} else {
			editor.apply();
		}
	}
}
