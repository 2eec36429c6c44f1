package com.cynofen.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.callback.CyraRoCallback;
import com.cynofen.app.ui.activity.account.CyraRoAweSomeAccountActivity;
import com.cynofen.app.ui.activity.account.CyraRoAwesomeOtherActivity;
import com.cynofen.app.ui.activity.account.CyraRoLoginActivity;

public class AccountUtil {

    /**
     * What was tapped while logged out; CyraRoLoginActivity runs it when it closes after a login,
     * so the action goes on.
     */
    private static CyraRoCallback sAfterLogin;

    /** Called by CyraRoLoginActivity when it closes: runs the waiting action once, if logged in. */
    public static void onLoginClosed() {
        CyraRoCallback afterLogin = sAfterLogin;
        sAfterLogin = null;
        if (afterLogin != null && AppUtil.getsProfileUser() != null) {
            afterLogin.call();
        }
    }

    /**
     * Opens the current user's own account screen without checking login.
     */
    public static void enterAccountScreen(Context context) {
        Intent intent = new Intent(context, CyraRoAweSomeAccountActivity.class);
        context.startActivity(intent);
    }

    /**
     * Logged out: opens login, then goes on as below after a login. Same legacy id as the profile
     * user: opens the own account screen.
     * Any other id: opens the other-user screen with the id as a string.
     */
    public static void checkLogin(final Context context, final long legacy_user_id) {
        Intent intent;
        if (AppUtil.getsProfileUser() != null) {
            if (legacy_user_id == AppUtil.getsProfileUser().getLegacy_user_id()) {
                intent = new Intent(context, CyraRoAweSomeAccountActivity.class);
                context.startActivity(intent);
                // Only an Activity can set a transition animation, so other contexts start without
                // one.
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(R.anim.hold, R.anim.slide_in_left);
                }
            } else {
                intent = new Intent(context, CyraRoAwesomeOtherActivity.class);
                intent.putExtra("PARA_USER_ID_KEY", String.valueOf(legacy_user_id));
                context.startActivity(intent);

                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(R.anim.hold, R.anim.slide_in_left);
                }
            }
        } else {
            sAfterLogin = () -> checkLogin(context, legacy_user_id);
            intent = new Intent(context, CyraRoLoginActivity.class);
            context.startActivity(intent);

            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.hold, R.anim.slide_in_left);
            }

        }
    }

    /**
     * A null id never matches the profile user, so it opens the other-user screen with a null
     * extra.
     */
    public static void checkLogin(final Context context, final String id) {
        Intent intent;
        if (AppUtil.getsProfileUser() != null) {
            if (id != null && id.equals(AppUtil.getsProfileUser().getId())) {
                intent = new Intent(context, CyraRoAweSomeAccountActivity.class);
                context.startActivity(intent);
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(R.anim.hold, R.anim.slide_in_left);
                }
            } else {
                intent = new Intent(context, CyraRoAwesomeOtherActivity.class);
                intent.putExtra("PARA_USER_ID_KEY", id);
                context.startActivity(intent);

                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(R.anim.hold, R.anim.slide_in_left);
                }
            }
        } else {
            sAfterLogin = () -> checkLogin(context, id);
            intent = new Intent(context, CyraRoLoginActivity.class);
            context.startActivity(intent);

            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.hold, R.anim.slide_in_left);
            }
        }
    }

    /**
     * The callback runs right away when logged in. When logged out it opens login and the
     * callback runs after a successful login.
     */
    public static void checkLogin(Context context, CyraRoCallback callback) {
        if (AppUtil.getsProfileUser() != null) {
            if (callback != null) {
                callback.call();
            }
        } else {
            sAfterLogin = callback;
            Intent intent = new Intent(context, CyraRoLoginActivity.class);
            context.startActivity(intent);

            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.hold, R.anim.slide_in_left);
            }
        }
    }
}
