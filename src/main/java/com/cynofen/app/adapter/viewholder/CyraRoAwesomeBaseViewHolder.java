/*
 * Common ViewHolder base that the concert, live-shot and singer holders extend; it only passes the
 * item view upward.
 */
package com.cynofen.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CyraRoAwesomeBaseViewHolder extends RecyclerView.ViewHolder {

  public CyraRoAwesomeBaseViewHolder(View itemView) {
    super(itemView);
  }

}
