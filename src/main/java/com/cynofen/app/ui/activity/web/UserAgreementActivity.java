package com.cynofen.app.ui.activity.web;

import android.os.Bundle;

import com.cyraro.app.lib.http.Hosts;

/**
 * The user agreement page (started from About and from registration, no extras), served by the
 * app's server at /user_agreement.
 */
public class UserAgreementActivity extends CyraRoSingleWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("PARA_CYRARO_SINGLE_WEB_URL", Hosts.SERVER + "/user_agreement");
        super.onCreate(savedInstanceState);
        setTitle("User agreement");
    }
}
