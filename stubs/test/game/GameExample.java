// The game's part, run by the README's start command.
package game;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.widget.VideoView;

import com.ak.AndroidVideoPlayer;
import com.ak.gravity.ppd.AppActivity;
import com.ak.gravity.ppd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        AppActivity game = Robolectric.setupActivity(AppActivity.class);
        AndroidVideoPlayer.setAddSkipButton(Integer.decode(System.getProperty("skip", "1")));
        AndroidVideoPlayer.setBgColor(Integer.decode(System.getProperty("bgColor", "0x888888")));
        AndroidVideoPlayer.playVideo(System.getProperty("video", "introen"),
                System.getProperty("language", "en"));
        AndroidVideoPlayer player = Robolectric.buildActivity(AndroidVideoPlayer.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        VideoView video = player.findViewById(R.id.videoView);
        int background = ((ColorDrawable) video.getBackground()).getColor();
        System.out.println("locale: " + game.getResources().getConfiguration().locale
                + "\nskip button shown: " + player.findViewById(R.id.skipButton).isShown()
                + "\nbackground: " + Integer.toHexString(background));
        ShadowVideoView events = shadowOf(video);
        // ShadowVideoView plays nothing, so prepare and completion are fired here by hand, with no
        // MediaPlayer, to run the intro through to its end.
        events.getOnPreparedListener().onPrepared(null);
        events.getOnCompletionListener().onCompletion(null);
        System.out.println("player finished: " + player.isFinishing());
    }
}
