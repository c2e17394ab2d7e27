/*
 * Lists the configured permissions and checks whether an activity holds all of them.
 */
package huawei.income.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import gamelib.GameConfig;

public class PermissionUtil {
    /** The permissions the game asks for, as GameConfig lists them. */
    public static final String[] PERMISSIONS = GameConfig.permissions;

    public static boolean verifyPermissions(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // An empty list counts as all granted.
        return true;
    }
}
