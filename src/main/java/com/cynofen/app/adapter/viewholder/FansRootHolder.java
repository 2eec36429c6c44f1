/*
 * Renders one row of the fans list and lets the user change the follow relationship from the row's
 * status button. onBindData fills in the name, description and avatar, rebuilds five
 * FansFollowStatus objects around the entity, and picks one from the entity's relationship code
 * (-1, 0, 1, 2 or 3) through setCurrentStatus, which restyles the row. A tap on the status area
 * goes to the current state's onClick, which sends a follow (POST) or unfollow (DELETE) request.
 * On success the callback switches to the next state and reports the change to the fragment's
 * interaction listener. boundEntity is shared between binds and pending callbacks, so a late
 * response on a recycled holder only updates the entity it was made for.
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
import com.cynofen.app.ui.fragment.account.FansRecyclerFragment;

public class FansRootHolder extends RecyclerView.ViewHolder {

    CircleImageView ivHead;

    RelativeLayout rl;

    TextView tvName;

    TextView tvDiscription;

    RelativeLayout statusContainer;

    TextView tvStatus;

    ImageView ivStatus;

    RelativeLayout rlStatus;
    /**
     * Used for every resource lookup in the state objects and as the context of both requests;
     * followUser and unFollowUser return early when it is null.
     */
    private Context context;
    /**
     * The state whose onClick handles taps on rlStatus. setCurrentStatus replaces it, and it stays
     * null until a bind matches a known relationship code.
     */
    private FansFollowStatus currentStatus;
    /**
     * The entity of the latest bind. A request callback only changes the views while it still matches.
     */
    private FansFocus2Entity boundEntity;

    /**
     * initStatus recreates these five objects on each bind with a non-null entity, and each one
     * captures that bind's entity. A request callback reads these fields when it fires, so it gets
     * the objects that exist at that moment, not the ones that existed at tap time.
     */
    private FansFollowStatus no;        //未关注
    private FansFollowStatus eachOther; //互相关注
    private FansFollowStatus follow;    //已关注
    private FansFollowStatus self;      //自己
    private FansFollowStatus fans;      //粉丝

    /**
     * Resolves the row views once, so later binds and state changes can restyle them without
     * further lookups.
     */
    public FansRootHolder(Context context, View itemView) {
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
     * Binds one entity in a fixed order: text and avatar, then fresh state objects, then the state
     * for the relationship code, then click handlers. initStatus must run before the relationship
     * switch, because setCurrentStatus reads the state fields that it fills.
     */
    public void onBindData(final FansFocus2Entity entity,
                           final FansFocusOnClickListener listener,
                           final FansRecyclerFragment.OnFansFragmentInteractionListener interactionListener) {

        // Set before any new tap can start a request. Callbacks from taps made during an earlier
        // bind compare their own entity with this field to tell that they are stale.
        boundEntity = entity;
        tvName.setText(entity.getDisplay_name());
        tvDiscription.setText(entity.getDescription());
        // The round placeholder shows until the avatar image is loaded.
        PicassoUtil.loadPlaceholder(context, entity.getLogo(), R.drawable.cyraro_round_holder).into(ivHead);

        initStatus(entity, interactionListener);
        // The mapping is -1 no, 0 eachOther, 1 follow, 2 self, 3 fans. Any other value matches no
        // branch, so setCurrentStatus is not called and currentStatus keeps its previous value.
        int status = entity.getRelationship();
        if (status == -1) {
            setCurrentStatus(no, entity);
        } else if (status == 0) {
            setCurrentStatus(eachOther, entity);
        } else if (status == 1) {
            setCurrentStatus(follow, entity);
        } else if (status == 2) {
            setCurrentStatus(self, entity);
        } else if (status == 3) {
            setCurrentStatus(fans, entity);
        }
        // currentStatus is read at tap time, not at bind time. After a successful request has
        // moved the row on, the next tap runs the new state's action: a tap on no leads to follow,
        // and a second tap then unfollows.
        rlStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentStatus != null) {
                    currentStatus.onClick(entity);
                }
            }
        });

        // The avatar handler is only set when a listener was passed in.
        if (listener != null) {
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onHeadClick(entity);
                }
            });
        }

        if (listener != null) {
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onHeadClick(entity);
                }
            });
        }

    }


    /**
     * 初始化各关注状态
     */
    private void initStatus(final FansFocus2Entity entity,
                            final FansRecyclerFragment.OnFansFragmentInteractionListener interactionListener) {
        // With a null entity nothing is rebuilt, and the fields keep the state objects from the
        // previous bind.
        if (entity != null) {
            // no: white row with highlight-coloured text, a shadowed button and the focus_TA
            // label. A tap sends a follow request; on success the row moves to follow (1) and
            // onFansAddUser is reported.
            no = new FansFollowStatus() {
                @Override
                public void init(FansFocus2Entity entity) {

                    tvName.setTextColor(context.getResources().getColor(R.color.hot_music_color));
                    tvDiscription.setTextColor(context.getResources().getColor(R.color.hot_music_color));

                    rl.setBackgroundResource(R.color.white);
                    ivHead.setBorderColor(context.getResources().getColor(R.color.hot_music_color));
                    // setBackground with getDrawable(int) needs API 21, so older versions use
                    // setBackgroundResource with the same drawable; the other states repeat this
                    // split.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        statusContainer.setBackground(context.getDrawable(R.drawable.fans_follow_status_shadow_hot_music));
                    } else {
                        statusContainer.setBackgroundResource(R.drawable.fans_follow_status_shadow_hot_music);
                    }
                    rlStatus.setBackgroundResource(R.drawable.fansfoucs_item_shape_hot);
                    tvStatus.setText(context.getResources().getString(R.string.focus_TA));
                    tvStatus.setTextColor(context.getResources().getColor(R.color.white));
                    ivStatus.setBackgroundResource(R.drawable.fansf_focus_no);
                    ivStatus.setVisibility(View.VISIBLE);
                    // Writing the code back keeps the entity in step with what is shown, so if the
                    // same entity is bound again the row opens in this state.
                    if (entity != null) {
                        entity.setRelationship(-1);
                    }
                }

                @Override
                public void onClick(FansFocus2Entity entity) {
                    // getUserId reads the entity captured by initStatus, which is the same object
                    // that onBindData passes to onClick. A null id sends no request.
                    if (getUserId() != null) {
                        followUser(getUserId(), new CyraRoCallback() {
                            @Override
                            public void call() {
                                // A match means the holder still shows this entity, so
                                // setCurrentStatus restyles the views and its init writes
                                // relationship 1. Otherwise the holder was rebound: only the model
                                // field changes, and the right state appears when that entity is
                                // bound again.
                                if (entity == boundEntity) {
                                    setCurrentStatus(follow, entity);
                                } else if (entity != null) {
                                    entity.setRelationship(1);
                                }
                                // Runs in both branches, after the local update, so the fragment
                                // receives the entity with its new relationship value.
                                interactionListener.onFansAddUser(entity);
                            }
                        });
                    }
                }

                @Override
                public String getUserId() {
                    return entity != null ? entity.getId() : null;
                }
            };

            // eachOther: inverted row with white text on the highlight colour, a black avatar
            // border and no shadow. A tap sends an unfollow request; on success the row drops to
            // fans (3) and onFansMoidfyUser is reported.
            eachOther = new FansFollowStatus() {
                @Override
                public void init(FansFocus2Entity entity) {

                    tvName.setTextColor(context.getResources().getColor(R.color.white));
                    tvDiscription.setTextColor(context.getResources().getColor(R.color.white));

                    rl.setBackgroundResource(R.color.hot_music_color);
                    ivHead.setBorderColor(context.getResources().getColor(R.color.black));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        statusContainer.setBackground(context.getDrawable(R.drawable.transparent));
                    } else {
                        statusContainer.setBackgroundResource(R.drawable.transparent);
                    }
                    rlStatus.setBackgroundResource(R.drawable.fansfoucs_item_shape_white);
                    tvStatus.setText(context.getResources().getString(R.string.focus_each_other));
                    tvStatus.setTextColor(context.getResources().getColor(R.color.hot_music_color));
                    ivStatus.setBackgroundResource(R.drawable.fansf_focus_eachother);
                    ivStatus.setVisibility(View.VISIBLE);
                    if (entity != null) {
                        entity.setRelationship(0);
                    }
                }

                @Override
                public void onClick(FansFocus2Entity entity) {
                    if (getUserId() != null) {
                        unFollowUser(getUserId(), new CyraRoCallback() {
                            @Override
                            public void call() {
                                // The same stale check as in no. When the holder has been rebound,
                                // only relationship 3 is written to the entity.
                                if (entity == boundEntity) {
                                    setCurrentStatus(fans, entity);
                                } else if (entity != null) {
                                    entity.setRelationship(3);
                                }
                                interactionListener.onFansMoidfyUser(entity);
                            }
                        });
                    }
                }

                @Override
                public String getUserId() {
                    return entity != null ? entity.getId() : null;
                }
            };

            // fans: same look and focus_TA label as no, but init writes 3, and a successful follow
            // leads to eachOther (0) instead of follow (1).
            fans = new FansFollowStatus() {
                @Override
                public void init(FansFocus2Entity entity) {

                    tvName.setTextColor(context.getResources().getColor(R.color.hot_music_color));
                    tvDiscription.setTextColor(context.getResources().getColor(R.color.hot_music_color));

                    rl.setBackgroundResource(R.color.white);
                    ivHead.setBorderColor(context.getResources().getColor(R.color.hot_music_color));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        statusContainer.setBackground(context.getDrawable(R.drawable.fans_follow_status_shadow_hot_music));
                    } else {
                        statusContainer.setBackgroundResource(R.drawable.fans_follow_status_shadow_hot_music);
                    }
                    rlStatus.setBackgroundResource(R.drawable.fansfoucs_item_shape_hot);
                    tvStatus.setText(context.getResources().getString(R.string.focus_TA));
                    tvStatus.setTextColor(context.getResources().getColor(R.color.white));
                    ivStatus.setBackgroundResource(R.drawable.fansf_focus_no);
                    ivStatus.setVisibility(View.VISIBLE);
                    if (entity != null) {
                        entity.setRelationship(3);
                    }
                }

                @Override
                public void onClick(FansFocus2Entity entity) {
                    if (getUserId() != null) {
                        followUser(getUserId(), new CyraRoCallback() {
                            @Override
                            public void call() {
                                if (entity == boundEntity) {
                                    setCurrentStatus(eachOther, entity);
                                } else if (entity != null) {
                                    entity.setRelationship(0);
                                }
                                interactionListener.onFansAddUser(entity);
                            }
                        });
                    }
                }

                @Override
                public String getUserId() {
                    return entity != null ? entity.getId() : null;
                }
            };

            // follow: white row with its own shadow and button shape and the focus_already label.
            // A tap unfollows; on success the row returns to no (-1) and onFansMoidfyUser is
            // reported.
            follow = new FansFollowStatus() {
                @Override
                public void init(FansFocus2Entity entity) {

                    tvName.setTextColor(context.getResources().getColor(R.color.hot_music_color));
                    tvDiscription.setTextColor(context.getResources().getColor(R.color.hot_music_color));

                    rl.setBackgroundResource(R.color.white);
                    ivHead.setBorderColor(context.getResources().getColor(R.color.hot_music_color));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        statusContainer.setBackground(context.getDrawable(R.drawable.fans_follow_status_shadow_rycffd1cd));
                    } else {
                        statusContainer.setBackgroundResource(R.drawable.fans_follow_status_shadow_rycffd1cd);
                    }
                    rlStatus.setBackgroundResource(R.drawable.fansfoucs_item_shape_ffd1cd);
                    tvStatus.setText(context.getResources().getString(R.string.focus_already));
                    tvStatus.setTextColor(context.getResources().getColor(R.color.hot_music_color));
                    ivStatus.setBackgroundResource(R.drawable.fansf_focus_yes);
                    ivStatus.setVisibility(View.VISIBLE);
                    if (entity != null) {
                        entity.setRelationship(1);
                    }
                }

                @Override
                public void onClick(FansFocus2Entity entity) {
                    if (getUserId() != null) {
                        unFollowUser(getUserId(), new CyraRoCallback() {
                            @Override
                            public void call() {
                                if (entity == boundEntity) {
                                    setCurrentStatus(no, entity);
                                } else if (entity != null) {
                                    entity.setRelationship(-1);
                                }
                                interactionListener.onFansMoidfyUser(entity);
                            }
                        });
                    }

                }

                @Override
                public String getUserId() {
                    return entity != null ? entity.getId() : null;
                }
            };

            // self: grey text, transparent container, a grey button with the myself label and no
            // icon.
            self = new FansFollowStatus() {
                @Override
                public void init(FansFocus2Entity entity) {
                    tvName.setTextColor(context.getResources().getColor(R.color.ry8b8b8b));
                    tvDiscription.setTextColor(context.getResources().getColor(R.color.ryc6c6c6));
                    rl.setBackgroundResource(R.color.white);
                    ivHead.setBorderColor(context.getResources().getColor(R.color.black));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        statusContainer.setBackground(context.getDrawable(R.drawable.transparent));
                    } else {
                        statusContainer.setBackgroundResource(R.drawable.transparent);
                    }
                    rlStatus.setBackgroundResource(R.drawable.fansfoucs_item_shape_cdcdcd);
                    tvStatus.setText(context.getResources().getString(R.string.myself));
                    tvStatus.setTextColor(context.getResources().getColor(R.color.white));
                    // Each other state sets the icon VISIBLE again, so a recycled row that showed
                    // self gets its icon back.
                    ivStatus.setVisibility(View.GONE);
                    if (entity != null) {
                        entity.setRelationship(2);
                    }
                }

                @Override
                public void onClick(FansFocus2Entity entity) {

                }

                @Override
                public String getUserId() {
                    return entity != null ? entity.getId() : null;
                }
            };

        }

    }

    /**
     * Used by onBindData and by the request callbacks. The field is stored before init runs, so
     * the tap handler targets the new state. A null state clears currentStatus and leaves the
     * views as they are.
     */
    public void setCurrentStatus(FansFollowStatus currentStatus, FansFocus2Entity entity) {
        this.currentStatus = currentStatus;
        if (currentStatus != null) {
            currentStatus.init(entity);
        }
    }

    /**
     * Sends a POST to the net_request_follow path formatted with userId. Success shows a toast,
     * then runs the callback. An error only shows an error toast, so the row keeps its state and
     * can be tapped again. A null context or id returns with no request, toast or callback.
     */
    private void followUser(String userId, final CyraRoCallback cyraRoCallback) {
        if (context == null || userId == null) {
            return;
        }
        // The response is typed as HMACResponseEntity<String>, but onResponse never reads it;
        // reaching onResponse is what counts as success.
        new HMACWrapRequest.Builder<String>(context, new TypeReference<HMACResponseEntity<String>>() {
        }, String.format(context.getString(R.string.net_request_follow), userId))
                .setListener(new HMACRequest.Listener<String>() {
                    @Override
                    public void onResponse(HMACResponseEntity<String> response) {
                        ToastUtil.show(context, context.getString(R.string.track_success));
                        if (cyraRoCallback != null) {
                            cyraRoCallback.call();
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtil.showError(context, context.getString(R.string.track_error));
                    }
                })
                .setMethod(Request.Method.POST)
                .execute();
    }

    /**
     * Counterpart of followUser that uses the net_request_unfollow path and DELETE. On success the
     * toast comes before the callback; on error the callback does not run.
     */
    private void unFollowUser(String userId, final CyraRoCallback cyraRoCallback) {
        if (context == null || userId == null) {
            return;
        }
        new HMACWrapRequest.Builder<String>(context, new TypeReference<HMACResponseEntity<String>>() {
        }, String.format(context.getString(R.string.net_request_unfollow), userId))
                .setListener(new HMACRequest.Listener<String>() {
                    @Override
                    public void onResponse(HMACResponseEntity<String> response) {
                        ToastUtil.show(context, context.getString(R.string.cancel_track_success));
                        if (cyraRoCallback != null) {
                            cyraRoCallback.call();
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtil.showError(context, context.getString(R.string.cancel_track_error));
                    }
                })
                .setMethod(Request.Method.DELETE)
                .execute();
    }
}
