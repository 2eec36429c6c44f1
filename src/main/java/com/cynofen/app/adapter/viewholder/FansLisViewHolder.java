/*
 * Shows one user in the fans list: avatar, a marker for guru users, name, style and a follow
 * button whose text, color and background depend on isFollowing. The constructor binds the
 * annotated view fields. bindData then fills them and attaches two click handlers. The row handler
 * reports the position passed in, and the button handler reports the adapter position at click
 * time.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.listener.TrackingUserCallBack;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cynofen.app.R;
import com.cynofen.app.callback.OnFansFollowFragmentInteractionListener;

public class FansLisViewHolder extends FansBaseHolder {


    private Context context;
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.vip_icon)
    ImageView vipIcon;
    @BindView(R.id.name)
    TextView nameTextView;
    @BindView(R.id.style)
    TextView styleTextView;
    @BindView(R.id.btn_tracking)
    TextView trackingBtn;

    public FansLisViewHolder(Context context,View view) {
        super(view);
        ButterKnife.bind(this, view);
        this.context = context;

    }

    @Override
    public void bindData(final int positon ,final UserBaseEntity userBaseEntity, final TrackingUserCallBack callBack , final OnItemClickListener listener, OnFansFollowFragmentInteractionListener interactionListener) {

        PicassoUtil.load(context, userBaseEntity.getLogo()).into(imageview);

        if (userBaseEntity.is_guru_user()) {
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            vipIcon.setVisibility(View.INVISIBLE);
        }

        // An empty name or style clears whatever text the recycled row showed before.
        if (!TextUtils.isEmpty(userBaseEntity.getDisplayName())) {
            nameTextView.setText(userBaseEntity.getDisplayName());
        } else {
            nameTextView.setText("");
        }

        if (!TextUtils.isEmpty(userBaseEntity.getStyleName())) {
            styleTextView.setText(userBaseEntity.getStyleName());
        } else {
            styleTextView.setText("");
        }

        // Both listeners are replaced on each bind, so a recycled row never keeps the handlers of
        // the user it showed before.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // positon is the value given at bind time, so it can differ from the current
                    // adapter position if items have moved since.
                    listener.onItemClick(positon ,v);
                }
            }
        });

        this.trackingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // getAdapterPosition is read at click time and can be RecyclerView.NO_POSITION
                    // (-1) while the row is being removed. isFollowing is also read at click time
                    // from the entity.
                    callBack.onTrackingCliked(userBaseEntity.isFollowing(), getAdapterPosition(), trackingBtn);
                }
            }
        });

        // Followed users get gray text, the tracking_already label and a gray background. Everyone
        // else gets red text, the action_add_fav label and a red background.
        this.trackingBtn.setTextColor(context.getResources().getColor(userBaseEntity.isFollowing() ? R.color.text_gray : R.color.text_red));

        this.trackingBtn.setText(context.getString(userBaseEntity.isFollowing() ? R.string.tracking_already : R.string.action_add_fav));

        this.trackingBtn.setBackgroundResource(userBaseEntity.isFollowing() ? R.drawable.bg_block_gray_with_selector : R.drawable.bg_block_red_with_selector);
    }
}
