// Stand-in for the cocos2d-x engine's activity, which this project does not rebuild: a plain
// Activity, so that the game's launcher and AndroidVideoPlayer compile and run under Robolectric.
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Empty, unlike the cocos2d-x class, whose onCreate sets up the engine's GL surface view.
 */
public class Cocos2dxActivity extends Activity {
}
