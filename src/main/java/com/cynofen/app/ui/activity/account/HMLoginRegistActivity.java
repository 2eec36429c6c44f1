/*
 * Shows either a login or a registration fragment in one container, picked by the "FRAG_TYPE_KEY"
 * intent extra (1 gives registration; 0, a missing extra or any other value gives login).
 * mFragmentType sets both the title and whether the menu shows the register action. Choosing that
 * action pushes registration onto the back stack with slide animations, and onBackPressed resets
 * the state to login once that entry is popped.
 */
package com.cynofen.app.ui.activity.account;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.ui.fragment.account.HMLoginFragment;
import com.cynofen.app.ui.fragment.account.HMRegistFragment;

/**
 * 登录注册
 */
public class HMLoginRegistActivity extends CyraRoActivity {
    /**
     * 0 means login and 1 means registration. The menu is rebuilt from this value, so callers set
     * it before switchFragment invalidates the menu.
     */
    private int mFragmentType;
    private FragmentManager mFragmentManager;
    /**
     * True only while registration was opened from the menu and so sits on the back stack. When
     * registration is opened directly through the extra it stays false, and back leaves the screen
     * without resetting state.
     */
    private boolean mBackStack;

    public static final int REQUEST_CODE = 23;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_regist);
        mFragmentType = getIntent().getIntExtra("FRAG_TYPE_KEY", 0);
        mFragmentManager = getSupportFragmentManager();
        switchFragment(mFragmentType, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_regist, menu);
        MenuItem item = menu.findItem(R.id.action_regist);
        // The register action is shown only on the login screen.
        item.setVisible(mFragmentType == 0);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_regist) {
            mFragmentType = 1;
            switchFragment(mFragmentType, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The superclass call has already popped the registration entry, so state, title and menu
        // are brought back to login to match the fragment now visible.
        if (mFragmentType == 1 && mBackStack) {
            mBackStack = false;
            mFragmentType = 0;
            setTitle(getString(R.string.account_login));
            invalidateOptionsMenu();
        }
    }

    private void switchFragment(int type, boolean backstack) {
        mBackStack = backstack;
        invalidateOptionsMenu();
        FragmentTransaction transaction =  mFragmentManager.beginTransaction();
        switch (type) {
            // The default label falls into case 0, so any unknown type shows login.
            default:
            case 0:
                setTitle(getString(R.string.account_login));
                transaction.replace(R.id.frag_container, new HMLoginFragment(), "HMLoginFragment").commitAllowingStateLoss();
                break;
            case 1:
                setTitle(getString(R.string.account_regist));
                // Only a switch made from the menu is added to the back stack. Its last two
                // animations run when the entry is popped, so back slides the opposite way.
                if (backstack) {
                    transaction .setCustomAnimations(R.anim.slide_fade_in_right, R.anim.slide_fade_out_left,
                            R.anim.slide_fade_in_left, R.anim.slide_fade_out_right);
                    transaction.addToBackStack("HMRegistFragment");
                }
                transaction.replace(R.id.frag_container, new HMRegistFragment(), "HMRegistFragment");
                transaction.commitAllowingStateLoss();
                break;
        }
    }
}
