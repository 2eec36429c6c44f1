/*
 * Shows a user's followers in a two-column grid, loading one page per request and appending later
 * pages as the list scrolls. The user id comes from the arguments in onCreateView, which also
 * builds the load-more listener; onActivityCreated then creates the adapter over fansList and
 * attaches both to the RecyclerView. Every onResume and retry restarts at page 1, and the first
 * page's response replaces the list. currentPageIndex is shared by these paths: it is advanced
 * when each request URL is built, so response handlers see the next page number. The host activity
 * must implement OnFansFragmentInteractionListener, or onAttach throws.
 */
package com.cynofen.app.ui.fragment.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.listener.OnLoadMoreListener;
import com.cyraro.app.lib.model.account.FansFocus2Entity;
import com.cyraro.app.lib.model.friends.FansFollowerRoot;
import com.cyraro.app.lib.model.friends.FollowerFollowingEntity;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.util.StringUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cyraro.app.lib.views.CircleProgressView;
import com.cynofen.app.R;
import com.cynofen.app.adapter.FansAdapter;
import com.cynofen.app.adapter.pager.FansFollowingPagerAdapter;
import com.cynofen.app.base.CyraRoStateFragment;
import com.cynofen.app.callback.FansFocusOnClickListener;
import com.cynofen.app.ui.activity.account.CyraRoAwesomeOtherActivity;

import java.util.ArrayList;
import java.util.List;

public class FansRecyclerFragment extends CyraRoStateFragment {

	/**
	 * The same list object is passed to FansAdapter and is cleared and appended to in place;
	 * newInstance can replace it with the caller's list, which is why later code checks for null.
	 */
	private ArrayList<FansFocus2Entity> fansList = new ArrayList<>();

	public FansRecyclerFragment() {
	}
	/**
	 * Placeholder 1 is the user id and 2 the page, e.g. user "42" and page 3 give
	 * "/api/v1/users/42/profile/followers?page_index=3".
	 */
	public static final String FOLLOWERS = "/api/v1/users/%1$s/profile/followers?page_index=%2$s";

	/**
	 * Page number for the next request; starts at 1 and is post-incremented as each URL is built.
	 */
	private int currentPageIndex = 1;
	@BindView(R.id.vp_fans_footer) View mFooterView;
	@BindView(R.id.mRecycleView) RecyclerView mRecycleView;
	private FansAdapter fansAdapter;
	@BindView(R.id.progressbar) CircleProgressView progressbar;
	@BindView(R.id.error_textview) TextView errorTextview;
	@BindView(R.id.btn_retry) Button btnRetry;
	@BindView(R.id.load_more_view) ProgressBar loadMoreView;
	@BindView(R.id.line_below_tab) View lineBelowTab;
	private String userId;
	private FollowerFollowingEntity followering = null;
	private OnFansFragmentInteractionListener interactionListener;
	private OnLoadMoreListener mLoadMoreListener;
	private FansFollowingPagerAdapter.CountCallBack mCountCallBack;


	/**
	 * The list is set on the field rather than in the arguments Bundle, so only the user id
	 * survives recreation through the no-argument constructor.
	 */
	public static FansRecyclerFragment newInstance(String userId, ArrayList<FansFocus2Entity> fansList) {
		FansRecyclerFragment fansRecyclerFragment = new FansRecyclerFragment();
		fansRecyclerFragment.fansList = fansList;
		Bundle args = new Bundle();
		args.putString("PARA_USER_ID_KEY", userId);
		fansRecyclerFragment.setArguments(args);
		return fansRecyclerFragment;
	}


	/**
	 * The callback receives the follower total reported with each successful page.
	 */
	public void setCountCallBack(FansFollowingPagerAdapter.CountCallBack countCallBack){
		this.mCountCallBack = countCallBack;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.viewpager_focus_fans, container, false);
		ButterKnife.bind(this, view);

		// Requires arguments to be set, as newInstance does; a fragment made without them fails
		// here.
		if (getArguments().getString("PARA_USER_ID_KEY") != null) {
			userId = getArguments().getString("PARA_USER_ID_KEY");
		}
		GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
		mRecycleView.setLayoutManager(mGridLayoutManager);

		// onLoadMore ignores current_page and relies on currentPageIndex instead.
		mLoadMoreListener = new OnLoadMoreListener(mGridLayoutManager, 1) {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int scrollType, int lastItemPosition) {
			}

			@Override
			public void onLoadMore(int current_page) {
				requestFansList();
			}

			@Override
			public void onItemSwitch(int position, int direction) {
			}
		};
		// The full-screen loading view stays until the first response or error hides it.
		showLoadingView();
		return view;
	}

	@Override public void onResume() {
		super.onResume();
		// Each resume reloads from page 1, so the list is replaced rather than grown on return.
		refreshFansList();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof OnFansFragmentInteractionListener) {
			interactionListener = (OnFansFragmentInteractionListener)activity;
		}
		else {
			throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		interactionListener = null;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Tapping a fan's head opens that user's profile, passing the id under the same key this
		// fragment reads.
		fansAdapter = new FansAdapter(getActivity(), new FansFocusOnClickListener() {
			@Override public void onHeadClick(FansFocus2Entity fansFocusEntity) {
				Intent intent = new Intent(getActivity(), CyraRoAwesomeOtherActivity.class);
				intent.putExtra("PARA_USER_ID_KEY", fansFocusEntity.getId());
				startActivity(intent);
			}
		}, fansList, interactionListener);
		// Whenever the adapter reports a full change, including after follow or unfollow, this
		// switches between the empty view and the list.
		fansAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				if (fansList == null || fansList.size() == 0) {
					showEmptyView();
				}
				else {
					hideEmptyView();
					showContent();
				}
			}
		});
		mRecycleView.setAdapter(fansAdapter);
		// mLoadMoreListener was created in onCreateView, which runs before onActivityCreated, so
		// it is non-null here.
		mRecycleView.addOnScrollListener(mLoadMoreListener);
	}

	private void requestFansList() {
		// The footer spinner applies only to later pages. The first page relies on the full-screen
		// loading view. Every page sets the loading flag.
		mLoadMoreListener.setLoading(true);
		if (currentPageIndex > 1) {
			loadMoreView.setVisibility(View.VISIBLE);
		}
		// With an empty user id no request is sent, and the loading flag set above stays true.
		if (!StringUtil.isEmpty(userId)) {
			// The index is read and then advanced, e.g. index 1 requests page_index=1 and leaves
			// 2.
			HMACWrapRequest.Builder<FansFollowerRoot> requestBuilder = new HMACWrapRequest.Builder<>(getActivity(),
					new TypeReference<HMACResponseEntity<FansFollowerRoot>>() {
					},
					String.format(FansRecyclerFragment.FOLLOWERS, userId, currentPageIndex++)

			);
			requestBuilder.setListener(new HMACRequest.Listener<FansFollowerRoot>() {
				@Override
				public void onResponse(HMACResponseEntity<FansFollowerRoot> result) {
					// These indicators are hidden before the payload is checked; a missing payload
					// or follower list returns without clearing the loading flag or notifying the
					// adapter.
					hideLoadingView();
					loadMoreView.setVisibility(View.INVISIBLE);
					lineBelowTab.setVisibility(View.VISIBLE);
					if (result.getResponseData() == null) {
						return;
					}
					if (result.getResponseData().getFollowers() == null) {
						return;
					}
					// Since the index was advanced when the URL was built, a value of 2 below
					// means this response is for page 1.
					List<FansFocus2Entity> fansDatas = result.getResponseData().getFollowers();
					// the first page replaces any previously loaded fans
					if (currentPageIndex == 2) {
						if (fansList != null && fansList.size() > 0) {
							fansList.clear();
						}
					}
					if (fansDatas.size() > 0) {
						if (fansList != null) {
							fansList.addAll(fansDatas);
						}
					}
					// Clears the loading flag set in requestFansList once the page is merged.
					mLoadMoreListener.resetState();
					mLoadMoreListener.setLoading(false);
					// On the last page the footer becomes visible and the adapter is told loading
					// has finished.
					boolean is_last_page = result.getResponseData().getFollowers_page().getIs_last_page();
					if (is_last_page) {
						mFooterView.setVisibility(View.VISIBLE);
					}
					fansAdapter.setFinished(is_last_page);
					if (loadMoreView != null)
						loadMoreView.setVisibility(View.GONE);
					fansAdapter.notifyDataSetChanged();

					if (mCountCallBack != null){
						// Reports the server's total count, not the number of fans loaded so far.
						mCountCallBack.setFansCount(result.getResponseData()
								.getFollowers_page().getTotal_count());
					}

					// Repeats the observer's empty-or-content choice directly after the update.
					if (fansList == null || fansList.size() == 0) {
						showEmptyView();
					}
					else {
						hideEmptyView();
						showContent();
					}
				}
			});

			requestBuilder.setErrorListener(new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					// The page index was already advanced, so a later load-more asks for the page
					// after the failed one; retry restarts at page 1.
					hideLoadingView();
					mLoadMoreListener.setLoading(false);
					loadMoreView.setVisibility(View.GONE);
					showErrorVew();
				}
			});
			requestBuilder.execute();
		}
	}

	private void refreshFansList() {
		currentPageIndex = 1;
		requestFansList();
	}

	private void requestByRelationShip(FansFocus2Entity fansFocusEntity) {
		// Codes 1 and 0 lead to an unfollow request, -1 and 3 to a follow request; any other value
		// sends nothing.
		switch (fansFocusEntity.getRelationship()) {
			case 1:
				unFollowUser(fansFocusEntity);
				break;
			case 0:
				unFollowUser(fansFocusEntity);
				break;
			case -1:
				followUser(fansFocusEntity);
				break;
			case 3:
				followUser(fansFocusEntity);
				break;
			default:
				break;
		}

	}

	/**
	 * Sends a POST to the follow URL formatted with the fan's id; on success the fan's
	 * relationship becomes 0 and the grid is redrawn.
	 */
	private void followUser(final FansFocus2Entity fansFocusEntity) {
		HMACWrapRequest.Builder<String> builder = new HMACWrapRequest.Builder<>(
				getActivity(), new TypeReference<HMACResponseEntity<String>>() {
		},
				String.format(getString(R.string.net_request_follow), fansFocusEntity.getId())
		);
		builder.setListener(new HMACRequest.Listener<String>() {
			@Override
			public void onResponse(HMACResponseEntity<String> result) {
				String resultStr = result.getResponseData();
				ToastUtil.show(getActivity(), "关注成功");
				fansFocusEntity.setRelationship(0);
				if (followering != null) {
					// The fan is added to the following list only when followering has been set.
					followering.getFollowing().add(fansFocusEntity);
				}
				fansAdapter.notifyDataSetChanged();
			}
		});
		builder.setErrorListener(new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				volleyError.getMessage();
				hideProgressDialog();
			}
		});
		builder.setMethod(Request.Method.POST).execute();
	}

	/**
	 * Sends a DELETE to the unfollow URL; on success 0 becomes 3 and 1 becomes -1, so a fan
	 * followed here (0) returns to 3.
	 */
	private void unFollowUser(final FansFocus2Entity fansFocusEntity) {
		HMACWrapRequest.Builder<String> builder = new HMACWrapRequest.Builder<>(
				getActivity(), new TypeReference<HMACResponseEntity<String>>() {
		},
				String.format(getString(R.string.net_request_unfollow), fansFocusEntity.getId())
		);
		builder.setListener(new HMACRequest.Listener<String>() {
			@Override
			public void onResponse(HMACResponseEntity<String> result) {
				String resultStr = result.getResponseData();
				ToastUtil.show(getActivity(), "取消关注成功");
				if (fansFocusEntity.getRelationship() == 0) {
					fansFocusEntity.setRelationship(3);
				}
				else if (fansFocusEntity.getRelationship() == 1) {
					fansFocusEntity.setRelationship(-1);
				}
				if (followering != null) {
					followering.getFollowing().remove(fansFocusEntity);
				}
				fansAdapter.notifyDataSetChanged();
			}
		});
		builder.setErrorListener(new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				hideProgressDialog();
				volleyError.getMessage();
				ToastUtil.show(getActivity(), "取消关注失败");
			}
		});
		builder.setMethod(Request.Method.DELETE).execute();
	}

	/**
	 * The host activity is passed to FansAdapter as this listener.
	 */
	public interface OnFansFragmentInteractionListener {
		void onFansAddUser(FansFocus2Entity user);

		void onFansRemoveUser(FansFocus2Entity user);

		void onFansMoidfyUser(FansFocus2Entity user);
	}

	/**
	 * Like a resume, retry restarts at page 1, so the response replaces the list.
	 */
	@Override public void onRetryClicked() {
		currentPageIndex = 1;
		requestFansList();
	}

	@Override public void hideContent() {
		mRecycleView.setVisibility(View.GONE);
	}

	/**
	 * State views are hidden before the list is shown, so only one of them is visible.
	 */
	@Override public void showContent() {
		hideStateViews();
		mRecycleView.setVisibility(View.VISIBLE);
	}

	/**
	 * Does nothing while the fragment is inactive or before onActivityCreated has created the
	 * adapter.
	 */
	public void notifyDataChange() {
		if (isFragmentActive() && fansAdapter != null) {
			fansAdapter.notifyDataSetChanged();
		}
	}
}
