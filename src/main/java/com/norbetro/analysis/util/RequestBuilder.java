/*
 * Builds an encoded, signed query string that describes the app, device, network and current
 * player. buildSignedQuery gathers the app id, channel, MAC address, device identifier, OS and
 * screen details, network type, and the area server and role fields held in SdkConfig, and joins
 * them as key=value pairs. It then adds a millisecond timestamp and a signature that Signer.sign
 * computes over selected fields plus the app key, encodes the bytes with ByteCodec.encode and
 * prefixes "0". UiHelper must have its context set first, because the MAC and device id lookups
 * read it.
 */
package com.norbetro.analysis.util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.norbetro.analysis.core.SdkConfig;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class RequestBuilder {
	// Device id, falling back to the serial number and then to a digest of build properties
	private static String getDeviceIdentifier() {
		// This needs the UiHelper context to be set. Without phone-state permission getDeviceId
		// throws, and the fallbacks below give the id.
		String deviceIdentifier = null;
		try {
			deviceIdentifier = ((TelephonyManager) (UiHelper.getContext()
					.getSystemService(Context.TELEPHONY_SERVICE)))
					.getDeviceId();
		} catch (SecurityException e) {
		}
		if (Validator.isEmpty(deviceIdentifier))
			deviceIdentifier = getSerialNumber();
		// This last fallback gives 15 digits: the prefix "35" followed by the last decimal digit
		// of the length of each of 13 Build fields, so a MODEL 12 characters long contributes 2.
		if (Validator.isEmpty(deviceIdentifier)) {
			StringBuilder stringBuilder = (new StringBuilder()).append(
					"35").append(Build.BOARD.length() % 10).append(
					Build.BRAND.length() % 10).append(
					Build.CPU_ABI.length() % 10);
			deviceIdentifier = stringBuilder.append(
					Build.DEVICE.length() % 10).append(
					Build.DISPLAY.length() % 10).append(
					Build.HOST.length() % 10).append(
					Build.ID.length() % 10).append(
					Build.MANUFACTURER.length() % 10).append(
					Build.MODEL.length() % 10).append(
					Build.PRODUCT.length() % 10).append(
					Build.TAGS.length() % 10).append(
					Build.TYPE.length() % 10).append(
					Build.USER.length() % 10).toString();
		}
		return deviceIdentifier;
	}

	/**
	 * Reads the ro.serialno system property by reflection on the hidden SystemProperties class;
	 * any failure, including the class or method being absent, gives null, which
	 * getDeviceIdentifier treats as empty.
	 */
	private static String getSerialNumber() {
		String serialNo = null;
		try {
			Class serialNoClazz = Class.forName("android.os.SystemProperties");
			Method m = serialNoClazz.getMethod("get", String.class);
			// get is static, so the receiver passed to invoke is ignored.
			serialNo = (String) m.invoke(serialNoClazz, "ro.serialno");
		} catch (Exception e) {
		}
		return serialNo;
	}

	/**
	 * Returns an empty string instead of throwing when the pattern is invalid or the date is null.
	 */
	private static String formatDate(Date date, String pattern) {
		String result = "";
		try {
			result = new SimpleDateFormat(pattern).format(date);
		} catch (Exception e) {
		}
		return result;
	}

	public static String buildSignedQuery(Context context) {
		NetworkInfo networkInfo = ((ConnectivityManager) (context
				.getSystemService(Context.CONNECTIVITY_SERVICE))).getActiveNetworkInfo();
		// Computed once so that the same value goes into both the query and the signature input;
		// computing it again later could make the two disagree.
		String timestamp = formatDate(new Date(), "yyyyMMddHHmmssSSS");
		String appPart = (new StringBuilder()).append("app_id=")
				.append(SdkConfig.getInstance().getAppId()).append("&channel=")
				.append(SdkConfig.getInstance().getChannel()).append("&mac=").append(
						UiHelper.getMacAddress()).toString();
		String sidPart = (new StringBuilder()).append("&sid=").append(
				getDeviceIdentifier()).append("&sdk_ver=1.0.0.1").toString();
		sidPart = (new StringBuilder())
				.append(sidPart)
				.append(
						"&os_ver=")
				.append(Build.VERSION.RELEASE)
				.toString();

		String modelPart = (new StringBuilder()).append("&device_model=").append(
				Build.MODEL).toString();

		// A large or xlarge screen reports type 2; anything smaller reports 1.
		String typePart = (new StringBuilder())
				.append("&device_type=")
				.append(
						((Configuration.SCREENLAYOUT_SIZE_MASK & context.getResources().getConfiguration().screenLayout)
								>= Configuration.SCREENLAYOUT_SIZE_LARGE) ? "2"
								: "1")
				.toString();

		// Only the locale's language code is sent, so English in any region gives lang=en.
		String langPart = (new StringBuilder()).append("&lang=").append(
				context.getResources().getConfiguration().locale.getLanguage())
				.toString();
		
		// net is 0 when there is no active network, 1 when the type name is wifi in any letter
		// case, and 2 for any other type, such as mobile.
		String netPart = (new StringBuilder()).append("&net=").append(
				(null != networkInfo) ? ((!"wifi".equalsIgnoreCase(networkInfo.getTypeName())) ? "2" : "1")
								: "0").toString();
		
		// Each optional SdkConfig field becomes an empty value when null, so the key is always
		// present; with no user set the query carries &user_id= with nothing after it.
		String areaServerIdPart = (new StringBuilder())
				.append("&area_server_id=")
				.append(
						Validator.isNotNull(SdkConfig.getInstance().getAreaServerId()) 
						? SdkConfig.getInstance().getAreaServerId()
								: "").toString();
		String areaServerNamePart = (new StringBuilder())
				.append("&area_server_name=")
				.append(
						Validator.isNotNull(SdkConfig.getInstance().getAreaServerName()) ? SdkConfig.getInstance().getAreaServerName()
								: "").toString();
		String userIdPart = (new StringBuilder())
				.append("&user_id=")
				.append(
						Validator.isNotNull(SdkConfig.getInstance().getUserId()) ? SdkConfig.getInstance().getUserId()
								: "").toString();
		String roleIdPart = (new StringBuilder())
				.append("&role_id=")
				.append(
						Validator.isNotNull(SdkConfig.getInstance().getRoleId()) ? SdkConfig.getInstance().getRoleId()
								: "").toString();
		String roleNamePart = (new StringBuilder())
				.append("&role_name=")
				.append(
						Validator.isNotNull(SdkConfig.getInstance().getRoleName()) ? SdkConfig.getInstance().getRoleName()
								: "").toString();
		String roleLevelPart = (new StringBuilder())
				.append("&role_level=")
				.append(
						Validator.isNotNull(SdkConfig.getInstance().getRoleLevel()) ? SdkConfig.getInstance().getRoleLevel()
								: "").toString();
		// These hold only the keys. At assembly the timestamp must directly follow timestampKey and
		// the signature must follow safetyKey.
		String timestampKey = (new StringBuilder()).append("&timestamp=").toString();
		String safetyKey = (new StringBuilder()).append("&safety=").toString();

		// Signature input: app id, channel, mac, device id, timestamp and app key
		String signInput = (new StringBuilder()).append(
				SdkConfig.getInstance().getAppId()).append(
						SdkConfig.getInstance().getChannel()).append(
								UiHelper.getMacAddress()).append(
										getDeviceIdentifier()).append(
												timestamp).append(
														SdkConfig.getInstance().getAppKey()).toString();

		// Only the fields in signInput feed the signature; the other query fields are sent without
		// being part of its input, and the app key is signed but never placed in the query.
		String signature = Signer.sign(signInput);
		// Order sets the final layout: all fields, then the timestamp, then the signature as the
		// last value.
		String query = (new StringBuilder()).append(appPart).append(sidPart).append(modelPart)
				.append(typePart).append(langPart).append(netPart).append(areaServerIdPart).append(
						areaServerNamePart).append(userIdPart).append(roleIdPart).append(roleNamePart)
				.append(roleLevelPart).append(timestampKey).append(timestamp).append(safetyKey)
				.append(signature).toString();
		// Logs the full unencoded query at error level under the caller's class name, whatever
		// SdkConfig's debug setting.
		Log.e(context.getClass().getSimpleName(), query);
		// query always starts with app_id=, so it is never empty here, and the result is "0"
		// followed by the ByteCodec encoding of the query's default-charset bytes.
		return (Validator.isNotEmpty(query)) ? String.format("%s%s%s",
								"0",
								"",
								(Validator.isNotEmpty(query)) ? ByteCodec
										.encode(query.getBytes())
										: query)
								: null;
	}
}
