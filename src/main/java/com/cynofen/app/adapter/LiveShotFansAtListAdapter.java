/*
 * Adapts a list of user entities to fan cells in a RecyclerView, using the fan-list item layout
 * and LiveShotFansAtLisViewHolder. Each bind passes the position, the user at it, the tracking
 * callback and both listeners to the holder's bindData, so the holder does all per-cell work. The
 * list is held by reference and can be shrunk through remove, which also tells the RecyclerView
 * which row went.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.listener.TrackingUserCallBack;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.FansBaseHolder;
import com.cynofen.app.adapter.viewholder.LiveShotFansAtLisViewHolder;
import com.cynofen.app.callback.OnFansFollowFragmentInteractionListener;

import java.util.ArrayList;

/***
 * Fans list adapter; binds items with LiveShotFansAtLisViewHolder.
 * Constructor takes ArrayList<UserBaseEntity> userBaseEntities.
 */
public class LiveShotFansAtListAdapter extends FansFollowBaseAdapter {

	private Context                     mContext;
	private ArrayList<UserBaseEntity>   mUserBaseEntities;
	private TrackingUserCallBack        mTrackingUserCallBack;
	private LayoutInflater              mLayoutInflater;
	private OnItemClickListener         onItemClickListener;
	private OnFansFollowFragmentInteractionListener interactionListener;

	/**
	 * Nothing is removed for a null list or an out-of-range p, and then no removal notice is
	 * sent.
	 */
	public void remove(int p) {
		if (mUserBaseEntities != null && mUserBaseEntities.size() > p) {
			mUserBaseEntities.remove(p);
			notifyItemRemoved(p);
		}
	}

	/**
	 * This is the adapter's own list, so changes made through it reach the screen only after a
	 * notify call.
	 */
	@Override
	public ArrayList<UserBaseEntity> getUserBaseEntities() {
		return mUserBaseEntities;
	}

	/**
	 * The callback is stored and passed on each later bind. Rows bound before this call are not
	 * rebound by it.
	 */
	@Override
	public void setTrackingUserCallBack(TrackingUserCallBack trackingUserCallBack) {
		this.mTrackingUserCallBack = trackingUserCallBack;
	}

	public LiveShotFansAtListAdapter(Context mContext, ArrayList<UserBaseEntity> mUserBaseEntities,
	                                 OnItemClickListener clickListener, OnFansFollowFragmentInteractionListener interactionListener) {
		this.mContext = mContext;
		this.mUserBaseEntities = mUserBaseEntities;
		this.mLayoutInflater = LayoutInflater.from(mContext);
		this.onItemClickListener = clickListener;
		this.interactionListener = interactionListener;
	}

	@Override
	public FansBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mLayoutInflater.inflate(R.layout.list_cell_fans_live_shot_at, parent, false);

		return new LiveShotFansAtLisViewHolder(mContext, view);
	}

	@Override
	public void onBindViewHolder(FansBaseHolder holder, final int position) {
		holder.bindData(position, mUserBaseEntities.get(position), mTrackingUserCallBack, onItemClickListener, interactionListener);
	}

	@Override
	public int getItemCount() {
		// This reads the list directly, so the list given to the constructor must not be null.
		return mUserBaseEntities.size();
	}

}
