/*
 * Displays one user-generated live-shot entry in a RecyclerView row. The constructor binds the
 * annotated views through ButterKnife and keeps the Context. bindData then fills the cover image,
 * four counters, the title and a time/city line from one entity. It also makes the cover open
 * LiveShotDetailListActivity for that entity's id. bindData must run after construction because it
 * uses both the bound fields and the stored context.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.image.SquareImageView;
import com.cyraro.app.lib.model.liveshot.CyraRoUgcLiveShotEntity;
import com.cyraro.app.lib.util.StringUtil;
import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.RoundRectangleImageView;
import com.cynofen.app.R;
import com.cynofen.app.ui.activity.liveshot.LiveShotDetailListActivity;

public class CyraRoHomeUgcViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cover)
    RoundRectangleImageView cover;
    @BindView(R.id.title)
    FontTextView title;
    @BindView(R.id.time_and_city)
    FontTextView timeAndCity;
    @BindView(R.id.home_concert_label_view)
    SquareImageView homeConcertLabelView;
    @BindView(R.id.home_concert_text_view)
    FontTextView homeConcertTextView;
    @BindView(R.id.home_concert_label_like)
    SquareImageView homeConcertLabelLike;
    @BindView(R.id.home_concert_text_like)
    FontTextView homeConcertTextLike;
    @BindView(R.id.home_concert_label_comment)
    SquareImageView homeConcertLabelComment;
    @BindView(R.id.home_concert_text_comment)
    FontTextView homeConcertTextComment;
    @BindView(R.id.home_concert_label_share)
    SquareImageView homeConcertLabelShare;
    @BindView(R.id.home_concert_text_share)
    FontTextView homeConcertTextShare;
    @BindView(R.id.cyraro_home_guru_hind_view)
    View cyraroHomeGuruHindView;

    /**
     * Used both to load the cover image and to start the detail activity. It is not needed for
     * finding views.
     */
    private Context context;

    public CyraRoHomeUgcViewHolder(Context context, View itemView) {
        super(itemView);
        // Fields are populated by the generated binder here, so none of them may be read before
        // this line.
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    public void bindData(final CyraRoUgcLiveShotEntity ugcLiveShotEntity) {
        // A null entity leaves every view as it was. On a recycled row that means the previous
        // item's data stays visible.
        if (ugcLiveShotEntity != null) {
            // The image is center-cropped to 400 by 400 pixels, and the square placeholder shows
            // until the load completes.
            PicassoUtil.loadPlaceholder(context, ugcLiveShotEntity.getCover(), R.drawable.cyraro_small_square_holder)
                    .centerCrop().resize(400, 400).into(cover);

            // Each bind replaces the previous listener. The new one captures this entity, so a
            // click on a recycled row opens the entity bound last.
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LiveShotDetailListActivity.class);
                    // The detail screen reads the entity id under this extra key, so the key
                    // string must match what that activity expects.
                    intent.putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", ugcLiveShotEntity.getId());
                    context.startActivity(intent);
                }
            });

            homeConcertTextView.setText(String.valueOf(ugcLiveShotEntity.getViewCount()));
            homeConcertTextLike.setText(String.valueOf(ugcLiveShotEntity.getLikesCount()));
            homeConcertTextComment.setText(String.valueOf(ugcLiveShotEntity.getCommentsCount()));
            homeConcertTextShare.setText(String.valueOf(ugcLiveShotEntity.getShareCount()));

            // An empty title clears the view; otherwise surrounding whitespace is
            // trimmed off.
            if (!StringUtil.isEmpty(ugcLiveShotEntity.getTitle()))
                title.setText(ugcLiveShotEntity.getTitle().trim());
            else
                title.setText("");

            // The publish date and city are joined with a dot. For example, pubDate "A" and city
            // "B" give "A.B".
            timeAndCity.setText(ugcLiveShotEntity.getPubDate() + "." + ugcLiveShotEntity.getCity());
        }
    }

}
