package com.unity3d.player;

import android.app.Application;

/** Stand-in for the Unity engine's Application; the engine itself is not rebuilt. */
public class UnityApp extends Application {
}
