/*
 * Shows one search filter group: a title row with a left icon and an expand or shrink arrow, and
 * below it a flow of tag cells built from a list of strings. bindData collapses the flow to one
 * line, sets up the title toggle and rebuilds the tags through bindTagList, which inflates one
 * cell per string with getTagCellView. The toggle state lives only in the flow layout's max line
 * value, and tapping a tag reports its text and the group's type to the OnSearchWordClicked
 * callback and sends three Umeng events.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.listener.OnSearchWordClicked;
import com.cyraro.app.lib.views.FlowLayout;
import com.cynofen.app.R;
import com.umeng.analytics.UmengEventUtil;

import java.util.List;

public class SearchFilterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.title)
    TextView titleTextView;
    @BindView(R.id.tag_layout)
    FlowLayout mFlowLayout;

    LayoutInflater layoutInflate;
    Context context;
    private OnSearchWordClicked mOnSearchWordClicked;

    /**
     * The inflater is taken once from the given context and reused for every tag cell this holder
     * builds.
     */
    public SearchFilterViewHolder(View view, Context context, OnSearchWordClicked onSearchWordClicked) {
        super(view);
        ButterKnife.bind(this, view);
        this.context = context;
        layoutInflate=LayoutInflater.from(context);
        mOnSearchWordClicked=onSearchWordClicked;
    }

    public void bindData(final String title, final int drawableleft, final List<String> strings, final String type) {

        // Each bind starts collapsed, so a recycled holder does not keep the expanded state of an
        // earlier group; the expand arrow set below matches this.
        mFlowLayout.setMaxLine(1);

        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // max line -1 means the tag list is fully expanded
                boolean isShowing = mFlowLayout.getMaxLine() == -1;
                // Expanded goes back to one line with the expand arrow; any other value opens to
                // -1 and shows the shrink arrow.
                if (isShowing) {
                    mFlowLayout.setMaxLine(1);

                    titleTextView.setCompoundDrawablesWithIntrinsicBounds(drawableleft, 0, R.mipmap.ic_expand, 0);

                } else {
                    mFlowLayout.setMaxLine(-1);
                    titleTextView.setCompoundDrawablesWithIntrinsicBounds(drawableleft, 0, R.mipmap.ic_shrink, 0);

                }
            }
        });

        titleTextView.setCompoundDrawablesWithIntrinsicBounds(drawableleft, 0, R.mipmap.ic_expand, 0);
        titleTextView.setText(title);

        // A null or empty list clears the tags already in the layout.
        if (strings != null && strings.size() > 0) {
            bindTagList(strings, type);
        } else {
            mFlowLayout.removeAllViews();
        }


    }

    private void bindTagList(final List<String> strings, final String type) {
        // All previous tags are removed before adding, so rebinding a recycled holder never
        // duplicates cells.
        mFlowLayout.setMaxLine(1);

        mFlowLayout.removeAllViews();
        int tagCount = strings.size();
        for (int i = 0; i < tagCount; i++) {
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            // The same padding_m dimension becomes both right and bottom margin, spacing tags
            // along a row and between wrapped rows.
            int marginRight=(int)context.getResources().getDimension(R.dimen.padding_m);
            layoutParams.rightMargin = marginRight;
            layoutParams.bottomMargin = marginRight;
            mFlowLayout.addView(getTagCellView(strings.get(i),type), layoutParams);

        }
    }

    private View getTagCellView(final String title, final String type) {

        // Inflated with no parent, so the params passed to addView in bindTagList are the ones
        // applied; the cast needs the layout's root to be a TextView.
        View rowView = layoutInflate.inflate(R.layout.list_cell_filter_tag, null);

        TextView filterTagTextView = (TextView) rowView;
        filterTagTextView.setText(title);

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // With no callback a tap does nothing, not even the analytics; otherwise it sends
                // the search type, then the sort type, then the type with the tag text.
                if(mOnSearchWordClicked!=null){
                    mOnSearchWordClicked.onClicked(title,type);
                    UmengEventUtil.sendSearchTypeAction(context, "Sort");
                    UmengEventUtil.sendSearchSortTypeAction(context, type);
                    UmengEventUtil.sendSearchSortValueAction(context, type, title);
                }

            }
        });


        return rowView;
    }
}
