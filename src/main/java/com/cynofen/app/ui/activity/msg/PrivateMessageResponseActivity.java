/*
 * Shows the private message response layout and reads a NotificationEntity from the launching
 * intent's PARA_USER_BASE_INFO_KEY extra; the field stays null when that extra is absent.
 */
package com.cynofen.app.ui.activity.msg;

import android.app.Activity;
import android.os.Bundle;

import com.cyraro.app.lib.model.chat.NotificationEntity;
import com.cynofen.app.R;

public class PrivateMessageResponseActivity extends Activity {



    private NotificationEntity notificationEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_message_response);
        notificationEntity = getIntent().getParcelableExtra("PARA_USER_BASE_INFO_KEY");
        if (notificationEntity != null) {

        }
    }


}
