/*
 * Click listener that createConcertView builds for each concert row. It opens
 * ConcertDetailActivity for the captured concert with a slide-in transition.
 */
package com.cynofen.app.ui.fragment.account;

import android.content.Intent;
import android.view.View;

import com.cyraro.app.lib.model.concert.ConcertBaseEntity;
import com.cynofen.app.R;
import com.cynofen.app.ui.activity.concert.ConcertDetailActivity;

class AccountFragment$15 implements View.OnClickListener {
    final ConcertBaseEntity concert;
    final AccountFragment fragment;

    AccountFragment$15(AccountFragment accountFragment, ConcertBaseEntity concertBaseEntity) {
        this.fragment = accountFragment;
        this.concert = concertBaseEntity;
    }

    public void onClick(View v) {
        // Changes the captured entity itself before it is sent, so the same instance in the
        // fragment's concert list also holds image type 18 afterwards.
        this.concert.setImageType(18);
        Intent intent = new Intent(this.fragment.getActivity(), ConcertDetailActivity.class);
        intent.putExtra("PARA_CONCERT_BASE_KEY", this.concert);
        this.fragment.startActivity(intent);
        this.fragment.getActivity().overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_fade_out);
    }
}
