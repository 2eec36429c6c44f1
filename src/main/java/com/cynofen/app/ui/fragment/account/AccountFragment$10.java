/*
 * Click listener for the tracking-singers title. It opens SingersListActivity with the fragment's
 * singer list and a title string as extras.
 */
package com.cynofen.app.ui.fragment.account;

import android.content.Intent;
import android.view.View;

import com.cynofen.app.R;
import com.cynofen.app.ui.activity.singer.SingersListActivity;

class AccountFragment$10 implements View.OnClickListener {
    final AccountFragment fragment;

    AccountFragment$10(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), SingersListActivity.class);
        // accountInfo is read when the click happens, not when the listener is attached, so the
        // list comes from the last loaded account.
        intent.putParcelableArrayListExtra("PARA_SINGER_LIST_KEY", this.fragment.accountInfo.getTrackSingers());
        intent.putExtra("PARA_TITLE_KEY", this.fragment.getString(R.string.tracking_singer));
        this.fragment.startActivity(intent);
    }
}
