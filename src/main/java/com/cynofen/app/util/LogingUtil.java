/*
 * Starts AccountActivity from a context that must be an Activity. Any other context type raises
 * IllegalArgumentException, and nothing is started.
 */
package com.cynofen.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cynofen.app.ui.activity.account.AccountActivity;

public class LogingUtil {

  public static void startAccountActivity(Context context) {
    if (!(context instanceof Activity)) {
      throw new IllegalArgumentException("The context must be a activity");
    } else {
      Activity activity = (Activity) context;
      activity.startActivity(new Intent(activity, AccountActivity.class));
    }
  }
}
