/*
 * Shows the like, comment and collect bar under a live shot, with up to three top comments and a
 * row of avatars of users who liked it, and sends like, unlike, track and cancel-track requests
 * for the shot. bindData fills the views from a LiveShotGuruResponseEntity. Request callbacks then
 * change the views and the likeUsers list in place, and bindTrackingUsers redraws the avatar row
 * and the like label from that list. Collect callbacks read the entity field, which only the
 * constructor and setEntity assign. Most steps read the context from contextRef and several cast
 * it to Activity, so the holder expects a live Activity context while it is shown.
 */
package com.cynofen.app.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.comment.CommentUserEntity;
import com.cyraro.app.lib.model.comment.RichCommentEntity;
import com.cyraro.app.lib.model.liveshot.LikeUnlikeResponseEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotGuruResponseEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.DateUtil;
import com.cyraro.app.lib.util.LogUtil;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;
import com.cynofen.app.ui.activity.account.CyraRoLoginActivity;
import com.cynofen.app.ui.activity.comment.CommentReplyActivity;
import com.cynofen.app.ui.activity.liveshot.LiveShotCommentActivity;
import com.cynofen.app.ui.activity.users.UsersListActivity;
import com.cynofen.app.util.AccountUtil;
import com.umeng.analytics.UmengEventUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LiveShotCommentHolder extends RecyclerView.ViewHolder {
    /**
     * A weak reference, so the holder alone does not keep the screen alive; each use calls get()
     * again.
     */
    private WeakReference<Context> contextRef;
    /**
     * Id of the shown live shot, sent in every request URL and intent; -1 makes
     * intentToReplyComment show an error instead of opening the reply screen.
     */
    private long concertLiveShotId;
    /**
     * Taken once from the context in the constructor and used to inflate avatar cells.
     */
    private LayoutInflater inflater;
    @BindView(R.id.live_shot_like)
    CheckedTextView liveShotLike;
    @BindView(R.id.live_shot_comment)
    Button liveShotComment;
    @BindView(R.id.live_shot_collect)
    CheckBox liveShotCollect;

    @BindView(R.id.comments_title_layout)
    RelativeLayout commentsTitleLayout;
    @BindView(R.id.comments_title)
    TextView commentsTitle;
    @BindView(R.id.comments_arrow_right)
    ImageView commentsArrowRight;
    @BindView(R.id.comments_count)
    TextView commentsCount;
    @BindView(R.id.comments_list_layout)
    LinearLayout commentsListLayout;
    @BindView(R.id.comments_layout)
    RelativeLayout commentsLayout;
    @BindView(R.id.comment_btn)
    Button commentBtn;

    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    @BindView(R.id.praise_users_title)
    TextView praiseUsersTitle;
    @BindView(R.id.praise_users_arrow_right)
    ImageView praiseUsersArrowRight;
    @BindView(R.id.praise_users_count)
    TextView praiseUsersCount;
    @BindView(R.id.praise_users_list_layout)
    LinearLayout praiseUsersListLayout;
    @BindView(R.id.praise_users_layout)
    RelativeLayout praiseUsersLayout;
    @BindView(R.id.btn_wanna_like)
    ImageButton btnWannaLike;
    /**
     * Users shown in the avatar row. bindData replaces its contents, like and unlike responses
     * edit it in place, and the users list screen receives the whole list.
     */
    private ArrayList<UserBaseEntity> likeUsers = new ArrayList<>();
    @BindView(R.id.like_palce_holder)
    RelativeLayout likePalceHolder;

    /**
     * ButterKnife binds the views first so the fields are set before anything reads them; the
     * context must be reachable here because the inflater is taken from it. The entity stored here
     * is what the collect callbacks later read.
     */
    public LiveShotCommentHolder(View itemView, WeakReference<Context> contextRef, long concertLiveShotId, LiveShotGuruResponseEntity entity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.inflater = LayoutInflater.from(contextRef.get());
        this.contextRef = contextRef;
        this.concertLiveShotId = concertLiveShotId;
        this.entity = entity;
    }

    /**
     * A null entity leaves every view as it was.
     */
    public void bindData(LiveShotGuruResponseEntity entity) {
        if (entity != null) {
            bottomLayout.setVisibility(View.VISIBLE);

            // One listener serves both the bottom comment button and the comment count button.
            View.OnClickListener commentListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intentToCommentList();
                }
            };

            commentBtn.setOnClickListener(commentListener);
            liveShotComment.setOnClickListener(commentListener);

            // The liker list is replaced only when the entity carries one; null likes keeps the
            // earlier list and avatar row.
            if (entity.getLikes() != null) {
                likeUsers.clear();
                likeUsers.addAll(entity.getLikes());
                bindTrackingUsers();
            }

            // The comment section is rebuilt only when there are top comments; with none,
            // commentsLayout keeps its earlier or layout-default visibility.
            if (entity.getTop_comments() != null && entity.getTop_comments().size() > 0) {
                bindCommentData(entity);
            }

            // This runs after bindTrackingUsers, so on bind the like label shows the server's
            // likes_count, overwriting the list size that bindTrackingUsers wrote. After a like or
            // unlike response, the list size is shown again.
            liveShotLike.setText(String.format(contextRef.get().getString(R.string.live_shot_like), entity.getLikes_count()));
            liveShotComment.setText(String.format(
                    contextRef.get().getString(R.string.live_shot_comment), entity.getComments_count()));
            liveShotCollect.setText(String.format(
                    contextRef.get().getString(R.string.live_shot_collect), entity.getTrack_count()));
            if (entity.is_my_like()) {
                liveShotLike.setChecked(true);
            } else {
                liveShotLike.setChecked(false);
            }
            // The like click listener is attached again on every bind.
            initLike();
            liveShotCollect.setOnCheckedChangeListener(null);
            if (entity.is_my_track()) {
                liveShotCollect.setChecked(true);
            } else {
                liveShotCollect.setChecked(false);
            }
            // The collect listener is attached after the checked state is restored, so a bind
            // sends no track or cancel request.
            liveShotCollect.setOnCheckedChangeListener(
                    collectCheckListener
            );

        }
    }

    /**
     * Clears the stored comments and the rows before adding, so repeated binds do not pile up
     * rows.
     */
    private void bindCommentData(final LiveShotGuruResponseEntity entity) {
        if (entity != null) {
            mCommentEntities.clear();

            commentsLayout.setVisibility(View.VISIBLE);
            commentsListLayout.removeAllViews();
            commentsTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intentToCommentList();
                }
            });
            if (entity.getTop_comments() != null && entity.getTop_comments().size() > 0) {
                mCommentEntities.addAll(entity.getTop_comments());

                // At most three rows: with 5 comments, 3 are shown; with 2 comments, 2 are shown.
                int showCount = 3;
                if (mCommentEntities.size() <= 3) {
                    showCount = mCommentEntities.size();
                }

                for (int i = 0; i < showCount; i++) {
                    commentsListLayout.addView(getCommentCellView(mCommentEntities.get(i), i));
                }
                commentsCount.setVisibility(View.VISIBLE);
                // The count comes from comments_count, not from the number of rows. Values above
                // 99 show the max_count string: 99 shows "99", 100 shows max_count.
                commentsCount.setText(entity.getComments_count() > 99 ? contextRef.get().getString(R.string.max_count) : String.valueOf(entity.getComments_count()));
            } else {
                commentsCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one comment row; position only chooses the background stripe.
     */
    private View getCommentCellView(final RichCommentEntity commentEntity, int position) {
        // The cast needs an Activity context. Inflating with a null parent ignores the root's
        // layout params, so the row gets the list's default params when added.
        View cellView = ((Activity) contextRef.get()).getLayoutInflater().inflate(R.layout.list_cell_comment, null);
        CircleImageView circleImageView = (CircleImageView) cellView.findViewById(R.id.user_head_icon);
        ImageView vipIcon = (ImageView) cellView.findViewById(R.id.vip_icon);
        PicassoUtil.loadPlaceholder(contextRef.get(), commentEntity.getLogo()).into(circleImageView);
        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountUtil.checkLogin(contextRef.get(), commentEntity.getUser_id());
            }
        });

        if (!TextUtils.isEmpty(commentEntity.getContent())) {
            FontTextView contentTextView = (FontTextView) cellView.findViewById(R.id.review_content);
            // A reply that mentions at least one user reads: author name, the comment_reply
            // string, the first mentioned user's name, a newline, then the text. Otherwise only
            // the text is shown. Empty content leaves the view's layout text.
            if (commentEntity.is_reply() && commentEntity.getAt_user_list() != null && commentEntity.getAt_user_list().size() > 0) {
                contentTextView.setText(commentEntity.getDisplayName() + contextRef.get().getString(R.string.comment_reply) + ((CommentUserEntity) commentEntity.getAt_user_list().get(0)).getDisplay_name() + "\n" + commentEntity.getContent());
            } else {
                contentTextView.setText(commentEntity.getContent());
            }
        }

        if (!TextUtils.isEmpty(commentEntity.getDisplayName())) {
            FontTextView dispalyTextView = (FontTextView) cellView.findViewById(R.id.review_user_name);
            dispalyTextView.setText(commentEntity.getDisplayName());
        }

        // A time of zero or less leaves the date view untouched.
        if (commentEntity.getTime() > 0) {
            FontTextView dateTextView = (FontTextView) cellView.findViewById(R.id.review_date);
            dateTextView.setText(DateUtil.formatDateYYMMDD(commentEntity.getTime()));
        }

        View clickableView = cellView.findViewById(R.id.clickable_view);
        clickableView.setClickable(true);
        // Logged-out users are sent to login; logged-in users go to intentToReplyComment, which
        // can still refuse.
        clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtil.isLogin()) {
                    contextRef.get().startActivity(new Intent(contextRef.get(), CyraRoLoginActivity.class));
                } else {
                    intentToReplyComment(commentEntity);
                }
            }
        });

        // Even positions get the dark gray background and odd ones white: rows 0, 1 and 2 are
        // gray, white, gray.
        clickableView.setBackgroundResource(position % 2 == 0 ? R.color.bg_gray_dark : R.color.white);

        return cellView;

    }

    /**
     * Logs a "Comment" analytics event, then opens the full comment list for this shot with a
     * slide animation. The result returns to the hosting activity under request code 40000.
     */
    private void intentToCommentList() {
        UmengEventUtil.sendConcertDetailAction(contextRef.get(), "Comment");
        Intent intent = new Intent(contextRef.get(), LiveShotCommentActivity.class);
        intent.putExtra("PARA_IS_GURU_POST_KEY", true);
        intent.putExtra("PARA_LIVE_SHOT_ID_KEY", concertLiveShotId);
        ((Activity) contextRef.get()).startActivityForResult(intent, 40000);
        ((Activity) contextRef.get()).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_fade_out_left);
    }

    /**
     * Reacts to user toggles of the collect checkbox; bindData and the error callbacks detach it
     * while they set the state themselves.
     */
    private CompoundButton.OnCheckedChangeListener collectCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!AppUtil.isLogin()) {
                // A logged-out toggle is undone with the listener detached, so the undo does not
                // call this method again; the listener is then put back and login opens.
                buttonView.setOnCheckedChangeListener(null);
                buttonView.setChecked(!isChecked);
                buttonView.setOnCheckedChangeListener(this);
                contextRef.get().startActivity(new Intent(contextRef.get(), CyraRoLoginActivity.class));
            } else if (isChecked) {
                collectLiveShot();
            } else {
                cancelCollectLiveShot();
            }
        }
    };
    /**
     * Read by the collect callbacks to compute the label count.
     */
    private LiveShotGuruResponseEntity entity;

    /**
     * POSTs a track for this shot with type 2. On success only the label changes, because the
     * user's toggle already checked the box.
     */
    private void collectLiveShot() {
        new HMWrapRequest.Builder<String>(contextRef.get(), new TypeReference<ResponseEntity<String>>() {
        }, String.format("/liveshot/track?liveshot_id=%1$s&type=%2$s",
                concertLiveShotId,
                2
        ))
                .setListener(new HMBaseRequest.Listener<String>() {
                    @Override
                    public void onResponse(ResponseEntity<String> result) {
                        // track_count is the value from when the entity was loaded. If the shot
                        // was already tracked then, the count already includes this user and is
                        // shown as is; otherwise one is added, so 7 becomes 8.
                        if (entity != null) {
                            if (entity.is_my_track()) {
                                liveShotCollect.setText(String.format(
                                        contextRef.get().getString(R.string.live_shot_collect), entity.getTrack_count()));
                            } else {
                                liveShotCollect.setText(String.format(
                                        contextRef.get().getString(R.string.live_shot_collect), (entity.getTrack_count() + 1)));
                            }
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure the box is unchecked with the listener detached, so no cancel
                        // request goes out, and an error toast is shown.
                        liveShotCollect.setOnCheckedChangeListener(null);
                        liveShotCollect.setChecked(false);
                        liveShotCollect.setOnCheckedChangeListener(collectCheckListener);
                        ToastUtil.showError(contextRef.get(), contextRef.get().getString(R.string.live_shot_post_collect_fail));
                    }
                }).setMethod(Request.Method.POST).execute();
    }

    /**
     * Mirror of collectLiveShot: POSTs a cancel-track for this shot with type 2 and on success
     * updates only the label.
     */
    private void cancelCollectLiveShot() {
        new HMWrapRequest.Builder<String>(contextRef.get(), new TypeReference<ResponseEntity<String>>() {
        }, String.format("/liveshot/cancel_track?liveshot_id=%1$s&type=%2$s",
                concertLiveShotId,
                2
        ))
                .setListener(new HMBaseRequest.Listener<String>() {
                    @Override
                    public void onResponse(ResponseEntity<String> result) {
                        if (entity != null) {
                            // If the shot was tracked at load, the stored count includes this
                            // user, so one is removed and 8 becomes 7; otherwise the loaded count
                            // is shown.
                            if(entity != null && entity.is_my_track()) {
                                liveShotCollect.setText(String.format(
                                        contextRef.get().getString(R.string.live_shot_collect), (entity.getTrack_count()-1)));
                            } else {
                                liveShotCollect.setText(String.format(
                                        contextRef.get().getString(R.string.live_shot_collect), entity.getTrack_count()));
                            }
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure the box is checked again without firing the listener, so no
                        // new track request is sent.
                        liveShotCollect.setOnCheckedChangeListener(null);
                        liveShotCollect.setChecked(true);
                        liveShotCollect.setOnCheckedChangeListener(collectCheckListener);
                        ToastUtil.showError(contextRef.get(), contextRef.get().getString(R.string.live_shot_post_cancel_collect_fail));
                    }
                }).setMethod(Request.Method.POST).execute();

    }

        private void intentToReplyComment(RichCommentEntity commentEntity) {
        // Replying to one's own comment is refused by comparing the profile's legacy user id with
        // the comment's user id.
        if (AppUtil.isLogin() && AppUtil.getsProfileUser() != null && AppUtil.getsProfileUser().getLegacy_user_id().longValue() == commentEntity.getUser_id()) {
            ToastUtil.show(contextRef.get(), contextRef.get().getString(R.string.can_not_reply_to_self_hint));
            return;
        }
        if (concertLiveShotId != -1) {
            // The reply screen gets the shot id, the guru flag, the target comment id and type 2,
            // and returns its result under CommentReplyActivity.REQUEST_CODE.
            Intent intent = CommentReplyActivity.createIntent(contextRef.get());
            intent.putExtra("PARA_COMMENT_PARA_ID_KEY", concertLiveShotId);
            intent.putExtra("PARA_IS_GURU_POST_KEY", true);
            intent.putExtra("PARA_REPLY_COMMENT_TARGET_COMMENT_ID_KEY", commentEntity.getId());
            intent.putExtra("PARA_COMMETN_TYPE_KEY", 2);
            ((Activity) contextRef.get()).startActivityForResult(intent, CommentReplyActivity.REQUEST_CODE);
        } else {
            ToastUtil.showError(contextRef.get(), contextRef.get().getString(R.string.live_shot_wrong_id_hint));
        }
    }

    /**
     * A CheckedTextView does not toggle itself on click, so isChecked still shows the current like
     * state: checked sends a cancel, unchecked sends a like. The checked state changes only in the
     * response.
     */
    private void initLike() {
        liveShotLike.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!AppUtil.isLogin()) {
                    contextRef.get().startActivity(new Intent(contextRef.get(), CyraRoLoginActivity.class));
                } else {
                    dislikeLiveShot(!liveShotLike.isChecked());
                }
            }
        });
    }

    /**
     * Always requests a like, even when the shot is already liked.
     */
    @OnClick(R.id.btn_wanna_like)
    void onFavClicked() {
        if (!AppUtil.isLogin()) {
            contextRef.get().startActivity(new Intent(contextRef.get(), CyraRoLoginActivity.class));
        } else {
            dislikeLiveShot(true);
        }
    }

    /**
     * Sends a like request when like is true and a cancel-like request when it is false, each with
     * type 2.
     */
    private void dislikeLiveShot(boolean like) {
        if (like) {
            new HMWrapRequest.Builder<LikeUnlikeResponseEntity>(contextRef.get(), new TypeReference<ResponseEntity<LikeUnlikeResponseEntity>>() {
            }, String.format("/liveshot/like_this_liveshot?liveshot_id=%1$s&type=%2$s",
                    concertLiveShotId,
                    2
            ))
                    .setListener(new HMBaseRequest.Listener<LikeUnlikeResponseEntity>() {
                        @Override
                        public void onResponse(ResponseEntity<LikeUnlikeResponseEntity> result) {
                            // The response checks the label and adds the current user to
                            // likeUsers, unless an entry already has the profile's legacy id, so
                            // repeated likes add no duplicate. It then redraws the avatar row and
                            // the like count.
                            liveShotLike.setChecked(true);
                            boolean contain = false;
                            for (int i = 0; i < likeUsers.size(); i++) {
                                if (AppUtil.getsProfileUser() != null && likeUsers.get(i).getId() == AppUtil.getsProfileUser().getLegacy_user_id().longValue()) {
                                    contain = true;
                                    break;
                                }
                            }
                            if (!contain && AppUtil.getUserBaseEntity() != null) {
                                likeUsers.add(AppUtil.getUserBaseEntity());
                            }
                            bindTrackingUsers();
                        }
                    }).setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // Failure is only logged; the checked state and the list stay as they
                            // were.
                            LogUtil.e("LiveShotActivity", volleyError.getMessage());
                        }
                    }).setMethod(Request.Method.POST).execute();
        } else {
            new HMWrapRequest.Builder<LikeUnlikeResponseEntity>(contextRef.get(), new TypeReference<ResponseEntity<LikeUnlikeResponseEntity>>() {
            }, String.format("/liveshot/cancel_like_this_liveshot?liveshot_id=%1$s&type=%2$s",
                    concertLiveShotId,
                    2
            ))
                    .setListener(new HMBaseRequest.Listener<LikeUnlikeResponseEntity>() {
                        @Override
                        public void onResponse(ResponseEntity<LikeUnlikeResponseEntity> result) {
                            // The response unchecks the label and removes the first entry matching
                            // the current user; if there is none, the list is unchanged before the
                            // redraw.
                            liveShotLike.setChecked(false);
                            boolean contain = false;
                            int index = -1;
                            for (int i = 0; i < likeUsers.size(); i++) {
                                if (AppUtil.getsProfileUser() != null && likeUsers.get(i).getId() == AppUtil.getsProfileUser().getLegacy_user_id().longValue()) {
                                    contain = true;
                                    index = i;
                                    break;
                                }
                            }
                            if (contain && index >= 0) {
                                likeUsers.remove(index);
                            }
                            bindTrackingUsers();
                        }
                    }).setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            LogUtil.e("LiveShotActivity", volleyError.getMessage());

                        }
                    }).setMethod(Request.Method.POST).execute();
        }

    }

    /**
     * Rebuilds the avatar row from likeUsers and shows either the row with its count or the empty
     * placeholder.
     */
    private void bindTrackingUsers() {
        praiseUsersListLayout.removeAllViews();
        if (likeUsers != null && likeUsers.size() > 0) {
            int cellPadding = (int) contextRef.get().getResources().getDimension(R.dimen.padding_l);
            int cellWidth = (int) contextRef.get().getResources().getDimension(R.dimen.icon_size_ss);
            // Only as many avatars as fit the width are added: with 12 likers and room for 8,
            // eight cells appear while the count reads 12.
            int maxCellCount = getCellCount(cellPadding, cellWidth);
            int count = likeUsers.size();
            int userCount = count < maxCellCount ? count : maxCellCount;
            // Counts above 99 show the max_count string instead of the number.
            praiseUsersCount.setText(count > 99 ? contextRef.get().getString(R.string.max_count) : String.valueOf(count));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = cellPadding;
            for (int i = 0; i < userCount; i++) {
                praiseUsersListLayout.addView(getUserCellView(likeUsers.get(i)), layoutParams);
            }
            praiseUsersListLayout.setVisibility(View.VISIBLE);
            praiseUsersLayout.setVisibility(View.VISIBLE);
            // The title opens the users list with every liker, not only the visible avatars.
            praiseUsersTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(contextRef.get(), UsersListActivity.class);
                    intent.putParcelableArrayListExtra("PARA_USER_BASE_LIST_KEY", likeUsers);
                    intent.putExtra("PARA_TITLE_KEY", contextRef.get().getString(R.string.concert_followers));
                    contextRef.get().startActivity(intent);
                }
            });
            praiseUsersCount.setVisibility(View.VISIBLE);
            praiseUsersArrowRight.setVisibility(View.VISIBLE);
            praiseUsersTitle.setClickable(true);
            praiseUsersTitle.setFocusable(true);
            // The placeholder shows only when nobody has liked the shot.
            likePalceHolder.setVisibility(View.GONE);
        } else {
            praiseUsersCount.setVisibility(View.GONE);
            praiseUsersArrowRight.setVisibility(View.GONE);
            praiseUsersTitle.setClickable(false);
            praiseUsersTitle.setFocusable(false);
            likePalceHolder.setVisibility(View.VISIBLE);
        }
        // The praise section is made visible in both branches.
        praiseUsersLayout.setVisibility(View.VISIBLE);
        if (liveShotLike != null && likeUsers != null) {
            // The like label follows the list size, so like and unlike responses change it by one.
            liveShotLike.setText(String.format(contextRef.get().getString(R.string.live_shot_like), likeUsers.size()));
        }
    }

    /**
     * Builds one avatar cell. The vip icon is INVISIBLE rather than GONE for non-guru users, so
     * every cell keeps the same width.
     */
    private View getUserCellView(final UserBaseEntity userBaseEntity) {
        View cellView = inflater.inflate(R.layout.list_cell_user, null);
        ImageView imageView = (ImageView) cellView.findViewById(R.id.imageview);
        ImageView vipIcon = (ImageView) cellView.findViewById(R.id.vip_icon);
        PicassoUtil.loadPlaceholder(contextRef.get(), userBaseEntity.getLogo()).into(imageView);
        if (!TextUtils.isEmpty(userBaseEntity.getDisplayName())) {
            FontTextView fontTextView = (FontTextView) cellView.findViewById(R.id.name);
            fontTextView.setText(userBaseEntity.getDisplayName());
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountUtil.checkLogin(contextRef.get(), userBaseEntity.getId());
            }
        });
        if (userBaseEntity.is_guru_user()) {
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setVisibility(View.INVISIBLE);
        }
        return cellView;
    }

    /**
     * Divides the usable width by one cell plus its margin, with integer division. For example,
     * screen width 1080, padding_l 30 and icon size 90 give (1080 − 30) / (90 + 30) = 1050 / 120 =
     * 8 cells.
     */
    private int getCellCount(int padding, int cellWidth) {
        int screenWidth = ScreenUtil.sScreenWidth;
        int parentPadding = (int) contextRef.get().getResources().getDimension(R.dimen.padding_l);
        int spaceWidth = screenWidth - parentPadding;
        return spaceWidth / (cellWidth + padding);
    }

    /**
     * Top comments of the last bound entity; only the first three become rows.
     */
    private ArrayList<RichCommentEntity> mCommentEntities = new ArrayList<RichCommentEntity>();

    /**
     * Replaces the entity the collect callbacks read; bindData does not change it.
     */
    public void setEntity(LiveShotGuruResponseEntity entity) {
        this.entity = entity;
    }
}
