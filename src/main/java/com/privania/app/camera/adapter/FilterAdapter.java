/*
 * List adapter for the filter strip. Every cell shows the same preview bitmap under its filter's
 * title. The cell at selectFilter is marked selected and gets the highlight text colour.
 * setSelectFilter changes the index and redraws the list.
 */
package com.privania.app.camera.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.skykai.privania.R;
import com.privania.app.camera.effect.FilterEffect;

import java.util.List;

/**
 * Cells of the filter strip: the small preview of the photo and the filter's title; the selected
 * one is marked.
 */
public class FilterAdapter extends BaseAdapter {
    private final Context context;
    private final List<FilterEffect> filters;
    private final Bitmap background;
    /**
     * Index into filters; 0 by default, which is the first filter in the list.
     */
    private int selectFilter = 0;

    public FilterAdapter(Context context, List<FilterEffect> filters, Bitmap background) {
        this.context = context;
        this.filters = filters;
        this.background = background;
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public FilterEffect getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused, and their views are looked up again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bottom_filter, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.small_filter);
        TextView title = (TextView) convertView.findViewById(R.id.filter_name);
        image.setImageBitmap(background);
        title.setText(filters.get(position).getTitle());
        // Both the selected state and the title colour are set on every bind, so a recycled cell
        // never keeps the previous cell's highlight.
        convertView.setSelected(position == selectFilter);
        title.setTextColor(context.getResources().getColor(position == selectFilter
                ? R.color.hot_music_color : R.color.hot_music_color_transparent_4f));
        return convertView;
    }

    public int getSelectFilter() {
        return selectFilter;
    }

    public void setSelectFilter(int selectFilter) {
        this.selectFilter = selectFilter;
        // Redraws all cells so that the old selection loses its mark and the new one gains it.
        notifyDataSetChanged();
    }
}
