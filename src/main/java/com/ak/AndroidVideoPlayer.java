/*
 * Plays a bundled intro video full screen in its own activity, started from a Cocos2d-x activity,
 * and reports start, end and error to native code. init must run first to hold the host weakly.
 * setAddSkipButton and setBgColor set static options that the new instance reads in onCreate.
 * playVideo switches the host's locale and launches the activity. Playback ends by completion,
 * error, skip or back press, and each path calls onVideoEnd and then finish.
 */
package com.ak;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.VideoView;

import com.ak.gravity.ppd.R;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AndroidVideoPlayer extends Activity {
    private VideoView video;
    private boolean started = false;

    /**
     * Any nonzero value shows the skip button and lets it stop playback; zero hides it and ignores
     * clicks.
     */
    public  static int addSkipButton = 0x1;
    public  static int bgColor = 0x888888;
    /**
     * Held weakly so this static field does not keep the host activity alive.
     */
    private static WeakReference<Cocos2dxActivity> m_activity;
    public static String resourceName;
    private static final String TAG = "GLCRG";

    public AndroidVideoPlayer() {
        super();
    }

    public static void init(Cocos2dxActivity activity) {
        m_activity = new WeakReference<Cocos2dxActivity>(activity);
    }

    public static void setAddSkipButton(int add) {
        addSkipButton = add;
    }

    public static void setBgColor(int color) {
        bgColor = color;
    }

    public static void playVideo(String resource,
                                 String language) {
        // Does nothing if init was never called.
        if(m_activity != null){
            resourceName = resource;
            Configuration config = new Configuration(m_activity.get().getResources().getConfiguration());
            // Defaults to English; only "fr" in any case selects French, and any other value, null
            // included, keeps English.
            config.locale = Locale.ENGLISH;
            if("fr".equalsIgnoreCase(language)){
                config.locale = Locale.FRENCH;
            }

            // Changes the host's own resource configuration, so the locale switch outlasts the
            // video.
            m_activity.get().getResources().updateConfiguration(config,
                    m_activity.get().getResources().getDisplayMetrics());

            Intent playerIntent = new Intent();
            playerIntent.setClass(m_activity.get(), AndroidVideoPlayer.class);
            m_activity.get().startActivity(playerIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.android_video_player);
        View content = findViewById(android.R.id.content);
        if(content != null){
            // Forces full opacity and drops any alpha byte in bgColor: the default 0x888888
            // becomes 0xFF888888.
            content.setBackgroundColor(0xff << 24 | (bgColor & 0x00ffffff));
            if(content instanceof ViewGroup){
                ViewGroup vg = (ViewGroup)content;
                if(vg.getChildCount() > 0){
                    vg.getChildAt(0).setBackgroundColor(0xff << 24 | (bgColor & 0x00ffffff));
                }
            }
        }
        String fileName = "android.resource://" + getPackageName() + "/" + R.raw.introen;
        // Every value other than "introfr" in any case, null included, plays introen.
        if("introfr".equalsIgnoreCase(resourceName)){
            fileName = "android.resource://" + getPackageName() + "/" + R.raw.introfr;
        }
        Log.d("URL:",fileName);
        video = findViewById(R.id.videoView);
        video.setMediaController(null);
        video.setVideoURI(Uri.parse(fileName));
        video.setBackgroundColor(0xff << 24 | (bgColor & 0x00ffffff));
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener; native code gets onVideoError followed by onVideoEnd.
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what,int extra) {
                started = false;
                video.setBackgroundColor(0xff << 24 | (bgColor & 0x00ffffff));
                onVideoError();
                onVideoEnd();
                finish();
                return true;
            }
        });

        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                started = false;
                video.setBackgroundColor(0xff << 24 | (bgColor & 0x00ffffff));
                onVideoEnd();
                finish();
            }


        });

        // started turns true only here, so skip and back presses are ignored until the video is
        // prepared.
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                started = true;
                // Made transparent so video frames show; every ending path sets the opaque colour
                // back.
                video.setBackgroundColor(Color.TRANSPARENT);
                onVideoStart();
            }
        });

        video.start();

        ImageButton clickButton = findViewById(R.id.skipButton);
        if(addSkipButton != 0){
            clickButton.setVisibility(View.VISIBLE);
        } else {
            clickButton.setVisibility(View.INVISIBLE);
        }
        clickButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(started && addSkipButton != 0){
                    // Exceptions from stopPlayback are swallowed so the end callback and finish
                    // still run.
                    try{
                        video.setBackgroundColor(0xff << 24 | (bgColor & 0x00ffffff));
                        video.stopPlayback();
                    } catch (Exception e){}
                    onVideoEnd();
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is never called, so a back press before the video is prepared does nothing at all.
        if(started && video != null){
            try{
                video.setBackgroundColor(0xff << 24 | (bgColor & 0x00ffffff));
                video.stopPlayback();
            } catch (Exception e){}
            onVideoEnd();
            finish();
        }
    }

    /**
     * Resolved through JNI; the native library must be loaded before these run, or an
     * UnsatisfiedLinkError is thrown.
     */
    public native void onVideoStart();
    public native void onVideoEnd();
    public native void onVideoError();
}
