/*
 * Base activity that gives subclasses shared screen setup, a login gate and toolbar effects.
 * Calling either setContentView overload inflates the layout, binds ButterKnife views, creates the
 * ActivityHelper used by alert, and installs an optional toolbar as the action bar. The lifecycle
 * hooks report to Umeng analytics and pause, resume or cancel Picasso loads tagged with this
 * activity, and finish also cancels pending Volley requests. loginCheck either calls its listener
 * at once or opens the login screen, and onActivityResult reports the outcome later; onAuthError
 * logs out and goes back through loginCheck. The slide and fade toolbar animations share one busy
 * flag, and a progress dialog is created on first use and then reused.
 */
package com.cynofen.app.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.animation.DecelerateInterpolator;

import butterknife.ButterKnife;

import com.cyraro.app.lib.listener.OnAuthErrorListener;
import com.cyraro.app.lib.listener.OnLoginListener;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.VolleyUtil;
import com.cynofen.app.R;
import com.cynofen.app.ui.activity.account.CyraRoLoginActivity;
import com.squareup.picasso.Picasso;
import com.privania.base.ActivityHelper;
import com.privania.base.ActivityResponsable;
import com.umeng.analytics.MobclickAgent;

public class CyraRoActivity extends AppCompatActivity implements OnAuthErrorListener, ActivityResponsable{

    // 登录请求码
    public static int REQUEST_CODE_LOGIN = 153;

    // 登录回调
    private OnLoginListener mLoginListener;
    // 是否已经stop
    protected boolean mIsStoped = false;
    // toolbar 动画
    public static final int TOOLBAR_ANIM_TYPE_SHOW = 0;//显示toolbar
    public static final int TOOLBAR_ANIM_TYPE_HIDE = 1;//隐藏toolbar
    /**
     * Shared by translatYToolBar and alphaToolBar. It is set before an animation starts and
     * cleared in onAnimationEnd, so any toolbar animation request that arrives while another is
     * running is dropped, not queued.
     */
    private boolean mIsToolBarAnimating = false;
    //toolbar
    public Toolbar mToolbar;
    /**
     * Created in initViews. Both alert overloads delegate to it, so alert needs one of the
     * setContentView overloads to have run first.
     */
    private ActivityHelper mActivityHelper;
    // 加载对话框
    private ProgressDialog mProgressDialog;

    public Toolbar getToolbar(){return mToolbar;}

    @Override
    protected void onStart() {
        // Flips to false as the activity starts and to true as it stops, so subclasses can read
        // whether the activity is currently stopped.
        mIsStoped = false;
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//友盟
        // 恢复该页面的图片加载
        Picasso.with(this).resumeTag(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        // Set before super.onStop, so anything the superclass stop dispatches already sees the
        // stopped state.
        mIsStoped = true;
        super.onStop();
        // Picasso loads tagged with this activity are paused only here at stop, not in onPause, so
        // they keep loading while the activity is paused but still visible; onResume resumes them
        // and finish cancels them.
        Picasso.with(this).pauseTag(this);
    }

    // activity加载
    public void setContentView(int layoutId, boolean isBackEnable) {
        super.setContentView(layoutId);
        // super.setContentView has to inflate the layout before initViews, because
        // ButterKnife.bind and findViewById look up views in it.
        initViews(isBackEnable);
    }

    // activity加载 默认可以回退
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The back arrow is shown by default; call setContentView(layoutId, false) to hide it.
        initViews(true);
    }

    // 监听回退
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar's home/up item is handled here and goes to navigateUp; every other
        // item falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    navigateUp();
                    return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish(){
        final ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // 取消未完成的网络请求和图片加载
        VolleyUtil.cancelPendingRequests(this);
        Picasso.with(this).cancelTag(this);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        final ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    // init ui
    private void initViews(boolean isBackEnable) {
        // Runs on every setContentView call, so calling setContentView again replaces the helper
        // and rebinds views to the new layout.
        mActivityHelper = new ActivityHelper(this);
        ButterKnife.bind(this);
        // The toolbar is optional: a layout without R.id.toolbar leaves mToolbar null and skips
        // the action bar setup.
        mToolbar = (Toolbar)this.findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(isBackEnable); // 是否可点击，不可点击时不显示回退按钮
            }
        }
    }

    /**
     * 回调
     *
     * REQUEST_CODE_LOGIN：
     * RESULT_OK: 登录成功
     * RESULT_CANCELED: 取消，不回调
     * 其它: 登录失败
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code are ignored here. The listener stays stored until
        // loginCheck replaces it. For example, RESULT_FIRST_USER (1) is neither RESULT_OK (-1) nor
        // RESULT_CANCELED (0), so it leads to onFaile.
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (mLoginListener != null) {
                if (resultCode == Activity.RESULT_OK) {
                    mLoginListener.onLogin();
                } else if (resultCode != Activity.RESULT_CANCELED) {
                    mLoginListener.onFaile();
                }
            }
        }
    }

    /**
     * 判断是否需要登陆
     * @param listener
     */
    protected void loginCheck(OnLoginListener listener) {
        // The listener is stored first so onActivityResult can call it once the login activity
        // returns. When already logged in, onLogin runs synchronously inside this call and no
        // activity is started.
        this.mLoginListener = listener;
        boolean isLogin = AppUtil.isLogin();
        if (isLogin) {
            listener.onLogin();
        }else{
            startActivityForResult(new Intent(this, CyraRoLoginActivity.class), REQUEST_CODE_LOGIN);
            this.overridePendingTransition(R.anim.login_slide_fade_in_bottom, R.anim.hold);
        }
    }

    // 加载动画
    protected void showProgressDialog() {
        // The no-argument form makes the dialog cancelable.
        showProgressDialog(true);
    }

    protected void showProgressDialog(boolean cancelable) {
        // The dialog is built once and then reused. The cancelable flag is applied only at
        // creation, so later calls with a different flag keep the first value.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(cancelable);
        }
        // A dialog that is already showing is left alone, so repeated calls don't stack dialogs.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.show();
            // Set after show(), because show() runs the dialog's onCreate, which installs the
            // default progress layout; setting the content earlier would be replaced.
            mProgressDialog.setContentView(R.layout.layout_progress);
        }
    }

    protected void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onAuthError(OnLoginListener onLoginListener) {
        // Clears the session first, then reuses loginCheck with the caller's listener, so the
        // outcome comes back through the same onLogin/onFaile path.
        AppUtil.logOut();
        loginCheck(onLoginListener);
    }

    /**
     * toolbar 平移动画
     *
     * @param type toolbar move animation type hide or show{@link #TOOLBAR_ANIM_TYPE_HIDE}  {@link #TOOLBAR_ANIM_TYPE_SHOW}
     */
    protected void translatYToolBar(int type) {
        if (!mIsToolBarAnimating) {
            mIsToolBarAnimating = true;
            // SHOW returns the toolbar to translationY 0, its laid-out position. HIDE with a 56 px
            // tall toolbar gives -56, which slides it fully above its top edge over 150 ms.
            int endOffset = type == TOOLBAR_ANIM_TYPE_SHOW ? 0 : -mToolbar.getHeight();
            mToolbar.animate().translationY(endOffset).setDuration(150)
                    .setInterpolator(new DecelerateInterpolator(0.5F)).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The flag was already set before start(), so a call made between the two is
                    // ignored as well.
                    mIsToolBarAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mIsToolBarAnimating = false;
                }
            }).start();
        }
    }

    /**
     * @param type show or hide toolbar {@link #TOOLBAR_ANIM_TYPE_HIDE}  {@link #TOOLBAR_ANIM_TYPE_SHOW}
     */
    protected void alphaToolBar(int type) {
        if (!mIsToolBarAnimating) {
            mIsToolBarAnimating = true;
            // SHOW fades to fully opaque (1) and HIDE to fully transparent (0), over 300 ms. Alpha
            // doesn't change layout, so a hidden toolbar still takes up its space.
            int alpha = type == TOOLBAR_ANIM_TYPE_SHOW ? 1 : 0;
            mToolbar.animate().alpha(alpha).setDuration(300).setInterpolator(new DecelerateInterpolator(0.5F)).setListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            mIsToolBarAnimating = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mIsToolBarAnimating = false;
                        }
                    }
            ).start();
        }
    }

    /**
     * alert
     */
    public void alert(String title,
                      String msg,
                      String positive,
                      final DialogInterface.OnClickListener positiveListener,
                      String negative,
                      final DialogInterface.OnClickListener negativeListener) {
        // Both overloads only forward to ActivityHelper; the second also passes whether touching
        // outside the dialog cancels it.
        this.mActivityHelper.alert(title, msg, positive, positiveListener, negative, negativeListener);
    }

    public void alert(String title,
                      String msg,
                      String positive,
                      final DialogInterface.OnClickListener positiveListener,
                      String negative,
                      final DialogInterface.OnClickListener negativeListener,
                      Boolean isCanceledOnTouchOutside) {
        this.mActivityHelper.alert(title, msg, positive, positiveListener, negative, negativeListener,isCanceledOnTouchOutside);
    }


    /**
     * Up navigation just closes this activity through finish; subclasses can override this to
     * navigate elsewhere.
     */
    public void navigateUp() {
        finish();
    }


}
