/*
 * Bridges a Cocos2d-x game to the NorbetroTD analytics SDK. saveActivity must store the activity
 * first. TDInit then maps a numeric channel id to a channel name and initialises the SDK on the UI
 * thread. The user, device and logout reporting methods do nothing until that initialisation has
 * set isInit.
 */
package com.dorviro.lib;

import com.norbetro.analysis.sdk.NorbetroTD;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class JiaheTD {
    static Cocos2dxActivity mainActivity;
    static boolean isInit = false;
    static String TAG = "JHTD";

    /**
     * Keys are six-digit channel ids passed to TDInit; an id missing from this map leaves the SDK
     * uninitialised.
     */
    public static final Map<String, String> channlMap = new HashMap<String, String>() {
        {
            put("999999", "test");

            put("000551", "jule");

            put("000108", "4399");
            put("000321", "iGame");
            put("000005", "anzhi");
            put("000078", "coolpad");
            put("000003", "downjoy");
            put("000084", "gionee");
            put("000016", "lenovo");
            put("000014", "meizu");
            put("000247", "zhimuwan");
            put("160102", "papa");
            put("000255", "uc");
            put("000368", "vivo");
            put("000914", "ewan");
            put("000890", "droi");
            put("001201", "guopan");
            put("000116", "wandoujia");
            put("800010", "yyb");
            put("000020", "oppo");
        }
    };

    public static void TDInit(String cid){
        // Without a saved activity the call is dropped silently, so saveActivity must run before
        // TDInit.
        if(mainActivity != null){
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String channel = channlMap.get(cid);
                    if(channel != null ) {
                        NorbetroTD.InitSDK(mainActivity, 0, "YOUR_APP_KEY", channel);
                        // Set only once the posted task runs, so reporting calls made just after
                        // TDInit can still see false and be skipped.
                        isInit = true;
                    }
                }
            });
        }
    }

    public static void saveActivity(Cocos2dxActivity activity){
        mainActivity = activity;
    }

    public static void setUserInfo(final String uid, final String pid, final String name, final int level, final String sid, final String serName){
        if(isInit) {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The SDK receives name before pid, the reverse of this method's parameter
                    // order.
                    NorbetroTD.setUserInfo(mainActivity,uid, name, pid, level, sid, serName);
                }
            });
        }
    }

    public static void uploadDeviceInfo(Cocos2dxActivity activity) {
        if(isInit) {
            // Unlike the other reporting calls, this runs on the caller's thread and uses the
            // passed activity rather than the saved one.
            NorbetroTD.UpLoadDeviceInfo(activity);
        }
    }

    public static void uploadLogoutInfo() {
        if(isInit) {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NorbetroTD.UpLoadLogoutInfo(mainActivity);
                }
            });

        }
    }
}
