/*
 * Opens the login screen from an Activity. Any other Context, such as an application context, is
 * rejected with IllegalArgumentException before anything starts.
 */
package com.cynofen.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cynofen.app.ui.activity.account.CyraRoLoginActivity;

public class LoginUtil {

  public static void enterLoginActivity(Context context){
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      Intent intent = new Intent(activity, CyraRoLoginActivity.class);
      activity.startActivity(intent);
    } else {
      throw new IllegalArgumentException("The context must be a activity");
    }
  }



}
