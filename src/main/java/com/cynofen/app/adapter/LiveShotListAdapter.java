/*
 * Feeds a RecyclerView with live-shot cards, each showing an author, a picture with an optional
 * play badge, text, tags and like, comment and share buttons. onCreateViewHolder inflates a cell
 * and squares its picture area, and onBindViewHolder fills it from the entity at the position.
 * onBindViewHolder also wires the click listeners: picture and detail taps go to two listeners set
 * from outside, and other taps open the comment screen, show a share sheet or toggle a like. Likes
 * and completed shares are reported with POST requests whose responses rewrite the button text
 * and, for likes, the stored entity. The context is held weakly and read back on each use.
 */
package com.cynofen.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cocosw.bottomsheet.BottomSheet;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.liveshot.LikeUnlikeResponseEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotEntity;
import com.cyraro.app.lib.model.liveshot.TagEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.LogUtil;
import com.cyraro.app.lib.util.NetWorkUtils;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.util.StringUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.FlowLayout;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;
import com.cynofen.app.ui.activity.liveshot.LiveShotCommentActivity;
import com.cynofen.app.util.AccountUtil;
import com.cynofen.app.util.LoginUtil;
import com.umeng.analytics.UmengEventUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveShotListAdapter extends RecyclerView.Adapter<LiveShotListAdapter.LiveShotViewHolder> {

    /**
     * The caller's list is kept by reference, so changes to it show at the next bind; getItemCount
     * treats a null list as empty.
     */
    private List<LiveShotEntity> liveShotEntities;
    /**
     * Made from the constructor's context and used only to inflate tag cells; the cells themselves
     * are inflated from the parent's context instead.
     */
    private LayoutInflater layoutInflater;
    /**
     * Receives taps on the picture, with the bound position.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Receives taps on both the gray holder and the user name, which report the same position.
     */
    private OnItemClickListener onEnterDetailClickListener;
    /**
     * Weak so the adapter does not keep the context alive; every use calls get() again instead of
     * caching it.
     */
    private WeakReference<Context> contextRef;
    /**
     * Only stored and returned by its getter and setter; nothing else in this class reads it.
     */
    private String concertShorName;

    public LiveShotListAdapter(Context context, List<LiveShotEntity> liveShotEntities) {
        contextRef = new WeakReference<>(context);
        this.liveShotEntities = liveShotEntities;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public LiveShotViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_cell_scene_detail_layout, parent, false);
        final LiveShotViewHolder itemView = new LiveShotViewHolder(v);
        // Replaces the container's layout params with the square ones ScreenUtil builds from its
        // current params; this runs once per holder, not on each bind.
        itemView.liveShotDetailPicContainer.setLayoutParams(ScreenUtil.getSquareLayoutPara(contextRef.get(), itemView.liveShotDetailPicContainer.getLayoutParams()));
        return itemView;
    }

    @Override
    public void onBindViewHolder(final LiveShotViewHolder viewHolder, final int position) {
        viewHolder.sceneDetailPublishTime.setText(liveShotEntities.get(position).getHumanize_timestamp());
        // The picture is resized to 800 by 800 before it goes into the image view, with a square
        // placeholder until it loads.
        PicassoUtil.loadPlaceholder(contextRef.get(), liveShotEntities.get(position).getShoot_medium().getMedium(), R.drawable.cyraro_big_square_holder).resize(800,800).into(viewHolder.sceneDetailPic);

        PicassoUtil.loadPlaceholder(contextRef.get(), liveShotEntities.get(position).getUser_avatar(), R.drawable.cyraro_round_holder).into(viewHolder.userHeadIcon);

        // INVISIBLE rather than GONE keeps the badge's layout space whether or not it shows.
        if (liveShotEntities.get(position).is_guru_user()) {
            viewHolder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vipIcon.setVisibility(View.INVISIBLE);
        }

        viewHolder.userHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The author's user id is passed to AccountUtil.checkLogin, which decides what a
                // tap on the avatar does.
                AccountUtil.checkLogin(contextRef.get(),liveShotEntities.get(position).getUser_id());
            }
        });

        viewHolder.userName.setText(liveShotEntities.get(position).getUser_display_name());
        // Empty content removes the text view from the layout (GONE); otherwise the text is set
        // and the view shown again, in case a recycled holder had it hidden.
        if (StringUtil.isEmpty(liveShotEntities.get(position).getShoot_medium().getContent())) {
            viewHolder.sceneDetailContent.setVisibility(View.GONE);
        } else {
            viewHolder.sceneDetailContent.setVisibility(View.VISIBLE);
            viewHolder.sceneDetailContent.setText(new SpannableString(liveShotEntities.get(position).getShoot_medium().getContent()));
        }

        // A new sheet is built on every bind and captured by the share button's listener; the menu
        // item id picked in the sheet chooses the platform.
        final BottomSheet sheet = new BottomSheet.Builder(contextRef.get(), R.style.CyraRoBottomSheet_Dialog)
                .sheet(R.menu.menu_share_board)
                .grid()
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sina is sent only the share text and icon, while the other platforms
                        // also get a title and a target URL; without share info the tap does
                        // nothing.
                        if (which == R.id.sina) {
                            if(liveShotEntities.get(position).getShare_info() != null) {
                                UMImage umImage = new UMImage(contextRef.get(), liveShotEntities.get(position).getShare_info().getIcon());
                                // The share icon is resized to 80 by 80 before it is attached.
                                umImage.resize(80, 80);
                                // The cast requires the stored context to be an Activity.
                                new ShareAction((Activity) contextRef.get())
                                        .setPlatform(SHARE_MEDIA.SINA)
                                        .withText(liveShotEntities.get(position).getShare_info().getContent())
                                        .withMedia(umImage)
                                        .setCallback(new UMShareListener() {
                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {
                                                ToastUtil.show(contextRef.get(), contextRef.get().getString(R.string.share_success));
                                                // Only a successful share reports it to the server,
                                                // and the returned count rewrites this holder's
                                                // share button.
                                                updateShareCount(liveShotEntities.get(position).getLiveshot_id(), viewHolder.sceneDetailShare);
                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                ToastUtil.showError(contextRef.get(), contextRef.get().getString(R.string.share_fail));
                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {
                                                ToastUtil.show(contextRef.get(), contextRef.get().getString(R.string.share_cancel));
                                            }
                                        })
                                        .share();
                            }
                        } else {
                            // An id outside the four checked below leaves platform null, and the
                            // guard after them then skips sharing.
                            SHARE_MEDIA platform = null;
                            if (which == R.id.wechat) {
                                platform = SHARE_MEDIA.WEIXIN;
                            } else if (which == R.id.qq) {
                                platform = SHARE_MEDIA.QQ;
                            } else if (which == R.id.qzone) {
                                platform = SHARE_MEDIA.QZONE;
                            } else if (which == R.id.wxcircle) {
                                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                            }
                            if(platform!=null&&liveShotEntities.get(position).getShare_info()!=null) {
                                UMImage umImage = new UMImage(contextRef.get(),liveShotEntities.get(position).getShare_info().getIcon());
                                umImage.resize(80, 80);
                                new ShareAction((Activity)contextRef.get())
                                        .setPlatform(platform)
                                        .withText(liveShotEntities.get(position).getShare_info().getContent())
                                        .withTitle(liveShotEntities.get(position).getShare_info().getTitle())
                                        .withTargetUrl(liveShotEntities.get(position).getShare_info().getUrl())
                                        .withMedia(umImage)
                                        .setCallback(new UMShareListener() {
                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {
                                                ToastUtil.show(contextRef.get(), contextRef.get().getString(R.string.share_success));
                                                updateShareCount(liveShotEntities.get(position).getLiveshot_id(), viewHolder.sceneDetailShare);
                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                ToastUtil.showError(contextRef.get(), contextRef.get().getString(R.string.share_fail));
                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {
                                                ToastUtil.show(contextRef.get(), contextRef.get().getString(R.string.share_cancel));
                                            }
                                        })
                                        .share();
                            }
                        }
                    }
                })
                .build();
        // The three counts fill format strings from resources; the like count is read from the
        // entity, which likeUnlikeLiveShot updates on success.
        viewHolder.sceneDetailComment.setText(String.format(contextRef.get().getString(R.string.live_shot_comment), liveShotEntities.get(position).getComments_count()));
        viewHolder.sceneDetailLike.setText(String.format(contextRef.get().getString(R.string.live_shot_like), liveShotEntities.get(position).getLikes_count()));
        viewHolder.sceneDetailShare.setText(String.format(contextRef.get().getString(R.string.live_shot_share), liveShotEntities.get(position).getShare_count()));

        viewHolder.sceneDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the sheet built for this bind.
                sheet.show();
            }
        });
        viewHolder.sceneDetailPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap on the picture does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, view);
                }
            }
        });

        viewHolder.grayHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onEnterDetailClickListener != null) {
                    onEnterDetailClickListener.onItemClick(position, view);
                }
            }
        });

        viewHolder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onEnterDetailClickListener != null) {
                    onEnterDetailClickListener.onItemClick(position, view);
                }
            }
        });

        // type 3 is a video shot: show the play button and the living/review badge
        if (liveShotEntities.get(position).getShoot_medium().getType() == 3) {
            viewHolder.playButton.setVisibility(View.VISIBLE);
            viewHolder.statusIcon.setVisibility(View.VISIBLE);
            // The badge picks between the living and review images from the medium's isLiving
            // flag.
            if (liveShotEntities.get(position).getShoot_medium().isLiving()) {
                viewHolder.statusIcon.setImageResource(R.drawable.live_shot_living);
            } else {
                viewHolder.statusIcon.setImageResource(R.drawable.live_shot_review);
            }
        } else {
            // Both views are hidden with INVISIBLE so they keep their layout space for non-video
            // items.
            viewHolder.playButton.setVisibility(View.INVISIBLE);
            viewHolder.statusIcon.setVisibility(View.INVISIBLE);
        }

        viewHolder.sceneDetailComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent commentIntent = new Intent(contextRef.get(), LiveShotCommentActivity.class);
                // The comment screen gets only the shot id and must read it back under this same
                // key.
                commentIntent.putExtra("PARA_LIVE_SHOT_ID_KEY", liveShotEntities.get(position).getLiveshot_id());
                contextRef.get().startActivity(commentIntent);
            }
        });
        // The checked state comes from the entity, so a like the server confirmed survives the
        // holder being rebound.
        if (liveShotEntities.get(position).is_my_like()) {
            viewHolder.sceneDetailLike.setChecked(true);
        } else {
            viewHolder.sceneDetailLike.setChecked(false);
        }
        viewHolder.sceneDetailLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: a logged-out user is sent to login, then a missing network
                // shows a toast, and only when both pass is a request sent.
                if (!AppUtil.isLogin()) {
                    LoginUtil.enterLoginActivity(contextRef.get());
                    return;
                }
                if (!NetWorkUtils.isNetworkConnected(contextRef.get())) {
                    ToastUtil.show(contextRef.get(), contextRef.get().getString(R.string.network_error_message));
                    return;
                }
                // The requested state is the opposite of what the box shows now; the box itself
                // changes only once the server answers.
                likeUnlikeLiveShot(viewHolder.sceneDetailLike, liveShotEntities.get(position), !viewHolder.sceneDetailLike.isChecked());
            }
        });

        // Tags are rebuilt on every bind from the medium's tag list.
        viewHolder.bindTagList(contextRef, liveShotEntities.get(position).getShoot_medium().getTags(), layoutInflater);
    }

    @Override
    public void onViewRecycled(LiveShotViewHolder holder) {
        // keep only the first child of the picture container
        holder.liveShotDetailPicContainer.removeViews(1, holder.liveShotDetailPicContainer.getChildCount() - 1);
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return liveShotEntities != null ? liveShotEntities.size() : 0;
    }

    private void ShareAction(SHARE_MEDIA media) {

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setEnterDetailClickListener(OnItemClickListener onEnterDetailClickListener) {
        this.onEnterDetailClickListener = onEnterDetailClickListener;
    }

    /**
     * Returns the stored entity itself, so changes made to it show at the next bind; an index
     * outside the list throws IndexOutOfBoundsException.
     */
    public LiveShotEntity getDetailEntities(int position) {
        return liveShotEntities.get(position);
    }

    /**
     * The fields are package-private so the ViewBinder in this package can assign them;
     * ButterKnife.bind in the constructor fills them all.
     */
    public static class LiveShotViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.status_icon)
        ImageView statusIcon;
        @BindView(R.id.live_shot_detail_publish_time)
        FontTextView sceneDetailPublishTime;
        @BindView(R.id.live_shot_detail_pic_container)
        RelativeLayout liveShotDetailPicContainer;
        @BindView(R.id.live_shot_detail_pic)
        ImageView sceneDetailPic;
        @BindView(R.id.play_button)
        ImageView playButton;
        @BindView(R.id.user_head_icon)
        CircleImageView userHeadIcon;
        @BindView(R.id.vip_icon)
        ImageView vipIcon;
        @BindView(R.id.user_name)
        FontTextView userName;
        @BindView(R.id.live_shot_detail_content)
        FontTextView sceneDetailContent;
        @BindView(R.id.scene_detail_like)
        CheckedTextView sceneDetailLike;
        @BindView(R.id.scene_detail_comment)
        Button sceneDetailComment;
        @BindView(R.id.scene_detail_share)
        Button sceneDetailShare;
        @BindView(R.id.tag_list)
        FlowLayout tagList;
        @BindView(R.id.gray_holder)
        View grayHolder;

        LiveShotViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindTagList(WeakReference<Context> contextRef, ArrayList<TagEntity> entities, LayoutInflater layoutInflater) {
            // A null or empty list hides the flow layout, and the old tag views are removed in
            // both cases, so a reused holder never shows the previous item's tags.
            if (entities != null && entities.size() > 0) {
                tagList.setVisibility(View.VISIBLE);
            } else {
                tagList.setVisibility(View.GONE);
            }
            tagList.removeAllViews();
            int tagCount = entities != null ? entities.size() : 0;
            for (int i = 0; i < tagCount; i++) {
                // Each tag gets its own params, with right and bottom margins of padding_m forming
                // the gaps between tags in the flow.
                FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                int tagCellMargin = (int) contextRef.get().getResources().getDimension(R.dimen.padding_m);
                layoutParams.rightMargin = tagCellMargin;
                layoutParams.bottomMargin = tagCellMargin;
                tagList.addView(getTagCellView(contextRef, entities.get(i), layoutInflater), layoutParams);
            }
        }

        public View getTagCellView(WeakReference<Context> contextRef, TagEntity title, LayoutInflater layoutInflater) {
            // Inflated with no parent, so its layout params come from bindTagList when the view is
            // added.
            CheckedTextView checkedTextView = (CheckedTextView) layoutInflater.inflate(R.layout.live_shot_tag_cell_view, null);
            SpannableString spannableString = new SpannableString("#" + title.getName());
            // Only the first character, the # prefix, takes the prefix color: for a tag named rock
            // the text is #rock and the span covers index 0 up to 1.
            spannableString.setSpan(new ForegroundColorSpan(contextRef.get().getResources().getColor(R.color.live_shot_tag_prefix_color)), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            checkedTextView.setText(spannableString);
            return checkedTextView;
        }
    }

    /**
     * Sends a like when isLiked is true and a cancel otherwise. Both are POSTs with type=1. The
     * checkbox and count, and the entity's like flag and count that later binds read, change only
     * on success, using the count the server returns. On error the failure is only logged and the
     * view is left as it was. The analytics event is sent for likes only.
     */
    private void likeUnlikeLiveShot(final CheckedTextView likeCheck, final LiveShotEntity entity, boolean isLiked) {
        // The two branches differ only in path, the state they write and the analytics event; each
        // URL gets the shot id and the constant 1 through positional format arguments.
        if (isLiked) {
            new HMWrapRequest.Builder<>(contextRef.get(),
                    new TypeReference<ResponseEntity<LikeUnlikeResponseEntity>>() {
                    }, String.format("/liveshot/like_this_liveshot?liveshot_id=%1$s&type=%2$s", entity.getLiveshot_id(), 1))
                    .setListener(new HMBaseRequest.Listener<LikeUnlikeResponseEntity>() {
                        @Override
                        public void onResponse(ResponseEntity<LikeUnlikeResponseEntity> response) {
                            likeCheck.setChecked(true);
                            entity.setIs_my_like(true);
                            // The count from the response, not a local increment, becomes both the
                            // entity's like count and the button text.
                            entity.setLikes_count(response.getResponseData().getCount());
                            likeCheck.setText(String.format(contextRef.get().getString(R.string.live_shot_like), response.getResponseData().getCount()));
                            UmengEventUtil.sendLiveShotAction(contextRef.get(), "like");
                        }
                    }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The error listener only logs, so the checkbox, text and entity stay as they
                    // were before the tap.
                    LogUtil.e("LiveShotActivity", error.getMessage());

                }
            }).setMethod(Request.Method.POST).execute();
        } else {
            new HMWrapRequest.Builder<>(contextRef.get(),
                    new TypeReference<ResponseEntity<LikeUnlikeResponseEntity>>() {
                    }, String.format("/liveshot/cancel_like_this_liveshot?liveshot_id=%1$s&type=%2$s", entity.getLiveshot_id(), 1))
                    .setListener(new HMBaseRequest.Listener<LikeUnlikeResponseEntity>() {
                        @Override
                        public void onResponse(ResponseEntity<LikeUnlikeResponseEntity> response) {
                            likeCheck.setChecked(false);
                            entity.setIs_my_like(false);
                            // Cancelling also takes the count from the response rather than
                            // decrementing locally.
                            entity.setLikes_count(response.getResponseData().getCount());
                            likeCheck.setText(String.format(contextRef.get().getString(R.string.live_shot_like), response.getResponseData().getCount()));
                        }
                    }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtil.e("LiveShotActivity", error.getMessage());
                }
            }).setMethod(Request.Method.POST).execute();
        }
    }

    /**
     * Pairs NORMAL with 0 and FOOTER with 1, read back through getIndex.
     */
    public enum SceneDetailListItemType {
        NORMAL(0), FOOTER(1);

        private int index;

        SceneDetailListItemType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public String getConcertShorName() {
        return concertShorName;
    }

    public void setConcertShorName(String concertShorName) {
        this.concertShorName = concertShorName;
    }
    /**
     * Reports a completed share and, when the response data is a JSON object with a count field,
     * writes that count into the given button. Only the button text changes, and the entity's
     * share count is left as is, so a rebind shows the count the entity holds. A null body, a
     * missing count or a request error leave the button unchanged.
     */
    private void updateShareCount(long liveshot_id, final Button shareBtn) {
        // Built with the application context, unlike the like requests, which use the stored
        // context directly.
        new HMWrapRequest.Builder<>(contextRef.get().getApplicationContext(),
                new TypeReference<ResponseEntity<String>>() {
                }, String.format("/liveshot/update_sharecount?liveshot_id=%1$s", liveshot_id))
                .setListener(new HMBaseRequest.Listener<String>() {
                    @Override
                    public void onResponse(ResponseEntity<String> response) {
                        if(response.getResponseData() != null){
                            try {
                                // Response data that is not valid JSON throws here and is only
                                // logged by the outer catch.
                                JSONObject responseJson = new JSONObject(response.getResponseData());
                                if(responseJson.has("count")){
                                    try {
                                        // getInt can still throw if count is not a number; this
                                        // inner catch only prints the stack trace.
                                        shareBtn.setText(String.format(contextRef.get().getString(R.string.live_shot_share), responseJson.getInt("count")));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (JSONException e) {
                                LogUtil.e(e.getMessage());
                            }
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }).setMethod(Request.Method.POST).execute();
    }
}
