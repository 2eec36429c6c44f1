/*
 * Fills a friend detail card from a FriendEntity and lets the user follow or unfollow that friend
 * from it. The constructor binds the annotated views. bindData covers distance, common singers,
 * common concerts, shared style and shared tags: each turns its icon red with a title when present
 * and gray otherwise. Distance, singers and concerts are also gathered into one styled
 * description. The follow button sends a follow or unfollow request chosen by the entity's current
 * flag. On success the button is restyled and the new flag is written into the entity, and also
 * into the base entity if setFriendBaseEntity was called first.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.base.BooleanResponseEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.friends.FriendBaseEntity;
import com.cyraro.app.lib.model.friends.FriendEntity;
import com.cyraro.app.lib.util.ToastUtil;
import com.cyraro.app.lib.views.CircularImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;
import com.cynofen.app.ui.activity.users.UserDetailActivity;

/**
 * Friend detail view holder
 *
 */
public class FriendDetailViewHolder {

  @BindView(R.id.btn_close)
  ImageButton mBtnClose;
  @BindView(R.id.btn_nearby)
  FontTextView mBtnNearby;
  @BindView(R.id.user_avatar)
  CircularImageView mUserAvatar;
  @BindView(R.id.user_name)
  FontTextView mUserName;
  @BindView(R.id.btn_same_style)
  FontTextView mBtnSameStyle;
  @BindView(R.id.same_style_title)
  FontTextView mSameStyleTitle;
  @BindView(R.id.btn_same_tag)
  FontTextView mBtnSameTag;
  @BindView(R.id.same_tag_title)
  FontTextView mSameTagTitle;
  @BindView(R.id.btn_same_concert)
  FontTextView mBtnSameConcert;
  @BindView(R.id.same_concert_title)
  FontTextView mSameConcertTitle;
  @BindView(R.id.btn_same_singer)
  FontTextView mBtnSameSinger;
  @BindView(R.id.same_singer_title)
  FontTextView mSameSingerTitle;
  @BindView(R.id.same_des)
  TextView mSameDes;
  @BindView(R.id.btn_follow)
  Button mBtnFollow;
  @BindView(R.id.distance_title)
  FontTextView mDistanceTitle;

  /**
   * An optional second copy of the friend, set by setFriendBaseEntity. Only the follow callbacks
   * read it, to keep its flag in step with the FriendEntity. When it is null they update the
   * FriendEntity alone.
   */
  private FriendBaseEntity mFriendBaseEntity;

  /**
   * Sets friend base entity.
   *
   * @param friendBaseEntity the friend base entity
   */
  public void setFriendBaseEntity(FriendBaseEntity friendBaseEntity) {
    mFriendBaseEntity = friendBaseEntity;
  }

  private Context mContext;

  /**
   * Instantiates a new Friend detail view holder.
   *
   * @param context the context
   * @param view    the view
   */
  public FriendDetailViewHolder(Context context, View view) {
    // Fields are bound before mContext is set, and both must be ready before bindData or
    // resetViewState runs.
    ButterKnife.bind(this, view);
    mContext = context;
  }

  /**
   * Bind data.
   *
   * @param friendEntity the friend entity
   */
  public void bindData(final FriendEntity friendEntity, View.OnClickListener cancelClickListener) {
    mBtnClose.setOnClickListener(cancelClickListener);
    mBtnFollow.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The flag is read at click time, not at bind time, so after a successful follow the next
        // click unfollows.
        if (friendEntity.isFollowing()) {
          unFollowUser(friendEntity);
        } else {
          followUser(friendEntity);
        }
      }
    });

    // Builds the description from up to three parts in a fixed order: distance, then singers, then
    // concerts. Spans are placed relative to what has been appended so far.
    SpannableStringBuilder sameValues = new SpannableStringBuilder();

    // Distance counts only when the list exists, is not empty and its first value is above zero. A
    // first value of 0 takes the gray branch.
    if (friendEntity.getDistance() != null && friendEntity.getDistance().size() > 0
        && friendEntity.getDistance().get(0) > 0) {
      sameValues.append(
          String.format(mContext.getString(R.string.friends_distance_des_format),
              friendEntity.getDistance().get(0)));
      // The builder is still empty before this append, so offsets 0 to 3 cover the first three
      // characters of the formatted distance text. They are enlarged by 1.1 and colored as hint
      // text.
      sameValues.setSpan(new RelativeSizeSpan(1.1f), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      sameValues.setSpan(
          new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_gray_hint)), 0, 3,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      mBtnNearby.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_nearby_red_small, 0, 0);
      mDistanceTitle.setText(
          String.format(mContext.getString(R.string.friends_distance_format),
              friendEntity.getDistance().get(0)));
      mDistanceTitle.setVisibility(View.VISIBLE);
    } else {
      mBtnNearby.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_nearby_gray_small, 0, 0);
      // INVISIBLE, not GONE, keeps the distance title's space in the layout, unlike the titles
      // below.
      mDistanceTitle.setVisibility(View.INVISIBLE);
    }

    if (friendEntity.getCommonSingers() != null && friendEntity.getCommonSingers().size() > 0) {
      sameValues.append(mContext.getString(R.string.friends_same_singers));
      // Offsets are counted back from the end right after appending the label, so they land in the
      // label whatever was appended before it. The size span covers the last 7 characters and the
      // color span the last 9.
      sameValues.setSpan(new RelativeSizeSpan(1.1f), sameValues.length() - 7, sameValues.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      sameValues.setSpan(
          new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_gray_hint)),
          sameValues.length() - 9, sameValues.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      int len = friendEntity.getCommonSingers().size();
      for (int i = 0; i < len; i++) {
        // Names are joined by one separator, and the last name gets a different closing mark. For
        // example, singers A and B append A，B；.
        sameValues.append(friendEntity.getCommonSingers().get(i)).append(i == len - 1 ? "；" : "，");
      }
      mBtnSameSinger.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_singer_red_small, 0, 0);
      // The title shows only how many singers there are, 2 in the example above, not the names.
      mSameSingerTitle.setText(
          String.format(mContext.getString(R.string.friends_same_singer_format), len));
      mSameSingerTitle.setVisibility(View.VISIBLE);
    } else {
      mBtnSameSinger
          .setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_singer_gray_small, 0, 0);
      mSameSingerTitle.setVisibility(View.GONE);
    }

    if (friendEntity.getCommonConcerts() != null && friendEntity.getCommonConcerts().size() > 0) {
      sameValues.append(mContext.getString(R.string.friend_same_concerts));
      // Uses the same end-relative placement as for singers, here the last 8 characters for both
      // spans.
      sameValues.setSpan(new RelativeSizeSpan(1.1f), sameValues.length() - 8, sameValues.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      sameValues.setSpan(
          new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_gray_hint)),
          sameValues.length() - 8, sameValues.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      int len = friendEntity.getCommonConcerts().size();
      for (int i = 0; i < len; i++) {
        sameValues.append(friendEntity.getCommonConcerts().get(i))
            .append(i == len - 1 ? "。" : "，");
      }
      mBtnSameConcert
          .setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_concert_red_small, 0, 0);
      mSameConcertTitle.setText(
          String.format(mContext.getString(R.string.friends_same_concert_format), len));
      mSameConcertTitle.setVisibility(View.VISIBLE);
    } else {
      mBtnSameConcert.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_concert_gray_small, 0,
          0);
      mSameConcertTitle.setVisibility(View.GONE);
    }

    // Shared style is a plain flag. It toggles only the icon and the title's visibility and adds
    // nothing to the description.
    if (friendEntity.isSameStyle()) {
      mBtnSameStyle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_music_red_small, 0, 0);
      mSameStyleTitle.setVisibility(View.VISIBLE);
    } else {
      mBtnSameStyle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_music_gray_small, 0, 0);
      mSameStyleTitle.setVisibility(View.GONE);
    }

    // Tags put only their count into the title and add nothing to the description.
    if (friendEntity.getLiveShotTags() != null && friendEntity.getLiveShotTags().size() > 0) {
      int len = friendEntity.getLiveShotTags().size();
      mBtnSameTag.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_tag_red_small, 0, 0);
      mSameTagTitle.setText(
          String.format(mContext.getString(R.string.friends_same_tag_format), len));
      mSameTagTitle.setVisibility(View.VISIBLE);
    } else {
      mBtnSameTag.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_tag_gray_small, 0, 0);
      mSameTagTitle.setVisibility(View.GONE);
    }

    // Set after all three parts, so an entity with none of them replaces any earlier text with an
    // empty builder.
    mSameDes.setText(sameValues);

    PicassoUtil.loadPlaceholder(mContext, friendEntity.getLogo()).into(mUserAvatar);
    mUserAvatar.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        Intent intent = new Intent(mContext, UserDetailActivity.class);
        Bundle bundle = new Bundle();
        // The whole entity is passed as a Parcelable under this fixed key.
        bundle.putParcelable("PARA_USER_BASE_INFO_KEY", friendEntity);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
      }
    });
    mUserName.setText(friendEntity.getDisplayName());

    // Label and background come from the flag at bind time. The follow callbacks later change both
    // without a rebind.
    mBtnFollow.setText(mContext.getString(
        friendEntity.isFollowing() ? R.string.cancel_tracking : R.string.action_add_fav));
    mBtnFollow
        .setBackgroundResource(friendEntity.isFollowing() ? R.drawable.btn_black_selector
            : R.drawable.btn_orange_selector);
  }

  /**
   * Reset view state.
   */
  public void resetViewState() {
    mBtnNearby.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_nearby_gray_small, 0, 0);
    mDistanceTitle.setVisibility(View.INVISIBLE);
    mBtnSameSinger.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_singer_gray_small, 0, 0);
    mSameSingerTitle.setVisibility(View.GONE);
    mBtnSameConcert.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_concert_gray_small, 0,
        0);
    mSameConcertTitle.setVisibility(View.GONE);

    mBtnSameStyle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_music_gray_small, 0, 0);
    mSameStyleTitle.setVisibility(View.GONE);

    mBtnSameTag.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_tag_gray_small, 0, 0);
    mSameTagTitle.setVisibility(View.GONE);

    mSameDes.setText("");

    // Resource id 0 clears the image instead of loading one.
    mUserAvatar.setImageResource(0);
    mUserName.setText("");

    mBtnFollow.setText(mContext.getString(R.string.action_add_fav));
    mBtnFollow.setBackgroundResource(R.drawable.btn_orange_selector);
  }

  /**
   * Sends the follow request for the friend's id. The button and flags change only inside the
   * response listener, not when the request is sent.
   */
  private void followUser(final FriendEntity friendEntity) {
    new HMWrapRequest.Builder<BooleanResponseEntity>(
        mContext,
        new TypeReference<ResponseEntity<BooleanResponseEntity>>() {
        }, String.format("/account/follow_other_people?target_id=%1$s", friendEntity.getId()))
        .setListener(new HMBaseRequest.Listener<BooleanResponseEntity>() {
          @Override
          public void onResponse(ResponseEntity<BooleanResponseEntity> response) {
            // Success needs non-null response data whose isOk is true. Null data or a false isOk
            // shows the error toast and leaves the button and flags unchanged.
            if (response.getResponseData() != null && response.getResponseData().isOk()) {

              ToastUtil.show(mContext, mContext.getString(R.string.track_success));
              mBtnFollow.setText(mContext.getString(R.string.cancel_tracking));
              mBtnFollow.setBackgroundResource(R.drawable.btn_black_selector);

              // Updating the entity makes the button's listener, which checks isFollowing on each
              // click, send an unfollow next time.
              friendEntity.setIsFollowing(true);
              if (mFriendBaseEntity != null) {
                mFriendBaseEntity.setIsFollowing(true);
              }
            } else {
              ToastUtil.showError(mContext, mContext.getString(R.string.track_error));
            }
          }
        }).setMethod(1).execute();
  }

  /**
   * Works like followUser but uses the unfollow path, restores the not-following button look and
   * sets both flags to false.
   */
  private void unFollowUser(final FriendEntity friendEntity) {
    new HMWrapRequest.Builder<BooleanResponseEntity>(
        mContext,
        new TypeReference<ResponseEntity<BooleanResponseEntity>>() {
        }, String.format("/account/unfollow_other_people?target_id=%1$s", friendEntity.getId()))
        .setListener(new HMBaseRequest.Listener<BooleanResponseEntity>() {
          @Override
          public void onResponse(ResponseEntity<BooleanResponseEntity> response) {
            // Uses the same success rule as following: non-null data with isOk true. Anything else
            // shows the unfollow error toast.
            if (response.getResponseData() != null && response.getResponseData().isOk()) {

              ToastUtil.show(mContext, mContext.getString(R.string.cancel_track_success));
              mBtnFollow.setText(mContext.getString(R.string.action_add_fav));
              mBtnFollow.setBackgroundResource(R.drawable.btn_orange_selector);
              friendEntity.setIsFollowing(false);
              if (mFriendBaseEntity != null) {
                mFriendBaseEntity.setIsFollowing(false);
              }
            } else {
              ToastUtil.showError(mContext, mContext.getString(R.string.cancel_track_error));
            }
          }
        }).setMethod(1).execute();
  }

}
