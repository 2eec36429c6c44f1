/*
 * Binds the views of an AccountFragment to its package-visible fields and sets up click handling.
 * inject looks up each view in source through the ButterKnife Finder by resource id, casts it to
 * the field's widget type and stores it on the target. For the singer, concert and related-user
 * titles, the logout button and the scan button it also attaches a small listener that forwards
 * the click to one of the target's handler methods. reset nulls the same fields again, so inject
 * must run on a view tree before the fields are used, and reset only once those views are no
 * longer needed.
 */
package com.cynofen.app.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyraro.app.lib.views.CircleImageView;
import com.cynofen.app.R;

public class AccountFragment$$ViewInjector {
	/**
	 * Each lookup goes through findRequiredView, which fails with an error built from the quoted
	 * description when source has no view with that id. A view of a different widget class fails
	 * at the cast instead. Fields are filled in layout order, so a failure part way through leaves
	 * the earlier fields already set.
	 */
	public static void inject(ButterKnife.Finder finder, AccountFragment target, Object source) {
		target.styleTitleTextView = ((TextView) finder.findRequiredView(source, R.id.style_title, "field 'mStyleTitleTextView'"));
		target.styleImageView = ((ImageView) finder.findRequiredView(source, R.id.style_imageview, "field 'mStyleImageView'"));
		target.styleTagTextView = ((TextView) finder.findRequiredView(source, R.id.style_tag, "field 'mStyleTagTextView'"));
		target.styleDesShortTextView = ((TextView) finder.findRequiredView(source, R.id.style_des, "field 'mStyleDesShortTextView'"));
		target.headIconImageView = ((CircleImageView) finder.findRequiredView(source, R.id.user_head_icon, "field 'mHeadIconImageView'"));
		target.userNameTextView = ((TextView) finder.findRequiredView(source, R.id.user_name, "field 'mUserNameTextView'"));
		target.favSingersLayout = ((RelativeLayout) finder.findRequiredView(source, R.id.fav_singers_layout, "field 'mFavSingersLayout'"));
		target.favSingersListLayout = ((LinearLayout) finder.findRequiredView(source, R.id.fav_singers_list_layout, "field 'mFavSingersListLayout'"));
		// The title view is looked up once, then stored in the field and given the listener, so
		// the field and the clickable view are the same object. setOnClickListener also makes the
		// view clickable, and the fragment later overrides that for each row.
		View view = finder.findRequiredView(source, R.id.fav_singers_title, "field 'mFavSingersTitleTextView' and method 'onFavSingerListClicked'");
		target.favSingersTitleTextView = ((TextView) view);
		view.setOnClickListener(new FavSingerListClick(target));
		target.favSingersMoreTextView = ((TextView) finder.findRequiredView(source, R.id.fav_singers_more, "field 'mFavSingersMoreTextView'"));
		target.favConcertsLayout = ((RelativeLayout) finder.findRequiredView(source, R.id.fav_concerts_layout, "field 'mFavConcertsLayout'"));
		target.favConcertsListLayout = ((LinearLayout) finder.findRequiredView(source, R.id.fav_concerts_list_layout, "field 'mFavConcertsListLayout'"));
		View view2 = finder.findRequiredView(source, R.id.fav_concerts_title, "field 'mFavConcertsTitleTextView' and method 'onFavConcertListClicked'");
		target.favConcertsTitleTextView = ((TextView) view2);
		view2.setOnClickListener(new FavConcertListClick(target));
		target.favConcertsMoreTextView = ((TextView) finder.findRequiredView(source, R.id.fav_concerts_more, "field 'mFavConcertsMoreTextView'"));
		target.sameUsersLayout = ((RelativeLayout) finder.findRequiredView(source, R.id.same_users_layout, "field 'mSameUsersLayout'"));
		target.sameUserListLayout = ((LinearLayout) finder.findRequiredView(source, R.id.same_users_list_layout, "field 'mSameUserListLayout'"));
		View view3 = finder.findRequiredView(source, R.id.same_users_title, "field 'mSameUserTitleTextView' and method 'onSameUsersListClicked'");
		target.sameUserTitleTextView = ((TextView) view3);
		view3.setOnClickListener(new SameUsersListClick(target));
		target.sameUserMoreTextView = ((TextView) finder.findRequiredView(source, R.id.same_users_more, "field 'mSameUserMoreTextView'"));
		View view4 = finder.findRequiredView(source, R.id.btn_logout, "field 'mLogOutButton' and method 'onLogoutClicked'");
		target.logOutButton = ((Button) view4);
		view4.setOnClickListener(new LogoutClick(target));
		// The scan button is never stored in a field; it is looked up only to attach ScanClick,
		// which is why reset has nothing to clear for it.
		finder.findRequiredView(source, R.id.btn_scan, "method 'onScanClicked'").setOnClickListener(new ScanClick(target));
	}

	/**
	 * Clears only the field references; the listeners attached in inject stay on the views and
	 * keep pointing at the same fragment.
	 */
	public static void reset(AccountFragment target) {
		target.styleTitleTextView = null;
		target.styleImageView = null;
		target.styleTagTextView = null;
		target.styleDesShortTextView = null;
		target.headIconImageView = null;
		target.userNameTextView = null;
		target.favSingersLayout = null;
		target.favSingersListLayout = null;
		target.favSingersTitleTextView = null;
		target.favSingersMoreTextView = null;
		target.favConcertsLayout = null;
		target.favConcertsListLayout = null;
		target.favConcertsTitleTextView = null;
		target.favConcertsMoreTextView = null;
		target.sameUsersLayout = null;
		target.sameUserListLayout = null;
		target.sameUserTitleTextView = null;
		target.sameUserMoreTextView = null;
		target.logOutButton = null;
	}

	/**
	 * Forwards a click to the fragment's singer-list handler and ignores the clicked view; the
	 * four classes below do the same for their own handler. Being static, each holds the fragment
	 * only through its field.
	 */
	private static final class FavSingerListClick implements View.OnClickListener {
		final AccountFragment fragment;

		FavSingerListClick(AccountFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View view) {
			fragment.onFavSingerListClicked();
		}
	}

	private static final class FavConcertListClick implements View.OnClickListener {
		final AccountFragment fragment;

		FavConcertListClick(AccountFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View view) {
			fragment.onFavConcertListClicked();
		}
	}

	private static final class SameUsersListClick implements View.OnClickListener {
		final AccountFragment fragment;

		SameUsersListClick(AccountFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View view) {
			fragment.onSameUsersListClicked();
		}
	}

	private static final class LogoutClick implements View.OnClickListener {
		final AccountFragment fragment;

		LogoutClick(AccountFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View view) {
			fragment.onLogoutClicked();
		}
	}

	private static final class ScanClick implements View.OnClickListener {
		final AccountFragment fragment;

		ScanClick(AccountFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View view) {
			fragment.onScanClicked();
		}
	}
}
