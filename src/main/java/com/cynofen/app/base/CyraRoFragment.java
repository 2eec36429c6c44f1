package com.cynofen.app.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

import com.cyraro.app.lib.listener.OnLoginListener;
import com.cynofen.app.R;

/**
 * Base fragment: tells whether its view is still shown, shows the progress dialog and hands login
 * checks to its CyraRoActivity.
 */
public class CyraRoFragment extends Fragment {

    private ProgressDialog mProgressDialog;

    /**
     * @return true while the fragment is added, not being removed or detached
     */
    public boolean isFragmentActive() {
        return isAdded() && !isRemoving() && !isDetached();
    }

    protected void showProgressDialog() {
        showProgressDialog(true);
    }

    protected void showProgressDialog(boolean cancelable) {
        if (getActivity() == null) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCancelable(cancelable);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.show();
            mProgressDialog.setContentView(R.layout.layout_progress);
        }
    }

    protected void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Runs the listener at once when logged in, else after the host activity's login screen
     * reports a login.
     */
    protected void loginCheck(OnLoginListener listener) {
        ((CyraRoActivity) getActivity()).loginCheck(listener);
    }
}
