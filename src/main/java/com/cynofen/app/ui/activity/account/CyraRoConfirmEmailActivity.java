/*
 * Shows the email address passed in the intent and animates an underline beneath it. When the send
 * button is pressed, it asks the server to send confirmation instructions to that address.
 * onCreate binds the views before initData and initView, because both read the bound fields. A
 * valid address is posted to /account/send_confirmation_instructions. On success the app opens
 * CyraRoLoginAfterRegisterActivity with the same address and closes this screen; on failure it
 * shows the error message in a toast.
 */
package com.cynofen.app.ui.activity.account;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.model.account.CyraRoAccountEmailEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.util.StringUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoActivity;

/**
 * 邮件确认页面
 */

public class CyraRoConfirmEmailActivity extends CyraRoActivity {
    @BindView(R.id.user_email)
    FontTextView userEmail;
    @BindView(R.id.user_email_underline)
    View userEmailUnderline;
    @BindView(R.id.send_btn)
    Button sendBtn;
    /**
     * Used only to measure the email's pixel width; initView sets its text size to match the
     * field's dimension.
     */
    private Paint textPaint = new TextPaint();
    private ObjectAnimator scaleOn, scaleBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_yin_confirm_email, true);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        // The email extra is optional; without it the field is left as inflated.
        if (getIntent().getStringExtra("PARA_REGISTER_EMAIL_KEY") != null) {
            userEmail.setText(getIntent().getStringExtra("PARA_REGISTER_EMAIL_KEY"));
        }
    }

    private void initView() {
        // With the pivot at the left edge, scaling stretches the underline to the right instead of
        // outward from its centre.
        userEmailUnderline.setPivotX(0);
        //如果文本超过控件一半长度，横线放大一倍
        scaleOn = ObjectAnimator.ofFloat(userEmailUnderline, View.SCALE_X, new float[]{1f, 2f});
        scaleOn.setDuration(300);
        scaleBack = ObjectAnimator.ofFloat(userEmailUnderline, View.SCALE_X, new float[]{2f, 1f});
        scaleBack.setDuration(300);

        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.account_edit_text_size));
        // Text wider than half the field starts with a doubled underline. Checked after layout, once
        // the field has its width.
        userEmail.post(new Runnable() {
            @Override
            public void run() {
                if (userEmail.getText() != null && (int) textPaint.measureText(userEmail.getText().toString()) > userEmail.getWidth() / 2)
                    scaleOn.start();
            }
        });

        userEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus always doubles the line. Losing focus shrinks it back only when
                // the text is narrower than half the field: in a 300px field the limit is 150, so
                // 120px of text shrinks back and 200px stays doubled.
                if (hasFocus) scaleOn.start();
                else {
                    if (userEmail.getText() == null || (int) textPaint.measureText(userEmail.getText().toString()) < userEmail.getWidth() / 2)
                        scaleBack.start();
                }

            }
        });

    }

    @OnClick(R.id.send_btn)
    void sendBtnClicked() {
        // Nothing is sent while the screen is closing; an invalid address stops here after
        // inputCheck shows its toast.
        if (isFinishing()) return;
        if (!inputCheck()) return;

        // The request body is built from the field text at the moment the button is pressed, and
        // the success listener passes that text to the next screen.
        new HMWrapRequest.Builder<>(this, new TypeReference<ResponseEntity<String>>() {
        }, "/account/send_confirmation_instructions").setListener(new HMBaseRequest.Listener<String>() {
            @Override
            public void onResponse(ResponseEntity<String> result) {
                // The response can arrive after the screen has started finishing, so navigation is
                // skipped in that case.
                if (isFinishing()) return;
                Intent intent = new Intent(CyraRoConfirmEmailActivity.this, CyraRoLoginAfterRegisterActivity.class);
                intent.putExtra("PARA_REGISTER_EMAIL_KEY", userEmail.getText().toString());
                startActivity(intent);
                finish();
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (isFinishing()) return;
                ToastUtil.show(CyraRoConfirmEmailActivity.this, volleyError.getMessage());
            }
        })
                .setRequestInfo(new CyraRoAccountEmailEntity(userEmail.getText().toString())).execute();

    }

    private boolean inputCheck() {
        // An empty address and a malformed address both produce the same error toast.
        if (StringUtil.isEmpty(userEmail.getText()) || !StringUtil.isEmail(userEmail.getText())) {
            ToastUtil.show(this, getString(R.string.account_email_error));
            return false;
        }

        return true;
    }
}
