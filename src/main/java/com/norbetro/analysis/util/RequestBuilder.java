package com.norbetro.analysis.util;

import android.content.Context;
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
					.getSystemService("phone")))
					.getDeviceId();
		} catch (SecurityException localException) {
		}
		if (Validator.isEmpty(deviceIdentifier))
			deviceIdentifier = getSerialNumber();
		// The fallback is "35" plus one digit per build field, each being that field's length mod
		// 10. For example, BOARD "msm8974" has 7 chars and adds 7. Thirteen fields give 15 digits,
		// the same for every device with identical build strings.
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
	 * Reads the hidden "ro.serialno" property by reflection; any failure yields null, so the
	 * caller moves on to the next fallback.
	 */
	private static String getSerialNumber() {
		String localObject = null;
		try {
			Class serialNoClazz = Class.forName("android.os.SystemProperties");
			Method m = serialNoClazz.getMethod("get", String.class);
			String serialNo = (String) m.invoke(serialNoClazz, "ro.serialno");
			localObject = serialNo;
		} catch (Exception localException) {
		}
		return localObject;
	}

	/**
	 * Returns an empty string instead of throwing on a bad pattern.
	 */
	private static String formatDate(Date paramDate, String paramString) {
		String result = "";
		try {
			SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
					paramString);
			result = localSimpleDateFormat.format(paramDate);
		} catch (Exception localException) {
		}
		return result;
	}

	@SuppressWarnings("static-access")
	public static String buildSignedQuery(Context paramContext) {
		NetworkInfo localNetworkInfo = ((ConnectivityManager) (paramContext
				.getSystemService("connectivity"))).getActiveNetworkInfo();
		String result = null;
		// This 17-digit value, from year down to milliseconds, is used both as the timestamp value
		// and in the signature input. Both must come from this single call.
		String str16 = formatDate(new Date(), "yyyyMMddHHmmssSSS");
		String str2 = (new StringBuilder()).append("app_id=")
				.append(SdkConfig.getInstance().getAppId()).append("&channel=")
				.append(SdkConfig.getInstance().getChannel()).append("&mac=").append(
						UiHelper.getMacAddress2()).toString();
		String str3 = (new StringBuilder()).append("&sid=").append(
				getDeviceIdentifier()).append("&sdk_ver=1.0.0.1").toString();
		str3 = (new StringBuilder())
				.append(str3)
				.append(
						"&os_ver=")
				.append(Build.VERSION.RELEASE)
				.toString();

		String str4 = (new StringBuilder()).append("&device_model=").append(
				Build.MODEL).toString();

		// Screen size bits of 3 or more (large, xlarge) report type 2; anything smaller reports 1.
		String str5 = (new StringBuilder())
				.append("&device_type=")
				.append(
						((0xF & paramContext.getResources().getConfiguration().screenLayout) >= 3) ? "2"
								: "1")
				.toString();

		String str7 = (new StringBuilder()).append("&lang=").append(
				paramContext.getResources().getConfiguration().locale.getLanguage())
				.toString();
		
		// 0 means no active network, 1 means Wi-Fi, and 2 means any other type.
		String str8 = (new StringBuilder()).append("&net=").append(
				(null != localNetworkInfo) ? ((!"wifi".equalsIgnoreCase(localNetworkInfo.getTypeName())) ? "2" : "1")
								: "0").toString();
		
		// Unset fields are sent as empty values so every key is always present.
		String str9 = (new StringBuilder())
				.append("&area_server_id=")
				.append(
						Validator.isNotNull(SdkConfig.getInstance().getAreaServerId()) 
						? SdkConfig.getInstance().getAreaServerId()
								: "").toString();
		String str10 = (new StringBuilder())
				.append("&area_server_name=")
				.append(
						Validator.isNotNull(SdkConfig.getInstance().getAreaServerName()) ? SdkConfig.getInstance().getAreaServerName()
								: "").toString();
		String str11 = (new StringBuilder())
				.append("&user_id=")
				.append(
						Validator.isNotNull(SdkConfig.getInstance().getUserId()) ? SdkConfig.getInstance().getUserId()
								: "").toString();
		String str12 = (new StringBuilder())
				.append("&role_id=")
				.append(
						Validator.isNotNull(SdkConfig.getInstance().getRoleId()) ? SdkConfig.getInstance().getRoleId()
								: "").toString();
		String str13 = (new StringBuilder())
				.append("&role_name=")
				.append(
						Validator.isNotNull(SdkConfig.getInstance().getRoleName()) ? SdkConfig.getInstance().getRoleName()
								: "").toString();
		String str14 = (new StringBuilder())
				.append("&role_level=")
				.append(
						Validator.isNotNull(SdkConfig.getInstance().getRoleLevel()) ? SdkConfig.getInstance().getRoleLevel()
								: "").toString();
		// These hold only the keys. At assembly str16 must directly follow str15 and the signature
		// must follow str17.
		String str15 = (new StringBuilder()).append("&timestamp=").toString();
		String str17 = (new StringBuilder()).append("&safety=").toString();

		// Signature input: app id, channel, mac, device id, timestamp and app key
		String str18 = (new StringBuilder()).append(
				SdkConfig.getInstance().getAppId()).append(
						SdkConfig.getInstance().getChannel()).append(
								UiHelper.getMacAddress2()).append(
										getDeviceIdentifier()).append(
												str16).append(
														SdkConfig.getInstance().getAppKey()).toString();

		// The MAC and device id are read a second time for the signature input. They must equal
		// the values already in the query, or the signature will not match.
		str18 = Signer.sign(str18);
		// Order sets the final layout: all fields, then timestamp=str16, then safety=signature as
		// the last value.
		str18 = (new StringBuilder()).append(str2).append(str3).append(str4)
				.append(str5).append(str7).append(str8).append(str9).append(
						str10).append(str11).append(str12).append(str13)
				.append(str14).append(str15).append(str16).append(str17)
				.append(str18).toString();
		Log.e(paramContext.getClass().getSimpleName(), str18);
		result = str18;
		// The empty middle format argument adds nothing. Query bytes use the default charset
		// before encoding.
		result = (Validator.isNotEmpty(result)) ? String.format("%s%s%s", new Object[] {
								"0",
								"",
								(Validator.isNotEmpty(result)) ? ByteCodec
										.encode(result.getBytes())
										: result })
								: null;
		return result;
	}
}
