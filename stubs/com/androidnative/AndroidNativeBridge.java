package com.androidnative;

import com.unity3d.player.UnityPlayerActivity;

/**
 * Stand-in for the AndroidNative Unity plug-in's activity (part of the Unity host, not rebuilt here).
 */
public class AndroidNativeBridge extends UnityPlayerActivity {
}
