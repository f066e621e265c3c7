/*
 * Keeps one eagerly built instance that every caller reaches through getInstance: the app's id,
 * key and channel, plus the player fields that reports carry. clearSession nulls only the player
 * fields, so a later sign-in fills them again without touching the settings. The player setters
 * are named differently from their getters: setPlayerName fills getRoleName, setServerId fills
 * getAreaServerId, and so on.
 */
package com.norbetro.analysis.core;

import com.jalrovia.saapgame.BuildConfig;

/**
 * The SDK's settings and the signed-in player's values that each report carries.
 */
public final class SdkConfig {
	private static final SdkConfig instance = new SdkConfig();

	/**
	 * Stays 0 until setAppId is called, because an int has no unset marker.
	 */
	private int appId;
	private String appKey;
	private String channel;
	private String userId;
	private String roleName;
	private String roleId;
	private String roleLevel;
	private String areaServerId;
	private String areaServerName;

	public static SdkConfig getInstance() {
		return instance;
	}

	/**
	 * Forgets the player's values; app id, key and channel stay.
	 */
	public static void clearSession() {
		instance.userId = null;
		instance.roleName = null;
		instance.roleId = null;
		instance.roleLevel = null;
		instance.areaServerId = null;
		instance.areaServerName = null;
	}

	/**
	 * Reads the app module's BuildConfig.DEBUG, which is a compile-time constant, so the answer
	 * cannot change while the app runs.
	 */
	public boolean isDebug() {
		return BuildConfig.DEBUG;
	}

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setPlayerName(String playerName) {
		roleName = playerName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setPlayerId(String playerId) {
		roleId = playerId;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setPlayerLevel(String playerLevel) {
		roleLevel = playerLevel;
	}

	public String getAreaServerId() {
		return areaServerId;
	}

	public void setServerId(String serverId) {
		areaServerId = serverId;
	}

	public String getAreaServerName() {
		return areaServerName;
	}

	public void setServerName(String serverName) {
		areaServerName = serverName;
	}
}
