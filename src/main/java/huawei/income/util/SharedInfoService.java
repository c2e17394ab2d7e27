/*
 * Stores whether the user agreed to the protocol, in a private preferences file, with false as the
 * default.
 */
package huawei.income.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the channel layer keeps on the device: whether the user agreed to the protocol.
 */
public class SharedInfoService {
    private static final String Is_Agree_Protocol = "is_agree_protocol";
    private final SharedPreferences pref;

    private SharedInfoService(Context context) {
        pref = context.getSharedPreferences("shared_info", Context.MODE_PRIVATE);
    }

    public static SharedInfoService getInstance(Context context) {
        // Each call builds a new wrapper, but all of them read the same file. Using the
        // application context keeps an activity from being held.
        return new SharedInfoService(context.getApplicationContext());
    }

    public boolean getIsAgreeProtocol() {
        return pref.getBoolean(Is_Agree_Protocol, false);
    }

    public void setIsAgreeProtocol(boolean agree) {
        pref.edit().putBoolean(Is_Agree_Protocol, agree).apply();
    }
}
