/*
 * Holds one concert cell row. The constructor fills the annotated view fields from the item view
 * through Butter Knife, and bindata then shows a concert's poster and title. bindata writes only
 * the poster and name views; the month, day and date views are bound but left as they are.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.profile.InfoGraphicConcertInfo;
import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.RoundRectangleImageView;
import com.cynofen.app.R;

public class MusicStepConcertCellViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.music_step_cell_poster)
    RoundRectangleImageView musicStepCellPoster;
    @BindView(R.id.music_step_cell_concert_name)
    FontTextView musicStepCellConcertName;
    @BindView(R.id.music_step_cell_month)
    FontTextView musicStepCellMonth;
    @BindView(R.id.music_step_cell_day)
    FontTextView musicStepCellDay;
    @BindView(R.id.music_step_cell_date)
    LinearLayout musicStepCellDate;

    public MusicStepConcertCellViewHolder(View itemView) {
        super(itemView);
        // Must run after super so every field is set before bindata dereferences it.
        ButterKnife.bind(this, itemView);
    }

    public void bindata(Context context, InfoGraphicConcertInfo concertInfo) {
        PicassoUtil.loadPlaceholder(context, concertInfo.getPoster(), R.drawable.cyraro_big_square_holder).into(musicStepCellPoster);
        musicStepCellConcertName.setText(concertInfo.getTitle());

    }
}
