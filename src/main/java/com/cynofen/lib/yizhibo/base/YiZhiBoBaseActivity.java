/*
 * Base activity that runs an action only once the user is logged in. loginCheck stores the
 * listener and, if AppUtil reports a logged-in user, calls onLogin right away. Otherwise it starts
 * the login screen for a result with a slide-in animation. onActivityResult then calls onLogin for
 * RESULT_OK, calls onFaile for any other code except RESULT_CANCELED, and does nothing on cancel.
 * Only one listener is kept, so a second loginCheck before the result arrives replaces the first.
 */
package com.cynofen.lib.yizhibo.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.cyraro.app.lib.listener.OnLoginListener;
import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.lib.yizhibo.R;

public class YiZhiBoBaseActivity extends Activity {
    public static final int REQUEST_CODE_LOGIN = 0x99;
    private OnLoginListener mLoginListener;

    protected void loginCheck(OnLoginListener loginListener){
        mLoginListener = loginListener;
        if (!AppUtil.isLogin()) {
            Intent login = new Intent();
            // The login screen is named by a class-name string, not a class reference, so renaming
            // or moving that activity fails only at runtime.
            ComponentName cn = new ComponentName(this, "com.cynofen.app.ui.activity.account.CyraRoLoginActivity");
            login.setComponent(cn);
            // This uses startActivityForResult, so the login result is delivered to
            // onActivityResult.
            startActivityForResult(login, REQUEST_CODE_LOGIN);
            overridePendingTransition(R.anim.login_slide_fade_in_bottom, R.anim.hold);
        } else {
            loginListener.onLogin();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
            case REQUEST_CODE_LOGIN:
                if (mLoginListener != null){
                    if (resultCode == RESULT_OK){
                        mLoginListener.onLogin();
                    } else if (resultCode != RESULT_CANCELED){
                        mLoginListener.onFaile();
                    }
                }
                break;
            default:
                break;
        }
    }
}
