/*
 * Binds one row of a follow/fans list and runs a small state machine for the follow button.
 * onBindData fills the name, description and avatar, then picks one of five status objects from
 * the entity's relationship code. Each status object restyles the row and writes its code back
 * onto the entity, so the model always matches what is drawn. Tapping the button delegates to the
 * current status, which may send a follow (POST) or unfollow (DELETE) request and switch to the
 * next status only after the server answers. The boundEntity field lets late replies tell whether
 * the holder has since been recycled for another row.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.account.FansFocus2Entity;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.util.ToastUtil;
import com.cyraro.app.lib.views.CircleImageView;
import com.cynofen.app.R;
import com.cynofen.app.callback.FansFocusOnClickListener;
import com.cynofen.app.callback.FansFollowStatus;
import com.cynofen.app.callback.CyraRoCallback;
import com.cynofen.app.ui.fragment.account.FollowingRecyclerFragment;

public class FollowRootHolder extends RecyclerView.ViewHolder {

    /**
     * Used for resources, toasts and requests; if it is null, followUser and unFollowUser send
     * nothing.
     */
    private Context context;
    CircleImageView ivHead;
    RelativeLayout rl;
    TextView tvName, tvDiscription;
    RelativeLayout statusContainer;
    TextView tvStatus;
    ImageView ivStatus;
    RelativeLayout rlStatus;



    /**
     * Looks every view up once so binds never search the tree; each id must exist in the item
     * layout, or findViewById returns null and the first bind throws.
     */
    public FollowRootHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;

        ivHead = (CircleImageView) itemView.findViewById(R.id.iv_head);
        rl = (RelativeLayout) itemView.findViewById(R.id.item_rl);

        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvDiscription = (TextView) itemView.findViewById(R.id.tv_discription);
        statusContainer = (RelativeLayout) itemView.findViewById(R.id.status_container);
        tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
        ivStatus = (ImageView) itemView.findViewById(R.id.iv_status);
        rlStatus = (RelativeLayout) itemView.findViewById(R.id.rl_status);
    }

    /**
     * Called on every (re)bind of this holder; each call replaces the five status objects, the
     * current status and both click listeners, so no state from a previous row leaks into the new
     * one except views left untouched.
     */
    public void onBindData(final FansFocus2Entity entity, final FansFocusOnClickListener listener, final FollowingRecyclerFragment.OnFollowingFragmentInteractionListener interactionListener) {
        // Set before anything else, so callbacks from requests started during earlier binds see
        // that the holder now shows a different entity.
        boundEntity = entity;
        tvName.setText(entity.getDisplay_name());
        tvDiscription.setText(entity.getDescription());
        PicassoUtil.loadPlaceholder(context, entity.getLogo(), R.drawable.cyraro_round_holder).into(ivHead);
        // The status objects are rebuilt here because each one captures this bind's entity and
        // interactionListener; setCurrentStatus below must run after this.
        initFansFollowStatus(entity,interactionListener);//初始化状态对象

        //初始化，状态
        int status = entity.getRelationship();
        if (status == -1) {
            //当前现实这个人状态
            setCurrentStatus(no, entity);
        } else if (status == 0) {
            //当前现实这个人状态
            setCurrentStatus(eachOther, entity);
        } else if (status == 1) {
            //只要我关注了人，，就显示这个
            setCurrentStatus(follow, entity);
        } else if (status == 2) {
            //当前现实这个人状态
            setCurrentStatus(self, entity);
        } else if (status == 3) {
            //当前现实这个人状态
            setCurrentStatus(fans, entity);
        }

        // currentStatus is read at click time, not at bind time, so after a successful follow the
        // next tap acts on the new state (for example follow then unfollow).
        rlStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentStatus!=null){
                    currentStatus.onClick(entity);
                }
            }
        });

        // With a null listener no avatar click handler is set by this bind.
        if(listener!=null){//为空时不设置头像点击
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onHeadClick(entity);
                }
            });
        }

    }

    //---------------------------------以下是初始化状态----------------------------------------------------
    private FansFollowStatus currentStatus;//当前状态
    /**
     * The entity of the latest bind. A request callback only changes the views while it still matches.
     */
    private FansFocus2Entity boundEntity;

    /**
     * One object per relationship state; only the one in currentStatus drives the views and the
     * button at a time.
     */
    private FansFollowStatus fans, follow, self, eachOther, no;

    /**
     * A null entity skips creation, leaving whatever status objects an earlier bind built.
     */
    private void initFansFollowStatus(final FansFocus2Entity entity, final FollowingRecyclerFragment.OnFollowingFragmentInteractionListener interactionListener) {
        if (entity != null) {
            // Not-followed state: tapping it sends a follow request and moves to the follow state.
            no = new FansFollowStatus() {
                @Override
                public void init(final FansFocus2Entity entity) {
                    // Same look as the fans state; only the stored relationship code differs (-1
                    // here, 3 there).
                    tvName.setTextColor(context.getResources().getColor(R.color.hot_music_color));
                    tvDiscription.setTextColor(context.getResources().getColor(R.color.hot_music_color));
                    rl.setBackgroundResource(R.color.white);
                    ivHead.setBorderColor(context.getResources().getColor(R.color.hot_music_color));
                    // Context.getDrawable exists only from API 21, so older devices fall back to
                    // the resource-id setter, which gives the same background.
                    if(Build.VERSION.SDK_INT>20) {
                        statusContainer.setBackground(context.getDrawable(R.drawable.fans_follow_status_shadow_hot_music));
                    }else{
                        statusContainer.setBackgroundResource(R.drawable.fans_follow_status_shadow_hot_music);
                    }

                    rlStatus.setBackgroundResource(R.drawable.fansfoucs_item_shape_hot);
                    tvStatus.setText(context.getResources().getString(R.string.focus_TA));
                    tvStatus.setTextColor(context.getResources().getColor(R.color.white));
                    ivStatus.setBackgroundResource(R.drawable.fansf_focus_no);
                    ivStatus.setVisibility(View.VISIBLE);
                      if(entity!=null) {
                          // Writes the code back so a later rebind of this entity picks this same
                          // state.
                          entity.setRelationship(-1);
                      }
                }

                @Override
                public void onClick(final FansFocus2Entity entity) {
                    // getUserId reads the entity captured when these objects were built, which is
                    // the entity bound at that time.
                    if (getUserId() != null) {
                        followUser(getUserId(),new CyraRoCallback(){

                            @Override
                            public void call() {
                                // If the holder was rebound while the request ran (say, A tapped,
                                // then the row scrolls and shows B), only A's relationship is set
                                // to 1, so A shows as followed when it is bound again and B's
                                // views stay as they are.
                                if (entity == boundEntity) {
                                    setCurrentStatus(follow, entity);
                                } else {
                                    entity.setRelationship(1);
                                }
                            }
                        });
                    }
                }

                @Override
                public String getUserId() {
                    return entity != null ? entity.getId() : null;
                }


            };

            // Mutual state: tapping it unfollows, which leaves them following me, so the next
            // state is fans.
            eachOther = new FansFollowStatus() {
                @Override
                public void init(final FansFocus2Entity entity) {
                    tvName.setTextColor(context.getResources().getColor(R.color.white));
                    tvDiscription.setTextColor(context.getResources().getColor(R.color.white));
                    rl.setBackgroundResource(R.color.hot_music_color);
                    ivHead.setBorderColor(context.getResources().getColor(R.color.black));
                    if(Build.VERSION.SDK_INT>20) {
                        statusContainer.setBackground(context.getDrawable(R.drawable.transparent));
                    }else{
                        statusContainer.setBackgroundResource(R.drawable.transparent);
                    }
                    rlStatus.setBackgroundResource(R.drawable.fansfoucs_item_shape_white);
                    tvStatus.setText(context.getResources().getString(R.string.focus_each_other));
                    tvStatus.setTextColor(context.getResources().getColor(R.color.hot_music_color));
                    ivStatus.setBackgroundResource(R.drawable.fansf_focus_eachother);
                    ivStatus.setVisibility(View.VISIBLE);
                    if(entity!=null) {
                        entity.setRelationship(0);
                    }
                }

                @Override
                public void onClick(final FansFocus2Entity entity) {
                    if (getUserId() != null) {
                        // Runs only on a successful response; on error the row stays mutual.
                        unFollowUser(getUserId(),new CyraRoCallback(){

                            @Override
                            public void call() {
                                if (entity == boundEntity) {
                                    setCurrentStatus(fans, entity);
                                } else {
                                    entity.setRelationship(3);
                                }
                                // Reported whether or not the views changed; interactionListener
                                // must be non-null here, or this line throws.
                                interactionListener.onFollowMoidfyUser(entity);
                            }
                        } );
                    }

                }

                @Override
                public String getUserId() {
                    return entity != null ? entity.getId() : null;
                }

            };

            // They-follow-me state: following back makes the relationship mutual.
            fans = new FansFollowStatus() {
                @Override
                public void init(final FansFocus2Entity entity) {
                    tvName.setTextColor(context.getResources().getColor(R.color.hot_music_color));
                    tvDiscription.setTextColor(context.getResources().getColor(R.color.hot_music_color));
                    rl.setBackgroundResource(R.color.white);
                    ivHead.setBorderColor(context.getResources().getColor(R.color.hot_music_color));
                    if(Build.VERSION.SDK_INT>20) {
                        statusContainer.setBackground(context.getDrawable(R.drawable.fans_follow_status_shadow_hot_music));
                    }else{
                        statusContainer.setBackgroundResource(R.drawable.fans_follow_status_shadow_hot_music);
                    }
                    rlStatus.setBackgroundResource(R.drawable.fansfoucs_item_shape_hot);
                    tvStatus.setText(context.getResources().getString(R.string.focus_TA));
                    tvStatus.setTextColor(context.getResources().getColor(R.color.white));
                    ivStatus.setBackgroundResource(R.drawable.fansf_focus_no);
                    ivStatus.setVisibility(View.VISIBLE);
                    if(entity!=null) {
                        entity.setRelationship(3);
                    }
                }

                @Override
                public void onClick(final FansFocus2Entity entity) {
                    if (getUserId() != null) {
                        followUser(getUserId(),new CyraRoCallback(){

                            @Override
                            public void call() {
                                if (entity == boundEntity) {
                                    // Same holder check as elsewhere; a recycled holder only gets
                                    // code 0 written onto the old entity.
                                    setCurrentStatus(eachOther, entity);
                                } else {
                                    entity.setRelationship(0);
                                }
                                interactionListener.onFollowMoidfyUser(entity);
                            }
                        });
                    }

                }

                @Override
                public String getUserId() {
                    return entity != null ? entity.getId() : null;
                }

            };

            // I-follow state: tapping it unfollows and returns to the not-followed state.
            follow = new FansFollowStatus() {
                @Override
                public void init(final FansFocus2Entity entity) {
                    tvName.setTextColor(context.getResources().getColor(R.color.hot_music_color));
                    tvDiscription.setTextColor(context.getResources().getColor(R.color.hot_music_color));
                    rl.setBackgroundResource(R.color.white);
                    ivHead.setBorderColor(context.getResources().getColor(R.color.hot_music_color));
                    if(Build.VERSION.SDK_INT>20) {
                        statusContainer.setBackground(context.getDrawable(R.drawable.fans_follow_status_shadow_rycffd1cd));
                    }else{
                        statusContainer.setBackgroundResource(R.drawable.fans_follow_status_shadow_rycffd1cd);
                    }
                    rlStatus.setBackgroundResource(R.drawable.fansfoucs_item_shape_ffd1cd);
                    tvStatus.setText(context.getResources().getString(R.string.focus_already));
                    tvStatus.setTextColor(context.getResources().getColor(R.color.hot_music_color));
                    ivStatus.setBackgroundResource(R.drawable.fansf_focus_yes);
                    ivStatus.setVisibility(View.VISIBLE);
                    if(entity!=null) {
                        entity.setRelationship(1);
                    }
                }

                @Override
                public void onClick(final FansFocus2Entity entity) {
                    if (getUserId() != null) {
                        // Uses DELETE through unFollowUser; the move to the not-followed state
                        // waits for the server's success reply.
                        unFollowUser(getUserId(),new CyraRoCallback(){

                            @Override
                            public void call() {
                                if (entity == boundEntity) {
                                    setCurrentStatus(no, entity);
                                } else {
                                    entity.setRelationship(-1);
                                }
                                interactionListener.onFollowMoidfyUser(entity);
                            }
                        } );
                    }

                }

                @Override
                public String getUserId() {
                    return entity != null ? entity.getId() : null;
                }

            };

            // Row for the current user: grey text, no status icon, and no request on tap.
            self = new FansFollowStatus() {
                @Override
                public void init(final FansFocus2Entity entity) {
                    tvName.setTextColor(context.getResources().getColor(R.color.ry8b8b8b));
                    tvDiscription.setTextColor(context.getResources().getColor(R.color.ryc6c6c6));
                    rl.setBackgroundResource(R.color.white);
                    ivHead.setBorderColor(context.getResources().getColor(R.color.black));
                    if(Build.VERSION.SDK_INT>20) {
                        statusContainer.setBackground(context.getDrawable(R.drawable.transparent));
                    }else{
                        statusContainer.setBackgroundResource(R.drawable.transparent);
                    }
                    rlStatus.setBackgroundResource(R.drawable.fansfoucs_item_shape_cdcdcd);
                    tvStatus.setText(context.getResources().getString(R.string.myself));
                    tvStatus.setTextColor(context.getResources().getColor(R.color.white));
                    // GONE rather than INVISIBLE, so the label takes the icon's space; every other
                    // state sets it back to VISIBLE.
                    ivStatus.setVisibility(View.GONE);
                    if(entity!=null) {
                        entity.setRelationship(2);
                    }
                }

                // Left empty so tapping one's own row does nothing.
                @Override
                public void onClick(final FansFocus2Entity entity) {

                }

                @Override
                public String getUserId() {
                    return entity != null ? entity.getId() : null;
                }


            };

        }
    }

    /**
     * Stores the status and lets its init restyle the views and write its code onto the entity;
     * passing null only clears the status, so later taps do nothing and the views keep their last
     * styling.
     */
    public void setCurrentStatus(FansFollowStatus currentStatus, FansFocus2Entity entity) {
        this.currentStatus = currentStatus;
        if (currentStatus != null) {
            currentStatus.init(entity);
        }
    }




    //-----------------------------以下为点击----------------------------------------------------
    private void followUser(String followUserId, final CyraRoCallback cyraRoCallback) {
        // Without a context or an id nothing is sent and the callback never runs, so the row keeps
        // its state.
        if (context != null && followUserId != null) {
            // The URL comes from a format string resource with the user id filled in, and the
            // reply is parsed as an HMACResponseEntity holding a String.
            new HMACWrapRequest.Builder<String>(
                    context,
                    new TypeReference<HMACResponseEntity<String>>() {},
                    String.format(context.getString(R.string.net_request_follow), followUserId))
                    .setListener(new HMACRequest.Listener<String>() {
                        @Override
                        public void onResponse(HMACResponseEntity<String> result) {
                            // The success toast shows first, then the callback makes the state
                            // change, so the row changes only after the server confirms.
                            ToastUtil.show(context, context.getString(R.string.track_success));
                            if(cyraRoCallback!=null){
                                cyraRoCallback.call();
                            }
                        }
                    }).setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On failure only an error toast shows; the callback is skipped, so
                            // the status and entity stay unchanged and the user can tap again.
                            ToastUtil.showError(context, context.getString(R.string.track_error));
                        }
                    })
                    .setMethod(Request.Method.POST)
                    .execute();
        }
    }

    /**
     * Mirrors followUser with the unfollow URL resource and its own toasts; callers rely on the
     * callback running only on success.
     */
    private void unFollowUser(String followUserId, final CyraRoCallback cyraRoCallback) {
        // Same guard as followUser: a missing context or id means no request and no state change.
        if (context != null && followUserId != null) {
            new HMACWrapRequest.Builder<String>(
                    context,
                    new TypeReference<HMACResponseEntity<String>>() {},
                    String.format(context.getString(R.string.net_request_unfollow), followUserId))
                    .setListener(new HMACRequest.Listener<String>() {
                        @Override
                        public void onResponse(HMACResponseEntity<String> result) {
                            // Toast first, then the state change via the callback.
                            ToastUtil.show(context, context.getString(R.string.cancel_track_success));
                            if(cyraRoCallback!=null){
                                cyraRoCallback.call();
                            }
                        }
                    }).setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The error path leaves the current status in place, so a retry sends
                            // the same DELETE again.
                            ToastUtil.showError(context, context.getString(R.string.cancel_track_error));
                        }
                    })
                    .setMethod(Request.Method.DELETE)
                    .execute();
        }

    }
}
