/*
 * Listener on the live-shot add button, attached only when the user has no live shots. It opens
 * PersonalLiveShotActivity with the stored account, if any, and a slide-in transition.
 */
package com.cynofen.app.ui.fragment.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.ui.activity.liveshot.PersonalLiveShotActivity;

class AccountFragment$13 implements View.OnClickListener {
    final AccountFragment fragment;

    AccountFragment$13(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.fragment.getActivity(), PersonalLiveShotActivity.class);
        // A missing account leaves the intent without extras instead of blocking the launch.
        if (AppUtil.getUserAccount() != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("PARA_USER_BASE_INFO_KEY", AppUtil.getUserAccount());
            intent.putExtras(bundle);
        }
        this.fragment.startActivity(intent);
        // Applied right after startActivity so it affects this launch.
        this.fragment.getActivity().overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_fade_out);
    }
}
