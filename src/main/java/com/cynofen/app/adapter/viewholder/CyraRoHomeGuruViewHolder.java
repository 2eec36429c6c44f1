/*
 * Fills a home guru live-shot card from a CyraRoGuruLiveShotEntity, using the Context given at
 * construction. bindData loads the cover and wires two taps: the avatar runs an account check for
 * the shot's user, and the cover opens the live-shot guru screen for the shot's id. It then sets
 * the title, the user line and the avatar image, resetting each one when its data is missing so
 * nothing from an earlier binding stays visible.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.liveshot.CyraRoGuruLiveShotEntity;
import com.cyraro.app.lib.util.StringUtil;
import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.RoundRectangleImageView;
import com.cynofen.app.R;
import com.cynofen.app.ui.activity.liveshot.LiveShotGuruActivity;
import com.cynofen.app.util.AccountUtil;

public class CyraRoHomeGuruViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cover)
    RoundRectangleImageView cover;
    @BindView(R.id.cyraro_home_guru_hind_view)
    View cyraroHomeGuruHindView;
    @BindView(R.id.user_avatar)
    CircleImageView userAvatar;
    @BindView(R.id.title)
    FontTextView title;
    @BindView(R.id.user_info)
    FontTextView userInfo;
    private Context context;

    public CyraRoHomeGuruViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    public void bindData(final CyraRoGuruLiveShotEntity guruLiveShotEntity) {
        // A null entity returns before any listener is set, leaving the previous bindings in
        // place.
        if (guruLiveShotEntity == null) {
            return;
        }

        // The cover is resized to 400 by 400 pixels and cropped to fill before it is placed in the
        // view.
        PicassoUtil.loadPlaceholder(context, guruLiveShotEntity.getCover(), R.drawable.cyraro_small_square_holder)
                .centerCrop()
                .resize(400, 400)
                .into(cover);

        userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is read at click time, so for a shot without a user, avatar taps do
                // nothing.
                if (guruLiveShotEntity.getUser() != null) {
                    AccountUtil.checkLogin(context, guruLiveShotEntity.getUser().getId());
                }
            }
        });

        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveShotGuruActivity.class);
                // The shot's id travels in the PARA_CONCERT_LIVE_SHOT_INFO_KEY extra for the
                // opened screen to read.
                intent.putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", guruLiveShotEntity.getId());
                context.startActivity(intent);
            }
        });

        // Titles are trimmed. An empty title clears the text view.
        if (!StringUtil.isEmpty(guruLiveShotEntity.getTitle())) {
            title.setText(guruLiveShotEntity.getTitle().trim());
        } else {
            title.setText("");
        }

        // Name and avatar are set only when a user is attached, and cleared otherwise. The name is
        // shown with a "by " prefix.
        if (guruLiveShotEntity.getUser() != null) {
            if (!StringUtil.isEmpty(guruLiveShotEntity.getUser().getDisplayName())) {
                userInfo.setText("by " + guruLiveShotEntity.getUser().getDisplayName());
            } else {
                userInfo.setText("");
            }
            // The avatar is resized to 100 by 100 pixels, a quarter of the cover's side.
            PicassoUtil.loadPlaceholder(context, guruLiveShotEntity.getUser().getLogo(), R.drawable.cyraro_small_square_holder)
                    .centerCrop()
                    .resize(100, 100)
                    .into(userAvatar);
        } else {
            userInfo.setText("");
            // With no user, a load with a null path and the same placeholder is requested rather
            // than leaving the avatar view as it was.
            PicassoUtil.loadPlaceholder(context, null, R.drawable.cyraro_small_square_holder).into(userAvatar);
        }
    }
}
