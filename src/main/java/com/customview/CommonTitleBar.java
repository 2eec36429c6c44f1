/*
 * Inflates the bar's layout into itself and wires the back button. Callers fill the right-hand
 * button through setRightTxtBtn and setRightBtnOnclickListener.
 */
package com.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.skykai.privania.R;

/**
 * Title bar of the camera screens: back button, title and a text button on the right.
 */
public class CommonTitleBar extends RelativeLayout {
    private TextView rightBtn;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_common_title_bar, this, true);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        findViewById(R.id.title_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the screen only when the view's context is an Activity; in any other
                // context the tap does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setRightTxtBtn(String text) {
        rightBtn.setText(text);
        // Setting the text also shows the button, so callers do not toggle visibility themselves.
        rightBtn.setVisibility(VISIBLE);
    }

    public void setRightBtnOnclickListener(OnClickListener listener) {
        rightBtn.setOnClickListener(listener);
    }
}
