package com.huawei.hms.jos.games.player;

/** Stand-in for HMS's player. */
public class Player {
    private final String id;

    public Player(String id) {
        this.id = id;
    }

    public String getPlayerId() {
        return id;
    }

    @Override
    public String toString() {
        return "Player " + id;
    }
}
