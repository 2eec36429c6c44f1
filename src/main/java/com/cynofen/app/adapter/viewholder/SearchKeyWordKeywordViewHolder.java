/*
 * RecyclerView row for one search-history keyword. A tap on the row sends the keyword to
 * OnSearchWordClicked, with an empty string as the second argument, and logs a "Histroy"
 * search-type event. The delete button runs whatever listener the adapter passes, so removing the
 * entry is up to the caller.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.listener.OnSearchWordClicked;
import com.cynofen.app.R;
import com.umeng.analytics.UmengEventUtil;

public class SearchKeyWordKeywordViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.history_title)
    TextView historyTitleTextView;

    @BindView(R.id.delete)
    ImageButton imageButton;
    private Context context;

    public SearchKeyWordKeywordViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    public void bindKeywordHistory(final String history, final OnSearchWordClicked onSearchWordClicked, View.OnClickListener deleteListener) {
        historyTitleTextView.setText(history);
        // Both listeners are replaced on every bind, so a recycled row reports its current keyword
        // rather than an earlier one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSearchWordClicked != null) {
                    onSearchWordClicked.onClicked(history, "");
                    UmengEventUtil.sendSearchTypeAction(context, "Histroy");
                }
            }
        });
        imageButton.setOnClickListener(deleteListener);
    }
}
