package com.cynofen.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynofen.app.R;

public class TimerLineViewHolder extends RecyclerView.ViewHolder{
    private final TextView tv;
    public TimerLineViewHolder(View itemView) {
        super(itemView);
        tv = (TextView) itemView.findViewById(R.id.tv_timer_split);

    }

    /**
     * A null value clears the text, so none is left from another position after recycling.
     */
    public void onBindData(String headData){
        if(headData != null){
            tv.setText(headData);
        } else {
            tv.setText("");
        }
    }
}
