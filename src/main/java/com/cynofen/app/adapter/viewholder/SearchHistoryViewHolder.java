/*
 * Shows one past search keyword in a list row, with a tap on the row that searches for it again
 * and a separate image view whose click the caller supplies for deleting the entry.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.listener.OnSearchWordClicked;
import com.cynofen.app.R;
import com.umeng.analytics.UmengEventUtil;

public class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title)
    TextView mTextView;
    @BindView(R.id.imageview)
    ImageView mImageView;
    private Context context;

    public SearchHistoryViewHolder(Context context, View view) {
        super(view);
        ButterKnife.bind(this, view);
        this.context = context;
    }

    /**
     * Listeners are replaced on every call, so a recycled row always acts on the keyword it
     * currently shows.
     */
    public void bindKeywordHistory(final String history, final OnSearchWordClicked onSearchWordClicked, final View.OnClickListener deleteListener) {
        mTextView.setText(history);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (onSearchWordClicked != null) {
                    // History searches pass an empty type, unlike filter tags, which pass their
                    // group's type.
                    onSearchWordClicked.onClicked(history,"");
                    UmengEventUtil.sendSearchTypeAction(context, "Histroy");
                }
            }
        });

        // The caller's listener is attached as given; a null listener clears any earlier one.
        mImageView.setOnClickListener(deleteListener);
    }
}
