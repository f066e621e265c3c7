package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the game engine's activity, which is not rebuilt here: a plain Activity, so that
 * the game's glue has the activity it is handed.
 */
public class Cocos2dxActivity extends Activity {
}
