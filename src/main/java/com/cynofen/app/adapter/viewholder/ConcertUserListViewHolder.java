/*
 * Shows one user in a concert's user list, with an avatar, a display name and a badge for guru
 * users. The constructor binds the views. bindData takes the context on each call, loads the logo,
 * sets the name, and makes a tap on the avatar pass the user's id to AccountUtil.checkLogin.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.views.CircularImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;
import com.cynofen.app.util.AccountUtil;

/**
 * View holder for a concert's user list
 */
public class ConcertUserListViewHolder extends RecyclerView.ViewHolder {

    // Bind views
    @BindView(R.id.imageview)
    CircularImageView imageview;

    @BindView(R.id.vip_icon)
    ImageView vipIcon;

    @BindView(R.id.name)
    FontTextView name;

    public ConcertUserListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(final Context context, final UserBaseEntity userBaseEntity) {
        PicassoUtil.loadPlaceholder(context, userBaseEntity.getLogo()).into(imageview);

        // The listener is replaced on each bind, so a recycled row acts on the user bound last.
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountUtil.checkLogin(context, userBaseEntity.getId());
            }
        });

        // An empty display name clears the current text.
        if (!TextUtils.isEmpty(userBaseEntity.getDisplayName())) {
            name.setText(userBaseEntity.getDisplayName());
        } else {
            name.setText("");
        }

        // Non-guru users get INVISIBLE rather than GONE, so the badge keeps its space in the
        // layout.
        if (userBaseEntity.is_guru_user()) {
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setVisibility(View.INVISIBLE);
        }
    }
}
