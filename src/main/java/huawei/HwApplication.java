/*
 * Application subclass that, after UnityApp setup, passes itself to HuaweiApi.onAppCreate.
 */
package huawei;

import com.unity3d.player.UnityApp;

public class HwApplication extends UnityApp {
    @Override
    public void onCreate() {
        super.onCreate();
        HuaweiApi.onAppCreate(this);
    }
}
