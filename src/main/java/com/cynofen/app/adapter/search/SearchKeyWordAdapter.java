/*
 * Drives the search suggestion list: rows of past search keywords followed by one hot-keyword row.
 * History is split into header entries shown at once and footer entries, which a show-more row
 * reveals or which move up one at a time as header entries are deleted. Clicking a keyword, or a
 * change that FileCache reports for the history key, moves that keyword to the top. Deleting a
 * keyword removes it from the shared history list and writes that list back to FileCache.
 */
package com.cynofen.app.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.cache.FileCache;
import com.cyraro.app.lib.listener.OnSearchWordClicked;
import com.cyraro.app.lib.model.search.SearchHistoryEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.SearchKeyWordHotKeywordListViewHolder;
import com.cynofen.app.adapter.viewholder.SearchKeyWordKeywordViewHolder;
import com.cynofen.app.adapter.viewholder.SearchKeyWordShowMoreViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchKeyWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HOT_KEYWORDS = 1, VIEW_TYPE_HISTORY = 0, VIEW_TYPE_SHOW_MORE = 2;

    private List<String> mHotKeywords;

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    private OnSearchWordClicked mOnSearchWordClicked;

    private List<String> mHeaderSearchHistories, mFooterHistories;

    /**
     * The caller's history list itself, or a new empty list when null; it is edited in place and
     * is what removeKeywords persists.
     */
    private List<String> mHistoryList;

    private static final int MAX_HISTORY_COUNT = 3;

    public SearchKeyWordAdapter(Context context, List<String> mHotKeywords, List<String> mHistoryLists) {
        mFooterHistories = new ArrayList<>();
        mHeaderSearchHistories = new ArrayList<>();
        this.mContext = context;
        this.mHotKeywords = mHotKeywords;
        this.mHistoryList = mHistoryLists;

        if (null == mHistoryList) {
            mHistoryList = new ArrayList<>();
        }

        // Any string the cache reports for this key is treated as a keyword and moved to the top
        // of the lists.
        FileCache.getsInstance().addCallBack("CACHE_SEARCH_HISTORY_KEY", new FileCache.OnFileCacheedListener<String>() {
            @Override
            public void onChanged(String result) {
                refreshData(result);
            }
        });

        // With more than three entries, indices 0–3 fill the header and the rest go to the footer,
        // so 6 entries give 4 header and 2 footer; three or fewer all go to the header.
        if (mHistoryLists != null && mHistoryLists.size() > MAX_HISTORY_COUNT) {

            for (int i = 0, j = mHistoryLists.size(); i < j; i++) {
                if (i <= MAX_HISTORY_COUNT) {
                    mHeaderSearchHistories.add(mHistoryLists.get(i));
                } else {
                    mFooterHistories.add(mHistoryLists.get(i));
                }
            }
        } else {
            mHeaderSearchHistories.addAll(mHistoryList);
        }


        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setOnSearchWordClicked(final OnSearchWordClicked onSearchWordClicked) {
        // Wraps the caller's listener so every click also moves the keyword to the top. The
        // caller's listener must be non-null and set before rows bind, since binding passes this
        // field along.
        this.mOnSearchWordClicked = new OnSearchWordClicked() {
            @Override
            public void onClicked(String keyword, String type) {
                onSearchWordClicked.onClicked(keyword, type);
                refreshData(keyword);
            }
        };
    }

    /**
     * Removes only the first equal entry from each list and then inserts the keyword at index 0 of
     * both, so a repeated search moves rather than duplicates. The first equal footer entry is removed too.
     */
    private void refreshData(String keyword) {
        for (int i = 0, j = mHistoryList.size(); i < j; i++) {
            if (mHistoryList.get(i).equals(keyword)) {
                mHistoryList.remove(i);
                break;
            }
        }

        for (int i = 0, j = mHeaderSearchHistories.size(); i < j; i++) {
            if (mHeaderSearchHistories.get(i).equals(keyword)) {
                mHeaderSearchHistories.remove(i);
                break;
            }
        }

        mFooterHistories.remove(keyword);
        mHistoryList.add(0, keyword);
        mHeaderSearchHistories.add(0, keyword);
        notifyDataSetChanged();
    }

    //TODO 当显示show more时做些特殊处理

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            default:
            case VIEW_TYPE_HISTORY:
                final View view = mLayoutInflater.inflate(R.layout.list_celll_history, parent, false);
                return new SearchKeyWordKeywordViewHolder(mContext, view);
            case VIEW_TYPE_HOT_KEYWORDS:
                final View hotwordsView = mLayoutInflater.inflate(R.layout.list_cell_hot_words, parent, false);
                return new SearchKeyWordHotKeywordListViewHolder(mContext, hotwordsView);
            case VIEW_TYPE_SHOW_MORE:
                final View showMoreView = mLayoutInflater.inflate(R.layout.list_cell_search_history_show_more, parent, false);
                return new SearchKeyWordShowMoreViewHolder(mContext, showMoreView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            default:
            case VIEW_TYPE_HISTORY:
                // The size check skips binding when the position lies past the header, e.g. the
                // extra row counted for an empty hot-keyword list.
                if (null != mHeaderSearchHistories && mHeaderSearchHistories.size() > position) {
                    final String searchHistory = mHeaderSearchHistories.get(position);
                    ((SearchKeyWordKeywordViewHolder) holder).bindKeywordHistory(searchHistory, mOnSearchWordClicked, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes by the position captured at bind time, then refills the
                            // header with the first footer entry, so the visible count holds while
                            // footer entries remain.
                            mHeaderSearchHistories.remove(position);
                            if (mFooterHistories.size() > 0) {
                                mHeaderSearchHistories.add(mFooterHistories.get(0));
                                mFooterHistories.remove(0);
                            }
                            // Only the shared history list is persisted; removeKeywords drops its
                            // first equal entry.
                            removeKeywords(searchHistory);
                            notifyDataSetChanged();
                        }
                    });
                }
                break;

            case VIEW_TYPE_HOT_KEYWORDS:
                if (null != mHotKeywords && mHotKeywords.size() > 0) {
                    ((SearchKeyWordHotKeywordListViewHolder) holder).bindHotKeywordList(mHotKeywords, mOnSearchWordClicked);
                }
                break;
            case VIEW_TYPE_SHOW_MORE:
                ((SearchKeyWordShowMoreViewHolder) holder).bindLoadMore(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moving every footer entry up empties the footer, so getItemViewType
                        // stops returning the show-more type and the last header row shows as
                        // history again.
                        mHeaderSearchHistories.addAll(mFooterHistories);
                        mFooterHistories.clear();
                        notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    private void removeKeywords(String keywords) {
        mHistoryList.remove(keywords);
        // Persists the whole remaining history list under the same key the constructor listens on.
        FileCache.getsInstance().put("CACHE_SEARCH_HISTORY_KEY", new SearchHistoryEntity(mHistoryList));
    }

    @Override
    public int getItemCount() {
        // One extra row is counted whenever mHotKeywords is non-null, even when it is empty.
        return (mHeaderSearchHistories == null ? 0 : mHeaderSearchHistories.size()) + (null == mHotKeywords ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        int count = mHeaderSearchHistories.size();
        // Hot keywords take the last row, and with a non-empty footer the last header row becomes
        // the show-more cell. With 6 history entries and hot keywords, the header holds 4 and the
        // count is 5: positions 0–2 are history, 3 is show more and 4 is hot keywords.
        if (null != mHotKeywords && mHotKeywords.size() > 0 && position == getItemCount() - 1) {
            return VIEW_TYPE_HOT_KEYWORDS;
        } else if (mFooterHistories.size() > 0 && position == count - 1) {
            return VIEW_TYPE_SHOW_MORE;
        } else {
            return VIEW_TYPE_HISTORY;
        }

    }
}
