/*
 * Shows a singer tile: the logo, the standard name and a formatted feature count, with taps on the
 * clickable frame reported to an OnItemClickListener. The constructor binds the annotated view
 * fields through ButterKnife. bindData then writes every view on each call, so a recycled tile
 * never keeps the previous singer's text.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.model.singer.SingerBaseEntity;
import com.cynofen.app.R;

public class FavSingerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.clickable_view)
    FrameLayout mClickableView;

    @BindView(R.id.imageview)
    ImageView mImageView;

    @BindView(R.id.title)
    TextView mTextView;

    @BindView(R.id.description)
    TextView mConcertCountTextView;

    private OnItemClickListener mListener;
    private Context mContext;

    public FavSingerViewHolder(Context context, View itemView, OnItemClickListener listener) {
        super(itemView);
        // Must run before bindData, which writes to the four @BindView fields this call fills.
        ButterKnife.bind(this, itemView);
        mListener = listener;
        mContext = context;
    }

    public void bindData(SingerBaseEntity singerBaseEntity){
        // A new handler is set on each bind. It reads getAdapterPosition at tap time, so the
        // position follows item moves, and it is RecyclerView.NO_POSITION (-1) once the item has
        // left the adapter.
        mClickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(getAdapterPosition(), mClickableView);
            }
        });

        PicassoUtil.loadPlaceholder(mContext, singerBaseEntity.getLogo()).into(mImageView);
        // When the name is empty, the view is cleared.
        if (!TextUtils.isEmpty(singerBaseEntity.getStandardName())) {
            mTextView.setText(singerBaseEntity.getStandardName());
        } else {
            mTextView.setText("");
        }

        // When the count is zero or less, the description is cleared.
        if (singerBaseEntity.getFeatureCount() > 0) {
            // The count is the only argument of the format string; for example, a count of 5 is
            // substituted into feature_contcerts_count_format.
            mConcertCountTextView.setText(String.format(mContext.getString(R.string.feature_contcerts_count_format), singerBaseEntity.getFeatureCount()));
        } else {
            mConcertCountTextView.setText("");
        }
    }
}
