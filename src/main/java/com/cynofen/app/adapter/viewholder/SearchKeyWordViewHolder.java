/*
 * One holder type that can render three kinds of search-screen row: a history keyword with a
 * delete button, a flow of hot-keyword tags, or a show-more row. The bind method the adapter calls
 * decides the row's role, yet Butter Knife needs all four views to be present in whichever layout
 * is bound. Keyword taps go to OnSearchWordClicked and log a search-type event, "Histroy" for
 * history and "Hot" for tags.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.listener.OnSearchWordClicked;
import com.cyraro.app.lib.views.FlowLayout;
import com.cynofen.app.R;
import com.umeng.analytics.UmengEventUtil;

import java.util.List;

public class SearchKeyWordViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tag_layout)
    FlowLayout flowLayout;

    @BindView(R.id.history_title)
    TextView historyTitleTextView;

    @BindView(R.id.delete)
    ImageButton imageButton;

    @BindView(R.id.show_more_title)
    TextView showMoreTextView;
    private Context context;
    /**
     * Created once in the constructor and reused for every tag that getTagCellView inflates.
     */
    private LayoutInflater layoutInflater;

    public SearchKeyWordViewHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }


    public void bindKeywordHistory(final String history, final OnSearchWordClicked onSearchWordClicked, View.OnClickListener deleteListener) {
        historyTitleTextView.setText(history);
        // Replaced on every bind so that the handler carries the current keyword; without a
        // callback, taps do nothing and log nothing.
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

    public void bindHotKeywordList(List<String> data, final OnSearchWordClicked onSearchWordClicked) {
        // Removing old tags first keeps a rebind from appending to the previous list.
        flowLayout.removeAllViews();
        int count = data.size();
        for (int i = 0; i < count; i++) {
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(-2, -2);
            int padding = (int) context.getResources().getDimension(R.dimen.padding_m);
            layoutParams.rightMargin = padding;
            layoutParams.bottomMargin = padding;
            flowLayout.addView(getTagCellView(data.get(i), onSearchWordClicked), layoutParams);
        }
    }

    /**
     * Sets the same itemView listener that bindKeywordHistory sets, so whichever bind runs last
     * decides what a tap on the row does.
     */
    public void bindLoadMore(View.OnClickListener onClickListener){
        itemView.setOnClickListener(onClickListener);
    }


    private View getTagCellView(final String title, final OnSearchWordClicked onSearchWordClicked) {
        // Inflating with no parent drops the root layout params from the XML, so the params built
        // in bindHotKeywordList take effect; the cast requires the layout root to be a TextView.
        View cellView = layoutInflater.inflate(R.layout.list_cell_hot_keyword_tag, null);
        TextView textView = (TextView) cellView;
        textView.setText(title);
        cellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSearchWordClicked != null) {
                    onSearchWordClicked.onClicked(title, "");
                    UmengEventUtil.sendSearchTypeAction(context, "Hot");
                }
            }
        });
        return cellView;
    }
}
