package com.cynofen.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynofen.app.R;

public class TimerLineViewFooterHolder extends RecyclerView.ViewHolder {
    private final TextView tv;

    public TimerLineViewFooterHolder(View itemView) {
        super(itemView);
        tv = (TextView) itemView.findViewById(R.id.tv_timer_split);

    }

    /**
     * A null value clears the text, so a recycled holder does not keep the old one.
     */
    public void onBindData(String headData) {
        if (headData != null) {
            tv.setText(headData);
        } else {
            tv.setText("");
        }

    }


}
