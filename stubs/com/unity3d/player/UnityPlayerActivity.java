// Stand-in for the Unity engine's player activity (the engine is the host and is not rebuilt):
// a plain Activity, so the game screen's own code runs.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
