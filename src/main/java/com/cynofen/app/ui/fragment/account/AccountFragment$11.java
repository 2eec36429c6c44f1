/*
 * Click listener for the tracking-concerts title. It opens ConcertListSmallActivity with the
 * fragment's concert list, a title and a list type.
 */
package com.cynofen.app.ui.fragment.account;

import android.content.Intent;
import android.view.View;

import com.cynofen.app.R;
import com.cynofen.app.ui.activity.concert.ConcertListSmallActivity;

class AccountFragment$11 implements View.OnClickListener {
    final AccountFragment fragment;

    AccountFragment$11(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), ConcertListSmallActivity.class);
        // The list is read from accountInfo when the click happens.
        intent.putParcelableArrayListExtra("PARA_CONCERT_LIST_KEY", this.fragment.accountInfo.getTrackConcerts());
        intent.putExtra("PARA_TITLE_KEY", this.fragment.getString(R.string.concerns_choice));
        // The list type extra is always 0 from this entry point.
        intent.putExtra("PARA_CONCERT_LIST_TYPE_KEY", 0);
        this.fragment.startActivity(intent);
    }
}
