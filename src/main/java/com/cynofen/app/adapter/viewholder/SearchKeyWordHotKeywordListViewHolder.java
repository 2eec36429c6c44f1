/*
 * RecyclerView row that shows hot search keywords as tappable tags in a FlowLayout. The
 * constructor binds the layout through Butter Knife and keeps the context for resources and
 * inflation. bindHotKeywordList rebuilds the tags on every bind, and each tag sends its own text
 * to the shared OnSearchWordClicked callback and logs a "Hot" search-type event.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.listener.OnSearchWordClicked;
import com.cyraro.app.lib.views.FlowLayout;
import com.cynofen.app.R;
import com.umeng.analytics.UmengEventUtil;

import java.util.List;

public class SearchKeyWordHotKeywordListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tag_layout)
    FlowLayout flowLayout;
    private Context context;

    public SearchKeyWordHotKeywordListViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    public void bindHotKeywordList(List<String> data, final OnSearchWordClicked onSearchWordClicked) {
        // Old tags are removed first so that a recycled row does not append to its previous list;
        // an empty list leaves the layout empty.
        flowLayout.removeAllViews();
        int count = data.size();
        for (int i = 0; i < count; i++) {
            // -2 matches WRAP_CONTENT, so each tag sizes to its text, and the right and bottom
            // margins space the tags along a line and between wrapped lines.
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(-2, -2);
            int padding = (int) context.getResources().getDimension(R.dimen.padding_m);
            layoutParams.rightMargin = padding;
            layoutParams.bottomMargin = padding;
            flowLayout.addView(getTagCellView(data.get(i), onSearchWordClicked), layoutParams);
        }
    }

    private View getTagCellView(final String title, final OnSearchWordClicked onSearchWordClicked) {
        View cellView = LayoutInflater.from(context).inflate(R.layout.list_cell_hot_keyword_tag, null);
        TextView textView = (TextView) cellView;
        textView.setText(title);
        cellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback the tap does nothing and no analytics event is sent.
                if (onSearchWordClicked != null) {
                    onSearchWordClicked.onClicked(title, "");
                    UmengEventUtil.sendSearchTypeAction(context, "Hot");
                }
            }
        });
        return cellView;
    }
}
