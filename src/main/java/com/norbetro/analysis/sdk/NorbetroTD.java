/*
 * Static entry points that store app, user, player and server settings in the SdkConfig singleton
 * and post signed queries to three collector endpoints, device, role and logout, each with its own
 * result callback. InitSDK keeps the context in UiHelper, saves app id, key and channel, then
 * sends the device report; setUserInfo saves the user fields and then sends the role report. An
 * instance's tracker takes UiHelper's context at the moment the instance is created.
 */
package com.norbetro.analysis.sdk;

import android.content.Context;
import android.util.Log;

import com.norbetro.analysis.core.SdkConfig;
import com.norbetro.analysis.net.EventReporter;
import com.norbetro.analysis.net.HttpPoster;
import com.norbetro.analysis.util.RequestBuilder;
import com.norbetro.analysis.util.UiHelper;

public class NorbetroTD {

	EventReporter tracker = new EventReporter(UiHelper.getContext(), new NorbetroListener(this));

	public static void InitSDK(Context context, int appId, String appKey, String channel) {
		UiHelper.setContext(context);
		SdkConfig.getInstance().setAppId(appId);
		SdkConfig.getInstance().setAppKey(appKey);
		SdkConfig.getInstance().setChannel(channel);
		UpLoadDeviceInfo(context);
	}

	public static void UpLoadDeviceInfo(Context context) {
		Log.e(context.getClass().getSimpleName(), "设备报道");
		new HttpPoster("https://collector.example/android/device", RequestBuilder.buildSignedQuery(context),
				new DeviceResultCallback());
	}

	public static void UpLoadLoginInfo(Context context) {
		Log.e(context.getClass().getSimpleName(), "角色报道");
		new HttpPoster("https://collector.example/android/role", RequestBuilder.buildSignedQuery(context),
				new RoleResultCallback());
	}

	public static void UpLoadLogoutInfo(Context context) {
		Log.e(context.getClass().getSimpleName(), "退出报道");
		new HttpPoster("https://collector.example/android/logout", RequestBuilder.buildSignedQuery(context),
				new LogoutResultCallback());
		// The signed query was already built as an argument above, before the session is cleared
		// here.
		SdkConfig.clearSession();
	}

	/**
	 * Clears the session without sending any logout report, unlike UpLoadLogoutInfo.
	 */
	public static void doLogout() {
		SdkConfig.clearSession();
	}

	public static void setPlayerInfo(String playerName, String playerId, String playerLevel) {
		SdkConfig.getInstance().setPlayerName(playerName);
		SdkConfig.getInstance().setPlayerId(playerId);
		SdkConfig.getInstance().setPlayerLevel(playerLevel);
	}

	// Intentionally a no-op.
	public static void setServerInfo(String serverId, String serverName) {
	}

	public static void setUserID(String userId) {
		SdkConfig.getInstance().setUserId(userId);
	}

	public static void setUserInfo(Context context, String userId, String playerName, String playerId,
			int playerLevel, String serverId, String serverName) {
		SdkConfig.getInstance().setUserId(userId);
		SdkConfig.getInstance().setPlayerName(playerName);
		SdkConfig.getInstance().setPlayerId(playerId);
		// The int level is saved as text, as setPlayerInfo does; 12 becomes "12".
		SdkConfig.getInstance().setPlayerLevel(String.valueOf(playerLevel));
		SdkConfig.getInstance().setServerId(serverId);
		SdkConfig.getInstance().setServerName(serverName);
		UpLoadLoginInfo(context);
	}
}
