/*
 * Collects the user's feedback text, adds a block of device details and posts both to the feedback
 * endpoint. onSendClicked checks the field and builds a FeedbackRequestEntity from the text and
 * from getDeviceModel, getResolution and getDensity. It then hands the entity to sendFeedback.
 * sendFeedback shows a progress dialog that both response paths dismiss, and it closes the screen
 * only on success.
 */
package com.cynofen.app.activity.more;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HotMusicOneWayRequest;
import com.cyraro.app.lib.model.account.FeedbackRequestEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoActivity;

public class FeedBackActivity extends CyraRoActivity {

    /**
     * Separates the device info lines. Each line, the last one included, ends with CR LF.
     */
    private final String newline = "\r\n";

    private void sendFeedback(FeedbackRequestEntity entity) {
        showProgressDialog();

        // The success listener gets a ResponseEntity<String> but never reads its body. The entity
        // is sent as the request extra.
        new HotMusicOneWayRequest.Builder(this, "http://mobile.musicapp.example/api/v1/user_feedback")
                .setListener(new HotMusicOneWayRequest.Listener() {
                    @Override
                    public void onResponse(ResponseEntity<String> stringResponseEntity) {
                        dismissProgressDialog();

                        ToastUtil.show(FeedBackActivity.this, getString(R.string.more_feedback_send_success));
                        finish();
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dismissProgressDialog();

                        // On failure the screen stays open and the text stays in place, so the
                        // user can send again.
                        ToastUtil.show(FeedBackActivity.this, getString(R.string.more_feedback_send_fail));
                    }
                })
                .setExtra(entity)
                .send();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_fade_out_right);
    }

    EditText editText;

    void onSendClicked() {
        // Empty text shows an inline error on the field and sends nothing. Text made only of
        // spaces passes this check and is trimmed to empty content below.
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setError(getString(R.string.more_feedback));
        } else {
            FeedbackRequestEntity entity = new FeedbackRequestEntity();
            try {
                StringBuilder sb = new StringBuilder();
                // getPackageInfo can throw NameNotFoundException, which the catch below turns into
                // a toast.
                sb.append("AppVersion:" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
                sb.append(newline);
                sb.append("System:Android OS " + android.os.Build.VERSION.RELEASE);
                sb.append(newline);
                sb.append("Device Model:" + getDeviceModel());
                sb.append(newline);
                sb.append("Resolution:" + getResolution());
                sb.append(newline);
                sb.append("Density:" + getDensity());
                sb.append(newline);
                entity.setDeviceInfo(sb.toString());
                String content = editText.getText().toString().trim();

                entity.setContent(content + "");
            } catch (Exception e) {
                ToastUtil.show(this, getString(R.string.more_feedback_encode_error));
                e.printStackTrace();
            }

            sendFeedback(entity);
        }

    }

    private String getDeviceModel() {
        String deviceModel = Build.MODEL;
        // A model name of "sdk" is replaced with a readable label. Any other model string is
        // returned unchanged.
        if (deviceModel.equals("sdk")) {
            deviceModel = "Android Simulator";
        }
        return deviceModel;
    }

    private String getResolution() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width comes first; for example, a 1080 by 1920 display gives "1080 * 1920".
        String resolution = dm.widthPixels + " * " + dm.heightPixels;
        return resolution;
    }

    private String getDensity() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // Formats with two decimals and the default locale's decimal separator; for example, a
        // density of 3.0 gives "3.00".
        return String.format("%1.2f", density);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feed_back);
    }
}
