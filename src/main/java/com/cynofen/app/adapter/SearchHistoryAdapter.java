/*
 * Shows the user's search-history keywords and connects row actions to SearchHistoryDatabase.
 * Tapping a keyword first calls the caller's listener and then saves the keyword to the database.
 * Deleting a keyword removes its first matching entry from the in-memory list, refreshes the view
 * and deletes it from the database. setOnSearchWordClicked should be called before rows bind,
 * because each holder gets the listener as it is when that row is bound.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.listener.OnSearchWordClicked;
import com.cyraro.app.lib.model.base.SearchHistoryInfo;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.SearchHistoryViewHolder;
import com.cynofen.app.db.SearchHistoryDatabase;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SearchHistoryInfo> mHistoryList;
    private LayoutInflater mLayoutInflater;
    private Context context;

    public SearchHistoryAdapter(List<SearchHistoryInfo> searchHistories, Context context) {
        mHistoryList = searchHistories;
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    private OnSearchWordClicked mOnSearchWordClicked;

    public void setOnSearchWordClicked(final OnSearchWordClicked onSearchWordClicked) {
        // The caller's listener is wrapped so that every keyword click also records the keyword.
        // The caller's callback runs first and the database write comes after it.
        mOnSearchWordClicked = new OnSearchWordClicked() {
            @Override
            public void onClicked(String keyword, String type) {
                onSearchWordClicked.onClicked(keyword, type);
                refreshData(keyword);
            }
        };
    }

    private void refreshData(final String keyword) {
        // A null or empty keyword is skipped, because TextUtils.isEmpty returns true for both.
        if (!TextUtils.isEmpty(keyword)) {
            SearchHistoryDatabase.getInstance(context).add(keyword);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // There is one holder type, which is why the cast in onBindViewHolder always succeeds.
        return new SearchHistoryViewHolder(context, mLayoutInflater.inflate(R.layout.list_cell_awesome_history, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The keyword is captured once so that the delete listener matches on its text, not on a
        // position that can shift after a removal.
        final String searchHistory = mHistoryList.get(position).getKeyword();
        ((SearchHistoryViewHolder) viewHolder).bindKeywordHistory(searchHistory, mOnSearchWordClicked, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drop the entry whose keyword matches, then refresh the list
                for (int i = 0; i < mHistoryList.size(); i++) {
                    // TextUtils.equals also matches two null keywords without throwing.
                    if (TextUtils.equals(mHistoryList.get(i).getKeyword(), searchHistory)) {
                        mHistoryList.remove(i);
                        notifyDataSetChanged();
                        // The break stops after the first match, so duplicate keywords lose only
                        // one entry. It also avoids indexing a list that has just shifted.
                        break;
                    }
                }
                // The database delete happens even when no list entry matched.
                removeKeywords(searchHistory);
            }
        });
    }

    private void removeKeywords(String keywords) {
        // The delete is keyed by the keyword text, so the database decides whether every matching
        // row is deleted or only one.
        SearchHistoryDatabase.getInstance(context).delete(keywords);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mHistoryList == null ? 0 : mHistoryList.size();
    }
}
