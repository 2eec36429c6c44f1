/*
 * Fills one row that shows a date label above two side-by-side columns of concert cells, one from
 * the flow's traveled list and one from its wish list. bindata clears both containers, adds one
 * inflated cell per concert, tints the root layout from the theme, and then pads the shorter
 * column with blank cells so both columns end with the same number of cells. getTraveledCellView
 * and getWishCellView build each cell: a filled one whose poster opens the concert detail screen,
 * or a blank one when given null. The date label is always shown here.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.profile.InfoGraphicConcertFlow;
import com.cyraro.app.lib.model.profile.InfoGraphicConcertInfo;
import com.cyraro.app.lib.model.profile.ProfileTheme;
import com.cyraro.app.lib.util.ColorUtils;
import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.RoundRectangleImageView;
import com.cynofen.app.R;
import com.cynofen.app.ui.activity.concert.ConcertDetailActivity;

public class MusicStepConcertFooterViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.date)
    FontTextView date;
    @BindView(R.id.wish_concerts_container)
    LinearLayout wishConcertsContainer;
    /**
     * The two containers receive one child per concert, and bindata keeps their child counts
     * equal.
     */
    @BindView(R.id.traveled_concerts_container)
    LinearLayout traveledConcertsContainer;
    @BindView(R.id.music_step_month_root_layout)
    FrameLayout musicStepMonthRootLayout;

    public MusicStepConcertFooterViewHolder(View itemView) {
        super(itemView);
        // Binds the four fields before any bindata call, which uses all of them.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Expects a non-null concertFlow. theme may be null, in which case the root background is left
     * unchanged and keeps whatever color an earlier bind set on this reused row.
     */
    public void bindata(Context context, InfoGraphicConcertFlow concertFlow, ProfileTheme theme) {

        // The holder is reused for other rows, so old cells must be removed first; otherwise each
        // bind would append to the previous row's cells.
        traveledConcertsContainer.removeAllViews();
        wishConcertsContainer.removeAllViews();

        // A null list counts as zero so the padding step can compare sizes without further null
        // checks.
        final int wishSize = concertFlow.getWish() == null ? 0 : concertFlow.getWish().size();
        final int traveledSize = concertFlow.getTraveled() == null ? 0 : concertFlow.getTraveled().size();

        // The date is wrapped in dashes, so a date string D shows as -D-.
        date.setText("-" + concertFlow.getDate() + "-");

        if (concertFlow.getTraveled() != null) {
            for (final InfoGraphicConcertInfo concertInfo : concertFlow.getTraveled()) {
                traveledConcertsContainer.addView(getTraveledCellView(context, concertInfo));
            }
        }

        if (concertFlow.getWish() != null) {
            for (final InfoGraphicConcertInfo concertInfo : concertFlow.getWish()) {
                wishConcertsContainer.addView(getWishCellView(context, concertInfo));
            }
        }

        if (theme != null) {
            final int secondary = ColorUtils.parseColor(theme.getSecondary_color_hex());
            musicStepMonthRootLayout.setBackgroundColor(secondary);
        }


        // pad the shorter column with empty cells so both columns line up
        if (wishSize > traveledSize) {
            // Example: 3 wish and 1 traveled concerts add 3 - 1 = 2 blank traveled cells, leaving
            // 3 cells in each column; equal sizes add none.
            for (int i = 0; i < wishSize - traveledSize; i++) {
                traveledConcertsContainer.addView(getTraveledCellView(context, null));
            }
        } else if (traveledSize > wishSize) {
            for (int i = 0; i < traveledSize - wishSize; i++) {
                wishConcertsContainer.addView(getWishCellView(context, null));
            }
        }
    }

    /**
     * Inflates a traveled-column cell. A null concertInfo yields a blank cell; otherwise the cell
     * shows the poster, title, month and day, and a poster tap opens the detail screen. The view
     * is inflated without a parent, so its root layout_ attributes are not applied and the
     * container gives it default layout parameters on addView.
     */
    private View getTraveledCellView(final Context context, final InfoGraphicConcertInfo concertInfo) {
        final View view = LayoutInflater.from(context).
                inflate(R.layout.layout_cell_awesome_music_step_item_been, null);
        FontTextView concert_name = (FontTextView) view.findViewById(R.id.music_step_cell_concert_name);
        FrameLayout posterContainer = (FrameLayout) view.findViewById(R.id.music_step_cell_poster_container);
        RoundRectangleImageView empty = (RoundRectangleImageView) view.findViewById(R.id.music_step_cell_empty);
        RoundRectangleImageView poster = (RoundRectangleImageView) view.findViewById(R.id.music_step_cell_poster);
        RelativeLayout month_layout = (RelativeLayout) view.findViewById(R.id.music_step_cell_date);
        FontTextView month = (FontTextView) view.findViewById(R.id.music_step_cell_month);
        FontTextView day = (FontTextView) view.findViewById(R.id.music_step_cell_day);


        // Name and date become INVISIBLE so they keep their space in the layout, while the poster
        // frame is GONE and the empty image takes its place.
        if (concertInfo == null) {
            concert_name.setVisibility(View.INVISIBLE);
            month_layout.setVisibility(View.INVISIBLE);
            posterContainer.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            posterContainer.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            // The title gets a trailing " /", so a title T reads "T /".
            concert_name.setText(concertInfo.getTitle() + " /");
            PicassoUtil.loadPlaceholder(context, concertInfo.getPoster(), R.drawable.music_step_place_holder).into(poster);
            month.setText(concertInfo.getMonth());
            day.setText(concertInfo.getDay_of_month());
            // concertInfo is final so the listener can capture it; a tap sends its id to
            // ConcertDetailActivity under the extra key PARA_CONCERT_ID_KEY.
            poster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ConcertDetailActivity.class);
                    intent.putExtra("PARA_CONCERT_ID_KEY", concertInfo.getId());
                    context.startActivity(intent);

                }
            });
        }
        return view;
    }


    /**
     * Builds a wish-column cell the same way as getTraveledCellView, but from the wish layout,
     * with the same blank-cell handling, title suffix and tap action.
     */
    private View getWishCellView(final Context context, final InfoGraphicConcertInfo concertInfo) {
        final View view = LayoutInflater.from(context).
                inflate(R.layout.layout_cell_awesome_music_step_item_want_to, null);
        FontTextView concert_name = (FontTextView) view.findViewById(R.id.music_step_cell_concert_name);
        FrameLayout posterContainer = (FrameLayout) view.findViewById(R.id.music_step_cell_poster_container);
        RoundRectangleImageView empty = (RoundRectangleImageView) view.findViewById(R.id.music_step_cell_empty);
        RelativeLayout month_layout = (RelativeLayout) view.findViewById(R.id.music_step_cell_date);
        RoundRectangleImageView poster = (RoundRectangleImageView) view.findViewById(R.id.music_step_cell_poster);
        FontTextView month = (FontTextView) view.findViewById(R.id.music_step_cell_month);
        FontTextView day = (FontTextView) view.findViewById(R.id.music_step_cell_day);

        if (concertInfo == null) {
            concert_name.setVisibility(View.INVISIBLE);
            month_layout.setVisibility(View.INVISIBLE);
            posterContainer.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            posterContainer.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            concert_name.setText(concertInfo.getTitle() + " /");
            PicassoUtil.loadPlaceholder(context, concertInfo.getPoster(), R.drawable.music_step_place_holder).into(poster);
            month.setText(concertInfo.getMonth());
            day.setText(concertInfo.getDay_of_month());
            poster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ConcertDetailActivity.class);
                    intent.putExtra("PARA_CONCERT_ID_KEY", concertInfo.getId());
                    context.startActivity(intent);

                }
            });
        }
        return view;
    }
}
