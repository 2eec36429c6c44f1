/*
 * Shows related concerts in a RecyclerView, one cell per entity, with a cover image, a sale-status
 * label, a short name and a date plus city line. onCreateViewHolder inflates the cell and builds a
 * holder whose fields ButterKnife fills. onBindViewHolder hands the entity at that position to
 * bindData and reports item taps to the listener with the position. The list passed to the
 * constructor is held, not copied, and must not be null.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.model.liveshot.LiveShotRelateConcertEntity;
import com.cyraro.app.lib.util.DateUtil;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LiveShotConcertRelateAdapter extends RecyclerView.Adapter<LiveShotConcertRelateAdapter
		.LiveShotConcertRelateViewHolder> {

	private Context                           context;
	private LayoutInflater                    layoutInflater;
	private List<LiveShotRelateConcertEntity> relateConcerts;
	private OnItemClickListener               onItemClickListener;
	private boolean isSearchResult = false;


	public LiveShotConcertRelateAdapter(Context context, List<LiveShotRelateConcertEntity> baseEntities,
	                                    OnItemClickListener onItemClickListener) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.relateConcerts = baseEntities;
		// A null list is rejected here with IllegalArgumentException before the adapter can be
		// used.
		if (relateConcerts == null) {
			throw new IllegalArgumentException("concert list must not be null");
		}
		this.onItemClickListener = onItemClickListener;
	}

	public void setIsSearchResult(boolean isSearchResult) {
		this.isSearchResult = isSearchResult;
	}

	@Override
	public LiveShotConcertRelateViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
		View view = layoutInflater.inflate(R.layout.list_cell_live_shot_concert_relate, parent, false);
		LiveShotConcertRelateViewHolder viewHolder = new LiveShotConcertRelateViewHolder(context, view);
		// The flag is copied into a holder only when the holder is created, so calling
		// setIsSearchResult afterwards affects only holders made later.
		viewHolder.setIsSearchResult(isSearchResult);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(LiveShotConcertRelateViewHolder holder, final int position) {
		holder.bindData(relateConcerts.get(position));
		// A new listener is set on each bind, and it reports the position value captured at that
		// bind.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null)
					onItemClickListener.onItemClick(position, v);
			}
		});
	}

	@Override
	public int getItemCount() {
		return relateConcerts != null ? relateConcerts.size() : 0;
	}

	public static class LiveShotConcertRelateViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.concert_imageview)
		ImageView     concertImageview;
		@BindView(R.id.shadow)
		View          shadow;
		@BindView(R.id.concert_title)
		FontTextView  concertTitle;
		@BindView(R.id.concert_description)
		FontTextView  concertDescription;
		@BindView(R.id.concert_clickable_view)
		FrameLayout   concertClickableView;
		@BindView(R.id.status)
		FontTextView  status;
		private Context context;
		private boolean isHolderSearchResult = false;

		public LiveShotConcertRelateViewHolder(Context context, View itemView) {
			super(itemView);
			this.context = context;
			ButterKnife.bind(this, itemView);
		}

		public void bindData(LiveShotRelateConcertEntity concertEntity) {
			// A missing image cancels any Picasso load still aimed at this recycled ImageView, so
			// an earlier entity's picture cannot land later, and then shows the placeholder.
			if (concertEntity.getTitle_image() != null) {
				PicassoUtil.loadPlaceholder(context, concertEntity.getTitle_image(), R.drawable.cyraro_small_square_holder)
						.resize(150, 150)
						.into(concertImageview);
			} else {
				Picasso.with(context).cancelRequest(concertImageview);
				concertImageview.setImageResource(R.drawable.cyraro_small_square_holder);
			}
			// Sale status 4 and sale status 0 each show their own label together with the shadow.
			// Any other value hides both with INVISIBLE, so the cell keeps its layout.
			if (concertEntity.getSale_status() == 4) {
				status.setText(R.string.sale_state_expired);
				status.setVisibility(View.VISIBLE);
				shadow.setVisibility(View.VISIBLE);
			} else if (concertEntity.getSale_status() == 0) {
				status.setText(R.string.sale_state_not_yet_start);
				status.setVisibility(View.VISIBLE);
				shadow.setVisibility(View.VISIBLE);
			} else {
				status.setVisibility(View.INVISIBLE);
				shadow.setVisibility(View.INVISIBLE);
			}
			concertTitle.setText(concertEntity.getShort_name());
			concertDescription.setText(concertEntity.getName());
			// The description ends up as the formatted start date, followed by "." and the city
			// when the city is non-empty. A null or empty city leaves the date alone.
			if (!TextUtils.isEmpty(concertEntity.getCity()))
				concertDescription.setText(DateUtil.formatDateNewYYMMDD(concertEntity.getConcert_date_start()) + "." + concertEntity.getCity());
			else
				concertDescription.setText(DateUtil.formatDateNewYYMMDD(concertEntity.getConcert_date_start()));
		}

		public void setIsSearchResult(boolean isSearchResult) {
			this.isHolderSearchResult = isSearchResult;
		}
	}
}
