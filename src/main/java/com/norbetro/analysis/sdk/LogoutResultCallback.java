/*
 * Handles the JSON reply to the logout report by writing it to the error log and also showing it
 * to the user as a toast.
 */
package com.norbetro.analysis.sdk;

import android.util.Log;

import com.norbetro.analysis.net.ResultCallback;
import com.norbetro.analysis.util.UiHelper;

import org.json.JSONObject;

final class LogoutResultCallback
  implements ResultCallback
{
  @Override
  public final void onResult(JSONObject result)
  {
    Log.e("logoutResult", "" + result.toString());
    UiHelper.showToast(result.toString());
  }
}
