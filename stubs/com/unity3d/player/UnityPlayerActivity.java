package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's player activity (the host engine, not rebuilt here): a plain Activity that the
 * game activities of the SDK extend.
 */
public class UnityPlayerActivity extends Activity {
}
