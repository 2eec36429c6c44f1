/*
 * Lays out a concert timeline with a header at position 0 followed by one row per
 * InfoGraphicConcertFlow, where the last flow is drawn as a footer. Row p shows flow p - 1 and
 * also receives the date of flow p - 2, so each row can compare itself with the one before it. A
 * null or empty list yields a header plus a single empty-state row. getItemCount and
 * getItemViewType must agree on this layout, because onBindViewHolder indexes the list by
 * position.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyraro.app.lib.model.profile.InfoGraphicConcertFlow;
import com.cyraro.app.lib.model.profile.ProfileTheme;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.HeaderViewHolder;
import com.cynofen.app.adapter.viewholder.MusicStepConcertEmptyViewHolder;
import com.cynofen.app.adapter.viewholder.MusicStepConcertFooterViewHolder;
import com.cynofen.app.adapter.viewholder.MusicStepConcertViewHolder;

import java.util.List;

public class MusicStepConcertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_FOOTER = 2;
    private static final int VIEW_TYPE_EMPTY = 3;
    private Context context;
    private List<InfoGraphicConcertFlow> concertEntities;
    private LayoutInflater layoutInflater;
    private ProfileTheme theme;

    public MusicStepConcertAdapter(Context context, List<InfoGraphicConcertFlow> concertEntities, ProfileTheme theme) {
        this.context = context;
        this.concertEntities = concertEntities;
        this.layoutInflater = LayoutInflater.from(context);
        this.theme = theme;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == VIEW_TYPE_HEADER ? new HeaderViewHolder(layoutInflater.inflate(R.layout.music_step_header_view, parent, false)) : (viewType == VIEW_TYPE_EMPTY ? new MusicStepConcertEmptyViewHolder(layoutInflater.inflate(R.layout.layout_cell_music_step_month_empty, parent, false)) : (viewType == VIEW_TYPE_FOOTER ? new MusicStepConcertFooterViewHolder(layoutInflater.inflate(R.layout.layout_cell_music_step_month_footer, parent, false)) : new MusicStepConcertViewHolder(layoutInflater.inflate(R.layout.layout_cell_music_step_month, parent, false))));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Neither the header nor the empty-state holder has anything to bind. The empty holder
        // simply matches no branch.
        if (holder instanceof HeaderViewHolder) {
            // the header has no data to bind
        } else if (holder instanceof MusicStepConcertViewHolder) {
            // The first flow has no predecessor, so it gets null in place of a previous date.
            // Example: position 3 binds flow 2 with the date of flow 1.
            if (position == 1) {
                ((MusicStepConcertViewHolder) holder).bindata(context, null,
                        concertEntities.get(position - 1), theme);
            } else {
                ((MusicStepConcertViewHolder) holder).bindata(context, concertEntities.get(position - 2).getDate(),
                        concertEntities.get(position - 1), theme);
            }
        } else if (holder instanceof MusicStepConcertFooterViewHolder) {
            ((MusicStepConcertFooterViewHolder) holder).bindata(context, concertEntities.get(position - 1), theme);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The literals match the VIEW_TYPE constants. Example with 3 flows: position 0 is the
        // header, positions 1 and 2 are items, and position 3 is the footer for flow 2. With 1
        // flow, position 1 is already the footer, so the item branch is skipped. A null list makes
        // every position after 0 the empty type.
        return position == 0 ? 0 : (concertEntities != null && (concertEntities
                .size() != 0 || position != 1) ? (position == concertEntities.size() ? 2 : 1) : 3);
    }

    @Override
    public int getItemCount() {
        // The header adds one to the list size. The 2 for a null or empty list is the header plus
        // the empty-state row.
        return concertEntities != null && concertEntities.size() != 0 ? concertEntities.size() + 1 : 2;
    }
}
