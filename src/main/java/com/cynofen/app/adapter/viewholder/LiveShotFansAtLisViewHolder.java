/*
 * Renders one user row in a list where users can be marked for attention, with the marked state
 * kept by the interaction listener rather than the row. bindData fills the avatar, VIP badge, name
 * and style, makes a tap on the row toggle the checkbox, and keeps the checkbox matched with
 * interactionListener.isUserAttention. Checkbox changes are reported back through
 * addLiveShotAttentionUser and removeLiveShotAttentionUser.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

public class LiveShotFansAtLisViewHolder extends FansBaseHolder {

    @BindView(R.id.imageview)
    ImageView imageview;

    @BindView(R.id.vip_icon)
    ImageView vipIcon;

    @BindView(R.id.name)
    TextView nameTextView;

    @BindView(R.id.style)
    TextView styleTextView;

    @BindView(R.id.chk_attention)
    CheckBox attentionChk;

    private Context context;

    public LiveShotFansAtLisViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void bindData(final int positon, final UserBaseEntity userBaseEntity, TrackingUserCallBack callBack, final OnItemClickListener listener, final OnFansFollowFragmentInteractionListener interactionListener) {
        // interactionListener is called without a null check below, so callers must pass one.
        PicassoUtil.load(context,userBaseEntity.getLogo()).into(imageview);
        if (userBaseEntity.is_guru_user()) {
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the layout stays the same for
            // users with and without the badge.
            vipIcon.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(userBaseEntity.getDisplayName())) {
            nameTextView.setText(userBaseEntity.getDisplayName());
        } else {
            // Empty text is set explicitly so that a recycled row does not keep the previous
            // user's name or style.
            nameTextView.setText("");
        }
        if (!TextUtils.isEmpty(userBaseEntity.getStyleName())) {
            styleTextView.setText(userBaseEntity.getStyleName());
        } else {
            styleTextView.setText("");
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(positon, v);
            }
        });
        // Set last, this is the click listener that stays on the row, so tapping anywhere on the
        // row flips the checkbox and fires the checked-change listener attached below.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attentionChk.setChecked(!attentionChk.isChecked());
            }
        });

        // Built for this user on each bind, so a recycled row reports changes for the user it
        // currently shows, not an earlier one.
        final CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    interactionListener.addLiveShotAttentionUser(userBaseEntity);
                } else {
                    interactionListener.removeLiveShotAttentionUser(userBaseEntity);
                }
            }
        };
        // The listener is detached around each programmatic setChecked, so matching the box to the
        // stored state does not call add or remove again; for example, a recycled row that was
        // checked, showing a user not marked for attention, unchecks without calling
        // removeLiveShotAttentionUser.
        if (interactionListener.isUserAttention(userBaseEntity)) {
            if (!attentionChk.isChecked()) {
                attentionChk.setOnCheckedChangeListener(null);
                attentionChk.setChecked(true);
                attentionChk.setOnCheckedChangeListener(checkedChangeListener);
            }
        } else {
            if (attentionChk.isChecked()) {
                attentionChk.setOnCheckedChangeListener(null);
                attentionChk.setChecked(false);
                attentionChk.setOnCheckedChangeListener(checkedChangeListener);
            }
        }
        // Attached again unconditionally, covering the case where no change was needed and the
        // blocks above left it unset for this user.
        attentionChk.setOnCheckedChangeListener(checkedChangeListener);
    }
}
