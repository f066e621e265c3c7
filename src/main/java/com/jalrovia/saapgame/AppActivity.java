/*
 * The game's Cocos2d-x activity; after the base onCreate has run, it passes itself to
 * JiaheTD.saveActivity.
 */
package com.jalrovia.saapgame;

import android.os.Bundle;

import com.dorviro.lib.JiaheTD;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JiaheTD.saveActivity(this);
    }
}
