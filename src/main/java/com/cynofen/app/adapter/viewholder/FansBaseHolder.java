/*
 * Defines one bind contract for fans list rows. Each subclass receives the row position, the user
 * to show, a tracking callback, a row-click listener and a fragment interaction listener in a
 * single bindData call.
 */
package com.cynofen.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.listener.TrackingUserCallBack;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cynofen.app.callback.OnFansFollowFragmentInteractionListener;

public abstract class FansBaseHolder extends RecyclerView.ViewHolder {

    public FansBaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(final int positon, final UserBaseEntity userBaseEntity, final TrackingUserCallBack callBack  , final OnItemClickListener listener ,final OnFansFollowFragmentInteractionListener interactionListener);
}
