/*
 * Collects user feedback and posts it, together with a device report, to the "/user_feedback"
 * endpoint. onSendClicked rejects empty input with a toast. Otherwise it builds a multi-line
 * report from the getDevice, getResolution and getDensity helpers and puts that report and the
 * trimmed text into a request entity. sendFeedBack then shows a progress dialog until the request
 * succeeds, which shows a toast and closes the screen, or fails, which shows an error toast and
 * leaves the screen open.
 */
package com.cynofen.app.ui.activity.more;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HMSilentRequest;
import com.cyraro.app.lib.model.account.FeedbackRequestEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.util.StringUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoActivity;
import com.umeng.analytics.UmengEventUtil;

/**
 * 反馈
 */
public class FeedBackActivity extends CyraRoActivity {

    @BindView(R.id.edittext) EditText mEditText;

    /**
     * Each report line, including the last one, ends with this carriage-return and line-feed pair.
     */
    private final String NEW_LINE = "\r\n";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feed_back);
    }

    /**
     * Every close, including the one after a successful send, goes through here and plays the
     * slide-in-left and slide-out-right pair.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @OnClick(R.id.btn_send)
    void onSendClicked() {
        // Only an empty field is rejected here. Text made only of spaces passes this check and is
        // sent as an empty string after trim.
        if (StringUtil.isEmpty(mEditText.getText())) {
            ToastUtil.show(FeedBackActivity.this, R.string.more_feedback);
        } else {
            FeedbackRequestEntity feedbackRequestEntity =
                new FeedbackRequestEntity();
            // If anything in this block throws, an error toast is shown and sendFeedBack still
            // runs below, using the entity as far as it was filled before the exception.
            try {
                StringBuilder deviceInfoBuilder = new StringBuilder();
                PackageInfo pi =
                    getPackageManager().getPackageInfo(this.getPackageName(), 0);
                // The report becomes lines such as "AppVersion:…", "System:Android OS …", "Device
                // Model:…", "Resolution:1080 * 1920" and "Density:3.00", each one followed by
                // NEW_LINE.
                deviceInfoBuilder.append("AppVersion:" + pi.versionName);
                deviceInfoBuilder.append(NEW_LINE);
                deviceInfoBuilder.append("System:Android OS " + Build.VERSION.RELEASE);
                deviceInfoBuilder.append(NEW_LINE);
                deviceInfoBuilder.append("Device Model:" + getDevice());
                deviceInfoBuilder.append(NEW_LINE);
                deviceInfoBuilder.append("Resolution:" + getResolution());
                deviceInfoBuilder.append(NEW_LINE);
                deviceInfoBuilder.append("Density:" + getDensity());
                deviceInfoBuilder.append(NEW_LINE);

                feedbackRequestEntity.setDeviceInfo(deviceInfoBuilder.toString());
                // The "" prefix turns the value into a string by concatenation; the content is the
                // input with leading and trailing whitespace removed.
                feedbackRequestEntity.setContent("" + mEditText.getText()
                    .toString()
                    .trim());
            } catch (Exception e) {
                ToastUtil.showError(this, getString(R.string.more_feedback_encode_error));
                e.printStackTrace();
            }
            sendFeedBack(feedbackRequestEntity);
        }
    }

    private String getDevice() {
        String devicesString = android.os.Build.MODEL;
        // A model string of exactly "sdk" is reported as "Android Simulator"; every other model
        // string is returned unchanged.
        if (devicesString.equals("sdk")) {
            devicesString = "Android Simulator";
        }
        return devicesString;
    }

    private String getResolution() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width comes first, then height, joined by " * "; for example, 1080 and 1920 give "1080 *
        // 1920".
        return dm.widthPixels + " * " + dm.heightPixels;
    }

    private String getDensity() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The density scale gets two decimals; for example, 3.0 becomes "3.00" and 1.5 becomes
        // "1.50".
        return String.format("%1.2f", dm.density);
    }

    private void sendFeedBack(FeedbackRequestEntity feedbackRequestEntity) {
        // Both listeners hide this dialog, so either outcome dismisses it. The analytics counter
        // is sent on every attempt, before the result is known.
        showProgressDialog();
        UmengEventUtil.sendCounterEvent(this, "Feedback");
        new HMSilentRequest.Builder<String>(this,
            "/user_feedback").setListener(new HMSilentRequest.Listener() {
            @Override
            public void onResponse(ResponseEntity<String> stringResponseEntity) {
                hideProgressDialog();
                ToastUtil.show(FeedBackActivity.this,
                    getString(R.string.more_feedback_send_success));
                // Closing through the overridden finish plays its exit animation.
                finish();
            }
        })
            .setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    hideProgressDialog();
                    // On failure the screen stays open with the typed text intact, so the user can
                    // tap send again.
                    ToastUtil.showError(FeedBackActivity.this,
                        getString(R.string.more_feedback_send_fail));
                }
            })
            .setRequestInfo(feedbackRequestEntity)
            .execute();
    }
}
