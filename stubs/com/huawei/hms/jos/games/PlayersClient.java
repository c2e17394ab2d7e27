package com.huawei.hms.jos.games;

import android.util.Log;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.player.Player;
import java.util.Collections;
import java.util.UUID;
import org.json.JSONObject;

/** Stand-in for HMS's players service. */
public class PlayersClient {
    private static final Player PLAYER = new Player(UUID.randomUUID().toString());

    /**
     * Succeeds at once with no sign-in, unlike HMS.
     */
    public Task<Player> getCurrentPlayer() {
        return Task.success(PLAYER);
    }

    public Task<String> submitPlayerEvent(String playerId, String eventId, String eventType) {
        Log.i("PlayersClient", "submitPlayerEvent " + eventType);
        return Task.success(new JSONObject(Collections.singletonMap("transactionId", eventId)).toString());
    }
}
