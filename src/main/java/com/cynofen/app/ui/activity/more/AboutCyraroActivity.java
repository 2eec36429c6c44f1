/*
 * Shows the About screen and opens the user agreement screen when the protocol text is tapped.
 * onCreate must set the layout before binding, because binding looks the text view up in that
 * layout. It must also bind before attaching the listener, because tv_Protocol is null until bind
 * runs.
 */
package com.cynofen.app.ui.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.ui.activity.web.UserAgreementActivity;

/**
 * 关于界面
 */
public class AboutCyraroActivity extends CyraRoActivity {

    @BindView(R.id.tv_protocol) TextView tv_Protocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_cyraro, true);

        ButterKnife.bind(this);

        tv_Protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AboutCyraroActivity.this, UserAgreementActivity.class));
            }
        });
    }
}
