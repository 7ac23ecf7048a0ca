/*
 * Robolectric tests drive AndroidVideoPlayer the way the game does: options are set through static
 * setters, then playVideo is called after the launcher has run. The tests then fire the
 * VideoView's prepared, completion and error listeners by hand. The game's side is seen only as
 * messages logged under the tag "Game", so each test checks the callback order and whether the
 * player is finishing.
 */
package com.ak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.ak.gravity.ppd.AppActivity;
import com.ak.gravity.ppd.R;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class AndroidVideoPlayerTest {
    private AppActivity host;
    private AndroidVideoPlayer player;
    private ShadowVideoView video;
    private View skip;

    /**
     * Setting up the launcher runs its onCreate, which calls AndroidVideoPlayer.init. Every test
     * then starts with the skip button on and a grey background, which shows up as 0xff888888.
     */
    @Before
    public void startGame() {
        host = Robolectric.setupActivity(AppActivity.class);
        AndroidVideoPlayer.setAddSkipButton(1);
        AndroidVideoPlayer.setBgColor(0x888888);
    }

    /**
     * playVideo only records an intent on the launcher's shadow. Building that intent through
     * setup() creates and resumes the player, so its views can be looked up. A second call
     * replaces all three fields with a new player.
     */
    private void play(String resource, String language) {
        AndroidVideoPlayer.playVideo(resource, language);
        Intent started = shadowOf(host).getNextStartedActivity();
        player = Robolectric.buildActivity(AndroidVideoPlayer.class, started).setup().get();
        video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        skip = player.findViewById(R.id.skipButton);
    }

    /**
     * Calls the prepared listener directly with a null MediaPlayer, as playback would once the
     * clip is ready.
     */
    private void playAndPrepare() {
        play("introen", "en");
        video.getOnPreparedListener().onPrepared(null);
    }

    /**
     * Messages from the game's callbacks, in the order they were logged.
     */
    private static List<String> game() {
        return ShadowLog.getLogsForTag("Game").stream().map(item -> item.msg)
                .collect(Collectors.toList());
    }

    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void launcherHandsItselfToThePlayer() {
        Intent launch = host.getPackageManager().getLaunchIntentForPackage(host.getPackageName());
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        AndroidVideoPlayer.playVideo("introen", "en");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AndroidVideoPlayer.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void lookIsOpaqueBackgroundAndShownSkipButton() {
        AndroidVideoPlayer.setBgColor(0x12336699);
        play("introen", "en");
        ViewGroup content = player.findViewById(android.R.id.content);
        // Alpha is forced to full, so 0x12336699 becomes 0xff336699 on the content view, its first
        // child and the video view alike.
        assertEquals(0xff336699, color(content));
        assertEquals(0xff336699, color(content.getChildAt(0)));
        assertEquals(0xff336699, color(player.findViewById(R.id.videoView)));
        assertEquals(View.VISIBLE, skip.getVisibility());
    }

    @Test
    public void hiddenSkipButtonIsInvisibleAndIgnored() {
        AndroidVideoPlayer.setAddSkipButton(0);
        playAndPrepare();
        assertEquals(View.INVISIBLE, skip.getVisibility());
        // The hidden button still takes the click, but nothing follows: no end callback and no
        // finish.
        skip.performClick();
        assertEquals(List.of("onVideoStart"), game());
        assertFalse(player.isFinishing());
    }

    @Test
    public void frenchInAnyCaseElseEnglishPicksLocaleAndClip() {
        play("IntroFR", "FR");
        assertEquals(Locale.FRENCH, host.getResources().getConfiguration().locale);
        // Upper-case FR still selects French and the clip R.raw.introfr, and playback is started.
        assertTrue(video.getVideoURIString().endsWith("/" + R.raw.introfr));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // A null language falls back to English, and the clip is introen even though the name
        // given was intro.
        play("intro", null);
        assertEquals(Locale.ENGLISH, host.getResources().getConfiguration().locale);
        assertTrue(video.getVideoURIString().endsWith("/" + R.raw.introen));
    }

    @Test
    public void preparedShowsTheVideoAndCompletionEndsTheIntro() {
        playAndPrepare();
        // Once prepared, the video view's background is color 0 so the picture shows; completion
        // restores 0xff888888.
        assertEquals(0, color(player.findViewById(R.id.videoView)));
        assertEquals(List.of("onVideoStart"), game());
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(0xff888888, color(player.findViewById(R.id.videoView)));
        assertEquals(List.of("onVideoStart", "onVideoEnd"), game());
        assertTrue(player.isFinishing());
    }

    @Test
    public void errorEndsTheIntroOnce() {
        playAndPrepare();
        assertTrue(video.getOnErrorListener().onError(null, 1, 0));
        // The back press after an error adds no second end, so onVideoEnd is logged only once.
        player.onBackPressed();
        assertEquals(List.of("onVideoStart", "onVideoError", "onVideoEnd"), game());
        assertTrue(player.isFinishing());
    }

    @Test
    public void skipOncePreparedStopsAndEnds() {
        playAndPrepare();
        skip.performClick();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        assertEquals(List.of("onVideoStart", "onVideoEnd"), game());
        assertTrue(player.isFinishing());
    }

    @Test
    public void backOncePreparedStopsAndEnds() {
        playAndPrepare();
        player.onBackPressed();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        assertEquals(List.of("onVideoStart", "onVideoEnd"), game());
        assertTrue(player.isFinishing());
    }

    @Test
    public void skipAndBackBeforePreparedDoNothing() {
        // Before the prepared listener runs, skip and back are both ignored.
        play("introen", "en");
        skip.performClick();
        player.onBackPressed();
        assertTrue(game().isEmpty());
        assertFalse(player.isFinishing());
    }
}
