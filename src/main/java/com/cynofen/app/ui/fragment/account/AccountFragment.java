/*
 * Account screen fragment. It shows the user's style tag, avatar and name, followed singers and
 * concerts, own live shots, recommended users and follower counts, and it handles logout, avatar
 * change, scan, search and messages. Cached AppUtil data is shown first through AccountFragment$1.
 * Then loadUserInfo fetches the account into accountInfo, and applyUserAccount renders each
 * section before requesting the follow list for the counts. Views are injected on create and
 * cleared in onDestroyView, so the public render paths check isAlive. An avatar change goes from
 * the context menu to ImageChooserManager, onActivityResult, a chooser listener and finally
 * uploadLogo.
 */
package com.cynofen.app.ui.fragment.account;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.makeramen.RoundedImageView;
import com.cyraro.app.lib.animation.RecommendUserTransformer;
import com.cyraro.app.lib.http.HMSilentRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.http.MultiPartRequest;
import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.image.SquareImageView;
import com.cyraro.app.lib.listener.OnFragSeSwitchListener;
import com.cyraro.app.lib.media.api.manager.ImageChooserManager;
import com.cyraro.app.lib.model.account.RecommendUserEntity;
import com.cyraro.app.lib.model.account.UserAccountEntity;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.concert.ConcertBaseEntity;
import com.cyraro.app.lib.model.liveshot.ConcertLiveShotEntity;
import com.cyraro.app.lib.model.singer.SingerBaseEntity;
import com.cyraro.app.lib.model.stylecheck.StyleCheckItemEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.RippleView;
import com.cyraro.app.lib.views.effectScroll.ObservableScrollView;
import com.cyraro.app.lib.views.effectScroll.ObservableScrollViewCallbacks;
import com.cyraro.app.lib.views.vpi.CirclePageIndicator;
import com.cynofen.app.R;
import com.cynofen.app.adapter.pager.RecommendUsersPagerAdapter;
import com.cynofen.app.base.CyraRoFragment;
import com.cynofen.app.ui.activity.account.FansFollowListActivity;
import com.cynofen.app.ui.activity.msg.MsgCenterActivity;
import com.cynofen.app.ui.activity.musicscan.MusicScanActivity;
import com.cynofen.app.ui.activity.search.SearchActivity;

import java.util.ArrayList;
import java.util.Collections;

public class AccountFragment extends CyraRoFragment {


	@InjectView(R.id.account_fragment_scroll)
	ObservableScrollView mObservableScrollView;

	@InjectView(R.id.account_fragment_style_title)
	TextView mStyleTitleTextView;
	@InjectView(R.id.account_fragment_style_image_view)
	ImageView mStyleImageView;
	@InjectView(R.id.account_fragment_style_des_short)
	TextView mStyleDesShortTextView;

	@InjectView(R.id.account_fragment_head_icon)
	ImageView mHeadIconImageView;
	@InjectView(R.id.account_fragment_user_name)
	TextView mUserNameTextView;

	@InjectView(R.id.account_fragment_style_bg)
	ImageView mStyleBgImageView;

	//关注歌手
	@InjectView(R.id.account_fragment_tracking_singers)
	RelativeLayout mTrackingSingersLayout;
	@InjectView(R.id.account_fragment_tracking_singers_list)
	LinearLayout mTrackingSingersListLayout;
	@InjectView(R.id.account_fragment_tracking_singers_count)
	TextView mTrackingSingersCountTextView;
	@InjectView(R.id.account_fragment_tracking_singers_place_holder)
	RelativeLayout mTrackingSingersPlaceHolder;
	@InjectView(R.id.account_fragment_tracking_singers_arrow_right)
	ImageView mTrackingSingersArrowRight;
	@InjectView(R.id.account_fragment_tracking_singers_title)
	TextView mTrackingSingersTitle;

	//活动预告
	@InjectView(R.id.account_fragment_tracking_concerts)
	RelativeLayout mTrackingConcertsLayout;
	@InjectView(R.id.account_fragment_tracking_concerts_list)
	LinearLayout mTrackingConcertsListLayout;
	@InjectView(R.id.account_fragment_tracking_concert_count)
	TextView mTrackingConcertCountTextView;
	@InjectView(R.id.account_fragment_tracking_concert_place_holder)
	RelativeLayout mTrackingConcertsPlaceHolder;
	@InjectView(R.id.account_fragment_tracking_concerts_arrow_right)
	ImageView mTrackingConcertsArrowRight;
	@InjectView(R.id.account_fragment_tracking_concerts_title)
	TextView mTrackingConcertsTitle;
	@InjectView(R.id.account_fragment_recommend_users)
	RelativeLayout mRecommendUsersLayout;
	@InjectView(R.id.account_fragment_recommend_users_view_pager)
	ViewPager mRecommendUsersViewPager;
	@InjectView(R.id.account_fragment_recommend_users_indicator)
	CirclePageIndicator mRecommendUsersIndicator;
	//退出
	@InjectView(R.id.account_fragment_btn_logout)
	Button mLogOutButton;
	
	@InjectView(R.id.account_fragment_follow_count)
	TextView mFollowCount;
	@InjectView(R.id.account_fragment_fans_count)
	TextView mFansCount;
	// LiveShot
	@InjectView(R.id.account_fragment_tracking_live_shot_arrow_right)
	ImageView trackingLiveShotArrowRight;
	@InjectView(R.id.account_fragment_tracking_live_shot_count)
	TextView trackingLiveShotCount;
	@InjectView(R.id.account_fragment_tracking_live_shot_title_lay)
	RelativeLayout trackingLiveShotTitleLayout;
	@InjectView(R.id.account_fragment_tracking_live_shot_list)
	LinearLayout trackingLiveShotListLayout;
	@InjectView(R.id.account_fragment_tracking_live_shot_add)
	TextView trackingLiveShotAdd;
	@InjectView(R.id.account_fragment_tracking_live_shot_place_holder)
	RelativeLayout trackingLiveShotPlaceHolder;
	@InjectView(R.id.account_fragment_tracking_live_shot)
	RelativeLayout trackingLiveShotLayout;
	@InjectView(R.id.account_fragment_tracking_live_shot_title)
	TextView trackingLiveShotTitle;

	/**
	 * Set in onActivityCreated; the create*View helpers depend on it, so they only work after that
	 * callback.
	 */
	private LayoutInflater layoutInflater;
	/**
	 * Cached style tag that AccountFragment$1 sets from AppUtil.
	 */
	StyleCheckItemEntity styleItem;
	/**
	 * Last account from the info request, set by AccountFragment$5. It stays null until then,
	 * which onFollowCountClicked checks for, and several click listeners read it when clicked.
	 */
	UserAccountEntity accountInfo;

	/**
	 * Supplied by the host through setSwitchListener. Logout uses it to revoke authorization and
	 * switch screens, and skips both when it is null.
	 */
	OnFragSeSwitchListener switchListener;
	/**
	 * Applied to the scroll view only in onCreateView, so it must be set before the view is
	 * created to have effect.
	 */
	private ObservableScrollViewCallbacks scrollCallbacks;
	private SharedPreferences preferences;
	/**
	 * Lets the first onResume skip reloading, since AccountFragment$1 already triggers a load on
	 * first display.
	 */
	private boolean isFirstResume = true;

	/**
	 * Replaced on each avatar pick; onActivityResult forwards results to the latest instance.
	 */
	private ImageChooserManager imageChooser;


	/**
	 * Injection has to come before the other steps, because each of them uses injected views.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_account, container, false);
		ButterKnife.inject(this, rootView);
		if (scrollCallbacks != null) {
			mObservableScrollView.setScrollViewCallbacks(scrollCallbacks);
		}
		// Registering the avatar lets onHeadIconClicked open the gallery and camera menu through
		// showContextMenu.
		registerForContextMenu(mHeadIconImageView);
		PicassoUtil.loadResource(getActivity(), R.drawable.account_style_bg).a(mStyleBgImageView);
		setupRecommendPager();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
        // After this, the injected fields are null, so callbacks that arrive later must check
        // isAlive before they touch views.
        ButterKnife.reset(this);
	}

	public void setSwitchListener(OnFragSeSwitchListener listener) {
		this.switchListener = listener;
	}

	public void setScrollCallbacks(ObservableScrollViewCallbacks callbacks) {
		this.scrollCallbacks = callbacks;
	}

	/**
	 * Returns how many items fit in a row: (screen width − default spacing dimension) / (dp + sp),
	 * with integer division rounding down. With example values of 1080 px width, 16 px spacing and
	 * dp 32: (1080 − 16) / (32 + 16) = 22.
	 */
	private int computeItemWidth(int sp, int dp) {
		int itemSp = (int) getResources().getDimension(R.dimen.sp_size_default);
		return (ScreenUtil.screenWidth - itemSp) / (dp + sp);
	}

	/**
	 * Shows loading and sends the logout request. Local sign-out happens only in AccountFragment$3
	 * on success; AccountFragment$2 only hides loading on error.
	 */
	@OnClick(R.id.account_fragment_btn_logout)
	void onLogoutClicked() {
		showLoading();
		HMSilentRequest.Builder builder = new HMSilentRequest.Builder(getActivity(), "/account/logout");
		builder.setListener(new AccountFragment$3(this));
		builder.setErrorListener(new AccountFragment$2(this)).setMethod(1).send(false);

	}


	/**
	 * Runs after onCreateView, so the injected views exist. The cached render is posted to the
	 * scroll view's main-thread queue instead of running inline.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		layoutInflater = LayoutInflater.from(getActivity());
		mObservableScrollView.post(new AccountFragment$1(this));
		preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
	}

	/**
	 * Reloads account info on every resume after the first, and only when logged in. On the first
	 * resume the else branch clears the flag, because AccountFragment$1 has already started the
	 * load.
	 */
	@Override
	public void onResume() {
		super.onResume();
		//第一次加载，会重复请求，所以加下判断
		if (!isFirstResume && AppUtil.isLoggedIn()) {
			loadUserInfo();
		} else {
			isFirstResume = false;
		}
	}

	/**
	 * Requests the account info: AccountFragment$6 gives the parse type, AccountFragment$5 handles
	 * success and AccountFragment$4 drops errors.
	 */
	final void loadUserInfo() {
		HMWrapRequest.Builder builder = new HMWrapRequest.Builder(getActivity(), new AccountFragment$6(this),
				"/account/info");
		builder.setListener(new AccountFragment$5(this)).setErrorListener(new AccountFragment$4(this)).execute();
	}

	/**
	 * Saves the user tag and renders every section, then starts the follow list request. It takes
	 * the id from this.accountInfo, which AccountFragment$5 sets to the same entity just before
	 * calling.
	 */
	void applyUserAccount(UserAccountEntity accountInfo) {
		AppUtil.saveUserTag(accountInfo.getUserTag());
		showUserInfo(accountInfo);
		loadFollowList(this.accountInfo.getId());
	}

	/**
	 * The formatted URL is also the request tag; for example, id 42 gives
	 * /account/view_follow_list?target_id=42. Unlike loadUserInfo, the builder gets the
	 * application context.
	 */
	private void loadFollowList(long id) {
		String url = String.format("/account/view_follow_list?target_id=%1$s", id);
		HMWrapRequest.Builder builder = new HMWrapRequest.Builder(getActivity().getApplicationContext(),
				new AccountFragment$9(this), url);
		builder.setListener(new AccountFragment$8(this)).setErrorListener(new AccountFragment$7(this))
				.executeWithTag(url);
	}

	/**
	 * Returns early when the fragment is not alive, because the injected views may already be
	 * null. Otherwise it fills every section and then makes the logout button visible.
	 */
	private void showUserInfo(UserAccountEntity accountInfo) {
		if (!isAlive()) {
			return;
		}
		showStyleItem(accountInfo.getUserTag());
		showUserBase(accountInfo);
		showTrackingSingers(accountInfo.getTrackSingers());
		showTrackingConcerts(accountInfo.getTrackConcerts());
		showRecommendUsers(accountInfo.getRelatedUsers());
		showLiveShots(accountInfo);
		mLogOutButton.setVisibility(View.VISIBLE);
	}

	/**
	 * The name is replaced only when it is non-empty, so a blank display name keeps the previous
	 * text; the avatar request is made either way.
	 */
	void showUserBase(UserBaseEntity userBase) {
		if (userBase == null || !isAlive()) {
			return;
		}

		if (!TextUtils.isEmpty(userBase.getDisplayName())) {
			mUserNameTextView.setText(userBase.getDisplayName());
		}
		PicassoUtil.loadAvatar(getActivity(), userBase.getLogo()).a(mHeadIconImageView);
	}

	/**
	 * A null style or a dead fragment leaves the style views untouched. An empty style name keeps
	 * the old title, and an empty short description hides that view.
	 */
	void showStyleItem(StyleCheckItemEntity styleItem) {
		if (styleItem != null && isAlive()) {

			if (!TextUtils.isEmpty(styleItem.getMusicStyleNamed())) {
				mStyleTitleTextView.setText(styleItem.getMusicStyleNamed());
			}

			PicassoUtil.load(getActivity(), styleItem.getTagImage())
					.a(mStyleImageView);

			if (!TextUtils.isEmpty(styleItem.getShortDesc())) {
				mStyleDesShortTextView.setVisibility(View.VISIBLE);
				mStyleDesShortTextView.setText(styleItem.getShortDesc());
			} else {
				mStyleDesShortTextView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows at most one row of singers, rebuilds the row from scratch, and switches the title,
	 * arrow, count and placeholder between the filled and empty states; the section becomes
	 * visible in both cases. For example, 30 singers with room for 22 shows 22 icons and the count
	 * 30, and above 99 the count shows a placeholder string.
	 */
	private void showTrackingSingers(ArrayList<SingerBaseEntity> singers) {
		if (singers != null && singers.size() > 0) {

			//[常量]设定图片之间宽度
			int itemMargin = (int) getResources().getDimension(R.dimen.sp_size_default);
			//[计算值]一行最多能放下的歌手个数
			int itemWidth = computeItemWidth(itemMargin, (int) getResources().getDimension(R.dimen.sp_size_default_double));
			LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			imgLayoutParams.rightMargin = itemMargin;
			int m = singers.size();
			boolean isOverBound = m > itemWidth;
			int count = isOverBound ? itemWidth : m;
			mTrackingSingersCountTextView.setText(m > 99 ? getString(R.string.holder_three) : String.valueOf(m));
			// Clearing first keeps repeated renders from stacking duplicate rows.
			mTrackingSingersListLayout.removeAllViews();
			for (int i = 0; i < count; i++) {
				View singerView = createSingerView(singers.get(i));
				mTrackingSingersListLayout.addView(singerView, imgLayoutParams);
			}
			// Each render attaches a new listener in place of the earlier one.
			mTrackingSingersTitle.setOnClickListener(new AccountFragment$10(this));
			mTrackingSingersTitle.setClickable(true);
			mTrackingSingersTitle.setFocusable(true);
			mTrackingSingersListLayout.setVisibility(View.VISIBLE);
			mTrackingSingersPlaceHolder.setVisibility(View.GONE);
			mTrackingSingersArrowRight.setVisibility(View.VISIBLE);
			mTrackingSingersCountTextView.setVisibility(View.VISIBLE);
		} else {
			mTrackingSingersTitle.setClickable(false);
			mTrackingSingersTitle.setFocusable(false);
			mTrackingSingersListLayout.setVisibility(View.GONE);
			mTrackingSingersPlaceHolder.setVisibility(View.VISIBLE);
			mTrackingSingersArrowRight.setVisibility(View.GONE);
			mTrackingSingersCountTextView.setVisibility(View.GONE);

		}
		mTrackingSingersLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Inflated without a parent, so the caller's addView supplies the layout params. The click
	 * target is the inner relay_view, not the root view.
	 */
	private View createSingerView(final SingerBaseEntity singer) {
		View singerView = layoutInflater.inflate(R.layout.item_singer_smaill, null);
		RoundedImageView imageView = (RoundedImageView) singerView.findViewById(R.id.item_singer_small_icon_image_view);
		PicassoUtil.loadAvatar(getActivity(), singer.getLogo())
				.a(imageView);
		// An empty name leaves the text from the layout.
		if (!TextUtils.isEmpty(singer.getStandardName())) {
			((TextView) singerView.findViewById(R.id.item_singer_small_name_text_view)).setText(singer.getStandardName());
		}
		singerView.findViewById(R.id.relay_view).setOnClickListener(new AccountFragment$14(this, singer));
		return singerView;
	}

	/**
	 * Reverses the given list in place, which changes the caller's list object, then shows at most
	 * the first three. For example, concerts A–E show E, D and C with the count 5. A second call
	 * on the same list reverses it back before taking three.
	 */
	private void showTrackingConcerts(ArrayList<ConcertBaseEntity> concerts) {
		if (concerts != null && concerts.size() > 0) {

			Collections.reverse(concerts);
			int m = concerts.size();
			boolean isOverBound = m > 3;
			int count = isOverBound ? 3 : m;

			mTrackingConcertCountTextView.setText(m > 99 ? getString(R.string.holder_three) : String.valueOf(m));
            android.widget.LinearLayout.LayoutParams imgLayoutParams = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			// The bottom margin comes from a dimension resource, in pixels, truncated to int by
			// the cast.
			imgLayoutParams.bottomMargin = (int) getResources().getDimension(2131230762);
			mTrackingConcertsListLayout.removeAllViews();
			for (int i = 0; i < count; i++) {
				View concertView = createConcertView(concerts.get(i));
				mTrackingConcertsListLayout.addView(concertView, imgLayoutParams);
			}

			// 有内容时标题可点击，为空时不可点击
			mTrackingConcertsTitle.setOnClickListener(new AccountFragment$11(this));
			mTrackingConcertsTitle.setClickable(true);
			mTrackingConcertsTitle.setFocusable(true);
			mTrackingConcertsListLayout.setVisibility(View.VISIBLE);
			mTrackingConcertsPlaceHolder.setVisibility(View.GONE);
			mTrackingConcertCountTextView.setVisibility(View.VISIBLE);
			mTrackingConcertsArrowRight.setVisibility(View.VISIBLE);

		} else {
			mTrackingConcertsTitle.setClickable(false);
			mTrackingConcertsTitle.setFocusable(false);
			mTrackingConcertsListLayout.setVisibility(View.GONE);
			mTrackingConcertsPlaceHolder.setVisibility(View.VISIBLE);
			mTrackingConcertCountTextView.setVisibility(View.GONE);
			mTrackingConcertsArrowRight.setVisibility(View.GONE);
		}
		mTrackingConcertsLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Sale status 4 and status 0 each show their own text together with the dot. Any other status
	 * hides both but keeps their space, because INVISIBLE is used instead of GONE.
	 */
	private View createConcertView(final ConcertBaseEntity concert) {

		View concertView = layoutInflater.inflate(R.layout.item_concert_simple_v2, null);
		ImageView imageView = (ImageView) concertView.findViewById(R.id.item_concert_image_view);
		final FontTextView raceStatus = (FontTextView) concertView.findViewById(R.id.item_concert_status_text_view);
		final View raceStatusDoc = concertView.findViewById(R.id.item_concert_status_doc);
		PicassoUtil.loadWithPlaceholder(getActivity(), concert.getTitleImage(), R.drawable.concerns_default_bg).a(imageView);
		if (!TextUtils.isEmpty(concert.getShortName())) {
			((TextView) concertView.findViewById(R.id.item_concert_short_name_text_view)).setText(concert.getShortName());
		}
		if (!TextUtils.isEmpty(concert.getCity())) {
			((TextView) concertView.findViewById(R.id.item_concert_city_text_view)).setText(concert.getCity());
		}
		if (concert.getSale_status() == 4) {
			raceStatus.setText(R.string.ticket_stop_race);
			raceStatus.setVisibility(View.VISIBLE);
			raceStatusDoc.setVisibility(View.VISIBLE);
		} else if (concert.getSale_status() == 0) {
			raceStatus.setText(R.string.ticket_no_race);
			raceStatus.setVisibility(View.VISIBLE);
			raceStatusDoc.setVisibility(View.VISIBLE);
		} else {
			raceStatus.setVisibility(View.INVISIBLE);
			raceStatusDoc.setVisibility(View.INVISIBLE);
		}

		// Clicks go through AccountFragment$15, which also changes this concert's image type.
		concertView.findViewById(R.id.relay_view).setOnClickListener(new AccountFragment$15(this, concert));

		return concertView;
	}

	/**
	 * Only the first live shot is drawn, while the count comes from getMy_liveshots_count instead
	 * of the list size; a list of 1 with a count of 150 shows the over-99 placeholder. A null
	 * account or empty list counts as having none: the placeholder shows and the add button gets a
	 * listener.
	 */
	private void showLiveShots(UserAccountEntity accountInfo) {
		ArrayList<ConcertLiveShotEntity> liveShots = accountInfo != null ? accountInfo.getMy_liveshots() : null;
		if (liveShots != null && liveShots.size() > 0) {
			int m = accountInfo.getMy_liveshots_count();
			trackingLiveShotCount.setText(m > 99 ? getString(R.string.holder_three) : String.valueOf(m));

			LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			imgLayoutParams.bottomMargin = (int) getResources().getDimension(2131230762);
			trackingLiveShotListLayout.removeAllViews();
			trackingLiveShotListLayout.addView(createLiveShotView(liveShots.get(0)), imgLayoutParams);

			trackingLiveShotTitle.setOnClickListener(new AccountFragment$12(this));
			trackingLiveShotTitle.setClickable(true);
			trackingLiveShotTitle.setFocusable(true);
			trackingLiveShotListLayout.setVisibility(View.VISIBLE);
			trackingLiveShotPlaceHolder.setVisibility(View.GONE);
			trackingLiveShotCount.setVisibility(View.VISIBLE);
			trackingLiveShotArrowRight.setVisibility(View.VISIBLE);

		} else {
			trackingLiveShotTitle.setClickable(false);
			trackingLiveShotTitle.setFocusable(false);
			trackingLiveShotListLayout.setVisibility(View.GONE);
			trackingLiveShotPlaceHolder.setVisibility(View.VISIBLE);
			trackingLiveShotCount.setVisibility(View.GONE);
			trackingLiveShotArrowRight.setVisibility(View.GONE);
			trackingLiveShotAdd.setOnClickListener(new AccountFragment$13(this));
		}

		trackingLiveShotLayout.setVisibility(View.VISIBLE);

	}

	/**
	 * Requires getCovers() to hold at least one entry, because get(0) supplies the image. Row
	 * clicks are handled by the ripple listener, not by a click listener.
	 */
	private View createLiveShotView(final ConcertLiveShotEntity liveShot) {

		View liveShotView = layoutInflater.inflate(R.layout.item_live_shot, null);
		SquareImageView imageView = (SquareImageView) liveShotView.findViewById(R.id.trust_star_elite_image);

		FontTextView headerView = (FontTextView) liveShotView.findViewById(2131624415);
		FontTextView date = (FontTextView) liveShotView.findViewById(2131624416);
		FontTextView month = (FontTextView) liveShotView.findViewById(2131624417);
		FontTextView year = (FontTextView) liveShotView.findViewById(2131624418);
		FontTextView summary = (FontTextView) liveShotView.findViewById(2131624419);
		RelativeLayout relativeLayout = (RelativeLayout) liveShotView.findViewById(R.id.rell_view);
		FontTextView shootDate = (FontTextView) liveShotView.findViewById(2131624420);
		RippleView rippleView = (RippleView) liveShotView.findViewById(R.id.rep_view);

		// Hides the date, month, year and summary fields for this compact row.
		date.setVisibility(View.GONE);
		month.setVisibility(View.GONE);
		year.setVisibility(View.GONE);
		summary.setVisibility(View.GONE);
		PicassoUtil.load(getActivity(), liveShot.getCovers().get(0)).a(imageView);
		rippleView.setOnRippleCompleteListener(new AccountFragment$16(this));
		return liveShotView;
	}


	/**
	 * Builds a new adapter on each render. The indicator is hidden when there is only one page,
	 * and a null or empty list hides the whole section.
	 */
	private void showRecommendUsers(ArrayList<RecommendUserEntity> users) {
		if (users != null && users.size() > 0) {
			RecommendUsersPagerAdapter pagerAdapter = new RecommendUsersPagerAdapter(getActivity(), users);
			mRecommendUsersViewPager.setAdapter(pagerAdapter);
			mRecommendUsersIndicator.setViewPager(mRecommendUsersViewPager);
			if (users.size() == 1) {
				mRecommendUsersIndicator.setVisibility(View.GONE);
			} else {
				mRecommendUsersIndicator.setVisibility(View.VISIBLE);
			}
			mRecommendUsersLayout.setVisibility(View.VISIBLE);
		} else {
			mRecommendUsersLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets the pager height to half the screen width plus a fixed offset, with integer division;
	 * for example, 1080 / 2 + 24 = 564 px. The transformer gets three child ids from the page
	 * layout.
	 */
	private void setupRecommendPager() {
		int viewPagerHeight = ScreenUtil.screenWidth / 2 + getResources().getDimensionPixelOffset(R.dimen.fixed_default);
		ViewGroup.LayoutParams params = mRecommendUsersViewPager.getLayoutParams();
		params.height = viewPagerHeight;
		mRecommendUsersViewPager.setLayoutParams(params);
		RecommendUserTransformer transformer = new RecommendUserTransformer(
				R.id.recommend_user_card_viewer_component_container,
				R.id.recommend_user_component_cs,
				R.id.recommend_user_card_view
		);
		mRecommendUsersViewPager.setPageTransformer(false, transformer);
	}

	/**
	 * Inflates the menu whose item ids onContextItemSelected handles.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getActivity().getMenuInflater().inflate(R.menu.menu_me_fragment, menu);
	}

	/**
	 * Starts the matching chooser flow. The return value always comes from the superclass,
	 * whichever item was picked.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.add_from_gallery:
				pickLogoFromGallery();
				break;

			case R.id.take_photo:
				takeLogoPhoto();
				break;
		}
		return super.onContextItemSelected(item);
	}

	/**
	 * Creates a new chooser with request code 294, which onActivityResult matches to route the
	 * result back. An exception from choose is printed and the pick is dropped.
	 */
	private void pickLogoFromGallery() {
		imageChooser = new ImageChooserManager(this, 294, true);
		imageChooser.setOptionEnabled(true);
		imageChooser.setMediaChooserListener(new AccountFragment$18(this));
		try {
			imageChooser.choose();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as the gallery path but with request code 291 and the camera listener
	 * AccountFragment$17.
	 */
	private void takeLogoPhoto() {
		imageChooser = new ImageChooserManager(this, 291, true);
		imageChooser.setOptionEnabled(true);
		imageChooser.setMediaChooserListener(new AccountFragment$17(this));
		try {
			imageChooser.choose();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows loading and builds a file key from the logo_file_key format and the current millis, so
	 * each upload gets a new key. The same key goes into both the URL and the multipart builder.
	 * Both the success and error listeners hide the loading indicator.
	 */
	void uploadLogo(String filePath) {
		showLoading();
		final String key = String.format(getString(R.string.logo_file_key),
				System.currentTimeMillis());
		String url = String.format("/account/update_logo?file_key=%1$s", key);
		MultiPartRequest.Builder builder = new MultiPartRequest.Builder(getActivity(),
				new AccountFragment$22(this), url, filePath, key)
				.setListener(new AccountFragment$21(this))
				.setErrorListener(new AccountFragment$20(this))
				.setProgressListener(new AccountFragment$19(this));
		builder.execute();
	}

	/**
	 * Tapping the avatar opens the context menu registered in onCreateView instead of starting a
	 * screen.
	 */
	@OnClick(R.id.account_fragment_head_icon)
	void onHeadIconClicked() {
		mHeadIconImageView.showContextMenu();
	}

	/**
	 * Clicks are ignored until account data has loaded. The fans count selects tab 1 and any other
	 * id selects tab 0; the user id, the account and a self-check flag go along as extras.
	 */
	@OnClick({R.id.account_fragment_follow_count, R.id.account_fragment_fans_count})
	void onFollowCountClicked(View view) {
		if (accountInfo == null) {
			return;
		}
		int tabPosition = 0;
		switch (view.getId()) {
			case R.id.account_fragment_fans_count:
				tabPosition = 1;
				break;
		}
		Intent intent = new Intent(getActivity(), FansFollowListActivity.class);
		intent.putExtra("PARA_USER_ID_KEY", accountInfo.getId());
		intent.putExtra("PARA_USER_ACCOUNT_INFO_KEY", accountInfo);
		intent.putExtra("PARA_TAB_POSITION_KEY", tabPosition);
		intent.putExtra("PARA_USER_SELF_CHECK_KEY", true);
		startActivity(intent);
	}

	/**
	 * Handles only RESULT_OK with an existing chooser. Codes 294 and 291 use submitFromFragment
	 * when the chooser is in fragment mode and submit otherwise; code 600 always uses submit. Any
	 * other code, or a cancelled result, is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == Activity.RESULT_OK && imageChooser != null) {
			if (requestCode == 294 || requestCode == 291) {
				if (imageChooser.isFragmentMode()) {
					imageChooser.submitFromFragment(this, requestCode, intent);
				} else {
					imageChooser.submit(requestCode, intent);
				}
			} else if (requestCode == 600) {
				imageChooser.submit(requestCode, intent);
			}
		}
	}

	/**
	 * Opens the scan screen with scan type 2 and a rise-up entry transition.
	 */
	@OnClick(R.id.account_fragment_scan)
	void onScanClicked() {
		Intent intent = new Intent(getActivity(), MusicScanActivity.class);
		intent.putExtra("PARA_SCAN_TYPE_KEY", 2);
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.activity_rise_up, R.anim.activity_fade_out);
	}

	/**
	 * Bound to two layouts, both of which open search. The entry animation is given by a raw
	 * resource id, with the usual fade-out exit.
	 */
	@OnClick({R.id.account_fragment_name_layout, R.id.account_fragment_name_end_layout})
	void onSearchClicked() {
		Intent intent = new Intent(getActivity(), SearchActivity.class);
		startActivity(intent);
		getActivity().overridePendingTransition(2131034149, R.anim.activity_fade_out);
	}

	/**
	 * Opens the message center with no custom transition.
	 */
	@OnClick(R.id.account_fragment_message_layout)
	void onMessageClicked() {
		startActivity(new Intent(getActivity(), MsgCenterActivity.class));
	}

}
