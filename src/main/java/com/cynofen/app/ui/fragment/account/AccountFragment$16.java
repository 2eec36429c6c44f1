/*
 * Ripple-complete listener on the live-shot row. When the ripple finishes, it opens
 * PersonalLiveShotActivity with the stored account as an extra when one exists; unlike the title
 * listeners, it sets no transition.
 */
package com.cynofen.app.ui.fragment.account;

import android.content.Intent;
import android.os.Bundle;

import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.views.RippleView;
import com.cynofen.app.ui.activity.liveshot.PersonalLiveShotActivity;

class AccountFragment$16 implements RippleView.OnRippleCompleteListener {
    final AccountFragment fragment;

    AccountFragment$16(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        Intent intent = new Intent(this.fragment.getActivity(), PersonalLiveShotActivity.class);
        if (AppUtil.getUserAccount() != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("PARA_USER_BASE_INFO_KEY", AppUtil.getUserAccount());
            intent.putExtras(bundle);
        }
        this.fragment.startActivity(intent);
    }
}
