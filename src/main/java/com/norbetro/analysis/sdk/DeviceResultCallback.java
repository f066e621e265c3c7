/*
 * Receives the JSON reply to the device report and writes it to the error log under the tag
 * deviceResult.
 */
package com.norbetro.analysis.sdk;

import android.util.Log;

import com.norbetro.analysis.net.ResultCallback;

import org.json.JSONObject;

final class DeviceResultCallback
  implements ResultCallback
{
  @Override
  public final void onResult(JSONObject result)
  {
    Log.e("deviceResult", "" + result.toString());
  }
}
