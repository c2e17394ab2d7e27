/*
 * Both getters ignore the activity and return new clients.
 */
package com.huawei.hms.jos.games;

import android.app.Activity;
import com.huawei.hms.jos.games.buoy.BuoyClient;

/** Stand-in for HMS's games entry. */
public class Games {
    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient();
    }

    public static BuoyClient getBuoyClient(Activity activity) {
        return new BuoyClient();
    }
}
