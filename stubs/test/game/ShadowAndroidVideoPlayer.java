// Stand-in for the game's C++ side: implements AndroidVideoPlayer's native callbacks, which the
// game provides through JNI, by logging each one's name under the tag "Game".
package game;

import android.util.Log;

import com.ak.AndroidVideoPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(AndroidVideoPlayer.class)
public class ShadowAndroidVideoPlayer extends ShadowActivity {
    @Implementation
    protected void onVideoStart() {
        Log.d("Game", "onVideoStart");
    }

    @Implementation
    protected void onVideoEnd() {
        Log.d("Game", "onVideoEnd");
    }

    @Implementation
    protected void onVideoError() {
        Log.d("Game", "onVideoError");
    }
}
