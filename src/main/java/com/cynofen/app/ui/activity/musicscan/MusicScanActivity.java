/*
 * Runs a step-driven music scan flow. Each hosted fragment reports progress by calling onForward
 * with a step number and an optional payload. Each step replaces the container with a new
 * fragment, and only the result step is animated. The final step records that a scan happened and
 * picks the next screen from the scan type, login state and a stored advertisement flag, then
 * finishes. The entry step comes from the scan type in the launching intent.
 */
package com.cynofen.app.ui.activity.musicscan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cyraro.app.lib.listener.OnFragSeSwitchListener;
import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.base.CyraRoScanFragment;
import com.cynofen.app.ui.activity.account.CyraRoAweSomeAccountActivity;
import com.cynofen.app.ui.activity.account.CyraRoLoginActivity;
import com.cynofen.app.ui.activity.home.CyraRoHomeActivity;
import com.cynofen.app.ui.activity.splash.AdvertiseActivity;
import com.cynofen.app.ui.fragment.musicscan.LocalScanFragment;
import com.cynofen.app.ui.fragment.musicscan.NetWorkLoginFragment;
import com.cynofen.app.ui.fragment.musicscan.NetworkScanFragment;
import com.cynofen.app.ui.fragment.musicscan.ScanResultFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

public class MusicScanActivity extends CyraRoActivity implements OnFragSeSwitchListener {

    /**
     * These step numbers are what fragments pass to onForward. STEP_NEXT leaves the flow instead
     * of showing a fragment.
     */
    public static final int STEP_LOCAL_SCAN = 0;
    public static final int STEP_NETWORK_LOGIN = 1;
    public static final int STEP_NETWORK_SCAN = 2;
    public static final int STEP_SCAN_RESULT = 3;
    public static final int STEP_NEXT = 4;

    /** 来源——本地同步*/
    public static final int SCAN_TYPE_LOCAL = 0;
    /** 来源——网络同步*/
    public static final int SCAN_TYPE_NETWORK = 1;
    /** 来源——账号同步*/
    public static final int SCAN_TYPE_ACCOUNT = 2;

    private FragmentManager mFragmentManager;

    /**
     * Kept so that onActivityResult can forward results to the result step. No other step fragment
     * receives them.
     */
    private ScanResultFragment mScanResultFragment;
    /**
     * Read once in onCreate. The home route later stores true, so from the next run the local flow
     * goes to AdvertiseActivity instead of home.
     */
    private boolean needShowAdvertisement;
    private int mScanType;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_scan);

        mFragmentManager = getSupportFragmentManager();

        // Defaults to SCAN_TYPE_LOCAL when the extra is missing. Only SCAN_TYPE_NETWORK starts at
        // login, while both LOCAL and ACCOUNT start at the local scan.
        mScanType = getIntent().getIntExtra("PARA_SCAN_TYPE_KEY",
                SCAN_TYPE_LOCAL);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
        needShowAdvertisement = sharedPreferences.getBoolean("SR_NEED_SHOW_ADVERTISEMENT", false);
        if (mScanType == SCAN_TYPE_NETWORK) {
            onForward(STEP_NETWORK_LOGIN, null);
        } else {
            onForward(STEP_LOCAL_SCAN, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are forwarded, and only while the result fragment exists and
        // reports itself active.
        if (resultCode == RESULT_OK && mScanResultFragment != null && mScanResultFragment.isFragmentActive()) {
            mScanResultFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onForward(int step, Serializable serializable) {
        switch (step) {
            case STEP_LOCAL_SCAN:
                // Each step builds a fresh fragment, so nothing a step held survives a move to
                // another step.
                switchFragment(new LocalScanFragment(), serializable, false);
                break;
            case STEP_NETWORK_LOGIN:
                switchFragment(new NetWorkLoginFragment(), serializable, false);
                break;
            case STEP_NETWORK_SCAN:
                switchFragment(new NetworkScanFragment(), serializable, false);
                break;
            case STEP_SCAN_RESULT:
                // The reference is replaced at every result step, so results always go to the
                // newest result fragment.
                mScanResultFragment = new ScanResultFragment();
                switchFragment(mScanResultFragment, serializable, true);
                break;
            case STEP_NEXT:

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplication());
                // Marks that a scan has completed. apply writes asynchronously, so this does not
                // block before the next activity starts.
                sharedPreferences.edit().putBoolean("SR_IS_MUSIC_SCANNED", true).apply();
                // For example, an ACCOUNT scan while logged in opens the account screen with its
                // scroll-to-top flag, and while logged out opens login. A LOCAL scan opens
                // AdvertiseActivity if the flag was set, or otherwise opens home and sets the
                // flag.
                if (mScanType == SCAN_TYPE_NETWORK || mScanType == SCAN_TYPE_ACCOUNT){
                    if (AppUtil.isLogin()){
                        Intent intent = new Intent(this,CyraRoAweSomeAccountActivity.class);
                        intent.putExtra("PARA_CYRARO_AWESOME_ACCOUNT_NEED_SROLL_TO_TOP", true);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.hold, R.anim.fade_out);
                    }else {
                        Intent intent = new Intent(this,CyraRoLoginActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.hold, R.anim.fade_out);
                    }

                }else {
                    if (needShowAdvertisement){
                        Intent intent = new Intent(MusicScanActivity.this, AdvertiseActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }else{
                        Intent intent = new Intent(MusicScanActivity.this, CyraRoHomeActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        sharedPreferences.edit().putBoolean("SR_NEED_SHOW_ADVERTISEMENT", true).apply();
                    }
                }


                // Every route ends the scan flow, so the user cannot go back into it from the next
                // screen.
                finish();
                break;
            default:
                break;
        }
    }

    private void switchFragment(CyraRoScanFragment cyraRoScanFragment, Serializable serializable, boolean withAnimation) {

        // The fragment needs this listener to call onForward and advance the flow.
        cyraRoScanFragment.setSwitchListener(this);
        if (serializable != null) {
            Bundle bundle = new Bundle();
            // With no payload, no arguments bundle is set at all, so the fragment must handle
            // having no arguments.
            bundle.putSerializable("PARA_FRAG_ARGUMENTS_KEY", serializable);
            cyraRoScanFragment.setArguments(bundle);
        }

        FragmentTransaction fragmentTransaction = mFragmentManager
                .beginTransaction();
        if (withAnimation){
            fragmentTransaction.setCustomAnimations(
                    R.anim.slide_fade_in_right, R.anim.slide_fade_out_left);
        }

        // commitAllowingStateLoss lets a step change commit even after the activity state has been
        // saved, at the cost of losing the change if that state is restored.
        fragmentTransaction.replace(R.id.fragment_container,
                cyraRoScanFragment).commitAllowingStateLoss();

    }

    /**
     * The login media is not stored, and getLoginMedia always returns null.
     */
    @Override
    public void onSetLoginMedia(SHARE_MEDIA media) {

    }

    @Override
    public SHARE_MEDIA getLoginMedia() {
        return null;
    }

}
