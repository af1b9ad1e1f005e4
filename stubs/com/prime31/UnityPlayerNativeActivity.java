package com.prime31;

import com.unity3d.player.UnityPlayerActivity;

/**
 * Stand-in for the prime31 Unity plug-in's activity (part of the Unity host, not rebuilt here).
 */
public class UnityPlayerNativeActivity extends UnityPlayerActivity {
}
