/*
 * Writes and reads a concert id as a long extra on an Intent, with both methods using one key.
 */
package com.cyraro.app.lib.util;

import android.app.Activity;
import android.content.Intent;

public class IntentUtils {

    public static long getParamConcertId(Activity activity) {
        // Returns -1 when the activity's intent lacks the extra.
        return activity.getIntent().hasExtra("PARA_CONCERT_ID_KEY") ? activity.getIntent().getLongExtra("PARA_CONCERT_ID_KEY", -1) : -1;
    }

    public static Intent putParamConcertId(Intent intent, long concertId) {
        return intent.putExtra("PARA_CONCERT_ID_KEY", concertId);
    }
}
