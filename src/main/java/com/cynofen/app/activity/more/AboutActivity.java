/*
 * Shows the about screen with a fixed version label, and slides out to the right when the screen
 * is closed.
 */
package com.cynofen.app.activity.more;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoActivity;

public class AboutActivity extends CyraRoActivity {

    RelativeLayout contentLayout;

    TextView versionTextView;

    @Override
    public void finish() {
        super.finish();
        // Applied right after super.finish() so that the closing transition uses these animations
        // instead of the default ones.
        overridePendingTransition(R.anim.hold, R.anim.slide_fade_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        versionTextView.setText("Version:1.0.2");
    }
}
