/*
 * An ad listener for native ads that only logs loads, and failures with their code.
 */
package huawei.income.listener;

import com.huawei.hms.ads.AdListener;

import gamelib.util.DevLog;

public class NativeListener extends AdListener {
    @Override
    public void onAdLoaded() {
        DevLog.i("NativeListener", "loaded");
    }

    @Override
    public void onAdFailed(int code) {
        DevLog.e("NativeListener", "failed " + code);
    }
}
