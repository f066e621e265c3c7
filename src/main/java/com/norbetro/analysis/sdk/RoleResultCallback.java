/*
 * Receives the JSON reply to the role report and writes it to the error log under roleResult.
 */
package com.norbetro.analysis.sdk;

import android.util.Log;

import com.norbetro.analysis.net.ResultCallback;

import org.json.JSONObject;

final class RoleResultCallback
  implements ResultCallback
{
  @Override
  public final void onResult(JSONObject result)
  {
    Log.e("roleResult", "" + result.toString());
  }
}
