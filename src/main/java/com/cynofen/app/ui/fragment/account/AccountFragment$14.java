/*
 * Click listener that createSingerView builds for each singer row. It keeps the singer given at
 * creation and opens SingerDetailActivity for it with a slide-in transition.
 */
package com.cynofen.app.ui.fragment.account;

import android.content.Intent;
import android.view.View;

import com.cyraro.app.lib.model.singer.SingerBaseEntity;
import com.cynofen.app.R;
import com.cynofen.app.ui.activity.singer.SingerDetailActivity;

class AccountFragment$14 implements View.OnClickListener {
    final SingerBaseEntity singer;
    final AccountFragment fragment;

    AccountFragment$14(AccountFragment accountFragment, SingerBaseEntity singerBaseEntity) {
        this.fragment = accountFragment;
        this.singer = singerBaseEntity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.fragment.getActivity(), SingerDetailActivity.class);
        // Sends the singer captured when the row was built, so rows rendered from an older list
        // still open the singer they show.
        intent.putExtra("PARA_SINGER_BASE_KEY", this.singer);
        this.fragment.startActivity(intent);
        this.fragment.getActivity().overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_fade_out);
    }
}
