/*
 * Game launcher: once the base activity is created, it hands itself to AndroidVideoPlayer.init,
 * and playVideo later starts the player from it.
 */
package com.ak.gravity.ppd;

import android.os.Bundle;

import com.ak.AndroidVideoPlayer;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidVideoPlayer.init(this);
    }
}
